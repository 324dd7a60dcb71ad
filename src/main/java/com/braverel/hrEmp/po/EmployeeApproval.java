/*
 * Serializable bean with no logic. Its fields mix the stored columns of an employment approval
 * with its comments, attachments and current flow nodes, plus two dates used only to bound
 * searches. Setters keep the reference they are given, so a set passed in is shared with the
 * caller, and the getters return that same set.
 */
package com.braverel.hrEmp.po;

import com.braverel.approval.po.Comment;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Employment approval (T_HREMP_EmployeeApproval) for an interviewed candidate (iid), going
 * through the flow approval EMPLOYEE.
 */
public class EmployeeApproval implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable while the field layout stays compatible.
	 * Change it only when the layout stops being compatible.
	 */
	private static final long serialVersionUID = 254190215275890670L;

	private Integer id;
	private String cogobuyNo;
	private Integer iid; // Interview id
	private Integer deptId;
	private String approvalDept; // department name
	private String positionName;
	private String nature;
	private Integer level;
	private Integer approvalUserId; // who requested the position
	private String status; // "B" done, "D" invalid
	/**
	 * Held as a Byte flag, separate from status; the class puts no range on it.
	 */
	private Byte isDelete;
	private String createUserName;
	private Date createTime;
	/**
	 * Comments and attachments start as empty sets, so a new instance returns no null from their
	 * getters. currentStatuss, by contrast, stays null until it is set.
	 */
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	private Set<FlowApprovalProcess> currentStatuss; // current approval nodes
	private Date startDate; // search: created on or after
	private Date endDate; // search: created on or before

	public EmployeeApproval() {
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

	public Integer getIid() {
		return iid;
	}

	/**
	 * Links to the Interview by id only; no object reference is held.
	 */
	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public String getApprovalDept() {
		return approvalDept;
	}

	public void setApprovalDept(String approvalDept) {
		this.approvalDept = approvalDept;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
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

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		// Replaces the whole set, including the empty one made at construction. Passing null makes
		// getComments return null.
		this.comments = comments;
	}

	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		// Replaces the attachment set wholesale, as setComments does.
		this.attachments = attachments;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		// Holds whatever set it is given; nothing in this class fills it.
		this.currentStatuss = currentStatuss;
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
