/*
 * Holds one HR card request. It records the creator and department, a status code with a separate
 * soft-delete flag, timestamps, the current approval nodes, comments and two search-only dates. It
 * has no title, attachments or detail rows.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * HR 办卡申请（T_HrCardApproval）。
 */
public class HrCardApproval implements Serializable {

	/**
	 * Changing it makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 2529069272806450772L;

	private Integer id;
	private String cogobuyNo;
	private Integer createUserId;
	private String createUserName;
	private Integer deptId;
	private String deptName;
	private String status;	// D 删除，B 完成
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;
	/**
	 * Named in the singular, so its accessors are getCurrentStatus and setCurrentStatus where the
	 * sibling beans use getCurrentStatuss. Property-name based access needs this spelling here. It
	 * has no initializer and reads null until set.
	 */
	private Set<FlowApprovalProcess> currentStatus;	// 当前审批节点
	/**
	 * Starts as an empty set so comments can be added before any setter runs.
	 */
	private Set<Comment> comments = new HashSet<Comment>(0);
	/**
	 * Optional search bound alongside endDate; nothing here checks their order.
	 */
	private Date startDate;	// 查询条件：创建时间起
	private Date endDate;	// 查询条件：创建时间止

	public HrCardApproval() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCogobuyNo() {
		return cogobuyNo;
	}

	public void setCogobuyNo(String cogobuyNo) {
		this.cogobuyNo = cogobuyNo;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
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

	public Set<FlowApprovalProcess> getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(Set<FlowApprovalProcess> currentStatus) {
		this.currentStatus = currentStatus;
	}

	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
