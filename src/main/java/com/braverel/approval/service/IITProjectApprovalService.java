package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ITProjectApproval;
import com.braverel.approval.po.ITProjectApprovalDetail;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for IT project request forms. Its shape matches the IT equipment service, with
 * detail rows and main forms updated separately.
 */
public interface IITProjectApprovalService {
	
	/***
	 * 构建审批链
	 * 简略描述详细的　流程
	 */
	public ApprovalNode buildAN(Integer parentId,TUser createUser) throws Exception;
	/***
	 * 生成文件编号
	 * @return
	 */
	public String createCogobuyNo() throws Exception ;
	/**
	 * 保存ITProject info表中数据
	 * @return IT项目申请审批实体对象
	 */
	public ITProjectApproval saveApproval(ITProjectApproval itProjectApproval,TUser user,List<Attachment> attachments) throws Exception;
	
	/**
	 * 发送邮件
	 * @param mails 邮件地址列表
	 * @param itProjectApproval IT项目申请审批实体对象
	 * @param user 当前用户
	 */
	public void sendMail(List<String> mails,ITProjectApproval itProjectApproval,TUser user);
	
	/**
	 * 通过id 查询出IT项目申请审批单数据
	 * @param id IT项目申请审批Id
	 * @return ITProjectApproval IT项目申请审批实体对象
	 */
	public ITProjectApproval findById(Integer id) throws Exception;
	
	/**
	 * 分页查询IT项目申请
	 * @param itProjectApproval IT项目申请 条件
	 * @param approvalStatus 审批状态（空或P为待我处理）
	 * @param user 当前用户
	 * @param pageNo 当前是第几页
	 * @param pageSize 每页显示记录条数
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(ITProjectApproval itProjectApproval,String approvalStatus,TUser user,int pageNo,int pageSize) throws Exception;
	
	/**
	 * Saves changes to one detail row of an IT project form.
	 */
	public void updateDetail(ITProjectApprovalDetail detail) throws Exception;
	
	/**
	 * Saves changes to the IT project form itself, apart from its detail rows.
	 */
	public void updateITProject(ITProjectApproval itProjectApproval) throws Exception;
}
