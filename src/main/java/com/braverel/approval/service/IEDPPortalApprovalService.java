package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.EDPPortalApproval;
import com.braverel.approval.po.OAEDPFunction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for system function request approval forms. saveApproval takes the mail list
 * itself and returns the form id.
 */
public interface IEDPPortalApprovalService {
	/***
	 * 构建审批链
	 * 简略描述详细的　流程
	 */
	public ApprovalNode buildAN(Integer parentId,TUser createUser) throws Exception;
	/**
	 * 生成官购号
	 * @return
	 */
	public String createCogobuyNo() throws Exception ;
	/**
	 * 保存info 系统功能请求审批表数据
	 * @return 审批单号
	 */
	public Integer saveApproval(EDPPortalApproval edpPortalApproval,TUser user,List<String> mails,List<Attachment> attachments) throws Exception;
	/**
	 * 通过id 查询出系统功能请求审批单数据
	 * @param id 系统功能请求审批表Id
	 * @return EDPPortalApproval 系统功能请求审批表Info实体对象
	 */
	public EDPPortalApproval findById(Integer id) throws Exception;
	
	/**
	 * 分页查询系统功能请求审批表
	 * @param edpPortalApproval 系统功能请求审批表 条件
	 * @param approvalStatus 审批状态（为空或P时查询待处理）
	 * @param user 当前用户
	 * @param pageNo 当前是第几页
	 * @param pageSize 每页显示记录条数
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(EDPPortalApproval edpPortalApproval,String approvalStatus,TUser user,int pageNo,int pageSize) throws Exception;
	
	/**
	 * Returns the parent names used to group function entries; each result is meant to feed
	 * findByCHSParent.
	 */
	public List<String> findCHSParent() throws Exception;
	
	/**
	 * Returns function entries under the parent carried by the given example object.
	 */
	public List<OAEDPFunction> findByCHSParent(OAEDPFunction oaEDPFunction)  throws Exception;
}
