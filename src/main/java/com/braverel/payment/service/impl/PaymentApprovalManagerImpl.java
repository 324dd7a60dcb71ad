/*
 * Stores a new payment, its attachments and its approval rows in one pass. create stamps the
 * payment and saves it, then attaches files under the new id. It builds one approval row per
 * assigned user per step, plus view-only rows, marks the creator's step done and the next step
 * current. It then saves the rows, logs the creation and hands off to the T_Payment handler. All
 * three DAOs come in through setters and must be set before create runs.
 */
package com.braverel.payment.service.impl;

import com.braverel.approval.Constants;
import com.braverel.approval.dao.ApprovalDao;
import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.handler.ApprovalHandlerFactory;
import com.braverel.approval.po.Approval;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.dao.PaymentDao;
import com.braverel.payment.po.Attachment;
import com.braverel.payment.po.Payment;
import com.braverel.payment.service.PaymentApprovalManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentApprovalManagerImpl extends GenericManagerImpl<Payment, Integer> implements
		PaymentApprovalManager {
	
	private PaymentDao dao;
	
	private AttachmentDao attachmentDao;
	
	private ApprovalDao approvalDao;

	public void setDao(PaymentDao dao) {
		this.dao = dao;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	
	
	public void setApprovalDao(ApprovalDao approvalDao) {
		this.approvalDao = approvalDao;
	}

	public Payment create(List<ApprovalStatus> statuses, Payment payment, List<Attachment> attachments,
			String roles, TUser user, List<String> mails) throws Exception {
		if (payment == null){
			throw new IllegalSqlParameterException("数据表单验证失败，请截屏并联系管理员");
		}
		Date date = new Date();
		payment.setCreateTime(date);
		payment.setStatus(com.braverel.payment.po.Constants.PAYMENT_STATUS_NORMAL);
		payment.setUpdateTime(date);
		
		// The subCode depends on the payment's inventory class and business unit, so both must be
		// set before create.
		String subCode = approvalDao.findSubCode(payment.getInventoryClassId(), payment.getBussinessUnitId(), PaymentApprovalManager.APPROVAL_CODE);
		payment.setSubCode(subCode);
		
		// The returned payment carries the generated id, which the attachments, approvals and log
		// below all refer to.
		payment = dao.create(payment);
		attachmentDao.addAll(attachments, user, "T_Payment", payment.getId());
		//生成待审批的流程
		List<Approval> apps = createApproval(statuses, payment);
		// The entries of the second step, if any, are marked current. The first entry is the
		// creator's step, recorded as approved by the creator now.
		if (apps!=null&&apps.size() > 0){
			//由于是创建触发创建审批，这里默认为开始审批
			apps.get(0).setApprovalUserId(user.getId());
			// Only row 0 is marked approved, even when step one has several users.
			apps.get(0).setApprovaled("1");
			apps.get(0).setApprovalTime(new Date());
			// Each step contributes one row per user, or one unassigned row when it has no users,
			// so these counts locate step two's rows in apps. Example: two users on step one and
			// three on step two give first 2 and next 3, marking rows 2 to 4 current. With a
			// single step, next stays 0 and no row is marked.
			int first = statuses.get(0).getUsers() != null && statuses.get(0).getUsers().size() > 0 ? statuses.get(0).getUsers().size() : 1;
			int next = 0;
			if (statuses.size() > 1) {
				next = statuses.get(1).getUsers() != null && statuses.get(1).getUsers().size() > 0 ? statuses.get(1).getUsers().size() : 1;
			}
			for (int i = first; i < first + next; i++){
				apps.get(i).setIsCurrent("1");
			}
			approvalDao.createApproval(apps);
			// The creation is logged as a done action against the first row's status id.
			approvalDao.addApprovalLog("T_Payment", payment.getId(), "done", "创建付款审批", user.getId(), apps.get(0).getApprovalStatusId());
			
			ApprovalHandler handler = ApprovalHandlerFactory.get("T_Payment");
			
			// With no handler registered for T_Payment, nothing further is triggered, but the
			// payment is still returned.
			if (handler != null){
				handler.createHandle(mails, "T_Payment", payment.getId(), 
						user, attachments);
			}
			return payment;
		}
		// Reached when statuses is null or empty; by then the payment and its attachments have
		// already been saved.
		return null;
	}

	
	/**
	 * Step rows get apprIndex i + 1 in step order. View-only rows get apprIndex 0 and are appended
	 * after all steps, which keeps the row counting in create valid.
	 */
	private List<Approval> createApproval(List<ApprovalStatus> statuses, Payment payment ){
		List<Approval> result = null;
		if (statuses!=null&&statuses.size() > 0){
			result = new ArrayList<Approval>();
			Date now = new Date();
			List<Approval> viewers = new ArrayList<Approval>();
			for (int i=0;i<statuses.size();i++){
				ApprovalStatus status = statuses.get(i);
				//有角色信息和角色关联的用户单位信息，状态设置为待办
				if (status.getUsers()!=null&&status.getUsers().size() > 0){
					for (TUser user:status.getUsers()){
						result.add(createApproval(status, user, i + 1,now, payment.getId(), "0"));
					}
				}//没有关联用户时无法指定审批人
				else {
					result.add(createApproval(status, null, i + 1,now, payment.getId(), "0"));
				}
				if (status.getViewUsers()!=null&&status.getViewUsers().size() > 0){
					for (TUser user:status.getViewUsers()){
						viewers.add(createApproval(status, user, 0,now, payment.getId(), "1"));
					}
				}
			}
			result.addAll(viewers);
			return result;
		}
		else {
			return result;
		}
	}


	/**
	 * Every row starts unapproved and not current; the user id stays unset for a null user.
	 */
	private Approval createApproval(ApprovalStatus status, TUser user, int index, Date createTime,
			Integer parentId, String view) {
		Approval ap = new Approval();
		ap.setApprIndex(index);
		ap.setOnlyView(view);
		ap.setApprovaled("0");
		ap.setApprovalStatusId(status.getId());
		if (user!=null){
			ap.setApprovalUserId(user.getId());
		}
		ap.setCreateTime(createTime);
		ap.setFlag(status.getFlag());
		ap.setNotes(status.getNotes());
		ap.setParent("T_Payment");
		ap.setParentId(parentId);
		ap.setStatus(Constants.DataStatus.NORMAL.getKey());
		ap.setStatusKey(status.getApprovalStatus());
		ap.setSubCode(status.getSubCode());
		ap.setTypeCode(status.getTypeCode());
		ap.setUserRoleId(status.getRoleId());
		ap.setIsCurrent("0");
		return ap;
	}

}
