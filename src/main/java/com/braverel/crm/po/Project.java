/*
 * Holds one CRM project row, plus names and lists filled in for display and the conditions of a
 * project search, all as plain fields with getters and setters. The detail and contacts lists
 * start empty, so a new Project yields a list rather than null until a setter replaces it.
 * comments, visitReport and visitreportCount start null. Every setter stores the reference it is
 * given, so lists and Dates stay shared with the caller.
 */
package com.braverel.crm.po;

import com.braverel.approval.po.Comment;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * CRM project (T_CRM_Project) of a customer, with its product details, contacts and comments.
 */
public class Project implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes instances serialized under the
	 * old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 553313157014605692L;

	/**
	 * Integer rather than int, so a project not yet stored can carry a null id.
	 */
	private Integer id;
	private Integer cid; // customer id
	private String projectName;
	private String projectStage;
	private String competitor;
	private String discription;
	private String companyName;
	private String companyCode;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	private String customerName; // transient: customer's Chinese name
	/**
	 * Starts as an empty ArrayList, so product lines can be added through getDetail().add on a
	 * fresh Project without a null check.
	 */
	private List<ProjectDetail> detail = new java.util.ArrayList<ProjectDetail>(); // transient: product lines of the project
	private List<Contact> contacts = new java.util.ArrayList<Contact>(); // transient
	/**
	 * Unlike detail and contacts, this starts null, so readers must check it before iterating.
	 */
	private List<Comment> comments; // transient
	private VisitReport visitReport; // transient: newest visit report
	private Integer visitreportCount; // transient
	private String condition; // search: customer, creator or project name
	private Date startTime; // search: created on or after
	private Date endTime; // search: created on or before

	public Project() {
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

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectStage() {
		return projectStage;
	}

	public void setProjectStage(String projectStage) {
		this.projectStage = projectStage;
	}

	public String getCompetitor() {
		return competitor;
	}

	public void setCompetitor(String competitor) {
		this.competitor = competitor;
	}

	public String getDiscription() {
		return discription;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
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

	/**
	 * Returns the live list, not a copy, so adding or removing entries changes this Project.
	 */
	public List<ProjectDetail> getDetail() {
		return detail;
	}

	/**
	 * Accepts null; getDetail then returns null and the empty-list default no longer holds.
	 */
	public void setDetail(List<ProjectDetail> detail) {
		this.detail = detail;
	}

	/**
	 * Also returns the live list, shared with whoever set it.
	 */
	public List<Contact> getContacts() {
		return contacts;
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public VisitReport getVisitReport() {
		return visitReport;
	}

	public void setVisitReport(VisitReport visitReport) {
		this.visitReport = visitReport;
	}

	public Integer getVisitreportCount() {
		return visitreportCount;
	}

	public void setVisitreportCount(Integer visitreportCount) {
		this.visitreportCount = visitreportCount;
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

	/**
	 * Keeps the caller's Date object itself, so changing that Date afterwards also moves the
	 * search bound.
	 */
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
