/*
 * Holds one visit report as a plain bean in three groups: persisted fields that describe the
 * visit, lists filled only for display, and search bounds. Unlike the sets in TaskCard, the four
 * lists start as null, so callers must check them before iterating or adding. The report points to
 * its supplier by the sid number. Contacts and next plans link back to it through the link and
 * plan classes, which carry its id as vid. Each accessor stores or returns its field by reference.
 */
package com.braverel.srm.po;

import com.braverel.approval.po.Comment;
import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * SRM visit report (T_SRM_VisitReport) on a supplier (sid).
 */
public class SRMVisitReport implements Serializable {

	private static final long serialVersionUID = 376554314051798565L;

	private Integer id;
	private Integer sid;
	/**
	 * Date of the visit itself, separate from createTime and updateTime, which are only stored as
	 * given here.
	 */
	private Date visitDate;
	private String visitWay;
	private String content;
	private String chance;
	/**
	 * Contact details kept as plain text on the report, separate from the contacts list; nothing
	 * here copies one into the other.
	 */
	private String contactName;
	private String contactEmail;
	private String contactOther;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	private String supplierName; // transient
	/**
	 * Null until set. The getter hands back the same list, so changes made through it show in the
	 * report.
	 */
	private List<SRMContact> contacts; // transient
	private List<SRMVisitReportNextPlan> nextPlans; // transient
	private List<Attachment> attachments; // transient
	private List<Comment> comments; // transient
	private String condition; // search: supplier or creator name
	/**
	 * Paired with endTime. Either can be null, and nothing here checks that startTime is not after
	 * endTime.
	 */
	private Date startTime; // search: visited on or after
	private Date endTime; // search: visited on or before

	public SRMVisitReport() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSid() {
		return sid;
	}

	public void setSid(Integer sid) {
		this.sid = sid;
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

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getContactOther() {
		return contactOther;
	}

	public void setContactOther(String contactOther) {
		this.contactOther = contactOther;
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

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public List<SRMContact> getContacts() {
		return contacts;
	}

	public void setContacts(List<SRMContact> contacts) {
		this.contacts = contacts;
	}

	public List<SRMVisitReportNextPlan> getNextPlans() {
		return nextPlans;
	}

	public void setNextPlans(List<SRMVisitReportNextPlan> nextPlans) {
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

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

}
