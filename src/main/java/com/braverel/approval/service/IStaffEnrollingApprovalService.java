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
	 * @param id 当前合同申请的id
	 * @parma user 当前登录用户
	 * @return 从申请人到最高主管的所有用户
	 * @throws Exception 
	 */
	public ApprovalNode buildAN(Integer id, TUser sessionUser) throws Exception; 

	/**
	 * 自动生成合同编号 
	 * @return 以时间格式开头“yyyymmdd”+3位流水号（如：20120604001）
	 * @throws Exception 
	 */
	public String createCogobuyNo() throws Exception;

	/**
	 * 保存合同信息
	 * @param staffEnrollingApproval 要保存的合同信息
	 * @param appUser 当前申请人对象
	 * @param attachments 附件
	 * @throws Exception 
	 */
	public StaffEnrollingApproval saveApproval(
			StaffEnrollingApproval staffEnrollingApproval,
			TUser appUser, List<Attachment> attachments) throws Exception;
	
	/**
	 * 发送邮件通知
	 * @param recIds
	 * @param staffEnrollingApproval
	 * @param appUser
	 */
	public void sendMail(List<String> recIds,
			StaffEnrollingApproval staffEnrollingApproval, TUser appUser);
	
	/**
	 * 根据合同id查询入职申请单
	 * @param stafEnrollingApprovalId 要查询的合同id
	 * @return staffEnrollingApproval 查询出的合同申请单对象
	 * @throws Exception 
	 */
	public StaffEnrollingApproval findById(Integer stafEnrollingApprovalId) throws Exception ;

	/**
	 * 
	 * @param staffEnrollingApproval
	 * @param status
	 * @param sessionUser 当前登录用户
	 * @param currentPage
	 * @param rowsPerPage 行数
	 * @return pages
	 */
	public Pages findPages(StaffEnrollingApproval staffEnrollingApproval,
			String status, TUser sessionUser, int currentPage, int rowsPerPage) throws Exception;

	/**
	 * 获取默认选中用户
	 * @param type
	 * @return
	 * @throws Exception 
	 */
	public StaffEnrollingApproval getDefaultInfo(String type) throws Exception;
}
