/*
 * Lists WeChat bindings for the admin page, one page at a time, with optional filters by email,
 * nickname and group. userList loads the group map, turns blank filters into null and counts the
 * matches. When there are matches it fetches the page and fills each binding's group description
 * from that map. The result goes into the inherited pages object along with the requested page
 * number and size.
 */
package com.braverel.weixin.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.po.Pages;
import com.braverel.weixin.model.po.WeixinBind;
import com.braverel.weixin.service.IWeixinBindService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class WeixinUserListAction extends AdminBaseAction{

	private static final long serialVersionUID = 1L;
	private static Logger logger= LoggerFactory.getLogger(WeixinUserListAction.class);
	private String userName; //用户名
	private String email; //邮箱
	
	@Autowired
	private IWeixinBindService weixinBindService;
	private List<WeixinBind> weixinBinds;
	private String groupName;
	private Map<String, String> userGroups;
	private String nickName;
	
	public String userList(){
		logger.info("call userList function...");
		String rs="success";
		// The map goes from group name to description; it is loaded before the try, so a failure
		// here escapes the action instead of being logged.
		this.userGroups = weixinBindService.findAllGroups();
		pages = new Pages();
		try{
			// An empty string becomes null, so an empty form field reaches the service as null
			// rather than "".
			if(this.email!=null){
				this.email = this.email.length()>0 ? this.email : null;
			}
			if(this.nickName!=null){
				this.nickName = this.nickName.length()>0?this.nickName:null;
			}
			if(this.groupName!=null){
				this.groupName = this.groupName.length()>0?this.groupName:null;
			}
			WeixinBind bindInfo = new WeixinBind();
			bindInfo.setBindMail(email);
			bindInfo.setNickName(nickName);
			bindInfo.setGroupName(groupName);
			int count = this.weixinBindService.findAllBindsCount(bindInfo);
			logger.info(new StringBuilder("count:").append(count).toString());
			// The list is fetched only when the count is positive; with no matches, pages keeps no
			// list and no count.
			if(count>0){
				this.weixinBinds = this.weixinBindService.getAll(pageNo,pageSize,bindInfo);
				for(int i=0;i<weixinBinds.size();i++){
					WeixinBind weixinBind = weixinBinds.get(i);
					// This local hides the groupName filter field and holds the binding's own
					// group key.
					String groupName = weixinBind.getGroupName();
					if(groupName!=null){
						String groupDesc = userGroups.get(groupName);
						// A binding whose group has no entry in the map keeps its existing
						// description.
						if(groupDesc!=null){
							weixinBind.setGroupDesc(groupDesc);
						}
					}
				}
				pages.setList(weixinBinds);
				pages.setCount(count);
			}
			pages.setPageNo(pageNo);
			pages.setPageSize(pageSize);
			// When the count is 0, weixinBinds is not fetched and this size call can throw; the
			// catch only logs the message, and the action still returns success.
			logger.info(new StringBuilder("binds count: ").append(weixinBinds.size()).toString());
		}catch(Exception e){
		   logger.error(e.getMessage());
		}
		return rs;
	
	}
	public IWeixinBindService getWeixinBindService() {
		return weixinBindService;
	}
	public void setWeixinBindService(IWeixinBindService weixinBindService) {
		this.weixinBindService = weixinBindService;
	}
	public List<WeixinBind> getWeixinBinds() {
		return weixinBinds;
	}
	public void setWeixinBinds(List<WeixinBind> weixinBinds) {
		this.weixinBinds = weixinBinds;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public Map<String, String> getUserGroups() {
		return userGroups;
	}
	public void setUserGroups(Map<String, String> userGroups) {
		this.userGroups = userGroups;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
