package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.StaffEnrollingApproval;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for staff enrolling approvals. The chain, number generation, save, mail and
 * paging follow the same pattern as the other approval services.
 */
public interface IStaffEnrollingApprovalService {
	
	/**
	 * 构造审批流程
	 * @param parentId 当前合同申请的id
	 * @parma user 当前登录用户
	 * @return 从申请人到最高主管的所有用户
	 * @throws Exception 
	 */
	public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception; 

	/**
	 * 自动生成合同编号 
	 * @return 以时间格式开头“yyyymmdd”+3位流水号（如：20120604001）
	 * @throws Exception 
	 */
	public String createCogobuyNo() throws Exception;

	/**
	 * 保存合同信息
	 * @param staffEnrollingApproval 要保存的合同信息
	 * @param user 当前申请人对象
	 * @param attachments 附件
	 * @throws Exception 
	 */
	public StaffEnrollingApproval saveApproval(
			StaffEnrollingApproval staffEnrollingApproval,
			TUser user, List<Attachment> attachments) throws Exception;
	
	/**
	 * 发送邮件通知
	 * @param mails
	 * @param staffEnrollingApproval
	 * @param user
	 */
	public void sendMail(List<String> mails,
			StaffEnrollingApproval staffEnrollingApproval, TUser user);
	
	/**
	 * 根据合同id查询入职申请单
	 * @param id 要查询的合同id
	 * @return staffEnrollingApproval 查询出的合同申请单对象
	 * @throws Exception 
	 */
	public StaffEnrollingApproval findById(Integer id) throws Exception ;

	/**
	 * 
	 * @param staffEnrollingApproval
	 * @param approvalStatus
	 * @param user 当前登录用户
	 * @param pageNo
	 * @param pageSize 行数
	 * @return pages
	 */
	public Pages findPages(StaffEnrollingApproval staffEnrollingApproval,
			String approvalStatus, TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * 获取默认选中用户
	 * @param name
	 * @return
	 * @throws Exception 
	 */
	public StaffEnrollingApproval getDefaultInfo(String name) throws Exception;
}
