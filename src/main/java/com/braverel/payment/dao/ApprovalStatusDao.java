package com.braverel.payment.dao;

import com.braverel.approval.po.ApprovalStatus;

import java.util.List;

/**
 * Approval status lookups per approval type, either for one status or for all statuses of the
 * type.
 */
public interface ApprovalStatusDao extends GenericDao<ApprovalStatus, Integer> {

	/**
	 * 根据类型和状态获取审批状态
	 * 
	 * @param status
	 * @param approvalType
	 */
	@SuppressWarnings("rawtypes")
	ApprovalStatus get(int approvalType, String status);

	/**
	 * 获取单个审批类型对应的所有状态
	 * 
	 * @param approvalType
	 */
	@SuppressWarnings("rawtypes")
	List<ApprovalStatus> getStatuses(int approvalType);

	ApprovalStatus getStatus(int approvalType, String roles);

	ApprovalStatus getPreviewStatus(Integer currentId);


}
