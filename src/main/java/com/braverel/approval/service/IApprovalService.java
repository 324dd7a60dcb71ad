package com.braverel.approval.service;

import com.braverel.approval.ApprovalProcess;
import com.braverel.approval.po.Approval;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Payment;

import java.util.List;
import java.util.Map;

/**
 * Core workflow service covering status lookup, approve, reject, invalidate and abandon actions,
 * and approval email recipients.
 */
public interface IApprovalService {

	/**
	 * Several findAllApprovalStatus overloads exist; note that approvalNo and approvalCode swap
	 * positions between the overloads.
	 */
	List<ApprovalStatus> findAllApprovalStatus(String approvalNo,
			String approvalCode) throws Exception;

	boolean getUserApprovalAuthority(TUser user, ApprovalStatus approvalStatus,
			List<Integer> workingUserIds) throws Exception;

	/**
	 * The approval id here is a String, while most other methods take an Integer.
	 */
	void saveApproval(String approvalId, String approvalNo, String approvalCode,
			Integer applicatUserId, Integer createUserId);

	public List<Integer> findPendingParentIdList(List<Integer> userId,
			String penddingApproval);

	public List<ApprovalStatus> findAllApprovalStatus(
			ApprovalCondition condition);

	List<ApprovalStatus> findAllApprovalStatusForShow(ApprovalCondition cond);

	List<ApprovalStatus> findAllPaymentApprovalStatus(ApprovalCondition cond);

	public List<ApprovalStatus> findStatus(ApprovalCondition condition,
			TUser user);

	public List<ApprovalStatus> buildAsListForScf(Integer createUserId,
			TUser user) throws Exception;

	List<ApprovalStatus> findAllApprovalStatus(String approvalNo,
			List<Integer> userIds, String approvalCode,
			Integer workFlowTypeId, boolean isOverBudget);

	ApprovalCurrentStatus getCurrentStatus(String approvalNo, Integer approvalId);

	/**
	 * The approval actions return a boolean result; comments and userNames are passed to the
	 * action as lists.
	 */
	boolean approval(String approvalCode, Integer approvalUserId, TUser user,
			List<String> comments, List<String> userNames);

	/**
	 * Payment overloads take the payment object in place of separate code and id arguments.
	 */
	boolean approval(Payment payment, TUser user,
			List<String> comments, List<String> userNames);

	boolean approvalBack(String approvalNo, String approvalCode,
			Integer approvalUserId, TUser user, List<String> comments,
			List<String> userNames);

	boolean approvalInvalid(String approvalNo, String approvalCode,
			Integer approvalUserId, TUser user, List<String> comments,
			List<String> userNames);

	boolean approvalAbandon(String approvalNo, Integer currentUserId,
			TUser user, List<String> comments, List<String> userNames);

	boolean approvalAbandon(Payment payment, TUser user,
			List<String> comments, List<String> userNames);

	/**
	 * Fills approvalUserEmailList in place from the status list and current status rather than
	 * returning it.
	 */
	void setApprovalUserEmailList(List<ApprovalStatus> statusList,
			ApprovalCurrentStatus currentStatus, Map<String, String> map,
			List<String> approvalUserEmailList, ApprovalCondition cond);

	void setPaymentApprovalUserEmailList(List<ApprovalStatus> statusList,
			ApprovalCurrentStatus currentStatus, Map<String, String> map,
			List<String> approvalUserEmailList);

	/**
	 * canAbandon and the canPayment checks should be called before the matching action methods.
	 */
	boolean canAbandon(String approvalNo, Integer approvalUserId, TUser user);

	boolean canPaymentAbandon(List<ApprovalStatus> statusList,
			ApprovalCurrentStatus currentStatus, String approvalNo,
			Integer approvalUserId, TUser user);

	boolean canPaymentApproval(List<ApprovalStatus> statusList,
			ApprovalCurrentStatus currentStatus, String approvalNo,
			Integer approvalUserId, TUser user);

	/**
	 * Same name as the overload above, but this one takes a payment-application flag and the
	 * current status.
	 */
	List<ApprovalStatus> findAllApprovalStatus(String approvalCode,
			List<Integer> userIds, String approvalNo,
			Integer workFlowTypeId, boolean isPayApplay,
			ApprovalCurrentStatus currentStatus);

	/**
	 * Pages pending approvals for the given entity class using the supplied roles; pageNo and
	 * pageSize control paging.
	 */
	Pages findPenddingApproval(Class clazz, String _approvalNo,
			Integer userId, String penddingApproval, List<TReUserRole> roles,
			int pageNo, int pageSize);

	Long queryAllApprovaledCount(TUser user);

	/**
	 * The overload below adds projectCode to narrow the sub-code lookup.
	 */
	String findSubCode(Integer nationId, Integer provinceId,
			String approvalCode);

	String findSubCode(Integer nationId, Integer provinceId,
			String approvalCode, String projectCode);

	List<Integer> findUserIdList(List<ApprovalStatus> approvalStatusList);
	
	/**
	 * The second argument is named not, suggesting statuses matching it are left out.
	 */
	List<ApprovalStatus> findAllApprovalStatus(ApprovalCondition condition,ApprovalCurrentStatus not);
	
	/**
	 * Here approvalNo is an Integer, unlike the String approvalNo used elsewhere.
	 */
	double getApprovalTime(String approvalCode, Integer approvalNo);
	
    ApprovalProcess getApprovalProcess(String approvalCode, Integer approvalNo);
    
    List<Approval> getApprovals(String approvalCode, Integer approvalNo);

	public boolean approvalInvalid(Payment payment,
			TUser user,
			List<String> comments, List<String> userNames);
	
	/**
	 * Resolves who approves at the given node and throws on failure.
	 */
	TUser findNextApprovalUser(String approvalNo, Integer approvalNode,
			ApprovalCondition condition) throws Exception;
}
