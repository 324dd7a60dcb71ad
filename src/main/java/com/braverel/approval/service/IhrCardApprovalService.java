package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.HrCardApproval;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for HR card approvals. The chain, number generation, save, mail and paging
 * follow the same pattern as the other approval services.
 */
public interface IhrCardApprovalService {

	/**
	 * 构造审批流程
	 * @param parentId 当前离职申请的id
	 * @parma user 当前登录用户
	 * @return 从申请人到最高主管的所有用户
	 * @throws Exception 
	 */
	public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception; 

	/**
	 * 自动生成离职编号 
	 * @return 以时间格式开头“yyyymmdd”+3位流水号（如：20120604001）
	 * @throws Exception 
	 */
	public String createCogobuyNo() throws Exception;

	/**
	 * 保存离职信息
	 * @param hrCardApproval 要保存的离职信息
	 * @param user 当前申请人对象
	 * @param attachments 附件
	 * @throws Exception 
	 */
	public HrCardApproval saveApproval(
			HrCardApproval hrCardApproval,
			TUser user, List<Attachment> attachments) throws Exception;
	
	/**
	 * 发送邮件通知
	 * @param mails
	 * @param hrCardApproval
	 * @param user
	 */
	public void sendMail(List<String> mails,
			HrCardApproval hrCardApproval, TUser user);
	
	/**
	 * 根据离职id查询离职申请单
	 * @param id 要查询的离职id
	 * @return hrCard 查询出的离职申请单对象
	 * @throws Exception 
	 */
	public HrCardApproval findById(Integer id) throws Exception ;

	/**
	 * 
	 * @param hrCardApproval
	 * @param approvalStatus
	 * @param user 当前登录用户
	 * @param pageNo
	 * @param pageSize 行数
	 * @return pages
	 */
	public Pages findPages(HrCardApproval hrCardApproval,
			String approvalStatus, TUser user, int pageNo, int pageSize) throws Exception;

}
