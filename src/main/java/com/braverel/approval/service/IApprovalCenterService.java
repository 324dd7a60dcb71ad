package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalCenter;
import com.braverel.db.model.WorkStation;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * Finds the approval centers and workstations visible to a user.
 */
public interface IApprovalCenterService {

	public List<ApprovalCenter> findApprovalCenterByUser(TUser u) throws Exception;
	
	/**
	 * The result is limited to the given flow names for that user email.
	 */
	public List<WorkStation> findWorkStation(String userEmail,List<String> pNames) throws Exception;
}
