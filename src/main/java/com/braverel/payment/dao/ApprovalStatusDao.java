package com.braverel.payment.dao;

import com.braverel.approval.po.ApprovalStatus;

import java.util.List;

/**
 * Approval status lookups per payment, either for one type or for all types of the payment.
 */
public interface ApprovalStatusDao extends GenericDao<ApprovalStatus, Integer> {

	/**
	 * 根据类型和付款记录的id获取审批状态
	 * 
	 * @param type
	 * @param paymentId
	 */
	@SuppressWarnings("rawtypes")
	ApprovalStatus get(int paymentId, String type);

	/**
	 * 获取单条付款记录对应的所有状态
	 * 
	 * @param paymentId
	 */
	@SuppressWarnings("rawtypes")
	List<ApprovalStatus> getStatuses(int paymentId);

	ApprovalStatus getStatus(int paymentId, String type);

	ApprovalStatus getPreviewStatus(Integer paymentId);


}
