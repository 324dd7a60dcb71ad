/*
 * Keeps one entry of the approval history for a parent record: which step, which user, what
 * action, with notes and a time. It carries both the generic parent and parentId pair and a
 * separate paymentId, and statusId and approvalUserId each have a matching object field that is
 * set independently.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TUser;
import java.io.Serializable;
import java.util.Date;

/**
 * 审批日志：谁在哪个步骤做了什么（action：done 通过、backed 驳回、giveup 放弃）。
 */
public class ApprovalLog implements Serializable {

	private static final long serialVersionUID = -4599779997788252212L;

	private Integer id;
	private String parent;	// 主单据表名
	private Integer parentId;
	private Integer paymentId;	// 旧版付款审批的付款 id
	private Integer statusId;	// 步骤 id
	private ApprovalStatus approvalStatus;	// statusId 对应的步骤（只读关联）
	private Integer approvalUserId;
	private TUser approvalUser;	// approvalUserId 对应的用户（只读关联）
	/**
	 * A free-form string; this class accepts any value, including ones outside done, backed and
	 * giveup, so readers should compare with equals and allow for others.
	 */
	private String action;	// done / backed / giveup
	private String notes;
	/**
	 * Not filled automatically; a log built with the no-argument constructor has a null time until
	 * setApprovalTime is called.
	 */
	private Date approvalTime;

	public ApprovalLog() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public ApprovalStatus getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(ApprovalStatus approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public TUser getApprovalUser() {
		return approvalUser;
	}

	public void setApprovalUser(TUser approvalUser) {
		this.approvalUser = approvalUser;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Date getApprovalTime() {
		return approvalTime;
	}

	public void setApprovalTime(Date approvalTime) {
		this.approvalTime = approvalTime;
	}
}
