package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.TCostLimitRecordUtilPO;
import com.braverel.approval.po.TCostLimitUtilPO;
import com.braverel.approval.po.TOverCostApproval;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for over-limit cost approvals. A limit is looked up by cost type, company and
 * user or over-limit amount, and usage can be reported per user per year or month, or summed per
 * department.
 */
public interface IOverCostApprovalService {

	/**
	 * 根据限额类型，公司id，用户id等对限额审批信息进行封装
	 * @param overCostApproval
	 * @return
	 * @throws Exception 
	 */
	public ApprovalCondition findApprovalConditionByInfo(TOverCostApproval overCostApproval) throws Exception;
	
	/**
	 * 根据限额类型，公司id，超限值等对限额审批信息进行封装
	 * @param overCostApproval
	 * @return
	 * @throws Exception 
	 */
	public ApprovalCondition findApprovalConditionByInfoOver(TOverCostApproval overCostApproval) throws Exception;
	
	/**
	 * 根据overCostApproval对象、上级审批选择人、申请人、附件和流水号保存超限额信息
	 * @param overCostApproval
	 * @param user
	 * @param mails
	 * @param attachments
	 * @param serialNo
	 * @return
	 * @throws Exception 
	 */
	public Integer saveOverCostApproval(TOverCostApproval overCostApproval, TUser user, List<String> mails, List<Attachment> attachments, String serialNo) throws Exception;
	
	/**
	 * 通过id获取超限类型对象
	 * @param id
	 * @return
	 */
	public TOverCostApproval findById(Integer id);
	
	/**
	 * 通过分页获取超限额信息
	 * @param overCostApproval
	 * @param status
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception 
	 */
	public Pages findPages(TOverCostApproval overCostApproval, String status, TUser user, int pageNo, int pageSize) throws Exception;
	
	/**
	 * 根据申请人ID获取限额使用情况
	 * @param year  使用年份
	 * @param buId 所属BU
	 * @param deptId 所属部门
	 * @param userId    申请人ID
	 * @return
	 * @throws Exception 
	 */
	public TCostLimitUtilPO findUserApprovlRecord(Integer year,Integer buId, Integer deptId,Integer userId) throws Exception;
	
	/**
	 * 根据申请人ID获取用户某一个月使用的限额记录
	 * @param year
	 * @param month
	 * @param buId
	 * @param deptId
	 * @param userId
	 * @return
	 * @throws Exception 
	 */
	public List<TCostLimitRecordUtilPO> findUserApprovlRecord(Integer year, Integer month, Integer buId, Integer deptId, Integer userId) throws Exception;

	
	/**
	 * 获取部门限额模块的限额使用情况
	 * @param year   所选年份
	 * @param buId  所属BU
	 * @param deptId       所属部门
	 * @return
	 * @throws Exception 
	 */
	public TCostLimitUtilPO findUserApprovlRecordSumByDept(Integer year, Integer buId, Integer deptId) throws Exception;
}
