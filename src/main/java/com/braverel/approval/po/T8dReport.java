/*
 * Holds one 8D report as a serializable bean: its type, number, issue and close dates, creator and
 * approver names and emails, the title, several free-text sections, a delete flag, and the child
 * rows of each section. Each kind of child row can be held both as a Set and as a List. These are
 * separate fields and nothing here copies one into the other, so code must read the one it filled.
 * Attachments start as an empty HashSet, while the other sets and all the lists start null.
 */
package com.braverel.approval.po;

import com.braverel.payment.po.Attachment;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class T8dReport implements Serializable {

	private static final long serialVersionUID = 7278672537493526694L;

	private Integer id;
	private String type;
	private String reportNo;
	private Date issueDate;
	private String createUserName;
	private String createUserEmail;
	private Date closeDate;
	private String approvedUserName;
	private String approvedUserEmail;
	private String title;// Ⅱ.问题描述
	private String w5h1A;
	private String w5h1B;
	private String w5h1C;
	private String fvAb;
	private String fvC;
	private String rtIc;
	/**
	 * Stored as a Byte flag; this class gives no value of it a meaning.
	 */
	private Byte isDelete;

	/**
	 * These sets stay null until their setters run; only attachments below has a starting value.
	 */
	private Set<T8dReportApr> aprSet;
	private Set<T8dReportCvp> cvpSet;
	private Set<T8dReportDf> dfSet;
	private Set<T8dReportIvi> iviSet;
	private Set<T8dReportIvp> ivpSet;
	private Set<T8dReportUser> userSet;
	/**
	 * Starts empty so a caller can add attachments straight away; setAttachments may swap in
	 * another set or null.
	 */
	private Set<Attachment> attachments = new HashSet<Attachment>();

	/**
	 * Kept apart from the matching sets above: filling aprList leaves aprSet as it was, and the
	 * reverse holds too.
	 */
	private List<T8dReportApr> aprList;
	private List<T8dReportCvp> cvpList;
	private List<T8dReportDf> dfList;
	private List<T8dReportIvi> iviList;
	private List<T8dReportIvp> ivpList;
	private List<T8dReportUser> userList;

	/**
	 * Neither constructor sets these, and they are separate from issueDate and closeDate; nothing
	 * in this class links them.
	 */
	private Date startDate;
	private Date endDate;

	public T8dReport() {
		super();
	}

	/**
	 * Sets only the id. Every other field keeps its default, which is null except for the empty
	 * attachments set.
	 */
	public T8dReport(Integer id) {
		super();
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getReportNo() {
		return reportNo;
	}

	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}

	public Date getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateUserEmail() {
		return createUserEmail;
	}

	public void setCreateUserEmail(String createUserEmail) {
		this.createUserEmail = createUserEmail;
	}

	public Date getCloseDate() {
		return closeDate;
	}

	public void setCloseDate(Date closeDate) {
		this.closeDate = closeDate;
	}

	public String getApprovedUserName() {
		return approvedUserName;
	}

	public void setApprovedUserName(String approvedUserName) {
		this.approvedUserName = approvedUserName;
	}

	public String getApprovedUserEmail() {
		return approvedUserEmail;
	}

	public void setApprovedUserEmail(String approvedUserEmail) {
		this.approvedUserEmail = approvedUserEmail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getW5h1A() {
		return w5h1A;
	}

	public void setW5h1A(String w5h1A) {
		this.w5h1A = w5h1A;
	}

	public String getW5h1B() {
		return w5h1B;
	}

	public void setW5h1B(String w5h1B) {
		this.w5h1B = w5h1B;
	}

	public String getW5h1C() {
		return w5h1C;
	}

	public void setW5h1C(String w5h1C) {
		this.w5h1C = w5h1C;
	}

	public String getFvAb() {
		return fvAb;
	}

	public void setFvAb(String fvAb) {
		this.fvAb = fvAb;
	}

	public String getFvC() {
		return fvC;
	}

	public void setFvC(String fvC) {
		this.fvC = fvC;
	}

	public String getRtIc() {
		return rtIc;
	}

	public void setRtIc(String rtIc) {
		this.rtIc = rtIc;
	}

	/**
	 * Returns the stored list as it is, which is null until setAprList runs.
	 */
	public List<T8dReportApr> getAprList() {
		return aprList;
	}

	public void setAprList(List<T8dReportApr> aprList) {
		this.aprList = aprList;
	}

	public List<T8dReportCvp> getCvpList() {
		return cvpList;
	}

	public void setCvpList(List<T8dReportCvp> cvpList) {
		this.cvpList = cvpList;
	}

	public List<T8dReportDf> getDfList() {
		return dfList;
	}

	public void setDfList(List<T8dReportDf> dfList) {
		this.dfList = dfList;
	}

	public List<T8dReportIvi> getIviList() {
		return iviList;
	}

	public void setIviList(List<T8dReportIvi> iviList) {
		this.iviList = iviList;
	}

	public List<T8dReportIvp> getIvpList() {
		return ivpList;
	}

	public void setIvpList(List<T8dReportIvp> ivpList) {
		this.ivpList = ivpList;
	}

	public List<T8dReportUser> getUserList() {
		return userList;
	}

	public void setUserList(List<T8dReportUser> userList) {
		this.userList = userList;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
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

	/**
	 * Returns null until setAprSet runs, even when aprList holds rows.
	 */
	public Set<T8dReportApr> getAprSet() {
		return aprSet;
	}

	public void setAprSet(Set<T8dReportApr> aprSet) {
		this.aprSet = aprSet;
	}

	public Set<T8dReportCvp> getCvpSet() {
		return cvpSet;
	}

	public void setCvpSet(Set<T8dReportCvp> cvpSet) {
		this.cvpSet = cvpSet;
	}

	public Set<T8dReportDf> getDfSet() {
		return dfSet;
	}

	public void setDfSet(Set<T8dReportDf> dfSet) {
		this.dfSet = dfSet;
	}

	public Set<T8dReportIvi> getIviSet() {
		return iviSet;
	}

	public void setIviSet(Set<T8dReportIvi> iviSet) {
		this.iviSet = iviSet;
	}

	public Set<T8dReportIvp> getIvpSet() {
		return ivpSet;
	}

	public void setIvpSet(Set<T8dReportIvp> ivpSet) {
		this.ivpSet = ivpSet;
	}

	public Set<T8dReportUser> getUserSet() {
		return userSet;
	}

	public void setUserSet(Set<T8dReportUser> userSet) {
		this.userSet = userSet;
	}

	/**
	 * Returns the live set, not a copy, so changes made through it alter this report's
	 * attachments.
	 */
	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		this.attachments = attachments;
	}
	
}
