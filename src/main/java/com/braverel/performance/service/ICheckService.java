/*
 * Service contract for performance checks: turning a submitted task card into a Check with an
 * approval flow, mailing approvers, paging lists by approval status, and recording scores and a
 * suggestion.
 */
package com.braverel.performance.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.performance.po.Check;
import com.braverel.performance.po.CheckDetail;
import com.braverel.performance.po.TaskCard;

import java.util.List;

public interface ICheckService {
	
	public ApprovalNode buildAN(Integer parentId , TUser createUser) throws Exception;
	
	public String createCogobuyNo() throws Exception;

	/**
	 * 提交绩效卡审批
	 * @throws Exception
	 */
	Check saveApproval(TaskCard taskCard, TUser user)throws Exception;
	
	public void sendMail(List<String> mails, Check check, TUser user);
	
	Check findById(Integer id)throws Exception;
	
	/**
	 * In CheckServiceImpl an empty approvalStatus or "P" selects the pending list, and any other
	 * value selects the filtered, rights-scoped list.
	 */
	Pages findPages(Check check, String approvalStatus,
			TUser user, int pageNo, int pageSize) throws Exception;
	
	public void updateDetail(List<CheckDetail> details)throws Exception;
	
	public void addSuggest(Check check)throws Exception;
}
