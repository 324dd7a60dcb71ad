/*
 * Serializable bean with no logic, describing an open recruitment. It copies the post details of
 * the position request it came from, records who made that request and when, and carries the list
 * of interviews plus two dates used only to bound searches. The copied fields are plain values, so
 * later changes to the request do not show here unless a caller sets them again.
 */
package com.braverel.hrEmp.po;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A recruitment opened from an approved position request (positionId), with its interviews.
 */
public class Recruit implements Serializable {

	/**
	 * Fixed serial version. Keep it in step with compatible field changes.
	 */
	private static final long serialVersionUID = 428313946999051760L;

	private Integer id;
	/**
	 * Links to the PositionApproval by id only.
	 */
	private Integer positionId;
	private String cogobuyNo;
	private Integer deptId;
	/**
	 * Named deptName here, while PositionApproval calls the same name dept.
	 */
	private String deptName;
	private String positionName;
	private String type;
	private Integer level;
	private String nature;
	/**
	 * Boxed and unchecked, so null and zero are held as given.
	 */
	private Integer quantity;
	private Date needTime;
	private String workPalce; // work place (spelled as the callers spell it)
	private Date approvalTime; // when the position request was made
	private Integer approvalUserId; // who made the position request
	private String approvalUserName;
	private Date createTime;
	/**
	 * Transient only by comment. The field is not declared transient, so Java serialization writes
	 * the list together with its Interview elements, which are Serializable. It starts as null.
	 */
	private List<Interview> interviews; // transient
	private Date startDate; // search: requested on or after
	private Date endDate; // search: requested on or before

	public Recruit() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPositionId() {
		return positionId;
	}

	public void setPositionId(Integer positionId) {
		this.positionId = positionId;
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
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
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

	public String getWorkPalce() {
		return workPalce;
	}

	/**
	 * The getter and setter keep the field's spelling, so the bean property is named workPalce.
	 */
	public void setWorkPalce(String workPalce) {
		this.workPalce = workPalce;
	}

	public Date getApprovalTime() {
		return approvalTime;
	}

	public void setApprovalTime(Date approvalTime) {
		this.approvalTime = approvalTime;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public String getApprovalUserName() {
		return approvalUserName;
	}

	public void setApprovalUserName(String approvalUserName) {
		this.approvalUserName = approvalUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public List<Interview> getInterviews() {
		return interviews;
	}

	public void setInterviews(List<Interview> interviews) {
		// Keeps the given list itself, so later changes made by the caller show here.
		this.interviews = interviews;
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
