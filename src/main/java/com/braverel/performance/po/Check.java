/*
 * Holds a performance check: its department placement, assessment period, four score sums, and
 * linked details, comments, attachments and current approval nodes. The sums are stored fields and
 * are not computed from the details, so whoever changes a detail score must update the matching
 * sum. Lines to be saved go in the List detail, while details is the Set read back; setting one
 * does not fill the other. Every set except currentStatuss starts out empty.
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
 * Performance check (T_Per_Check) made from an approved task card; the scores of its details add
 * up to the sums of the self, direct, indirect and GM rating. Goes through the flow approval CHECK.
 */
public class Check implements Serializable {

	/**
	 * Fixed serialization id; changing it stops older serialized checks from being read.
	 */
	private static final long serialVersionUID = 259582072159932573L;

	private Integer id;
	private String cogobuyNo; // "CK" + yyyyMM + serial
	private String firstDep;
	private String secondDep;
	private String thirdDep;
	private String role;
	private Integer year;
	private String assessPeriod;
	private String periodDetail;
	private String remark;
	private String suggest;
	/**
	 * Integer, so each sum is a whole number. It is boxed and may be null, so check for null
	 * before unboxing or adding.
	 */
	private Integer selfSum;
	private Integer directSum;
	private Integer indirectSum;
	private Integer gmSum;
	private String status; // "B" done, "D" invalid
	/**
	 * A Byte flag kept apart from status; it is boxed, so it can be null.
	 */
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	/**
	 * A HashSet, so details come back in no fixed order; sort them if the display needs a
	 * sequence.
	 */
	private Set<CheckDetail> details = new HashSet<CheckDetail>(0);
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	/**
	 * Not initialized, unlike the other sets, so getCurrentStatuss returns null until it is set,
	 * and callers must check before iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss; // current approval nodes
	/**
	 * A List, so it keeps the order and duplicates of the input lines, unlike the details set.
	 */
	private List<CheckDetail> detail; // transient: lines to save
	/**
	 * Search inputs only, not values of the check itself; both are boxed and null means no bound.
	 */
	private Date startDate; // search: created on or after
	private Date endDate; // search: created on or before

	public Check() {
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

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	public Integer getSelfSum() {
		return selfSum;
	}

	public void setSelfSum(Integer selfSum) {
		this.selfSum = selfSum;
	}

	public Integer getDirectSum() {
		return directSum;
	}

	public void setDirectSum(Integer directSum) {
		this.directSum = directSum;
	}

	public Integer getIndirectSum() {
		return indirectSum;
	}

	public void setIndirectSum(Integer indirectSum) {
		this.indirectSum = indirectSum;
	}

	public Integer getGmSum() {
		return gmSum;
	}

	public void setGmSum(Integer gmSum) {
		this.gmSum = gmSum;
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

	public Set<CheckDetail> getDetails() {
		return details;
	}

	/**
	 * Stores the caller's set reference with no copy, so later changes to that set show up in the
	 * check.
	 */
	public void setDetails(Set<CheckDetail> details) {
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

	public List<CheckDetail> getDetail() {
		return detail;
	}

	public void setDetail(List<CheckDetail> detail) {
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
