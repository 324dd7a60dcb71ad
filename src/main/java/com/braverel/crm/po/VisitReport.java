/*
 * Holds one visit report: the stored visit fields, names and lists filled in for display, and the
 * conditions of a report search. contacts starts as an empty list, while nextPlans, attachments
 * and comments start null. So on a fresh instance only contacts can be iterated without a check.
 * Setters keep the references they are given, so lists and Dates stay shared with the caller.
 */
package com.braverel.crm.po;

import com.braverel.approval.po.Comment;
import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * CRM visit report (T_CRM_VisitReport) on a customer (cid), optionally for a project (pid).
 */
public class VisitReport implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading reports serialized under the old value.
	 */
	private static final long serialVersionUID = 317966831843308657L;

	private Integer id;
	private Integer cid;
	/**
	 * An Integer, so null can stand for a report that has no project.
	 */
	private Integer pid;
	/**
	 * startTime and endTime bound this date in a search, not createTime.
	 */
	private Date visitDate;
	private String visitWay;
	private String content;
	private String chance;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	private String customerName; // transient
	private String customerEnName; // transient
	private String projectName; // transient
	/**
	 * An empty ArrayList at construction, so getContacts().add works on a new report without a
	 * null check.
	 */
	private List<Contact> contacts = new java.util.ArrayList<Contact>(); // transient
	private List<VisitReportNextPlan> nextPlans; // transient
	private List<Attachment> attachments; // transient
	private List<Comment> comments; // transient
	private String condition; // search: customer, creator or contact name
	private Date startTime; // search: visited on or after
	private Date endTime; // search: visited on or before

	public VisitReport() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public Date getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(Date visitDate) {
		this.visitDate = visitDate;
	}

	public String getVisitWay() {
		return visitWay;
	}

	public void setVisitWay(String visitWay) {
		this.visitWay = visitWay;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getChance() {
		return chance;
	}

	public void setChance(String chance) {
		this.chance = chance;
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

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerEnName() {
		return customerEnName;
	}

	public void setCustomerEnName(String customerEnName) {
		this.customerEnName = customerEnName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * Returns the live list; adding to it changes this report.
	 */
	public List<Contact> getContacts() {
		return contacts;
	}

	/**
	 * Passing null removes the empty-list default, and getContacts then returns null.
	 */
	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}

	public List<VisitReportNextPlan> getNextPlans() {
		return nextPlans;
	}

	public void setNextPlans(List<VisitReportNextPlan> nextPlans) {
		this.nextPlans = nextPlans;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Keeps the caller's Date object, so later changes to that Date move the search bound.
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

}
