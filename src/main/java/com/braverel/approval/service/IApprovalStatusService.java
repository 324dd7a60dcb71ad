package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalStatus;

import java.util.List;
import java.util.Map;

/**
 * Manages approval statuses grouped in maps keyed by String.
 */
public interface IApprovalStatusService {

	/**
	 * The no-argument addStatus returns the grouped statuses; the overload below saves the list
	 * as one status chain under the type and sub code of status.
	 */
	public Map<String,List<ApprovalStatus>> addStatus();
	
	public Map<String,List<ApprovalStatus>> getMapedStatus();
	
	public void addStatus(ApprovalStatus status,List<ApprovalStatus> approvalStatusList) throws Exception;

	public void updateStatus(ApprovalStatus status) throws Exception;
	
	/**
	 * Deletion is keyed by type code together with sub code.
	 */
	public void delete(String typeCode,String subCode) throws Exception;
	
}
