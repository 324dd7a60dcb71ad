package com.braverel.crm.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.crm.po.IotOrder;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * IOT订单服务逻辑接口
 * 
 *
 */
public interface IIotOrderService {
	/**
	 * 通过Id查询订单信息
	 * 
	 * @param sfid
	 * @return
	 * @throws Exception
	 */
	public IotOrder findInfoBySfId(Integer sfid) throws Exception;

	/**
	 * 为IOT订单创建审批流
	 * 
	 * @param parentId
	 * @param createUser
	 * @return ApprovalNode
	 * @throws Exception
	 */
	public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception;

	/**
	 * 创建IOT订单的编号
	 * 
	 * @return String
	 * @throws Exception
	 */
	public String createCogobuyNo() throws Exception;

	/**
	 * Saves the order for the given user together with its attachments and returns an IotOrder.
	 */
	public IotOrder saveApproval(IotOrder iotOrder, TUser user, List<Attachment> attachments) throws Exception;

	/**
	 * send email to require approval users
	 * 
	 * @param mails
	 * @param iotOrder
	 * @param user
	 */
	public void sendMail(List<String> mails, IotOrder iotOrder, TUser user);

	/**
	 * Looks an order up by its own ID, unlike findInfoBySfId, which takes an sfid.
	 */
	public IotOrder findById(Integer id) throws Exception;

	/**
	 * 查询IOT订单分页
	 * 
	 * @param iotOrder
	 *            查询条件
	 * @param approvalStatus
	 * @param sessionUser
	 *            当前用户
	 * @param pageNo
	 *            第几页
	 * @param pageSize
	 *            每页有几个
	 * @return Pages
	 */
	public Pages findPages(IotOrder iotOrder, String approvalStatus, TUser sessionUser, int pageNo, int pageSize) throws Exception;

	/**
	 * 获得gmvId
	 * 
	 * @param serviceFollowId
	 * @return String
	 * @throws Exception
	 */
	public String getGMVId(Integer serviceFollowId) throws Exception;
}
