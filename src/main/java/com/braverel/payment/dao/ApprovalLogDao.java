/*
 * DAO contract for the approval log entries of a payment. Entries are found by payment id, or by a
 * parent type name and parent id, and can be the latest entry per type, the latest single entry,
 * the full history, or entries filtered by status and user. Basic get, save and remove come from
 * GenericDao.
 */
package com.braverel.payment.dao;

import com.braverel.approval.po.ApprovalLog;

import java.util.List;

public interface ApprovalLogDao extends GenericDao<ApprovalLog, Integer> {

	/**
	 * 每种类型最新的审批记录列表
	 * 
	 * @param paymentId
	 */
	@SuppressWarnings("rawtypes")
	public List<ApprovalLog> getLogs(int paymentId);

	/**
	 * 所有审批记录查询
	 */
	@SuppressWarnings("rawtypes")
	public List<ApprovalLog> getAllLogs(int paymentId);

	/**
	 * 获取最近的审核步骤的状态
	 */
	public ApprovalLog getLastApproval(int paymentId);
		
	/**
	 * 获取最近的某类型的状态
	 */
	public ApprovalLog getLastApproval(String parent, Integer parentId);
	
	/**
	 * 获取付款记录的某类型记录
	 * 
	 * @param parent
	 * @param parentId
	 */
	public List<ApprovalLog> getApprovalLog(String parent, Integer parentId,
			Integer statusId, Integer userId);
	
	/**
	 * 获取付款记录的所有记录
	 * @param parent
	 * @param parentId
	 */
	public List<ApprovalLog> getAllLogs(String parent, Integer parentId);

}
