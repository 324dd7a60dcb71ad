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
	 * @param status
	 * @param approvalType
	 */
	@SuppressWarnings("rawtypes")
	ApprovalStatus get(int approvalType, String status);

	/**
	 * 获取单条付款记录对应的所有状态
	 * 
	 * @param approvalType
	 */
	@SuppressWarnings("rawtypes")
	List<ApprovalStatus> getStatuses(int approvalType);

	ApprovalStatus getStatus(int approvalType, String roles);

	ApprovalStatus getPreviewStatus(Integer currentId);


}
