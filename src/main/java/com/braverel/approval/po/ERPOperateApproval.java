/*
 * Holds one ERP operation request as a serializable bean. It carries the header fields (title,
 * remark, ERP number), the creator and department, a status code with a separate soft-delete flag,
 * and timestamps. It also holds the current approval nodes, a persisted detail set, a separate
 * submitted detail list, comments, attachments and two search-only dates. All members are
 * unchecked getter/setter pairs.
 */
package com.braverel.approval.po;

import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ERP 操作权限申请（T_ERPOperateApproval）。
 */
public class ERPOperateApproval implements Serializable {

	/**
	 * Keeps earlier serialized copies readable; changing it breaks their deserialization.
	 */
	private static final long serialVersionUID = 3570681351716429462L;

	private Integer id;
	private String cogobuyNo;
	private String title;
	private String remark;
	private String erpNumber;
	private Integer createUserId;
	private String createUserName;
	private Integer deptId;
	private String deptName;
	/**
	 * Independent of isDelete; setting one never updates the other.
	 */
	private String status;	// D 删除，B 完成
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;
	/**
	 * Null on a new instance until set, since it has no initializer.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Starts as an empty set, so a freshly built request iterates as zero rows instead of throwing
	 * on null.
	 */
	private Set<ERPOperateApprovalDetail> details = new HashSet<ERPOperateApprovalDetail>(0);	// 明细（持久化集合）
	/**
	 * Not linked to details: rows placed here are not in the set until some caller copies them
	 * over.
	 */
	private List<ERPOperateApprovalDetail> detail;	// 提交的明细
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	/**
	 * Used with endDate as an optional range; neither value is checked against the other here.
	 */
	private Date startDate;	// 查询条件：创建时间起
	private Date endDate;	// 查询条件：创建时间止

	public ERPOperateApproval() {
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getErpNumber() {
		return erpNumber;
	}

	public void setErpNumber(String erpNumber) {
		this.erpNumber = erpNumber;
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

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}

	public Set<ERPOperateApprovalDetail> getDetails() {
		return details;
	}

	/**
	 * Keeps the passed set by reference, so the caller and this bean share one collection.
	 */
	public void setDetails(Set<ERPOperateApprovalDetail> details) {
		this.details = details;
	}

	public List<ERPOperateApprovalDetail> getDetail() {
		return detail;
	}

	public void setDetail(List<ERPOperateApprovalDetail> detail) {
		this.detail = detail;
	}

	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		this.attachments = attachments;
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
