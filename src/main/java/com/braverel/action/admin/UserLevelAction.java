/*
 * Serves an admin page that shows users as a parent/child tree and saves changes to that tree.
 * findAllUser and a successful updateLevel send the same payload. That payload is every user from
 * userService.findAll, turned by convertorList into one node string per user and serialized as a
 * JSON array. updateLevel reads its input from the parentId request field and answers "0" when it
 * cannot apply it.
 */
package com.braverel.action.admin;

import com.braverel.db.po.TUser;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;

public class UserLevelAction extends AdminBaseAction {
	private static final long serialVersionUID = -129195498645218678L;
	
	@Autowired
	private IUserService userService;
	/**
	 * Despite its name, holds the JSON array text of node changes read by updateLevel, e.g.
	 * [{id:1,pId:0,level:2}].
	 */
	private String parentId;
	
	public String index() throws Exception {
		return "index";
	}
	
	/**
	 * 查询所有用户
	 * @throws Exception
	 */
	public void findAllUser() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<TUser> list = userService.findAll();
		response.getWriter().print(JSONArray.fromObject(convertorList(list)).toString());
	}
	
	/**
	 * One StringBuffer is reused and emptied after each user, and null entries are skipped. A user
	 * with id 5, no parent, name A and mail M yields { id:5, pId:0, name:"A(M)", open:true}.
	 */
	private List<String> convertorList(List<TUser> userList) {
		List<String> list = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		for(TUser user : userList) {
			if(user == null) {
				continue;
			}
			sb.append("{ id:").append(user.getId());
			// A missing parent becomes 0, so such users sit at the top level.
			sb.append(", pId:").append(user.getParentId() == null? 0 : user.getParentId().intValue());
			sb.append(", name:\"").append(user.getName()).append("(").append(user.getUserMail()).append(")\"");
			sb.append(", open:true}");
			list.add(sb.toString());
			sb.delete(0, sb.length());
		}
		return list;
	}
	
	public void updateLevel() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
	    	if(StringUtil.isEmpty(parentId)) {
	    		response.getWriter().print("0");
	    		return;
	    	}
	    	JSONArray jsonArray = JSONArray.fromObject(parentId);
	    	List<TUser> list = new ArrayList<TUser>();
	    	// getInt throws when id, pId or level is absent or not numeric; the catch below then
	    	// answers "0" and the service is never called.
	    	for(Iterator<?> it = jsonArray.iterator(); it.hasNext();) {
	    		JSONObject jsonObject = JSONObject.fromObject(it.next());
	    		//{id:1,pId:0,level:2}
	    		TUser user = new TUser();
	    		user.setId(jsonObject.getInt("id"));
	    		user.setParentId(jsonObject.getInt("pId"));
	    		user.setLevel(jsonObject.getInt("level"));
	    		list.add(user);
	    	}
	    	// On success the client gets the whole refreshed user list rather than a flag.
	    	if(userService.updateUserLevel(list)){
	    		List<TUser> userList = userService.findAll();
	    		response.getWriter().print(JSONArray.fromObject(convertorList(userList)).toString());
	    		return;
	    	}
	    	response.getWriter().print("0");
		} catch(Exception e) {
			response.getWriter().print("0");
		}
	}
	
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	
}
