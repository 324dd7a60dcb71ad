/*
 * Serializable bean with no logic, holding a position request. It carries the requested post and
 * headcount, its approval state, its comments, attachments and current flow nodes, and two dates
 * used only to bound searches. The department appears twice, as an id and as a name, and each
 * setter updates only its own field, so callers must keep the two matching. Collection setters
 * keep the reference they are given, sharing the set with the caller.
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
 * Request for a new position (T_HREMP_PositionApproval), going through the flow approval POSITION;
 * once approved a Recruit is made from it.
 */
public class PositionApproval implements Serializable {

	/**
	 * Fixed serial version. Keep it in step with compatible field changes.
	 */
	private static final long serialVersionUID = -374712074815504947L;

	private Integer id;
	private String cogobuyNo;
	private Integer deptId; // HrDept id
	private String dept; // department name
	private String positionName;
	private String type;
	private Integer level;
	private String nature;
	/**
	 * Boxed headcount with no lower bound checked, so zero, negative values and null are all held.
	 */
	private Integer quantity;
	private Date needTime;
	private String workPlace;
	private String status; // "B" done, "D" invalid
	/**
	 * A Byte flag kept apart from status; either can change without the other.
	 */
	private Byte isDelete;
	/**
	 * The creator is held both as an id and as a name, whereas EmployeeApproval keeps only the
	 * name.
	 */
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	/**
	 * These sets start empty, so a new instance returns no null from their getters. currentStatuss
	 * stays null until it is set.
	 */
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	private Set<FlowApprovalProcess> currentStatuss; // current approval nodes
	private Date startDate; // search: created on or after
	private Date endDate; // search: created on or before

	public PositionApproval() {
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

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		// Does not update dept; the name must be set separately.
		this.deptId = deptId;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Date getNeedTime() {
		return needTime;
	}

	public void setNeedTime(Date needTime) {
		this.needTime = needTime;
	}

	public String getWorkPlace() {
		return workPlace;
	}

	public void setWorkPlace(String workPlace) {
		this.workPlace = workPlace;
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
		// Replaces the set wholesale; passing null here makes getComments return null.
		this.comments = comments;
	}

	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		this.attachments = attachments;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		// Whatever set is passed becomes the current nodes; nothing here computes them.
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
