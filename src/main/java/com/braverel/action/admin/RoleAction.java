/*
 * Handles role administration. Page methods load roles, functions or users into fields and return
 * a view name. create, update and updateSet instead write a one-character code straight to the
 * response: "0" for bad input or any exception, "1" for a name already used by another role, "2"
 * when saved. The role and ids fields are set through setters before a method runs; ids goes to
 * the role service on create and update and to the role-function service on updateSet.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.RoleType;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TRoleLevel;
import com.braverel.db.po.TUser;
import com.braverel.service.IFunctionService;
import com.braverel.service.IRoleFunctionService;
import com.braverel.service.IRoleService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色管理Action类
 */
public class RoleAction extends BaseAction {
	private static final long serialVersionUID = 6141918216516563039L;
	
	private String status;
	private List<TFunction> funList;
	private TRole role;
	private List<TRole> roleList;
	private List<Integer> ids;//提交的ID列表
	private RoleType[] roleType;
	private List<TUser> userList;
	
	private IRoleService roleService;
	private IFunctionService functionService;
	private IRoleFunctionService roleFunctionService;
	
	private String roleNavTag;
	
	
	/**
	 * Fixed tag for every role page, separate from roleNavTag, which each page method sets.
	 */
	@Override
	public String getNavTag() {
		return "role";
	}
	

	/**
	 * Builds a function tree in place. Each function's subFun gets every entry whose parentId
	 * equals its id, and children whose id is in fIds are marked checked. Entries with code "F001"
	 * are then returned as roots, checked when their own id is in fIds. For A (id 1, code F001)
	 * and B (id 2, parent 1) with fIds [2], the result is [A] with A.subFun [B], B checked and A
	 * not. A null list gives null.
	 */
	private List<TFunction> findTopFunction(List<TFunction> list,List<Integer> fIds) throws Exception{
		List<TFunction> topList = new ArrayList<TFunction>();
		if (list == null) {
			return null;
		}
		for (int i = 0; i < list.size(); i++) {
			TFunction fun = list.get(i);
			List<TFunction> subFun = new ArrayList<TFunction>();
			for (int j = 0; j < list.size(); j++) {
				if (fun.getId().equals(list.get(j).getParentId())) {
					subFun.add(list.get(j));
				}
			}
			if(subFun!=null && !subFun.isEmpty() && fIds!=null && !fIds.isEmpty()){
				for(TFunction sfun:subFun){
					if(fIds.contains(sfun.getId())){
						sfun.setChecked(true);//设置子级目录选择
					}
				}
			}
			fun.setSubFun(subFun);
		}
		for (int i = 0; i < list.size(); i++) {
				if ("F001".equals(list.get(i).getCode())) {
					topList.add(list.get(i));
				}
		}
		if(topList!=null && !topList.isEmpty() && fIds!=null && !fIds.isEmpty()){
			for(TFunction fun:topList){
				if(fIds.contains(fun.getId())){
					fun.setChecked(true);//设置第一级目录选择
				}
			}
			return topList;
		}else{
			return topList;
		}
	}
	
	public String index() throws Exception{
		roleList = roleService.findAll();
		roleNavTag="roleList";
		return "index";
	}
	
	public String show() throws Exception{
		this.roleNavTag = "roleAdd";
		roleList = roleService.findAll();
		this.roleType = RoleType.values();
		return "show";
	}
	
	public void create() throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		try{
			// Name, roleType and hasLowLevelRole must all be non-empty, and a name already held by
			// any role is rejected with "1" before insert.
			if(role == null || StringUtil.isEmpty(role.getName()) || StringUtil.isEmpty(role.getRoleType()) || StringUtil.isEmpty(role.getHasLowLevelRole()) ){
				response.getWriter().print("0");
				return;
			}
			TRole r = roleService.findByName(role.getName());
			if(r != null){
				response.getWriter().print("1");
				return;
			}else{
				roleService.insert(role,ids);
				response.getWriter().print("2");
				return;
			}
		}catch(Exception e){
			response.getWriter().print("0");
		}
	}
	
	public String edit() throws Exception{
		if (role == null || role.getId() == null) {
			return "toIndex";
		}
		// Linked roles are looked up by the submitted role id before role is replaced by the
		// stored copy from findById.
		List<TRoleLevel> levelList = roleService.findLevelByParentRoleId(role.getId());//查询关联角色
		roleList = converter(roleService.findAll(),levelList);
		this.roleType = RoleType.values();
		role = roleService.findById(role.getId());
		roleNavTag = "roleEdit";
		return "edit";
	}
	
	/**
	 * Marks each role in src as a child, in place, when its id equals some level's roleId, and
	 * returns the same list. A null or empty src gives null, and no levels leave every flag
	 * untouched. For example, roles 3 and 5 with one level of roleId 5 mark only role 5.
	 */
	private List<TRole> converter(List<TRole> src,List<TRoleLevel> levelList){
		if(src == null || src.isEmpty()){
			return null;
		}else{
			if(levelList == null || levelList.isEmpty()){
				return src;
			}else{
				for(TRoleLevel level:levelList){
					for(TRole role:src){
						if(role.getId().equals(level.getRoleId())){
							role.setChild(true);
						}
					}
				}
			}
			
			return src;
		}
	}
	
	public void update() throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		try{
			if(role == null || role.getId()==null || StringUtil.isEmpty(role.getName()) || StringUtil.isEmpty(role.getRoleType()) || StringUtil.isEmpty(role.getHasLowLevelRole()) ){
				response.getWriter().print("0");
				return;
			}
			// A role may keep its own name: the clash code "1" is sent only when the found role
			// has a different id.
			TRole r = roleService.findByName(role.getName());
			if(r!=null && !r.getId().equals(role.getId())){
				response.getWriter().print("1");// 存在相同名称角色
				return;
			}
			roleService.update(role,ids);
			response.getWriter().print("2");
			return;
		}catch(Exception e){
			response.getWriter().print("0");
			return;
		}
	}
	
	/**
	 * status ends as "1" when no role id was given and "2" after deletion, and both cases go to
	 * the "toIndex" result.
	 */
	public String destroy() throws Exception{
		if(role == null || role.getId()== null ){
			status ="1";
			return "toIndex";
		}
		roleService.del(role);
		status ="2";
		return "toIndex";
	}
	
	public String roleSet() throws Exception{
		if(role == null || role.getId() == null){
			return "toIndex";
		}
		role = roleService.findById(role.getId());
		// role is reloaded first, so its stored id is used. The list from
		// functionService.findAll(null) is built into the tree, and the role's assigned function
		// ids decide which entries are checked.
		funList = findTopFunction(functionService.findAll(null),roleFunctionService.findFunctionIdByRoleId(role.getId()));
		roleNavTag = "roleSet";
		return "roleSet";
	}
	
	public void updateSet() throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		try{
			if(role == null || role.getId() == null){
				response.getWriter().print("0");
				return;
			}
			// Only the role id is validated here; ids is passed on as submitted.
			roleFunctionService.update(role, ids);
			response.getWriter().print("2");
			return;
		}catch(Exception e){
			response.getWriter().print("0");
			return;
		}
	}
	
	public String roleUser() throws Exception{
		if(role == null || role.getId() == null){
			return "toIndex";
		}
		role = roleService.findById(role.getId());
		// Users are looked up with the reloaded role rather than the submitted one.
		userList = roleService.findUserByRole(role);
		roleNavTag = "roleUser";
		return "roleUser";
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<TFunction> getFunList() {
		return funList;
	}

	public void setFunList(List<TFunction> funList) {
		this.funList = funList;
	}

	public TRole getRole() {
		return role;
	}

	public void setRole(TRole role) {
		this.role = role;
	}

	public List<TRole> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<TRole> roleList) {
		this.roleList = roleList;
	}

	public void setRoleService(IRoleService roleService) {
		this.roleService = roleService;
	}

	public void setFunctionService(IFunctionService functionService) {
		this.functionService = functionService;
	}

	public void setRoleFunctionService(IRoleFunctionService roleFunctionService) {
		this.roleFunctionService = roleFunctionService;
	}

	public String getRoleNavTag() {
		return roleNavTag;
	}

	public void setRoleNavTag(String roleNavTag) {
		this.roleNavTag = roleNavTag;
	}

	public List<Integer> getIds() {
		return ids;
	}

	public void setIds(List<Integer> ids) {
		this.ids = ids;
	}

	public RoleType[] getRoleType() {
		return roleType;
	}

	public void setRoleType(RoleType[] roleType) {
		this.roleType = roleType;
	}

	public List<TUser> getUserList() {
		return userList;
	}

	public void setUserList(List<TUser> userList) {
		this.userList = userList;
	}

}
