package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.EmployeeInfoChange;
import com.braverel.approval.po.SystemInfoChange;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * Service contract for employee information change forms. saveApproval takes a ready-built
 * approval node instead of building one itself, and findById takes a primitive int.
 */
public interface IEmployeeInfoChangeService {
	/**
	 * 保存员工信息变更审批单
	 * @return 审批单号
	 */
	public Integer saveApproval(EmployeeInfoChange empInfoChange,ApprovalNode an) throws Exception;
	
	/**
	 * 通过id查询出员工信息变更审批单数据
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public EmployeeInfoChange findById(int id) throws Exception;
	
	/**
	 * 通过变更类型找到变更信息，作为checkbox显示给用户选择
	 * @param changeType
	 * @return
	 * @throws Exception
	 */
	public List<SystemInfoChange> findSystemInfoChange(String changeType) throws Exception;
	
	/**
	 * 分页查询员工信息变更审批单
	 * @param employeeInfoChange 员工信息变更审批单 条件
	 * @param approvalStatus 审批状态（空或P为待我处理）
	 * @param user 当前用户
	 * @param pageNo 当前是第几页
	 * @param pageSize 每页显示记录条数
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(EmployeeInfoChange employeeInfoChange,String approvalStatus,TUser user,int pageNo,int pageSize) throws Exception;
}
