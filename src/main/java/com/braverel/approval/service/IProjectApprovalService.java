package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ProjectApproval;
import com.braverel.approval.po.ProjectProgram;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for project approvals: building the approval chain, numbering, saving, mail and
 * paging, plus syncing approved projects into the project number table.
 */
public interface IProjectApprovalService {
	/**
	 * 构造审批流程
	 * @param parentId 当前受邀申请的id
	 * @param itSystem 当前申请的系统名称
	 * @parma user 当前登录用户
	 * @return 从申请人到最高主管的所有用户
	 * @throws Exception 
	 */
	public ApprovalNode buildAN(Integer parentId,String itSystem,TUser employee) throws Exception;

	
	/**
	 * 自动生成项目编号 
	 * @return 以时间格式开头“yyyymmdd”+3位流水号（如：20120604001）
	 * @throws Exception 
	 */
	public String createCogobuyNo() throws Exception;

	/**
	 * 保存服务信息
	 * @param projectApproval 要保存的审批信息
	 * @param user 当前申请人对象
	 * @param attachments 附件
	 * @throws Exception 
	 */
	public ProjectApproval saveApproval(ProjectApproval projectApproval,
			TUser user, List<Attachment> attachments) throws Exception;
	
	/**
	 * 发送邮件通知
	 * @param mails
	 * @param projectApproval
	 * @param user
	 */
	public void sendMail(List<String> mails, ProjectApproval projectApproval, TUser user);

	/**
	 * 根据id查询受邀申请单
	 * @param id 要查询的申请id
	 * @return 查询出的申请单对象
	 * @throws Exception 
	 */
	public ProjectApproval findById(Integer id) throws Exception;


	/**
	 * 分页查询
	 * @param projectApproval 查询条件对象
	 * @param approvalStatus 查询申请状态类型
	 * @param pageNo 查询对象当前页
	 * @param user 当前登录用户
	 * @param pageSize 行数
	 * @return pages 封装的分页对象
	 * @throws Exception 
	 */
	public Pages findPages(ProjectApproval projectApproval, String approvalStatus,
			TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * 保存项目信息到项目编号表
	 * @throws Exception 
	 */
	public void saveProjectProgram(List<ProjectProgram> projectProgram) throws Exception;

	/**
	 * 新增或修改项目信息到项目编号表
	 * @param projectApproval 
	 * @throws Exception 
	 */
	public void saveProjectFinal(ProjectApproval projectApproval) throws Exception;

}
