package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.DimissionApproval;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for employee resignation approval forms. saveApproval returns the saved entity;
 * the admin, financial, customer and human resource methods each handle one department's step.
 */
public interface IDimissionApprovalService {
	/**
	 * Builds the approval node chain for the given resignation form and the acting user.
	 */
	public ApprovalNode buildAN(Integer parentId,TUser createUser)throws Exception;

	/**
	 * 生成官购号
	 * @return
	 */
	public String createCogobuyNo() throws Exception;
	/**
	 * 保存员工离职审批单
	 * @return 员工离职审批单实体对象
	 */
	public DimissionApproval saveApproval(DimissionApproval dimissionApproval,TUser user,List<Attachment> attachments) throws Exception;
	
	/**
	 * 发送邮件
	 * @param mails 邮件地址列表
	 * @param dimissionApproval 员工离职审批单实体对象
	 */
	public void sendMail(List<String> mails,DimissionApproval dimissionApproval,TUser user);
	
	/**
	 * 通过id 查询出员工离职审批单数据
	 * @param id 员工离职审批单Id
	 * @return DimissionApproval 员工离职审批单实体对象
	 */
	public DimissionApproval findById(Integer id) throws Exception;
	
	/**
	 * 分页查询员工离职审批单
	 * @param dimissionApproval 员工离职审批单 条件
	 * @param approvalStatus 审批状态（空或"P"查待审批）
	 * @param user 当前用户
	 * @param pageNo 当前是第几页
	 * @param pageSize 每页显示记录条数
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(DimissionApproval dimissionApproval,String approvalStatus,TUser user,int pageNo,int pageSize) throws Exception;
	
	/**
	 * 修改员工离职审批单信息
	 * @param dimissionApproval
	 * @throws Exception
	 */
	public void updateDimission(DimissionApproval dimissionApproval)throws Exception;
	
	/**
	 * 返回流程，创建消息，发送邮件
	 * @param dimissionApproval
	 * @throws Exception
	 */
	public void adminDimission(DimissionApproval dimissionApproval) throws Exception;
	
	/**
	 * 返回流程，创建消息，发送邮件
	 * @param dimissionApproval
	 * @throws Exception
	 */
	public void finacialDimission(DimissionApproval dimissionApproval) throws Exception;
	
	/**
	 * 返回流程，创建消息，发送邮件
	 * @param dimissionApproval
	 * @throws Exception
	 */
	public void customerDimission(DimissionApproval dimissionApproval) throws Exception;
	
	/**
	 * 返回流程，创建消息，发送邮件
	 * @param dimissionApproval
	 * @throws Exception
	 */
	public void humanResourceDimission(DimissionApproval dimissionApproval) throws Exception;
}
