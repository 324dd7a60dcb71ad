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
	 * Several findAllApprovalStatus overloads exist; note that typeCode comes first in each of the
	 * String-keyed overloads.
	 */
	List<ApprovalStatus> findAllApprovalStatus(String typeCode,
			String subCode) throws Exception;

	boolean getUserApprovalAuthority(TUser user, ApprovalStatus approvalStatus,
			List<Integer> userOtherId) throws Exception;

	/**
	 * The start step is looked up by typeCode and subCode; parent and parentId identify the record.
	 */
	void saveApproval(String typeCode, String subCode, String parent,
			Integer parentId, Integer userId);

	public List<Integer> findPendingParentIdList(List<Integer> roleIdList,
			String parent);

	public List<ApprovalStatus> findAllApprovalStatus(
			ApprovalCondition condition);

	List<ApprovalStatus> findAllApprovalStatusForShow(ApprovalCondition condition);

	List<ApprovalStatus> findAllPaymentApprovalStatus(ApprovalCondition condition);

	public List<ApprovalStatus> findStatus(ApprovalCondition condition,
			TUser user);

	public List<ApprovalStatus> buildAsListForScf(Integer mainId,
			TUser createUser) throws Exception;

	List<ApprovalStatus> findAllApprovalStatus(String typeCode,
			List<Integer> userIdList, String parent,
			Integer parentId, boolean checkUser);

	ApprovalCurrentStatus getCurrentStatus(String parent, Integer parentId);

	/**
	 * The approval actions return a boolean result; mails and otherArgs are passed to the
	 * action as lists.
	 */
	boolean approval(String parent, Integer parentId, TUser user,
			List<String> mails, List<String> otherArgs);

	/**
	 * Payment overloads take the payment object in place of separate parent and parentId arguments.
	 */
	boolean approval(Payment payment, TUser user,
			List<String> mails, List<String> otherArgs);

	boolean approvalBack(String typeCode, String parent,
			Integer parentId, TUser user, List<String> mails,
			List<String> otherArgs);

	boolean approvalInvalid(String approvalCode, String parent,
			Integer parentId, TUser user, List<String> mails,
			List<String> otherArgs);

	boolean approvalAbandon(String parent, Integer parentId,
			TUser user, List<String> mails, List<String> otherArgs);

	boolean approvalAbandon(Payment payment, TUser user,
			List<String> mails, List<String> otherArgs);

	/**
	 * Fills userMails and defaultUsers in place from the status list and current status rather
	 * than returning them.
	 */
	void setApprovalUserEmailList(List<ApprovalStatus> approvalStatusList,
			ApprovalCurrentStatus approvalCurrentStatus, Map<String, String> userMails,
			List<String> defaultUsers, ApprovalCondition condition);

	void setPaymentApprovalUserEmailList(List<ApprovalStatus> approvalStatusList,
			ApprovalCurrentStatus approvalCurrentStatus, Map<String, String> userMails,
			List<String> defaultUsers);

	/**
	 * canAbandon and the canPayment checks should be called before the matching action methods.
	 */
	boolean canAbandon(String parent, Integer parentId, TUser user);

	boolean canPaymentAbandon(List<ApprovalStatus> statuses,
			ApprovalCurrentStatus currentStatus, String parent,
			Integer parentId, TUser user);

	boolean canPaymentApproval(List<ApprovalStatus> statuses,
			ApprovalCurrentStatus currentStatus, String parent,
			Integer parentId, TUser user);

	/**
	 * Same name as the overload above, but this one also takes the current status.
	 */
	List<ApprovalStatus> findAllApprovalStatus(String typeCode,
			List<Integer> userIdList, String parent,
			Integer parentId, boolean checkUser,
			ApprovalCurrentStatus approvalCurrentStatus);

	/**
	 * Pages pending approvals for the given entity class using the supplied roles; pageNo and
	 * pageSize control paging.
	 */
	Pages findPenddingApproval(Class entityClass, String typeCode,
			Integer userId, String parent, List<TReUserRole> roleList,
			int pageNo, int pageSize);

	Long queryAllApprovaledCount(TUser user);

	/**
	 * The overload below adds region, which replaces the product line and BU filters when given.
	 */
	String findSubCode(Integer productLineId, Integer buId,
			String typeCode);

	String findSubCode(Integer productLineId, Integer buId,
			String region, String typeCode);

	List<Integer> findUserIdList(List<ApprovalStatus> approvalStatusList);
	
	/**
	 * The second argument is the current status; done logs for its waiting step are skipped.
	 */
	List<ApprovalStatus> findAllApprovalStatus(ApprovalCondition condition,ApprovalCurrentStatus approvalCurrentStatus);
	
	/**
	 * Here parentId is the Integer record id, and parent the String main table name.
	 */
	double getApprovalTime(String parent, Integer parentId);
	
    ApprovalProcess getApprovalProcess(String parent, Integer parentId);
    
    List<Approval> getApprovals(String parent, Integer parentId);

	public boolean approvalInvalid(Payment payment,
			TUser user,
			List<String> mails, List<String> otherArgs);
	
	/**
	 * Resolves who approves the next step of the given record and throws on failure.
	 */
	TUser findNextApprovalUser(String parent, Integer parentId,
			ApprovalCondition condition) throws Exception;
}
