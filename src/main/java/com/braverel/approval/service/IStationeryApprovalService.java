package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.StationeryApproval;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for stationery approvals. Unlike the other services, save takes the mail
 * recipient list directly and returns only the new id.
 */
public interface IStationeryApprovalService {
	
	/**
	 * 构造审批流程
	 * @param parentId 当前合同申请的id
	 * @param createUser 当前登录用户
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
	 * @param stationeryApproval 要保存的合同信息
	 * @param user 当前申请人对象
	 * @param mails 邮件通知人
	 * @param attachments 附件
	 * @throws Exception 
	 */
	public Integer saveApproval(StationeryApproval stationeryApproval,
			TUser user, List<String> mails, List<Attachment> attachments) throws Exception;
	
	
	/**
	 * 根据合同id查询合同申请单
	 * @param id 要查询的合同id
	 * @return stationeryApproval 查询出的合同申请单对象
	 * @throws Exception 
	 */
	public StationeryApproval findById(Integer id) throws Exception ;

	/**
	 * 
	 * @param stationeryApproval
	 * @param approvalStatus
	 * @param user 当前登录用户
	 * @param pageNo
	 * @param pageSize 行数
	 * @return pages
	 */
	public Pages findPages(StationeryApproval stationeryApproval,
			String approvalStatus, TUser user, int pageNo, int pageSize) throws Exception;

}
