package com.braverel.service;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;

import java.util.List;

public interface IUserRoleConfigService {

	/**
	 * Replaces the role's configuration in one call; the BU, department, ERP product line and
	 * office lists are each passed whole.
	 */
	public void update(TUser user, TRole role,List<String> bu,
			List<String> dept, List<String> erppl, List<String> office) throws Exception;

	/**
	 * 获取审批人
	 * @param role
	 * @param condition
	 * @return
	 */
	public List<TUser> findApprovalUser(TRole role, ApprovalCondition condition);

	/**
	 * 获取物料类型审批人
	 * @param role
	 * @param condition
	 * @return
	 */
	public List<TUser> findApprovalUserForCost(TRole role, ApprovalCondition condition);
}
