package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ITSuppliesApproval;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for IT consumables request forms. buildAN takes the form id under the parameter
 * name parentId.
 */
public interface IITSuppliesApprovalService {
	
	/***
	 * 构建审批链
	 * 简要描述详细的　流程
	 */
	public ApprovalNode buildAN(Integer parentId,TUser createUser) throws Exception;
	/***
	 * 生成文件编号
	 * @return
	 */
	public String createCogobuyNo() throws Exception ;
	/**
	 * 保存ITSupplies info表中数据
	 * @return 审批单号
	 */
	public Integer saveApproval(ITSuppliesApproval itSuppliesApproval,TUser user,List<String> mails,List<Attachment> attachments) throws Exception;
	
	/**
	 * 通过id 查询出IT易耗品申请审批单数据
	 * @param id IT易耗品申请审批Id
	 * @return ITSuppliesApproval IT易耗品申请审批实体对象
	 */
	public ITSuppliesApproval findById(Integer id) throws Exception;
	
	/**
	 * 分页查询IT易耗品申请
	 * @param itSuppliesApproval IT易耗品申请 条件
	 * @param approvalStatus 审批状态（为空或P时查询待我处理的）
	 * @param user 当前用户
	 * @param pageNo 当前是第几页
	 * @param pageSize 每页显示记录条数
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(ITSuppliesApproval itSuppliesApproval,String approvalStatus,TUser user,int pageNo,int pageSize) throws Exception;
}
