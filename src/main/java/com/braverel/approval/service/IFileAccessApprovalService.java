package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FileAccessApproval;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for file access approval forms. saveApproval receives the notification mails
 * and returns the form id.
 */
public interface IFileAccessApprovalService {
	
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
	 * 保存FileAccess Info表中数据
	 * @return 审批单号
	 */
	public Integer saveApproval(FileAccessApproval fileAccessApproval,TUser user,List<String> mails,List<Attachment> attachments) throws Exception;
	/**
	 * 通过id 查询出授权请求审批单数据
	 * @param id 授权请求审批单Id
	 * @return FileAccessApproval 授权请求审批单实体对象
	 */
	public FileAccessApproval findById(Integer id) throws Exception;
	/**
	 * 分页查询授权请求
	 * @param fileAccessApproval 授权请求 条件
	 * @param approvalStatus 审批状态（为空或P时查询待处理）
	 * @param user 当前用户
	 * @param pageNo 当前是第几页
	 * @param pageSize 每页显示记录条数
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(FileAccessApproval fileAccessApproval,String approvalStatus,TUser user,int pageNo,int pageSize) throws Exception;
	
}
