/*
 * Records where one parent record stands on its approval chain through two step ids, each with an
 * optional loaded step object. The bean does not derive nextStatusId from the step's own
 * nextStatusId, so callers set both ids themselves when the record moves on.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 一张主单据（parent + parentId）在审批链上的当前位置：statusId
 * 为已完成的步骤，nextStatusId 为待审的下一步。
 */
public class ApprovalCurrentStatus implements Serializable {

	private static final long serialVersionUID = -3981353206445416027L;

	private Integer id;
	private String parent;	// 主单据表名
	private Integer parentId;
	private Integer statusId;	// 当前（已完成）步骤 id
	/**
	 * Setting approvalStatus does not change statusId, nor the reverse; the same holds for
	 * nextApprovalStatus and nextStatusId.
	 */
	private ApprovalStatus approvalStatus;	// statusId 对应的步骤（只读关联）
	private Integer nextStatusId;	// 待审步骤 id，null 表示流程结束
	private ApprovalStatus nextApprovalStatus;	// nextStatusId 对应的步骤（只读关联）
	private Date createTime;
	/**
	 * createTime and updateTime are only holders; nothing here sets them.
	 */
	private Date updateTime;

	public ApprovalCurrentStatus() {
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

	public Integer getNextStatusId() {
		return nextStatusId;
	}

	/**
	 * Since null is the finished state, check for it before unboxing the value.
	 */
	public void setNextStatusId(Integer nextStatusId) {
		this.nextStatusId = nextStatusId;
	}

	public ApprovalStatus getNextApprovalStatus() {
		return nextApprovalStatus;
	}

	public void setNextApprovalStatus(ApprovalStatus nextApprovalStatus) {
		this.nextApprovalStatus = nextApprovalStatus;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
