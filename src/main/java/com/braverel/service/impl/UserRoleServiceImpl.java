/*
 * Manages the links between users and roles, and answers approval lookups over them through the
 * injected `UserRoleDao`. The update and delete methods load a user's or role's existing
 * `TReUserRole` links, then delete or add link rows. The `String[]` update also resolves each id
 * through the injected `IRoleService`. The read methods turn links into role ids, role lists, or
 * the set of function URLs reachable from all of a user's roles. The approval finders pick links
 * by role type and `ApprovalCondition` fields.
 */
package com.braverel.service.impl;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.db.dao.UserRoleDao;
import com.braverel.db.po.RoleType;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;
import com.braverel.service.IRoleService;
import com.braverel.service.IUserRoleService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户角色关联业务
 */
public class UserRoleServiceImpl implements IUserRoleService {
	private UserRoleDao userRoleDao;
	private IRoleService roleService;


	public void setRoleService(IRoleService roleService) {
		this.roleService = roleService;
	}


	public void setUserRoleDao(UserRoleDao userRoleDao) {
		this.userRoleDao = userRoleDao;
	}

	/**
	 * 根据角色删除其相关的用户
	 * @param role 角色
	 * @throws Exception
	 */
	@Override
	public void delByRole(TRole role) throws Exception {
		// A null role is a no-op; otherwise every link found for the role is deleted one row at a
		// time.
		if(role == null){
			return;
		}
		List<TReUserRole> list =  userRoleDao.findByRole(role);
		
		if(list != null && !list.isEmpty()){
			for(int i = 0; i < list.size(); i++){
				TReUserRole ur = list.get(i);
				userRoleDao.delete(ur);
			}
		}
	}
	@Override
	public String findRoleIdByUser(TUser user) throws Exception{
		List<TReUserRole> list =  userRoleDao.findByUser(user);
		// Appends each role id followed by "@", so roles 3 and 7 give "3@7@"; with no links the
		// result contains no ids.
		StringBuffer sb = new StringBuffer("");
		if(list != null && !list.isEmpty()){
			for(int i = 0; i < list.size(); i++){
				sb.append(list.get(i).getTRole().getId()).append("@");
			}
		}
		return sb.toString();
	}

	@Override
	public List<TRole> findRoleListByUser(TUser user) throws Exception {
		List<TReUserRole> list =  userRoleDao.findByUser(user);
		List<TRole> roleList = new ArrayList<TRole>();
		// Always returns a list, empty when the user has no links. Roles keep the DAO's order and
		// are not deduplicated.
		if(list != null && !list.isEmpty()){
			for(int i = 0; i < list.size(); i++){
				roleList.add(list.get(i).getTRole());
			}
		}else{
			return roleList;
		}
		return roleList;
	}

	

	@Override
	public Set<String> findFunctionUrlByUser(TUser user) throws Exception {
		// Returns null rather than an empty set for a null user, a user with no roles, or no
		// functions. Functions with an empty URL are skipped, and the `HashSet` collapses URLs
		// shared by several functions.
		if(user == null){
			return null;
		}
		Set<TFunction> functionSet = findFunctionSetByUser(user);
		if(functionSet == null || functionSet.isEmpty()){
			return null;
		}else{
			Set<String> functionUrlSet = new HashSet<String>();
			for(TFunction function : functionSet){
				if(StringUtil.isEmpty(function.getUrl())){
					continue;
				}
				functionUrlSet.add(function.getUrl());
			}
			return functionUrlSet;
		}
	}
	@Override
	public List<Integer> findRoleIdListByUser(TUser user) throws Exception {
		return userRoleDao.findRoleIdListByUser(user);
	}
	/**
	 * 系统管理——用户的角色中取用户的审批角色
	 * @param userId
	 * @return
	 */
	@Override
	public List<TReUserRole> findUserApprovalRoleList(Integer userId,String typeCode) throws Exception{
		return userRoleDao.findUserApprovalRoleList(userId,typeCode);
	}
	/**
	 * 系统管理——用户的角色中取用户的角色
	 * @param userId
	 * @return
	 */
	@Override
	public List<TReUserRole> findRoleListByUser(Integer userId) throws Exception{
		return userRoleDao.findRoleListByUser(userId);
	}
	/**
	 * 查询用户审批角色数（根据审批角色编码）
	 * @param userId
	 * @return
	 */
	@Override
	public Long findRoleCountByUser(Integer userId,String roleCode) throws Exception{
		return userRoleDao.findRoleCountByUser(userId,roleCode);
	}
	@Override
	public Integer findRoleIdByCode(String roleCode) throws Exception{
		return userRoleDao.findRoleIdByCode(roleCode);
	}

	private Set<TFunction> findFunctionSetByUser(TUser user) throws Exception {
		if(user == null){
			return null;
		}
		// Gathers functions role by role into one `HashSet`, so a function granted by several
		// roles is kept once according to `TFunction`'s equals and hashCode.
		List<TReUserRole> userRoleList = userRoleDao.findByUser(user);
		if(userRoleList == null || userRoleList.isEmpty()){
			return null;
		}else{
			List<TRole> roleList = new ArrayList<TRole>();
			for(int i = 0; i < userRoleList.size(); i++){
				roleList.add(userRoleList.get(i).getTRole());
			}
			

			if(roleList == null || roleList.isEmpty()){
				return null;
			}else{
				Set<TFunction> functionSet = new HashSet<TFunction>();
				for(int i = 0; i < roleList.size(); i++){
					functionSet.addAll(userRoleDao.findFunctionByRole(roleList.get(i)));
				}
				return functionSet;
			}
		}
	}

	
	@Override
	public void update(TUser user, List<Integer> roleids) throws Exception {
		// Unlike the array overload, a missing user or user id throws instead of returning
		// quietly.
		if(user == null || user.getId() == null){
			throw new Exception("用户为空");
		}
		List<TReUserRole> list =  userRoleDao.findByUser(user);
		if(list != null && !list.isEmpty()){
			// A null or empty id list removes every existing link.
			if(roleids == null || roleids.isEmpty()){
				for(TReUserRole ur : list){
					userRoleDao.delete(ur);
				}
			}else{// 不为空，即为更新，选择删除
				// Links whose role id is requested are kept, and that id is removed from
				// `roleids`, so only ids without a link remain to insert. Links to roles not
				// requested are deleted. For example, existing roles 1 and 2 with requested 2 and
				// 3 delete 1, keep 2 and insert 3. This changes the caller's list, which must
				// therefore support remove.
				for(TReUserRole ur : list){
					if(roleids.contains(ur.getRoleId())){
						roleids.remove(ur.getRoleId());
					}else{
						userRoleDao.delete(ur);
					}
				}
			}
			
		}
		if(roleids == null || roleids.isEmpty()){
			return;
		}
		List<TReUserRole> urList = new ArrayList<TReUserRole>();
		
		for(Integer id : roleids){
			if(id == null){
				continue;
			}
			// Each new link uses a `TRole` built only from the id, with no role service lookup,
			// unlike the array overload.
			TRole role = new TRole(id);
			TReUserRole ur = new TReUserRole();
			ur.setTUser(user);
			ur.setTRole(role);
			urList.add(ur);
		}
		if(urList != null && !urList.isEmpty()){
			userRoleDao.saveOrUpdateAll(urList);
		}
	}
	public void delByUser(TUser user) throws Exception {
		if(user == null){
			return;
		}
		List<TReUserRole> list =  userRoleDao.findByUser(user);
		
		if(list != null && !list.isEmpty()){
			for(int i = 0; i < list.size(); i++){
				TReUserRole ur = list.get(i);
				userRoleDao.delete(ur);
			}
		}
	}
	@Override
	public void update(TUser user, String[] roleids) throws Exception {
		// Replaces all links: every existing link is deleted first, so null or empty `roleids`
		// leaves the user with none.
		delByUser(user);
		
		if(roleids == null || roleids.length < 1){
			return;
		}
		
		List<TReUserRole> urList = new ArrayList<TReUserRole>();
		
		for(String id : roleids){
			if(StringUtil.isEmpty(id)){
				continue;
			}
			// Ids are parsed as integers, and a non-numeric id throws `NumberFormatException`.
			// Each id is resolved through the role service, and ids with no role found are
			// skipped.
			TRole r = roleService.findById(Integer.parseInt(id));
			if(r == null){
				continue;
			}
			
			TReUserRole ur = new TReUserRole();
			ur.setTUser(user);
			ur.setTRole(r);
			urList.add(ur);
		}
		// Called even when every id was skipped, so it may receive an empty list.
		userRoleDao.saveOrUpdateAll(urList);
	}

	@Override
	public TReUserRole findApprovalReUserRole(TRole role,ApprovalCondition condition){
		// `role` and `condition` must both be non-null. For AR, cost approvals look up by BU and
		// region, and other approvals by BU alone.
		String roleType = role.getRoleType();
		if(roleType.equals(RoleType.AR.getType()) ) {
			if(condition.isCostApproval())
				return userRoleDao.findUserRoleByRole(role.getId(),condition.getBuId(),condition.getRegionId());
			else
				return userRoleDao.findUserRoleByRoleAndBu(role.getId(), condition.getBuId());
		}
		else if(roleType.equals(RoleType.PL.getType())) {
			return userRoleDao.findUserRoleByRoleAndProductLine(role.getId(), condition.getProductLineId());
		} //1PL
		else if(roleType.equals(RoleType.CT.getType())) {
			if(condition.isCostApproval())
				return userRoleDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getCostDeptId());
			else if(condition.isPaymentApproval()&&condition.getBuId()==4)
				return userRoleDao.findUserRoleByRoleAndBuAndProductLine(role.getId(), condition.getBuId(),condition.getProductLineId());
			else 
				return userRoleDao.findUserRoleByRoleAndBu(role.getId(), condition.getBuId());
		} //3.CT
		else if(roleType.equals(RoleType.BU.getType())) {
			// BU roles follow the same cost-department or BU split as CT, without the payment
			// case.
			if(condition.isCostApproval())
				return userRoleDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getCostDeptId());
			else
				return userRoleDao.findUserRoleByRoleAndBu(role.getId(), condition.getBuId());
		} //3. BU
		else if(roleType.equals(RoleType.BLOC.getType())) {
			return userRoleDao.findUserRoleByRole(role.getId());
		}// 2. BLOC 
		else if(roleType.equals(RoleType.SELL.getType())) {
			if("1".equals(role.getHasLowLevelRole()))
				return userRoleDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getDepartmentId());
			return null;
		} //2.SELL 
		else if(roleType.equals(RoleType.BUVP.getType())) {
			// BUVP tries product line, then region, then department, taking the first one set;
			// with none set it drops out of the chain and returns null.
			if(condition.getProductLineId() != null )
				return userRoleDao.findUserRoleByRoleAndProductLine(role.getId(), condition.getProductLineId());
			else if(!StringUtil.isEmpty(condition.getRegion()))
				return userRoleDao.findUserRoleByRoleAndRegion(role.getId(), condition.getRegion());
			else if(condition.getDepartmentId() != null )
				return userRoleDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getDepartmentId());
		} //4. BUVP
		else if(roleType.equals(RoleType.OFFICE.getType())) {
				return userRoleDao.findUserRoleByRoleAndOffice(role.getId(), condition.getOfficeId());
		} // 3. OFFICE
		else if(roleType.equals(RoleType.ASSISTANT.getType())&&!StringUtil.isEmpty(condition.getApprovalStatus())){
			if(condition.getApprovalStatus().endsWith("gm")){//成本和费用审批
				return userRoleDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getCostDeptId());
			}else{//非成本但是有部门条件
				return userRoleDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getDepartmentId());
			}
		}
		return null;
	}

	@Override
	public List<TReUserRole> findApprovalReUserRoles(Integer roleId,List<Integer> productLineIdList) {
		return userRoleDao.findUserRoleByRoleAndProductLine( roleId, productLineIdList);
	}

	@Override
	public List<TReUserRole> findApprovalReUserRoles(TRole role,ApprovalCondition condition) {
		String roleType = role.getRoleType();
		// Only CS roles return links, filtered by the condition's user id; every other type gets
		// null.
		if(roleType.equals(RoleType.CS.getType()) ) {
			return userRoleDao.findUserRoleListByRole(role.getId(),condition.getUserId());
		}
		
		 return null;
	}

	@Override
	public Map<Integer, Integer> findRoleUser(Integer roleId,
			List<Integer> productLineIdList) {
		List<Map<String,Object>>roleUsers= userRoleDao.findUserAndProductLine(roleId, productLineIdList);
		Map<Integer,Integer>result=new HashMap<Integer,Integer>();
		if(roleUsers!=null){
			for(Map<String,Object>roleUser : roleUsers){
				if(roleUser==null)continue;
				// Maps product line id to user id using the "productLineId" and "id" values of
				// each row via toString. If two rows share a product line, the later row's user
				// replaces the earlier one. Null rows are skipped, and a null DAO result gives an
				// empty map.
				result.put(new Integer(roleUser.get("productLineId").toString()), new Integer(roleUser.get("id").toString()));
			}
		}else{
			return result;
		}
		return result;
	}

	@Override
	public List<Integer> findLowLevelRoleIdList(Integer roleId) {
		return userRoleDao.findLowLevelRoleIdList(roleId);
	}

	@Override
	public List<Integer> findUserIdList(List<Integer> roleList) {
		return userRoleDao.findUserIdList(roleList);
	}


	@Override
	public boolean isSuperManager(TUser user) throws Exception {
		 Long conut=userRoleDao.isSuperManager(user);
		 // True only when the DAO count is non-null and above zero.
		 if(conut!=null&&conut>0)return true;
		return false;
	}

	@Override
	public List<String> findModuleAdministrators(Integer userId)
			throws Exception {
		// A null user id returns null without querying.
		if(userId==null)return null;
		return userRoleDao.findModuleAdministrators(userId);
	}

	@Override
	public void addRoleByCrm(Integer userId)throws Exception {
		userRoleDao.addRoleByCrm(userId);
		
	}
	
}
