/*
 * Holds one performance task card as a plain bean: each getter and setter only stores or returns
 * its field, with no checks or conversions. The sets for index lines, comments and attachments
 * start as empty HashSets, so their getters return an empty set rather than null until a setter
 * replaces them. The set of current approval nodes and the posted detail list start as null. The
 * start and end dates are carried along only as search bounds, next to the persisted fields.
 */
package com.braverel.performance.po;

import com.braverel.approval.po.Comment;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Performance task card (T_Per_TaskCard) of a user for one assessment period; it goes through the
 * flow approval TASKCARD and, once approved, is turned into a Check.
 */
public class TaskCard implements Serializable {

	/**
	 * Fixed serial version, so Java serialization does not derive one from the class shape; it
	 * should change only when a field change makes older serialized cards unreadable.
	 */
	private static final long serialVersionUID = -116215255085955895L;

	/**
	 * Integer wrapper, so a card that has not been saved yet has a null id rather than 0.
	 */
	private Integer id;
	private String cogobuyNo; // "TA" + yyyyMM + serial
	private String firstDep; // department names of the three levels
	private String secondDep;
	private String thirdDep;
	private String role;
	private Integer year;
	private String assessPeriod;
	private String periodDetail;
	private String remark;
	private Integer perforState; // 1 once the check of this card was created
	private String status; // "B" done, "D" invalid
	/**
	 * Byte wrapper that stays null until set, so callers must check for null before unboxing or
	 * comparing it as a number.
	 */
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	/**
	 * Initial capacity 0 keeps empty cards small. TaskCardDetail defines no equals or hashCode, so
	 * this set tells lines apart by identity: two detail objects with the same id both stay in it.
	 */
	private Set<TaskCardDetail> details = new HashSet<TaskCardDetail>(0);
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	/**
	 * Left null, unlike the three sets above, so callers must check it before iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss; // current approval nodes
	/**
	 * Kept apart from details: filling this list does not change the details set, and changing the
	 * set does not change the list.
	 */
	private List<TaskCardDetail> detail; // transient: lines posted by the form
	private Date startDate; // search: created on or after
	private Date endDate; // search: created on or before

	public TaskCard() {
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

	public String getFirstDep() {
		return firstDep;
	}

	public void setFirstDep(String firstDep) {
		this.firstDep = firstDep;
	}

	public String getSecondDep() {
		return secondDep;
	}

	public void setSecondDep(String secondDep) {
		this.secondDep = secondDep;
	}

	public String getThirdDep() {
		return thirdDep;
	}

	public void setThirdDep(String thirdDep) {
		this.thirdDep = thirdDep;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public String getAssessPeriod() {
		return assessPeriod;
	}

	public void setAssessPeriod(String assessPeriod) {
		this.assessPeriod = assessPeriod;
	}

	public String getPeriodDetail() {
		return periodDetail;
	}

	public void setPeriodDetail(String periodDetail) {
		this.periodDetail = periodDetail;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getPerforState() {
		return perforState;
	}

	public void setPerforState(Integer perforState) {
		this.perforState = perforState;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Returns the live set, not a copy, so adding to or removing from it changes this card.
	 */
	public Set<TaskCardDetail> getDetails() {
		return details;
	}

	/**
	 * Replaces the set by reference; passing null makes getDetails return null from then on.
	 */
	public void setDetails(Set<TaskCardDetail> details) {
		this.details = details;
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

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}

	public List<TaskCardDetail> getDetail() {
		return detail;
	}

	public void setDetail(List<TaskCardDetail> detail) {
		this.detail = detail;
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
