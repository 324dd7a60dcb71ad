package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ERPOperateApproval;
import com.braverel.approval.po.OAErpModule;
import com.braverel.approval.po.OALedger;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for ERP operation request approval forms. Unlike some sibling services, mail is
 * sent separately by id through sendMail after saving.
 */
public interface IERPOperateApprovalService {
	/***
	 * 构建审批链详细的　流程　EPR操作申请审批单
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
	public Integer saveApproval(ERPOperateApproval erpOperateApproval,TUser user,List<Attachment> attachments) throws Exception;
	/**
	 * 发送邮件
	 * @param mails 邮件地址列表
	 * @param id 审批单Id
	 * @param user 当前用户
	 */
	public void sendMail(List<String> mails,Integer id,TUser user) throws Exception ;
	/**
	 * 通过id 查询出系统功能请求审批单数据
	 * @param id 系统功能请求审批表Id
	 * @return ERPOperateApproval 系统功能请求审批表Info实体对象
	 */
	public ERPOperateApproval findById(Integer id) throws Exception;
	
	/**
	 * 分页查询系统功能请求审批表
	 * @param erpOperateApproval 系统功能请求审批表 条件
	 * @param approvalStatus 审批状态（空或"P"查待审批）
	 * @param user 当前用户
	 * @param pageNo 当前是第几页
	 * @param pageSize 每页显示记录条数
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(ERPOperateApproval erpOperateApproval,String approvalStatus,TUser user,int pageNo,int pageSize) throws Exception;
	/**
	 * 加载所有模块
	 * @return
	 * @throws Exception
	 */
	public List<String> findAllMoudle() throws Exception;
	
	/***
	 * 通过模块父id,集合公司
	 * @return
	 * @throws Exception
	 */
	public List<OAErpModule> findComByModule(OAErpModule oaErpModule) throws Exception;
	/**
	 * 加载所有账套
	 * @return
	 * @throws Exception
	 */
	public List<OALedger> findLedger() throws Exception;
}
