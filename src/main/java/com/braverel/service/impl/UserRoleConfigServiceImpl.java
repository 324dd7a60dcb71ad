/*
 * Stores and looks up a user's scope assignments for one role: business units, departments, ERP
 * product lines and offices. `update` first removes the stored data for the user and role pair,
 * then parses the incoming strings into rows and batch-saves each kind. The two finder methods
 * choose a DAO query by the role's type and the fields of an `ApprovalCondition`. For product-line
 * roles, `buildFindPM` falls back from the most specific match to broader ones. All queries go
 * through the `UserRoleConfigDao` set by the setter.
 */
package com.braverel.service.impl;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.db.dao.UserRoleConfigDao;
import com.braverel.db.po.RoleType;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;
import com.braverel.db.po.UserRoleBu;
import com.braverel.db.po.UserRoleDepartment;
import com.braverel.db.po.UserRoleErpProductLine;
import com.braverel.db.po.UserRoleOffice;
import com.braverel.service.IUserRoleConfigService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserRoleConfigServiceImpl implements IUserRoleConfigService {
	/**
	 * Set through `setUserRoleConfigDao`; it must be set before any call reaches a DAO lookup.
	 */
	private UserRoleConfigDao userRoleConfigDao;

	public void setUserRoleConfigDao(UserRoleConfigDao userRoleConfigDao) {
		this.userRoleConfigDao = userRoleConfigDao;
	}

	@Override
	public void update(TUser user, TRole role, List<String> bu, List<String> dept, List<String> erppl,List<String> office)
			throws Exception {
		// Returns without deleting or saving anything when the user or role is missing, or lacks
		// an id or name, since every saved row copies both ids and both names.
		if (user == null 
				|| user.getId() == null 
				|| StringUtil.isEmpty(user.getName())
				|| role == null 
				|| role.getId() == null
				|| StringUtil.isEmpty(role.getName())) {
			return;
		}
		//统一话,删除角色数据
		userRoleConfigDao.delByUserAndRole(user.getId(), role.getId());

		if (bu != null && !bu.isEmpty()) {
			List<UserRoleBu> rubList = new ArrayList<UserRoleBu>();
			for(String buStr : bu){
				if(StringUtil.isEmpty(buStr)){
					continue;
				}
				// Each entry is an id and a name joined by "@V@"; for example "12@V@East" gives id
				// 12 and name "East". Entries without the separator are skipped, and a non-numeric
				// id makes `Integer.parseInt` throw `NumberFormatException` after the delete call
				// has been made.
				String[] idName = buStr.split("@V@");
				
				if(idName.length > 1){
					UserRoleBu urb = new UserRoleBu();
					urb.setUserId(user.getId());
					urb.setUserName(user.getName());
					urb.setRoleId(role.getId());
					urb.setRoleName(role.getName());
					urb.setBuId(Integer.parseInt(idName[0]));
					urb.setBuName(idName[1]);
					rubList.add(urb);
				}
			}
			// The DAO is called only when at least one entry parsed.
			if(!rubList.isEmpty()){
				userRoleConfigDao.saveOrUpdateAll(rubList);
			}
		}
		if (dept != null && !dept.isEmpty()) {
			List<UserRoleDepartment> rudList = new ArrayList<UserRoleDepartment>();
			for(String deptStr : dept){
				if(StringUtil.isEmpty(deptStr)){
					continue;
				}
				// Same id@V@name format as the BU entries.
				String[] idName = deptStr.split("@V@");
				
				if(idName.length > 1){
					UserRoleDepartment urb = new UserRoleDepartment();
					urb.setUserId(user.getId());
					urb.setUserName(user.getName());
					urb.setRoleId(role.getId());
					urb.setRoleName(role.getName());
					urb.setDeptId(Integer.parseInt(idName[0]));
					urb.setDeptName(idName[1]);
					rudList.add(urb);
				}
			}
			if(!rudList.isEmpty()){
				userRoleConfigDao.saveOrUpdateAll(rudList);
			}
		}
		if (erppl != null && !erppl.isEmpty()) {
			List<UserRoleErpProductLine> erpplList =new ArrayList<UserRoleErpProductLine>();
			// Product lines carry only a name: the whole string is stored without splitting.
			for(String erpplname : erppl){
				if(StringUtil.isEmpty(erpplname)){
					continue;
				}
				UserRoleErpProductLine urpl = new UserRoleErpProductLine();
				urpl.setUserId(user.getId());
				urpl.setUserName(user.getName());
				urpl.setRoleId(role.getId());
				urpl.setRoleName(role.getName());
				urpl.setPlName(erpplname);
				erpplList.add(urpl);
			}
			if(!erpplList.isEmpty()){
				userRoleConfigDao.saveOrUpdateAll(erpplList);
			}
		}
		
		if (office != null && !office.isEmpty()) {
			List<UserRoleOffice> rubList = new ArrayList<UserRoleOffice>();
			for(String of : office){
				if(StringUtil.isEmpty(of)){
					continue;
				}
				// Same id@V@name format as the BU and department entries.
				String[] idName = of.split("@V@");
				
				if(idName.length > 1){
					UserRoleOffice urb = new UserRoleOffice();
					urb.setUserId(user.getId());
					urb.setUserName(user.getName());
					urb.setRoleId(role.getId());
					urb.setRoleName(role.getName());
					urb.setOfficeId(Integer.parseInt(idName[0]));
					urb.setOfficeName(idName[1]);
					rubList.add(urb);
				}
			}
			if(!rubList.isEmpty()){
				userRoleConfigDao.saveOrUpdateAll(rubList);
			}
		}
		
		
		
	}

	@Override
	public List<TUser> findApprovalUser(TRole role, ApprovalCondition condition) {
		// Returns null, not an empty list, when there is no condition or the condition lacks the
		// value the role type needs. The role must be non-null with a non-null role type, or the
		// equals calls throw.
		if(condition == null) return null;
		String roleType = role.getRoleType();
		//CS不放入该里面控制
		if(roleType.equals(RoleType.PL.getType())) {
			
			// Results for each product line name are appended without removing duplicates, so a
			// user may appear once per requested line.
			if(condition.getProductLineNameList() != null && !condition.getProductLineNameList().isEmpty() ){
				List<TUser> userList = new ArrayList<TUser>();
				for(String productLineName : condition.getProductLineNameList()){
					userList.addAll(buildFindPM(role.getId(),productLineName,condition.getBuId(),condition.getDepartmentId()));
				}
				
				return userList;
			}else {
				return null;
			}
			
		} //1PL
		else if(roleType.equals(RoleType.SELL.getType())) {
			if(condition.getDepartmentId() == null) return null;

			return userRoleConfigDao.findUserByRD(role.getId(), condition.getDepartmentId());
		} //2.SELL
		else if(roleType.equals(RoleType.CT.getType())) {
			if(condition.getBuId() == null) return null;

			return userRoleConfigDao.findUserByRB(role.getId(), condition.getBuId());
		} //3.CT
		else if(roleType.equals(RoleType.BUVP.getType())) {
			if(condition.getBuId() == null) return null;
			// For CA approvals, zero or one user for the BU is returned directly. Only when
			// several share the BU does it narrow by each product line; with no product lines it
			// returns null rather than those users.
			if(condition.isCaApproval()) {
				List<TUser> caUser = userRoleConfigDao.findUserByRB(role.getId(), condition.getBuId());
				if(caUser == null || caUser.size() <= 1) return caUser;
				if(condition.getProductLineNameList() != null  && !condition.getProductLineNameList().isEmpty() ){
					List<TUser> userList = new ArrayList<TUser>();
					for(String productLineName : condition.getProductLineNameList()){
						userList.addAll(userRoleConfigDao.findUserByRPBAndNoD(role.getId(), productLineName, condition.getBuId()));
					}
					return userList;
				} 
				return null;
			}
			return userRoleConfigDao.findUserByRB(role.getId(), condition.getBuId());
		} //4.BUVP
		else if(roleType.equals(RoleType.OFFICE.getType())) {
			if(condition.getOfficeId() == null) return null;
			// Same narrowing as the BUVP branch, keyed on the office instead of the BU.
			if(condition.isCaApproval()) {
				List<TUser> caUser = userRoleConfigDao.findUserByRO(role.getId(), condition.getOfficeId());
				if(caUser == null || caUser.size() <= 1) return caUser;
				if(condition.getProductLineNameList() != null  && !condition.getProductLineNameList().isEmpty()){
					List<TUser> userList = new ArrayList<TUser>();
					for(String productLineName : condition.getProductLineNameList()){
						userList.addAll(userRoleConfigDao.findUserByROP(role.getId(), condition.getOfficeId(), productLineName));
					}
					return userList;
				}
				return null;
			}
			return userRoleConfigDao.findUserByRO(role.getId(), condition.getOfficeId());
		} //5.OFFICE
		else if(roleType.equals(RoleType.AR.getType())) {
			if(condition.getBuId() == null) return null;
			return userRoleConfigDao.findUserByRB(role.getId(), condition.getBuId());
		} //6.AR
		
		// Any role type not matched above yields null.
		return null;
	}
	/**
	 * 构建查询项目经理方法
	 * @param roleId
	 * @param productLinename
	 * @return
	 */
	private List<TUser> buildFindPM(Integer roleId,String productLinename,Integer buId ,Integer deptId){
		
		// Three-step fallback: first role, line, BU and department; then the same BU with no
		// department; then neither BU nor department. The first non-empty result wins, so broader
		// rows are never read once a narrower match exists. Each DAO call must return a non-null
		// list, since `isEmpty` is called on it.
		List<TUser> userList = new ArrayList<TUser>();
		//根据角色ID、产品线名称、所属BU、部门查询项目经理
		userList = userRoleConfigDao.findUserByRPBD(roleId, productLinename, buId, deptId);
		//如果没有值，则根据角色ID、产品线名称、所属BU、所属部门为空查询
		if(userList.isEmpty()){
			userList = userRoleConfigDao.findUserByRPBAndNoD(roleId, productLinename, buId);
		}
		//如果没有值，则根据角色ID、产品线名称和所属BU及部门为空查询
		if(userList.isEmpty()){
			userList = userRoleConfigDao.findUserByRPAndNoBD(roleId, productLinename);
		}
		
		return userList;
	}

	@Override
	public List<TUser> findApprovalUserForCost(TRole role,
			ApprovalCondition condition) {
		// Here `condition` is used without a null check. CT and BU look up by the cost department,
		// while SELL and BUVP use the ordinary department id.
		String roleType = role.getRoleType();

		if(roleType.equals(RoleType.AR.getType()))
			return userRoleConfigDao.findUserRoleByRole(role.getId(),condition.getBuId(),condition.getRegionId());
		else if(roleType.equals(RoleType.CT.getType())) {
			return userRoleConfigDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getCostDeptId());
		} else if(roleType.equals(RoleType.BU.getType())) {
			return userRoleConfigDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getCostDeptId());
		}else if(roleType.equals(RoleType.SELL.getType())) {
			// SELL users are looked up only when the role's hasLowLevelRole value is the string
			// "1"; otherwise null.
			if("1".equals(role.getHasLowLevelRole()))
				return userRoleConfigDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getDepartmentId());
			return null;
		}else if(roleType.equals(RoleType.BUVP.getType())) {
			return userRoleConfigDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getDepartmentId());
		}else if(roleType.equals(RoleType.ASSISTANT.getType())&&!StringUtil.isEmpty(condition.getApprovalStatus())){
			if(condition.getApprovalStatus().endsWith("gm")){//成本和费用审批
				return userRoleConfigDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getCostDeptId());
			}else{//非成本但是有部门条件
				return userRoleConfigDao.findUserRoleByRoleAndDepartment(role.getId(), condition.getDepartmentId());
			}
		}
		// Other role types, and ASSISTANT with an empty status, return null.
		return null;
	}

}
