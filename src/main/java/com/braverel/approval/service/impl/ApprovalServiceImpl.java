/*
 * Runs a multi-step approval workflow whose steps (ApprovalStatus rows) form a chain linked by
 * next-status ids, starting at the step flagged "S". The action methods (approve, return, void,
 * withdraw, each with a Payment overload) move either the entity's ApprovalCurrentStatus pointer
 * or its per-user Approval rows through the DAOs, write an ApprovalLog entry through
 * addApprovalLog, and then call the ApprovalHandler registered for the parent table name. The
 * query methods rebuild the ordered chain from the configured steps, attach approvers found by
 * role lookups or taken from the done logs, and attach elapsed-time strings worked out from log
 * timestamps. The mail-list and permission checks read chains built by those query methods, so
 * they depend on their ordering and on which of the role user set or the users list was filled.
 * Collaborators are set through setters, except roleDao, which Spring injects into the field.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.ApprovalProcess;
import com.braverel.approval.dao.ApprovalDao;
import com.braverel.approval.dao.ApprovalJdbcDao;
import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.handler.ApprovalHandlerFactory;
import com.braverel.approval.po.Approval;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.ApprovalLog;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.po.Constants;
import com.braverel.approval.service.IApprovalService;
import com.braverel.db.dao.RoleDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.RoleType;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TRoleLevel;
import com.braverel.db.po.TUser;
import com.braverel.payment.dao.ApprovalLogDao;
import com.braverel.payment.po.ApprovalProductLine;
import com.braverel.payment.po.Payment;
import com.braverel.payment.po.StatusInfo;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Keeps no per-entity state between calls; every field is a collaborator, and each workflow change
 * is read from and written back through the DAOs.
 */
public class ApprovalServiceImpl implements IApprovalService {

	private ApprovalDao approvalDao;
	private ApprovalLogDao approvalLogDao;
	/**
	 * Used for updates that bypass the entity mapping: the entity status flag, the
	 * pending-approval data, product-line approval flags and the stored sub code lookup.
	 */
	private ApprovalJdbcDao approvalJdbcDao;
	private IUserRoleService userRoleService;
	/**
	 * Called only from approval(String, ...), and only when that approval leaves the workflow
	 * unfinished.
	 */
	private IWeixinApprovalService weixinApprovalService;

	/**
	 * Needed only by findStatus, which uses it to collect viewer users from parent roles.
	 */
	@Autowired
	private RoleDao roleDao;
	/**
	 * Needed only by buildAsListForScf to look up its fixed approvers.
	 */
	private IUserService userService;

	/**
	 * Orders StatusInfo entries so that approvers who have not yet approved come before those who
	 * have, and sorts by user name within each group. For example, a pending "Wang" and an
	 * approved "Chen" sort as Wang, Chen, whatever the names. findAllPaymentApprovalStatus applies
	 * it to each step after the start step.
	 */
	private class StatusInfoComparator implements Comparator<StatusInfo> {

		@Override
		public int compare(StatusInfo s1, StatusInfo s2) {
			// A null on either side compares equal, so such entries keep their place relative to
			// the others.
			if ((s1 == null) || (s2 == null)) {
				return 0;
			}
			if (s1.isApprovaled()) {
				if (s2.isApprovaled()) {
					return s1.getUser().getName().compareTo(s2.getUser().getName());
				} else {
					return 1;
				}
			} else {
				if (s2.isApprovaled()) {
					return -1;
				} else {
					return s1.getUser().getName().compareTo(s2.getUser().getName());
				}
			}
		}

	}

	@Override
	public List<ApprovalStatus> findAllApprovalStatus(String typeCode, String subCode) throws Exception {
		return approvalDao.findAllApprovalStatus(typeCode, subCode);
	}

	/**
	 * Starts or restarts the workflow for one entity: it finds the configured start step for the
	 * type and sub code, points the entity's current status at it (status = start, next = the
	 * start's next step), and logs a "done" entry against the start step. If no start step is
	 * configured, nothing is written. An existing current-status row is reused, so a resubmission
	 * after a return overwrites the pointer rather than adding a second row.
	 */
	@Override
	public void saveApproval(String typeCode, String subCode, String parent, Integer parentId, Integer userId) {
		Date nowDate = new Date();
		ApprovalStatus status = approvalDao.getStartStatusByCode(typeCode, subCode);
		if (status != null) {
			ApprovalCurrentStatus currentStatus = approvalDao.getCurrentStatus(parent, parentId);
			// Only a new row gets a creation time; a reused row keeps its original one.
			if (currentStatus == null) {
				currentStatus = new ApprovalCurrentStatus();
				currentStatus.setCreateTime(nowDate);
			}
			currentStatus.setUpdateTime(nowDate);

			currentStatus.setNextStatusId(status.getNextStatusId());
			currentStatus.setStatusId(status.getId());
			currentStatus.setUpdateTime(nowDate);
			currentStatus.setParent(parent);
			currentStatus.setParentId(parentId);

			ApprovalLog appLog = new ApprovalLog();
			appLog.setAction("done");
			appLog.setApprovalTime(nowDate);
			appLog.setApprovalUserId(userId);
			StringBuffer sBuffer = new StringBuffer();
			// An id on the row means it was loaded from storage, so the note marks a resubmission;
			// a row without an id marks a first submission.
			if (currentStatus.getId() != null) {
				sBuffer.append("修改");
			} else {
				sBuffer.append("创建");
			}
			appLog.setNotes(sBuffer.toString());
			appLog.setParent(parent);
			appLog.setParentId(parentId);
			appLog.setStatusId(status.getId());

			// The pointer is saved before the log entry, and both go through the same DAO.
			approvalDao.saveOrUpdate(currentStatus);
			approvalDao.saveOrUpdate(appLog);
		}
	}

	/**
	 * Approves the pending step (the current status's next step) for an entity and returns false
	 * only when the entity has no current-status row. For a split step the DAO counts the
	 * approvers still outstanding, and the pointer advances only when that count is zero.
	 * Otherwise only a log entry is written and the entity stays on the same step. Non-split steps
	 * always advance.
	 */
	@Override
	public boolean approval(String parent, Integer parentId, TUser user, List<String> mails,List<String> otherArgs) {
		ApprovalCurrentStatus currentStatus = approvalDao.getCurrentStatus(parent, parentId);
		if (currentStatus == null) {
			return false;
		}
		ApprovalStatus nextStatus = currentStatus.getNextApprovalStatus();
		// Starting the count at zero is what makes a non-split step advance unconditionally.
		Long unApprovalCount = new Long(0);
		//判断是否是可分开审批
		if (Constants.YES.equals(nextStatus.getIsSplit())) {
			unApprovalCount = approvalDao.findUnApprovalCount(nextStatus.getSub(), parentId);
		}
		if (unApprovalCount.longValue() == 0) {
			//最后一个审批人，才更新当前状态
			currentStatus.setStatusId(nextStatus.getId());
			currentStatus.setNextStatusId(nextStatus.getNextStatusId());
			currentStatus.setUpdateTime(new Date());
			approvalDao.saveOrUpdate(currentStatus);
		}
		// The log is tied to the step just approved and is written even when the pointer did not
		// move, so each approver of a split step leaves its own entry.
		addApprovalLog(parent, parentId, "done", "审核通过", user, nextStatus.getId());
		// Looks one step beyond the step just approved. If that step is the end step (flag "E")
		// and no approvers remain, the entity is marked "B". Otherwise only the pending-approval
		// data is refreshed.
		ApprovalStatus status = approvalDao.getStatusById(nextStatus.getNextStatusId());
		if (unApprovalCount.longValue() == 0 && status.getFlag().equals("E")) {
			approvalJdbcDao.updateEntityStatus(parent, parentId, "B");
		} else {
			approvalJdbcDao.updateApproval(parent, parentId);
			// The messaging-side record is refreshed only on this branch, that is, while approval
			// is still under way.
			weixinApprovalService.saveOrUpdate(parent,parentId);
		}
		// Handlers are looked up by parent table name. When none is registered, the approval still
		// completes. The handler gets a null type code.
		ApprovalHandler handler = ApprovalHandlerFactory.get(parent);
		if (handler != null) {
			handler.approvalHandle(null, parent, parentId, mails, user,otherArgs);
		}
		return true;
	}

	/**
	 * The Payment flow works on per-user Approval rows instead of the current-status pointer. It
	 * finds the caller's current row (false if none), marks it approved and no longer current, and
	 * then decides whether the level is finished. If getApproval still returns rows at the same
	 * apprIndex, the level stays open and the approved row itself is used for the end check.
	 * Otherwise updateApprovals activates level apprIndex + 1 with flag "1" and returns the row
	 * used for the end check. For example, approving the last row at index 2 activates index 3.
	 */
	@Override
	public boolean approval(Payment payment, TUser user, List<String> mails,List<String> otherArgs) {
		Approval app = approvalDao.getCurrentApproval("T_Payment", payment.getId(), user.getId());
		if (app == null) {
			return false;
		}
		app.setIsCurrent("0");
		app.setApprovaled("1");
		app.setApprovalTime(new Date());
		approvalDao.save(app);

		//判断是否下一步
		List<Approval> apps = approvalDao.getApproval("T_Payment", payment.getId(), app.getApprIndex());
		Approval next = app;
		if (apps == null || apps.size() <= 0) {
			next = approvalDao.updateApprovals("T_Payment", payment.getId(), app.getApprIndex() + 1, "1");
		}

		//添加审核日志
		addApprovalLog("T_Payment", payment.getId(), "done", "审核通过", user, app.getApprovalStatusId());
		// If the row checked here carries the end flag "E", the payment is marked "B". Otherwise
		// only its pending-approval data is refreshed.
		if (next.getFlag().equals("E")) {
			approvalJdbcDao.updateEntityStatus("T_Payment", payment.getId(), "B");
		} else {
			approvalJdbcDao.updateApproval("T_Payment", payment.getId());
		}
		//extend handle
		ApprovalHandler handler = ApprovalHandlerFactory.get("T_Payment");
		if (handler != null) {
			handler.approvalHandle(null, "T_Payment", payment.getId(), mails, user,otherArgs);
		}
		return true;
	}

	/**
	 * Builds the lookup condition for a payment: parent is fixed to "T_Payment" and the type code
	 * to "PMT", the single product line comes from the payment's inventory class id, and the
	 * product-line id list is filled only when the payment has product lines.
	 */
	private ApprovalCondition createCondition(Payment payment) {
		ApprovalCondition condition = new ApprovalCondition();
		condition.setBuId(payment.getBussinessUnitId());
		condition.setLedger(payment.getLedger());
		condition.setParent("T_Payment");
		condition.setParentId(payment.getId());
		condition.setProductLineId(payment.getInventoryClassId());
		condition.setTypeCode("PMT");
		condition.setAccountType(payment.getAccountType());
		if (payment.getProductLines() != null) {
			List<Integer> pls = new ArrayList<Integer>();
			for (ApprovalProductLine pl : payment.getProductLines()) {
				pls.add(pl.getProductLineId());
			}
			condition.setProductLineIdList(pls);
		}
		return condition;
	}
	
	/**
	 * Returns the entity to its submitter: the current step is cleared and the pending step
	 * becomes the start step for the type code and the sub code stored on the entity. The caller
	 * must supply an entity that has a current-status row and a configured start step, because
	 * both are dereferenced without checks. After the pointer is saved, the "back" log is written,
	 * earlier logs are flagged by updateAppLogBack, pending data is refreshed, and the handler's
	 * rejectHandle runs.
	 */
	@Override
	public boolean approvalBack(String typeCode, String parent, Integer parentId, TUser user,List<String> mails,List<String> otherArgs) {
		String subCode = approvalJdbcDao.findSubCod(parent, parentId);
		ApprovalStatus start = approvalDao.getStartStatusByCode(typeCode, subCode);
		ApprovalCurrentStatus currentStatus = approvalDao.getCurrentStatus(parent, parentId);
		// Captured before the pointer is overwritten, so the "back" log names the step that was
		// pending when the return happened.
		Integer statusId = currentStatus.getNextStatusId();
		currentStatus.setStatusId(null);
		currentStatus.setNextStatusId(start.getId());
		currentStatus.setUpdateTime(new Date());
		approvalDao.saveOrUpdate(currentStatus);
		addApprovalLog(parent, parentId, "back", "审批退回", user, statusId);
		approvalDao.updateAppLogBack(parent, parentId);//更新Back标记
		approvalJdbcDao.updateApproval(parent, parentId);
		ApprovalHandler handler = ApprovalHandlerFactory.get(parent);
		if (handler != null) {
			handler.rejectHandle(typeCode, parent, parentId,mails, otherArgs);
		}
		return true;
	}

	/**
	 * Voids an entity: it logs "invalid" against the pending step and sets the entity status to
	 * "D". The current-status pointer is left as it is. Returns false only when there is no
	 * current-status row.
	 */
	@Override
	public boolean approvalInvalid(String approvalCode, String parent, Integer parentId, TUser user,List<String> mails,List<String> otherArgs) {
		ApprovalCurrentStatus currentStatus = approvalDao.getCurrentStatus(parent, parentId);
		if (currentStatus == null) {
			return false;
		}
		addApprovalLog(parent, parentId, "invalid", "作废", user, currentStatus.getNextStatusId());
		approvalJdbcDao.updateEntityStatus(parent, parentId, "D");
		ApprovalHandler handler = ApprovalHandlerFactory.get(parent);
		if (handler != null) {
			handler.invalidHandle(parent, parentId, user, mails);
		}
		return true;
	}

	/**
	 * The Payment overload takes the logged step from the payment's current Approval row, so
	 * getCurrApproval must return a row.
	 */
	@Override
	public boolean approvalInvalid(Payment payment, TUser user,List<String> mails,List<String> otherArgs) {
		addApprovalLog("T_Payment", payment.getId(), "invalid", "作废", user, payment.getCurrApproval().getApprovalStatusId());
		approvalJdbcDao.updateEntityStatus("T_Payment", payment.getId(), "D");
		ApprovalHandler handler = ApprovalHandlerFactory.get("T_Payment");
		if (handler != null) {
			handler.invalidHandle("T_Payment", payment.getId(), user, mails);
		}
		return true;
	}

	/**
	 * Withdraws the last approval. For a non-split pending step the pointer moves back one step:
	 * the old current step becomes pending again, and the step before it (from getPreviewStatus)
	 * becomes current. For example, status 3 with next 4 becomes status 2 with next 3. Returns
	 * false when there is no previous step. For a split step the pointer stays where it is, and
	 * only the logs are flagged through updateAppLogAbandon.
	 */
	@Override
	public boolean approvalAbandon(String parent, Integer parentId, TUser user,List<String> mails,List<String> otherArgs) {
		ApprovalCurrentStatus currentStatus = approvalDao.getCurrentStatus(parent, parentId);
		if (currentStatus == null) {
			return false;
		}
		if (!Constants.YES.equals(currentStatus.getNextApprovalStatus().getIsSplit())) {
			ApprovalStatus preStatus = approvalDao.getPreviewStatus(currentStatus.getStatusId());
			if (preStatus == null) {
				return false;
			} else {
				currentStatus.setNextStatusId(currentStatus.getStatusId());
				currentStatus.setStatusId(preStatus.getId());
				currentStatus.setUpdateTime(new Date());
				approvalDao.saveOrUpdate(currentStatus);
			}
		}
		// Logs are flagged and pending data refreshed after the pointer move, so both see the
		// rewound state.
		approvalDao.updateAppLogAbandon(parent, parentId);
		approvalJdbcDao.updateApproval(parent, parentId);
		// Read after the rewind, so in the non-split case the "giveup" entry names the step that
		// was reopened.
		addApprovalLog(parent, parentId, "giveup", "弃审", user, currentStatus.getNextStatusId());
		ApprovalHandler handler = ApprovalHandlerFactory.get(parent);
		if (handler != null) {
			handler.abandonHandle(null, parent, parentId, mails,otherArgs);
		}
		return true;
	}

	/**
	 * Payment withdrawal: the caller's most recently approved Approval row is reopened (not
	 * approved, no time, current again). If the currently active rows sit at a different
	 * apprIndex, meaning the caller's approval had moved the payment to the next level, those rows
	 * are passed to updateApprovals with flag "0", the counterpart of the "1" used when a level is
	 * activated. The entity status is not touched here, and getLastApprovaled must return a row.
	 */
	@Override
	public boolean approvalAbandon(Payment payment, TUser user,List<String> mails,List<String> otherArgs) {
		// Read before the caller's row is reopened, so the list shows the level that was active
		// before the withdrawal.
		List<Approval> currApps = approvalDao.getCurrentApproval("T_Payment", payment.getId());
		//检查上一次审批人
		Approval apped = approvalDao.getLastApprovaled("T_Payment", payment.getId(), user.getId());
		apped.setApprovaled("0");
		apped.setApprovalTime(null);
		apped.setIsCurrent("1");
		approvalDao.save(apped);
		if (currApps != null && currApps.size() > 0) {
			if (!apped.getApprIndex().equals(currApps.get(0).getApprIndex())) {
				approvalDao.updateApprovals("T_Payment", payment.getId(), currApps.get(0).getApprIndex(), "0");
			}
		}
		addApprovalLog("T_Payment", payment.getId(), "giveup", "弃审", user, apped.getApprovalStatusId());
		ApprovalHandler handler = ApprovalHandlerFactory.get("T_Payment");
		if (handler != null) {
			handler.abandonHandle(null, "T_Payment", payment.getId(), mails,otherArgs);
		}
		return true;
	}

	/**
	 * 
	 * 功能描述：审批人弃审<br>
	 * 
	 * @param userId
	 * @param paymentId
	 * @param roleId
	 *            产品经理角色ID
	 * @param plIds
	 *            产品线ID
	 */
	private void pmAbandon(Integer userId, Integer paymentId, Integer roleId, List<Integer> plIds) {
		// The map pairs each product line with its approver for the role. Only the lines whose
		// approver is userId have their approval flag reset to "0", and nothing happens when the
		// map is null or no line matches.
		Map<Integer, Integer> productUsers = userRoleService.findRoleUser(roleId, plIds);
		if (productUsers != null) {
			List<Integer> prodIds = new ArrayList<Integer>();
			for (Integer plId : productUsers.keySet()) {
				if (userId.equals(productUsers.get(plId))) {
					prodIds.add(plId);
				}
			}
			if (prodIds.size() > 0) {
				approvalJdbcDao.updateApprovalPL(paymentId, prodIds, "0");
			}
		}
	}

	/**
	 * 
	 * 功能描述：保存审批日志<br>
	 * 
	 * @param parent
	 * @param parentId
	 * @param action
	 * @param note
	 * @param user
	 * @param statusId
	 * @return
	 */
	private boolean addApprovalLog(String parent, Integer parentId, String action, String note, TUser user, Integer statusId) {
		// Every log entry is stamped with the current time. The user must be non-null because its
		// id is read. The method always returns true.
		ApprovalLog log = new ApprovalLog();
		log.setAction(action);
		log.setApprovalUserId(user.getId());
		log.setApprovalTime(new Date());
		log.setParent(parent);
		log.setParentId(parentId);
		log.setNotes(note);
		log.setStatusId(statusId);
		approvalDao.save(log);
		return true;
	}

	public void setApprovalLogDao(ApprovalLogDao approvalLogDao) {
		this.approvalLogDao = approvalLogDao;
	}

	public void setApprovalDao(ApprovalDao approvalDao) {
		this.approvalDao = approvalDao;
	}

	public void setApprovalJdbcDao(ApprovalJdbcDao approvalJdbcDao) {
		this.approvalJdbcDao = approvalJdbcDao;
	}

	@Override
	public List<Integer> findPendingParentIdList(List<Integer> roleIdList, String parent) {
		return approvalDao.findPendingParentIdList(roleIdList, parent);
	}

	/**
	 * Returns a field-by-field shallow copy of a role, or null for null. The collections are
	 * shared with the original, but a later setTReUserRoles on the copy replaces only the copy's
	 * field.
	 */
	private TRole converRole(TRole oldRole) {
		if (oldRole == null)
			return null;
		TRole role = new TRole();
		role.setId(oldRole.getId());
		role.setName(oldRole.getName());
		role.setDescription(oldRole.getDescription());
		role.setSystemId(oldRole.getSystemId());
		role.setCode(oldRole.getCode());
		role.setRoleType(oldRole.getRoleType());
		role.setHasLowLevelRole(oldRole.getHasLowLevelRole());
		role.setChecked(oldRole.isChecked());
		role.setChild(oldRole.isChild());
		role.setTReRoleFunctions(oldRole.getTReRoleFunctions());
		role.setTReUserRoles(oldRole.getTReUserRoles());
		role.setTRoleLevels(oldRole.getTRoleLevels());
		return role;
	}

	/**
	 * Builds the ordered chain for an existing entity. The sub code comes from the condition or,
	 * when that is blank, from the product line if one is given, else from the business unit. Each
	 * step with a role gets a single resolved approver as its role user set and then has its role
	 * replaced by a shallow copy. The start step's users are replaced by the author of its first
	 * log. The chain is walked from the start step, and done logs are matched to steps by
	 * position. Returns null when the type code is missing or no steps are configured.
	 */
	@Override
	public List<ApprovalStatus> findAllApprovalStatus(ApprovalCondition condition) {
		if (condition.getTypeCode() == null) {
			return null;
		}
		//获取审批子编码
		String subCode = null;
		if (StringUtil.isEmpty(condition.getSubCode())) {
			if (condition.getProductLineId() != null) {
				subCode = approvalDao.findSubCode(condition.getProductLineId(), null, condition.getTypeCode());
			} else {
				subCode = approvalDao.findSubCode(null, condition.getBuId(), condition.getTypeCode());
			}
		} else {
			subCode = condition.getSubCode();
		}
		List<ApprovalStatus> approvalStatusList = approvalDao.findAllApprovalStatus(condition.getTypeCode(), subCode);
		if (approvalStatusList == null || approvalStatusList.isEmpty()) {
			return null;
		}
		List<ApprovalStatus> statusOrderList = new ArrayList<ApprovalStatus>();
		HashMap<Integer, ApprovalStatus> statusMap = new HashMap<Integer, ApprovalStatus>();
		ApprovalStatus currentStatus = null;
		//第一步取出状态S，这是审批流程开始的第一步
		for (ApprovalStatus status : approvalStatusList) {
			if (status.getRole() != null) {
				Set<TReUserRole> userRoleSet = new HashSet<TReUserRole>();
				// The shared condition is changed for each step so that the role lookup sees that
				// step's approval status; after the loop it keeps the value of the last step.
				condition.setApprovalStatus(status.getApprovalStatus());
				userRoleSet.add(userRoleService.findApprovalReUserRole(status.getRole(), condition));
				status.getRole().setTReUserRoles(userRoleSet);
			}
			// The copy is taken after the user set is assigned, so it carries that set. The
			// start-step branch below then changes only the copy.
			status.setRole(this.converRole(status.getRole()));
			statusMap.put(status.getId(), status);
			if ("S".equals(status.getFlag())) {
				ApprovalLog log = approvalDao.findFirstLog(condition.getParent(), condition.getParentId(), status.getId());
				if (log != null) {
					Set<TReUserRole> reUserRoleSet = new HashSet<TReUserRole>();
					TReUserRole reUserRole = new TReUserRole();
					reUserRole.setTUser(log.getApprovalUser());
					reUserRoleSet.add(reUserRole);
					status.getRole().setTReUserRoles(reUserRoleSet);
				}
				currentStatus = status;
				statusOrderList.add(status);
			}
		}

		// Appends steps by following next ids until a step with no next id. This relies on a start
		// step having been found and on every next id resolving to a loaded step.
		do {
			currentStatus = statusMap.get(currentStatus.getNextStatusId());
			statusOrderList.add(currentStatus);
		} while (currentStatus.getNextStatusId() != null);
		//根据parent和parentId查询日志
		List<ApprovalLog> logs = approvalDao.findDoneApprovalLogList(condition.getParent(), condition.getParentId());
		// The i-th log's author becomes the approver of the i-th step, and step i gets duration
		// i-1. For example, with logs L0, L1, L2 and chain S, A, B, E: S, A and B get the authors
		// of L0, L1 and L2, and A, B and E get L0→L1, L1→L2 and L2→now; E keeps its configured
		// approver.
		if (logs != null && !logs.isEmpty()) {
			int i = 0;
			List<String> timesList = getApprovalTimeCost(logs);
			for (ApprovalStatus status : statusOrderList) {
				if (i < logs.size()) {
					ApprovalLog log = logs.get(i);
					Set<TReUserRole> reUserRoleSet = new HashSet<TReUserRole>();
					TReUserRole reUserRole = new TReUserRole();
					reUserRole.setTUser(log.getApprovalUser());
					reUserRoleSet.add(reUserRole);
					status.getRole().setTReUserRoles(reUserRoleSet);
				}
				if (i > 0 && i <= timesList.size()) {
					status.setTimeCost(timesList.get(i - 1));
				}
				i++;
			}
		}
		return statusOrderList;
	}

	/**
	 * Returns the configured steps in DAO order, without chain walking, each role step carrying
	 * the one user resolved for it. Returns null when the condition, type code or sub code is
	 * missing, or no steps exist.
	 */
	@Override
	public List<ApprovalStatus> findAllApprovalStatusForShow(ApprovalCondition condition) {
		if(condition==null||StringUtil.isEmpty(condition.getTypeCode())||StringUtil.isEmpty(condition.getSubCode())){
			return null;
		}
		List<ApprovalStatus> approvalStatusList = approvalDao.findAllApprovalStatus(condition.getTypeCode(), condition.getSubCode());
		if (approvalStatusList == null || approvalStatusList.isEmpty()) {
			return null;
		}
		for (ApprovalStatus status : approvalStatusList) {
			if (status.getRole() != null) {
				
				//获取当前角色有效用户
				TReUserRole userRole = userRoleService.findApprovalReUserRole(status.getRole(),condition);
				if(status.getUsers()!=null && status.getUsers().contains(userRole.getTUser())){
					continue;
				}
				// A user is added only when the role lookup found one.
				if(userRole!=null){			
					status.addUser(userRole.getTUser());
				}
			}
		}
		return approvalStatusList;
	}

	/**
	 * Builds the chain shown before a payment is submitted. The sub code is looked up from product
	 * line, business unit and type code. It gets "_priv" appended when the account type is "0" and
	 * "ssh_" prepended when the business unit id is 1. For example, "def" with both conditions
	 * becomes "ssh_def_priv". The start step gets the given user. "payment_pm" steps get one
	 * approver per product line, without duplicates. Other role steps get a single approver. Every
	 * role step also gets viewers from its parent roles.
	 */
	@Override
	public List<ApprovalStatus> findStatus(ApprovalCondition condition, TUser user) {
		if (condition.getTypeCode() == null) {
			return null;
		}
		
		String subCode = approvalDao.findSubCode(condition.getProductLineId(), condition.getBuId(), condition.getTypeCode());
		if (condition.getAccountType() != null && condition.getAccountType().equals("0")) {
			//借款审批
			subCode += "_priv";
		}
		// The business unit id must be set, because it is compared directly.
		if (condition.getBuId().equals(1)) {
			subCode = "ssh_" + subCode;
		}
	
		List<ApprovalStatus> approvalStatusList = approvalDao.findAllApprovalStatus(condition.getTypeCode(), subCode);
		if (approvalStatusList == null || approvalStatusList.isEmpty()) {
			return null;
		}
		List<ApprovalStatus> statusOrderList = new ArrayList<ApprovalStatus>();
		HashMap<Integer, ApprovalStatus> statusMap = new HashMap<Integer, ApprovalStatus>();
		ApprovalStatus currentStatus = null;
		//第一步取出状态S，这是审批流程开始的第一步
		for (ApprovalStatus status : approvalStatusList) {
			if ("S".equals(status.getFlag())) {
				// The start step's user is the submitter passed in, not a role lookup.
				status.addUser(user);
				currentStatus = status;
				statusOrderList.add(status);
			} else if (status.getRole() != null) {
				if (status.getApprovalStatus().equals("payment_pm")) {
					// A product-manager step gets the approvers of every product line in the
					// condition's list, so a payment covering three lines can show up to three
					// distinct users.
					List<TReUserRole> userRoles = userRoleService.findApprovalReUserRoles(status.getRoleId(), condition.getProductLineIdList());
					if (userRoles != null && userRoles.size() > 0) {
						for (TReUserRole role : userRoles) {
							if (status.getUsers() != null && status.getUsers().contains(role.getTUser())) {
								continue;
							}
							status.addUser(role.getTUser());
						}
					}
				} else {
					TReUserRole userRole = userRoleService.findApprovalReUserRole(status.getRole(), condition);
					if (userRole != null) {
						status.addUser(userRole.getTUser());
					}						
				}
			}
			if (status.getRole() != null) {
				//得到所有父级角色,构造查看人
				List<TRoleLevel> roleLevels = roleDao.findParentRole(status.getRoleId());
				if (roleLevels != null && roleLevels.size() > 0) {
					for (TRoleLevel roleLevel : roleLevels) {
						status.addViewUsers(roleDao.getUsersByRoleId(roleLevel.getParentRoleId()));
					}
				}				
			}
			statusMap.put(status.getId(), status);
		}

		do {
			currentStatus = statusMap.get(currentStatus.getNextStatusId());
			statusOrderList.add(currentStatus);
		} while (currentStatus.getNextStatusId() != null);
		// Must run after the walk, because it indexes steps by their position in the chain.
		distinctStatusByUser(statusOrderList);
		return statusOrderList;
	}

	/**
	 * 
	 * 功能描述：给scf构造审批举证<br>
	 * @param mainId
	 * @param createUser
	 * @return
	 */
	@Override
	public List<ApprovalStatus> buildAsListForScf(Integer mainId,TUser createUser) throws Exception{
		if(createUser==null){
			return null;
		}
		TUser ct = userService.findByEmail("controller@company.example");
		TUser vp = userService.findByEmail("gm@company.example");
		TUser ar = userService.findByEmail("finance@company.example");
		if(vp==null||ct==null||ar==null){
			return null;
		}
		List<ApprovalStatus> asList = new ArrayList<ApprovalStatus>();
		
		ApprovalStatus as_create = new ApprovalStatus(1,"payment_cs","C/S审批","PMT","def",2,"S");
		as_create.addUser(createUser);	
		asList.add(as_create);
		ApprovalStatus as_ct = new ApprovalStatus(2,"payment_cs","Controller审批","PMT","def",3,"N");
		as_ct.addUser(ct);	
		asList.add(as_ct);
	
		ApprovalStatus as_gm = new ApprovalStatus(3,"payment_gm","GM_审批","PMT","def",4,"N");
		as_gm.addUser(vp);	
		asList.add(as_gm);
		ApprovalStatus as_ar = new ApprovalStatus(4,"payment_cs","财务付款","PMT","def",5,"N");
		as_ar.addUser(ar);	
		asList.add(as_ar);
		// The end step has no users and a null next id, so the chain walkers and mail builders
		// stop here.
		ApprovalStatus as_done = new ApprovalStatus(5,"payment_done","完成","PMT","def",null,"E");
		asList.add(as_done);
		return asList;
	}
	
	/**
	 * Builds the chain for an existing payment, using the same sub code rules as findStatus except
	 * for the "ssh_" prefix. Each approver also gets a StatusInfo that starts as not approved with
	 * an empty time cost. The start step's info comes from its first log and is marked approved
	 * with a null time cost. generateTimeCost then fills in durations and approved flags from the
	 * done logs, and the walk sorts each later step's infos so that pending approvers come first.
	 */
	@Override
	public List<ApprovalStatus> findAllPaymentApprovalStatus(ApprovalCondition condition){
		if (condition.getTypeCode() == null) {
			return null;
		}
		//获取审批子编码
		String subCode = approvalDao.findSubCode(condition.getProductLineId(), condition.getBuId(), condition.getTypeCode());
		if (condition.getAccountType() != null && condition.getAccountType().equals("0")) {
			//借款审批
			subCode += "_priv";
		}
		List<ApprovalStatus> approvalStatusList = approvalDao.findAllApprovalStatus(condition.getTypeCode(), subCode);
		if (approvalStatusList == null || approvalStatusList.isEmpty()) {
			return null;
		}
		List<ApprovalStatus> statusOrderList = new ArrayList<ApprovalStatus>();
		HashMap<Integer, ApprovalStatus> statusMap = new HashMap<Integer, ApprovalStatus>();
		ApprovalStatus currentStatus = null;
		//第一步取出状态S，这是审批流程开始的第一步
		for (ApprovalStatus status : approvalStatusList) {
			if (status.getRole() != null) {
				if (status.getApprovalStatus().equals("payment_pm")) {
					List<TReUserRole> userRoles = userRoleService.findApprovalReUserRoles(status.getRoleId(), condition.getProductLineIdList());
					if (userRoles != null && userRoles.size() > 0) {
						for (TReUserRole role : userRoles) {
							if (status.getUsers() != null && status.getUsers().contains(role.getTUser())) {
								continue;
							}
							status.addUser(role.getTUser());
							// The empty time cost marks an info that is still pending;
							// generateTimeCost looks for exactly that value when it timestamps the
							// open step.
							status.addInfo(new StatusInfo(false,role.getTUser(),""));
						}
					}
				} else {
					TReUserRole userRole = userRoleService.findApprovalReUserRole(status.getRole(), condition);
					if (userRole != null) {
						status.addUser(userRole.getTUser());
						status.addInfo(new StatusInfo(false, userRole.getTUser(),""));
					}						
				}
			}
			if ("S".equals(status.getFlag())) {
				ApprovalLog log = approvalDao.findFirstLog(condition.getParent(), condition.getParentId(), status.getId());
				if (log != null) {
					status.addUser(log.getApprovalUser());
					// A null time cost, unlike the empty string, keeps the start-step info out of
					// the pending check in generateTimeCost.
					status.addInfo(new StatusInfo(true,log.getApprovalUser(),null));
				}
				currentStatus = status;	
				statusOrderList.add(status);
			}
			statusMap.put(status.getId(), status);
		}

		//根据parent和parentId查询日志
		List<ApprovalLog> logs = approvalDao.findDoneApprovalLogList(condition.getParent(), condition.getParentId());
		if (logs != null && !logs.isEmpty()) {
			// Runs before the walk, because the comparator used there sorts on the approved flags
			// this call sets.
			generateTimeCost(statusMap,logs);
		}
		StatusInfoComparator comp = new StatusInfoComparator();
		do {
			currentStatus = statusMap.get(currentStatus.getNextStatusId());
			if(currentStatus.getInfos()!=null){
				Collections.sort(currentStatus.getInfos(), comp);
			}
			statusOrderList.add(currentStatus);
		} while (currentStatus.getNextStatusId() != null);
		distinctStatusByUser(statusOrderList);
		return statusOrderList;
	}
	
	/**
	 * 
	 * 功能描述：去除重复审批用户<br>
	 * @param statuses
	 */
	private void distinctStatusByUser(List<ApprovalStatus> statuses) {
		int rm = 0;
		Integer rmu = null;
		for(int i=0;i<statuses.size();i++){
			if(statuses.get(i).getApprovalStatus().equals("payment_pm")){
				List<TUser> users = statuses.get(i).getUsers();
				List<TUser> gmUsers = statuses.get(i+2).getUsers();
				if(users!=null&&gmUsers!=null){
					for(int j=0;j<users.size();j++){
						for(TUser gUser : gmUsers){
							if(users.get(j).getId().equals(gUser.getId())){
								rmu = j;
								rm = i;
								break;
							}
						}
						if(rmu!=null){
							break;
						}
					}
					if(rmu!=null){
						users.remove((int)rmu);			
					}
					// Stops after the first pm step whose two user lists are both present, whether
					// or not a match was found.
					break;
				}
			}
		}
		// rm stays 0 when nothing matched, so a pm step at index 0 would never be dropped.
		if(rm !=0){
			if(statuses.get(rm).getUsers().size()<=0){
				ApprovalStatus next = statuses.get(rm+1);
				statuses.remove(rm);
				// Relinking keeps the next ids consistent with the shortened list for later chain
				// readers.
				statuses.get(rm-1).setNextStatusId(next.getId());
			}
		}
	}

	/**
	 * Orders the steps the DAO returns for the given users by repeated passes, since the list may
	 * be in any order. Each pass adds the start step and then any step whose id equals the last
	 * added step's next id. For example, [B→C, S→B, C] takes two passes: S in the first, then B
	 * and C in the second. Done logs are then matched to the ordered steps by position, as in the
	 * condition overload, so each step reached by the logs must have a role.
	 */
	@Override
	public List<ApprovalStatus> findAllApprovalStatus(String typeCode,List<Integer> userIdList,String parent,Integer parentId,boolean checkUser) {
		if (typeCode == null) {
			return null;
		}
		List<ApprovalStatus> approvalStatusList = approvalDao.findAllApprovalStatus(typeCode,userIdList,checkUser);
		if (approvalStatusList == null || approvalStatusList.isEmpty()) {
			return null;
		}
		List<ApprovalStatus> statusOrderList = new ArrayList<ApprovalStatus>();
		ApprovalStatus currentStatus = null;
		//第一步取出状态S，这是审批流程开始的第一步
		while (statusOrderList.size() < approvalStatusList.size()) {
			int before = statusOrderList.size();
			for (ApprovalStatus status : approvalStatusList) {
				if (statusOrderList.contains(status)) {
					continue;
				}
				if (!StringUtil.isEmpty(status.getFlag()) && status.getFlag().equals("S")) {
					currentStatus = status;
					statusOrderList.add(status);
					continue;
				}
				if (currentStatus == null) {
					continue;
				}
				if (currentStatus.getNextStatusId() == null) {
					// The last added step has no successor, so the rest of this pass cannot add
					// anything.
					break;
				}
				if (currentStatus.getNextStatusId().equals(status.getId())) {
					currentStatus = status;
					statusOrderList.add(status);
				}
			}
			// A pass that adds nothing ends the loop, so steps that cannot be reached from the
			// start never cause an endless loop.
			if (statusOrderList.size() == before) {
				break;
			}
		}
			
		//根据parent和parentId查询日志
		List<ApprovalLog> logs = approvalDao.findDoneApprovalLogList(parent,parentId);
		if (logs != null && !logs.isEmpty()) {
			int i = 0;
			List<String> timesList = getApprovalTimeCost(logs);
			for (ApprovalStatus status : statusOrderList) {
				if (i < logs.size()) {
					ApprovalLog log = logs.get(i);
					Set<TReUserRole> reUserRoleSet = new HashSet<TReUserRole>();
					TReUserRole reUserRole = new TReUserRole();
					reUserRole.setTUser(log.getApprovalUser());
					reUserRoleSet.add(reUserRole);
					status.getRole().setTReUserRoles(reUserRoleSet);
				}
				if (i > 0 && i <= timesList.size()) {
					status.setTimeCost(timesList.get(i - 1));
				}
				i++;
			}
		}
		return statusOrderList;
	}
	
	/**
	 * Goes through the done logs from the second one. Each log marks its author's info on the
	 * log's step as approved, with the time since preTime. preTime moves to a log only when the
	 * following log belongs to a different step, so all approvers of one step are timed from the
	 * same moment. For example, with logs S@0, A@10, B@30 (u1) and B@50 (u2), A gets 10 and B gets
	 * 20 for u1 and 40 for u2, both measured from 10. Every log's step must be in the map and have
	 * infos.
	 */
	private void generateTimeCost(Map<Integer,ApprovalStatus> statuses,List<ApprovalLog> logs){
		int currId = logs.get(0).getStatusId();
		
		int preStatusId = logs.get(0).getStatusId();
		Date preTime = logs.get(0).getApprovalTime();
		for(int i=1;i<logs.size();i++){
			ApprovalLog log = logs.get(i);
			ApprovalStatus stat = statuses.get(log.getStatusId());
			currId = stat.getId();
			List<StatusInfo> infos = stat.getInfos();
			
			for(StatusInfo info : infos){
				if(info.getUser().getId().equals(log.getApprovalUserId())){
					info.setTimeCost(timeDiff(preTime,log.getApprovalTime()));	
					info.setApprovaled(true);
				}
			}
			
			if(i<logs.size()-1 && !logs.get(i).getStatusId().equals(logs.get(i+1).getStatusId())){
				preStatusId = log.getStatusId();
				preTime = log.getApprovalTime();
			}
		}
		//处理最后的审批
		ApprovalStatus last = statuses.get(currId);
		// Once the last logged step is finished, the open time is recorded: pending infos on that
		// step are timed up to now, and if none were pending, every info on the following step is
		// timed from the last log to now.
		if(last.getNextStatusId()!=null){
			List<StatusInfo> infos = last.getInfos();
			boolean approvaled = true;
			Date now = new Date();
			for(StatusInfo info : infos){
				// Only infos still holding the empty time cost set when they were created count as
				// pending; the start step's null is skipped.
				if(info.getTimeCost()!=null&&info.getTimeCost().equals("")){
					info.setTimeCost(timeDiff(preTime,now));
					approvaled = false;
				}
			}
			if(approvaled){
				last = statuses.get(last.getNextStatusId());
				infos = last.getInfos();
				String timecost = timeDiff(logs.get(logs.size()-1).getApprovalTime(),now);
				for(StatusInfo info : infos){	
					info.setTimeCost(timecost);						
				}
			}
		
		}
	}
	
	/**
	 * Formats the gap between two dates in whole days, remaining hours and remaining minutes, each
	 * truncated. The day and hour parts appear only when needed. For example, 93,900,000 ms gives
	 * day 1, hour 2, min 5, which formats as "1天2小时5分". A gap of 40 minutes gives only "40分".
	 */
	private String timeDiff(Date start,Date end){
		long time = end.getTime() - start.getTime();
		long day = time / (1000 * 60 * 60 * 24);
		long hour = (time / (60 * 60 * 1000) - day * 24);
		long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
		StringBuffer sb = new StringBuffer();
		if (day > 0) {
			sb.append(day + "天");
			sb.append(hour + "小时");
		} else if (hour > 0) {
			sb.append(hour + "小时");
		}
		sb.append(min + "分");
		return sb.toString();
	}

	/**
	 * Returns one duration per log: from that log to the next one, and from the last log to now.
	 * For example, logs at 9:00 and 9:30 give "30分" followed by the time since 9:30. The format is
	 * the same as timeDiff.
	 */
	private List<String> getApprovalTimeCost(List<ApprovalLog> logs) {
		List<String> result = new ArrayList<String>();
		if (logs.size() < 1) {
			return result;
		}
		for (int i = 0; i < logs.size(); i++) {
			long start;
			if (i == logs.size() - 1) {
				start = new Date().getTime();
			} else {
				start = logs.get(i + 1).getApprovalTime().getTime();
			}
			long time = start - logs.get(i).getApprovalTime().getTime();
			long day = time / (1000 * 60 * 60 * 24);
			long hour = (time / (60 * 60 * 1000) - day * 24);
			long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
			StringBuffer sb = new StringBuffer();
			if (day > 0) {
				sb.append(day + "天");
				sb.append(hour + "小时");
			} else if (hour > 0) {
				sb.append(hour + "小时");
			}
			sb.append(min + "分");
			result.add(sb.toString());
		}
		return result;
	}
	
	/**
	 * Differs from the condition overload in three ways. The sub code is always looked up and
	 * never taken from the condition. For "SO" requests, product-manager and CS steps get every
	 * matching approver instead of one. Logs are matched to steps by status id instead of by
	 * position, and logs of the currently pending step are ignored. Durations come from the
	 * step-change version of getApprovalTimeCost.
	 */
	@Override
	public List<ApprovalStatus> findAllApprovalStatus(ApprovalCondition condition, ApprovalCurrentStatus approvalCurrentStatus) {
		if (condition.getTypeCode() == null) {
			return null;
		}
		//获取审批子编码
		String subCode = null;
		if (condition.getProductLineId() != null) {
			subCode = approvalDao.findSubCode(condition.getProductLineId(), null, condition.getTypeCode());
		} else {
			subCode = approvalDao.findSubCode(null, condition.getBuId(), condition.getTypeCode());
		}
		List<ApprovalStatus> approvalStatusList = approvalDao.findAllApprovalStatus(condition.getTypeCode(), subCode);
		if (approvalStatusList == null || approvalStatusList.isEmpty()) {
			return null;
		}
		List<ApprovalStatus> statusOrderList = new ArrayList<ApprovalStatus>();
		HashMap<Integer, ApprovalStatus> statusMap = new HashMap<Integer, ApprovalStatus>();
		ApprovalStatus currentStatus = null;
		//第一步取出状态S，这是审批流程开始的第一步
		for (ApprovalStatus status : approvalStatusList) {
			if (status.getRole() != null) {
				Set<TReUserRole> userRoleSet = new HashSet<TReUserRole>();
				//如果是产品经理,每个产品线都要有一个产品经理审批
				if ("pm".equals(status.getRole().getCode()) && "SO".equals(condition.getTypeCode())) {
					//SO申请审批中，产品经理会有多个
					userRoleSet.addAll(userRoleService.findApprovalReUserRoles(status.getRole().getId(),condition.getProductLineIdList()));
				} else if (RoleType.CS.getType().equals(status.getRole().getRoleType()) && "SO".equals(condition.getTypeCode())) {
					//SO申请审批中，CS会有多个	
					userRoleSet.addAll(userRoleService.findApprovalReUserRoles(status.getRole(), condition));
				} else {
					userRoleSet.add(userRoleService.findApprovalReUserRole(status.getRole(), condition));
				}
				status.getRole().setTReUserRoles(userRoleSet);
			}
			statusMap.put(status.getId(), status);
			if ("S".equals(status.getFlag())) {
				currentStatus = status;
				statusOrderList.add(status);
			}
		}
		
		do {
			currentStatus = statusMap.get(currentStatus.getNextStatusId());
			statusOrderList.add(currentStatus);
		} while (currentStatus.getNextStatusId() != null);
		//根据parent和parentId查询日志
		List<ApprovalLog> logs = approvalDao.findDoneApprovalLogList(condition.getParent(), condition.getParentId());
		if (logs != null && !logs.isEmpty()) {
			int i = 0;
			List<String> timesList = getApprovalTimeCost(logs, approvalCurrentStatus);
			Integer statusId = null;
			for (ApprovalStatus status : statusOrderList) {
				if (i < logs.size()) {
					// All logs are scanned for each step. When consecutive matches belong to the
					// same step, statusId makes them add to that step's set instead of replacing
					// it. For example, step A logged by u1 and then u2 ends with {u1, u2}.
					for(ApprovalLog log : logs){
						if(log.getStatusId().equals(approvalCurrentStatus.getNextStatusId())){
							//跳过当前待审批环节的日志
							continue;
						}
						if (log.getStatusId().equals(status.getId())) {
							Set<TReUserRole> reUserRoleSet = new HashSet<TReUserRole>();
							if(log.getStatusId().equals(statusId)){
								reUserRoleSet = status.getRole().getTReUserRoles();
							}
							TReUserRole reUserRole = new TReUserRole();
							reUserRole.setTUser(log.getApprovalUser());
							reUserRoleSet.add(reUserRole);
							status.getRole().setTReUserRoles(reUserRoleSet);
							statusId = log.getStatusId();
						}
					}
				}
				// Durations are still matched by position: step i gets the (i-1)-th step-change
				// interval.
				if (i > 0 && i <= timesList.size()) {
					status.setTimeCost(timesList.get(i - 1));
				}
				i++;
			}
		}
		return statusOrderList;
	}
	
	/**
	 * Combines the repeated-pass ordering of the user-list overload with the status-id log
	 * matching and step-change durations of the condition-and-current-status overload.
	 */
	@Override
	public List<ApprovalStatus> findAllApprovalStatus(String typeCode,List<Integer> userIdList,String parent,Integer parentId,boolean checkUser, ApprovalCurrentStatus approvalCurrentStatus) {
		if (typeCode == null) {
			return null;
		}
		List<ApprovalStatus> approvalStatusList = approvalDao.findAllApprovalStatus(typeCode,userIdList,checkUser);
		if (approvalStatusList == null || approvalStatusList.isEmpty()) {
			return null;
		}
		List<ApprovalStatus> statusOrderList = new ArrayList<ApprovalStatus>();
		ApprovalStatus currentStatus = null;
		//第一步取出状态S，这是审批流程开始的第一步
		while (statusOrderList.size() < approvalStatusList.size()) {
			int before = statusOrderList.size();
			for (ApprovalStatus status : approvalStatusList) {
				if (statusOrderList.contains(status)) {
					continue;
				}
				if (!StringUtil.isEmpty(status.getFlag()) && status.getFlag().equals("S")) {
					currentStatus = status;
					statusOrderList.add(status);
					continue;
				}
				if (currentStatus == null) {
					continue;
				}
				if (currentStatus.getNextStatusId() == null) {
					break;
				}
				if (currentStatus.getNextStatusId().equals(status.getId())) {
					currentStatus = status;
					statusOrderList.add(status);
				}
			}
			if (statusOrderList.size() == before) {
				break;
			}
		}
		//根据parent和parentId查询日志
		List<ApprovalLog> logs = approvalDao.findDoneApprovalLogList(parent,parentId);
		if (logs != null && !logs.isEmpty()) {
			int i = 0;
			List<String> timesList = getApprovalTimeCost(logs, approvalCurrentStatus);
			Integer statusId = null;
			for (ApprovalStatus status : statusOrderList) {
				if (i < logs.size()) {
					for(ApprovalLog log : logs){
						if(log.getStatusId().equals(approvalCurrentStatus.getNextStatusId())){
							//跳过当前待审批环节的日志
							continue;
						}
						if (log.getStatusId().equals(status.getId())) {
							Set<TReUserRole> reUserRoleSet = new HashSet<TReUserRole>();
							if(log.getStatusId().equals(statusId)){
								reUserRoleSet = status.getRole().getTReUserRoles();
							}
							TReUserRole reUserRole = new TReUserRole();
							reUserRole.setTUser(log.getApprovalUser());
							reUserRoleSet.add(reUserRole);
							status.getRole().setTReUserRoles(reUserRoleSet);
							statusId = log.getStatusId();
						}
					}
				}
				if (i > 0 && i <= timesList.size()) {
					status.setTimeCost(timesList.get(i - 1));
				}
				i++;
			}
		}
		return statusOrderList;
	}
	
	/**
	 * Measures one duration per change of step in the logs, plus a final one up to now. Each
	 * interval runs from the first log of one step to the first log of the next. For example, S@0,
	 * A@10, A@20 and B@45 give 10, 35, and then the time from 45 to now. Later logs of the same
	 * step do not move the boundary.
	 */
	private List<String> getApprovalTimeCost(List<ApprovalLog> logs,ApprovalCurrentStatus approvalCurrentStatus) {
		List<String> result = new ArrayList<String>();
		if (logs.size() < 1) {
			return result;
		}
		Integer statusId=null;
		long end = 0;
		long start = 0;
		for (int i = 0; i < logs.size(); i++) {
			
			if(i == 0){
				start = logs.get(i).getApprovalTime().getTime();
				statusId = logs.get(i).getStatusId();
			}else{
				if(!Objects.equals(logs.get(i).getStatusId(), statusId)){
					end = logs.get(i).getApprovalTime().getTime();
					statusId = logs.get(i).getStatusId();
				}else{
					if(logs.get(i).getStatusId().equals(statusId)){
						continue;
					}else if(logs.get(i).getStatusId().equals(approvalCurrentStatus.getNextStatusId())){
						break;
					}
				}
				long time = end - start;
				long day = time / (1000 * 60 * 60 * 24);
				long hour = (time / (60 * 60 * 1000) - day * 24);
				long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
				StringBuffer sb = new StringBuffer();
				if (day > 0) {
					sb.append(day + "天");
					sb.append(hour + "小时");
				} else if (hour > 0) {
					sb.append(hour + "小时");
				}
				sb.append(min + "分");
				result.add(sb.toString());
				start = end;
			}
			
		}
		end = new Date().getTime();
		long time = end - start;
		long day = time / (1000 * 60 * 60 * 24);
		long hour = (time / (60 * 60 * 1000) - day * 24);
		long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
		StringBuffer sb = new StringBuffer();
		if (day > 0) {
			sb.append(day + "天");
			sb.append(hour + "小时");
		} else if (hour > 0) {
			sb.append(hour + "小时");
		}
		sb.append(min + "分");
		result.add(sb.toString());
		return result;
	}

	@Override
	public ApprovalCurrentStatus getCurrentStatus(String parent, Integer parentId) {
		return approvalDao.getCurrentStatus(parent, parentId);
	}

	/**
	 * Returns true only when the user's role ids include the step's role. A non-empty userOtherId
	 * list also requires the user to be in it; a null or empty list applies no such limit. A
	 * missing user or id, a step without a role, a start or end step, and a user without roles all
	 * return false.
	 */
	@Override
	public boolean getUserApprovalAuthority(TUser user, ApprovalStatus approvalStatus,List<Integer> userOtherId) throws Exception {
		if (user == null || user.getId() == null) {
			return false;
		}
		if(userOtherId!=null&&userOtherId.size()>0){
			if(!userOtherId.contains(user.getId())){
				return false;
			}
		}
		if (approvalStatus == null || approvalStatus.getRoleId() == null) {
			return false;
		}
		if ("E".equals(approvalStatus.getFlag())||"S".equals(approvalStatus.getFlag())) {
			return false;
		}
		List<Integer> roleIdList = userRoleService.findRoleIdListByUser(user);
		if (roleIdList == null || roleIdList.size() < 1) {
			return false;
		}
		if (roleIdList.contains(approvalStatus.getRoleId())) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}

	/**
	 * Fills userMails (mail to nick name, first entry kept) with the approvers of every non-start
	 * step, and fills defaultUsers with the approvers of the step after the pending one. The
	 * pending step is the current status's next step, or the start step when there is no current
	 * status. For example, with A pending and A pointing to B, B's approvers become the default
	 * recipients. This relies on the pending step coming before its successor in the list.
	 */
	@Override
	public void setApprovalUserEmailList(List<ApprovalStatus> approvalStatusList, ApprovalCurrentStatus approvalCurrentStatus, Map<String, String> userMails, List<String> defaultUsers,ApprovalCondition condition) {
		if (approvalStatusList == null || approvalStatusList.isEmpty()) {
			return;
		}
		Integer nextApprovalStatusId = null;//下一个审批环节ID
		Integer currentApprovalStatusId = null;//当前审批环节ID
		if (approvalCurrentStatus == null) {
			for (ApprovalStatus approvalStatus : approvalStatusList) {
				if ("S".equals(approvalStatus.getFlag())) {
					currentApprovalStatusId = approvalStatus.getId();
				}
			}
		} else {
			currentApprovalStatusId = approvalCurrentStatus.getNextStatusId();
		}
		for (ApprovalStatus approvalStatus : approvalStatusList) {
			if (approvalStatus.getId().equals(currentApprovalStatusId)) {
				nextApprovalStatusId = approvalStatus.getNextStatusId();
			}
			if ("S".equals(approvalStatus.getFlag())) {
				continue;
			}
			if (approvalStatus.getRole() == null 
					|| approvalStatus.getRole().getTReUserRoles() == null
					|| approvalStatus.getRole().getTReUserRoles().isEmpty()) {
				continue;
			}
			
			for (TReUserRole reUserRole : approvalStatus.getRole().getTReUserRoles()) {
				if (reUserRole == null || reUserRole.getTUser() == null) {
					continue;
				}
				if (!userMails.containsKey(reUserRole.getTUser().getUserMail())) {
					userMails.put(reUserRole.getTUser().getUserMail(), reUserRole.getTUser().getNickName());
				}
				if (nextApprovalStatusId != null && nextApprovalStatusId.equals(approvalStatus.getId())) {
					if (!defaultUsers.contains(reUserRole.getTUser().getUserMail())) {
						defaultUsers.add(reUserRole.getTUser().getUserMail());
					}
				}
			}
		}
		List<ApprovalStatus> approvalStatusAllList = approvalDao.findAllApprovalStatus(approvalStatusList.get(0).getTypeCode(), approvalStatusList.get(0).getSubCode());
		List<ApprovalStatus> needList = new ArrayList<ApprovalStatus>();
		// A configured step list longer than the given chain is taken to mean that some steps were
		// left out. Of those, only steps flagged "V" are considered, and only when a condition is
		// available to resolve their users.
		if (approvalStatusAllList.size() != approvalStatusList.size()) {
			for(ApprovalStatus as:approvalStatusAllList){
				if("V".equals(as.getFlag())){
					needList.add(as);
				}
			}
		}else{
			return;
		}
		if(needList==null||needList.isEmpty()){
			return;
		}
		if(condition==null){
			return;
		}
		for (ApprovalStatus approvalStatus : needList) {
			if (approvalStatus.getRole() != null) {
				Set<TReUserRole> userRoleSet = new HashSet<TReUserRole>();
				userRoleSet.add(userRoleService.findApprovalReUserRole(approvalStatus.getRole(), condition));
				approvalStatus.getRole().setTReUserRoles(userRoleSet);
			}	
			if (approvalStatus.getRole() == null 
					|| approvalStatus.getRole().getTReUserRoles() == null
					|| approvalStatus.getRole().getTReUserRoles().isEmpty()) {
				continue;
			}
			for (TReUserRole reUserRole : approvalStatus.getRole().getTReUserRoles()) {
				if (reUserRole == null || reUserRole.getTUser() == null) {
					continue;
				}
				// A "V" step's user is mailed only when the step's previous-status id is the
				// pending step.
				if(approvalStatus.getPrevStatusId()==null){
					continue;
				}
				if(!approvalStatus.getPrevStatusId().equals(currentApprovalStatusId)){
					continue;
				}
				if (!userMails.containsKey(reUserRole.getTUser().getUserMail())) {
					userMails.put(reUserRole.getTUser().getUserMail(), reUserRole.getTUser().getNickName());
				}
				if (!defaultUsers.contains(reUserRole.getTUser().getUserMail())) {
					defaultUsers.add(reUserRole.getTUser().getUserMail());
				}
			}
		}
	}

	/**
	 * Works on the users lists filled by the payment chain builders rather than on role user sets.
	 * It skips index 0, where the start step sits. Every approver's mail is mapped to their nick
	 * name, later entries replacing earlier ones, and the approvers of the step right after the
	 * start step are added to defaultUsers without duplicate checks.
	 */
	@Override
	public void setPaymentApprovalUserEmailList(List<ApprovalStatus> approvalStatusList, ApprovalCurrentStatus approvalCurrentStatus, Map<String, String> userMails, List<String> defaultUsers) {
		if (approvalStatusList == null || approvalStatusList.isEmpty()) {
			return;
		}
		Integer secondApprovalStatusId = null;//第二步 审批环节ID
		for (ApprovalStatus approvalStatus : approvalStatusList) {
			if ("S".equals(approvalStatus.getFlag())) {
				secondApprovalStatusId = approvalStatus.getNextStatusId();
			}
		}
		for (int i = 1; i < approvalStatusList.size(); i++) {
			ApprovalStatus approvalStatus = approvalStatusList.get(i);
			if (approvalStatus.getUsers() == null || approvalStatus.getUsers().size() <= 0) {
				continue;
			}
			for (TUser user : approvalStatus.getUsers()) {
				userMails.put(user.getUserMail(), user.getNickName());
				if (approvalStatus.getId().equals(secondApprovalStatusId)) {
					defaultUsers.add(user.getUserMail());
				}
			}
		}
	}

	/**
	 * Returns true only when the entity's latest log is a "done" entry by this user on a step that
	 * is not the start step. A latest log without a step is treated like a non-start step, and an
	 * entity without logs cannot be withdrawn.
	 */
	@Override
	public boolean canAbandon(String parent, Integer parentId, TUser user) {
		ApprovalLog lastLog = approvalLogDao.getLastApproval(parent, parentId);
		if (lastLog == null) {
			return false;
		}
		if (lastLog.getApprovalStatus() == null) {
			if (lastLog.getAction().equals("done") && lastLog.getApprovalUserId().equals(user.getId())) {
				return true;
			} else {
				return false;
			}
		}
		if ("S".equals(lastLog.getApprovalStatus().getFlag())) {
			return false;
		} else {
			if (lastLog.getAction().equals("done") && lastLog.getApprovalUserId().equals(user.getId())) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Finds the pending step and the step before it in the list, so the pending step must be in
	 * the list and must not be first. When the step before it is the start step, nothing can be
	 * withdrawn. For a pending "payment_pm" step: if anyone has already logged on it, only those
	 * users may withdraw; if no one has, any approver of the previous step may. For other steps,
	 * the user must be an approver of the previous step with a log there, and no one may have
	 * logged on the pending step yet.
	 */
	@Override
	public boolean canPaymentAbandon(List<ApprovalStatus> statuses, ApprovalCurrentStatus currentStatus, String parent, Integer parentId, TUser user) {
		ApprovalStatus curr = null;
		ApprovalStatus pre = null;
		for (int i = 0; i < statuses.size(); i++) {
			if (statuses.get(i).getId().equals(currentStatus.getNextStatusId())) {
				curr = statuses.get(i);
				pre = statuses.get(i - 1);
				break;
			}
		}
		if (pre.getFlag().equals("S")) {
			return false;
		}
		boolean canAbandon = false;
		if (curr.getApprovalStatus().equals("payment_pm")) {
			//当前审批是否被审核
			List<ApprovalLog> currLog = approvalLogDao.getApprovalLog(parent, parentId, curr.getId(), null);
			if (currLog != null && currLog.size() > 0) {
				for (ApprovalLog log : currLog) {
					if (user.getId().equals(log.getApprovalUserId())) {
						return true;
					}
				}
				return canAbandon;
			} else {
				for (TUser u : pre.getUsers()) {
					if (u.getId().equals(user.getId())) {
						return true;
					}
				}
			}
		} else {
			for (TUser u : pre.getUsers()) {
				if (u.getId().equals(user.getId())) {
					canAbandon = true;
					break;
				}
			}
			if (canAbandon == true) {
				List<ApprovalLog> logs = approvalLogDao.getApprovalLog(parent, parentId, pre.getId(), user.getId());
				List<ApprovalLog> currLog = approvalLogDao.getApprovalLog(parent, parentId, curr.getId(), null);
				if (logs != null && logs.size() > 0 && (currLog == null || currLog.size() <= 0)) {
					canAbandon = true;
				} else {
					canAbandon = false;
				}
			} else {
				canAbandon = false;
			}
		}
		return canAbandon;
	}

	/**
	 * Returns true when the user is one of the pending step's approvers and has no log on that
	 * step yet, so each approver of a multi-user step can approve once. The pending step must be
	 * in the list.
	 */
	@Override
	public boolean canPaymentApproval(List<ApprovalStatus> statuses, ApprovalCurrentStatus currentStatus, String parent, Integer parentId, TUser user) {
		ApprovalStatus curr = null;
		for (int i = 0; i < statuses.size(); i++) {
			if (statuses.get(i).getId().equals(currentStatus.getNextStatusId())) {
				curr = statuses.get(i);
				break;
			}
		}
		boolean canApproval = false;
		if (curr.getUsers() != null && curr.getUsers().size() > 0) {
			for (TUser u : curr.getUsers()) {
				if (u.getId().equals(user.getId())) {
					List<ApprovalLog> logs = approvalLogDao.getApprovalLog(parent, parentId, curr.getId(), user.getId());
					if (logs != null && logs.size() != 0) {
						return canApproval;
					}
					canApproval = true;
					break;
				}
			}
		}
		return canApproval;
	}
	
	@Override
	public Pages findPenddingApproval(Class entityClass, String typeCode, Integer userId, String parent, List<TReUserRole> roleList,int pageNo, int pageSize) {
		// The page of rows and the total count come from two separate queries with the same
		// filters.
		List list = approvalDao.findPenddingApproval(entityClass, typeCode, parent, roleList, userId,pageNo, pageSize);
		int count = approvalDao.findPenddingApprovalCount(entityClass, userId, typeCode, parent, roleList).intValue();
		return new Pages(pageNo, pageSize, count, list);
	}

	@Override
	public Long queryAllApprovaledCount(TUser user) {
		return approvalDao.queryAllApprovaledCount(user.getId());
	}
	
	@Override
	public String findSubCode(Integer productLineId, Integer buId, String typeCode) {
		return approvalDao.findSubCode(productLineId, buId, typeCode);
	}
	
	@Override
	public String findSubCode(Integer productLineId, Integer buId, String region, String typeCode) {
		return approvalDao.findSubCode(productLineId, buId, region, typeCode);
	}

	/**
	 * Collects the distinct user ids from the role user sets in the order first seen. Returns null
	 * for a null or empty input, and an empty list when the steps have no users.
	 */
	@Override
	public List<Integer> findUserIdList(List<ApprovalStatus> approvalStatusList) {
		List<Integer> userIdList = new ArrayList<Integer>();
		if (approvalStatusList == null || approvalStatusList.isEmpty()) {
			return null;
		}
		for (ApprovalStatus approvalStatus : approvalStatusList) {
			if (approvalStatus.getRole() == null  
					|| approvalStatus.getRole().getTReUserRoles() == null
					|| approvalStatus.getRole().getTReUserRoles().isEmpty()) {
				continue;
			}
			for (TReUserRole reUserRole : approvalStatus.getRole().getTReUserRoles()) {
				if (reUserRole == null || reUserRole.getTUser() == null) {
					continue;
				}
				if (!userIdList.contains(reUserRole.getTUser().getId())) {
					userIdList.add(reUserRole.getTUser().getId());
				}
			}
		}
		return userIdList;
	}

	/**
	 * Returns the whole hours since the last done log, or 0.0 when there are none. The long
	 * division happens before the result is widened, so 90 minutes gives 1.0.
	 */
	@Override
	public double getApprovalTime(String parent, Integer parentId) {
		List<ApprovalLog> logs = approvalDao.findDoneApprovalLogList(parent,parentId);
		double result = 0.0;
		if(logs!=null&&logs.size()>0){
			Date appTime = logs.get(logs.size()-1).getApprovalTime();
			Date now = new Date();
			long time = now.getTime() - appTime.getTime();
			result = time/(60*60*1000);
		}
		return result;
	}

	@Override
	public List<Approval> getApprovals(String parent,Integer parentId){
		return approvalDao.getApprovals(parent,parentId);
	}
	
	@Override
	public ApprovalProcess getApprovalProcess(String parent,Integer parentId){
		List<Approval> apps = approvalDao.getApprovals(parent,parentId);
		// ApprovalProcess is built from every Approval row of the entity.
		return new ApprovalProcess(apps);
	}

	/**
	 * Resolves who should act on the pending step by setting the step's approval status on the
	 * given condition and asking the role service. The entity must have a current-status row.
	 * Returns null when the role service finds no one.
	 */
	@Override
	public TUser findNextApprovalUser(String parent, Integer parentId, ApprovalCondition condition) throws Exception{
		ApprovalCurrentStatus currentStatus = approvalDao.getCurrentStatus(parent,parentId);
		ApprovalStatus nextStatus = approvalDao.getStatusById(currentStatus.getNextStatusId());
		condition.setApprovalStatus(nextStatus.getApprovalStatus());
		TReUserRole nextUR = userRoleService.findApprovalReUserRole(nextStatus.getRole(), condition);
		if(nextUR!=null){
			return nextUR.getTUser();
		}
		return null;
	}

	public void setWeixinApprovalService(
			IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}
}
