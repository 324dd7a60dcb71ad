/*
 * Holds one follow-up of a service opportunity: its stored columns, names and lists filled in for
 * display and mail, and the conditions of a follow-up search. Besides plain getters and setters it
 * has two derived getters. getParent returns the parent name of the CRMSERVICEFOLLOW approval
 * type. getRegionListForSql passes regionList through SqlInList.toSql. Every list and map field
 * starts null, and setters keep the references they are given without copying.
 */
package com.braverel.crm.po;

import com.braverel.approval.po.Comment;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.crm.vo.SqlInList;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A follow-up of a service opportunity (T_CRM_ServiceFollow), with reminders by mail.
 */
public class ServiceFollow implements Serializable {

	/**
	 * Fixed serialization id; changing it stops older serialized follows from being read back.
	 */
	private static final long serialVersionUID = -280537599131222115L;

	private Integer id;
	/**
	 * Only the id is held; the opportunity object itself is not kept here.
	 */
	private Integer serviceOpportunity; // ServiceOpportunity id
	/**
	 * Numbering restarts at 1 in each opportunity, so follows of different opportunities can carry
	 * the same number.
	 */
	private Integer no; // number within the opportunity, from 1
	private String topic;
	private String description;
	private String status;
	private String priorityLevel;
	private Date startTime;
	private Date endTime;
	/**
	 * User id of the follower; follwerName is a separate field and nothing in this class keeps the
	 * two in step.
	 */
	private Integer follwer; // user id
	private String follwerName;
	private Integer personCharge; // user id of the person in charge
	private String personChargeName;
	/**
	 * One comma-separated string, e.g. "12,15" for two users, while reportTos holds user objects
	 * once filled; this class does not convert between the two forms.
	 */
	private String reportTo; // user ids, comma-separated
	/**
	 * With remindCycle 14 and remindCycleDay 1, the reminder reads as every second week on Monday.
	 */
	private Integer remindCycle; // days between reminders, a multiple of 7
	private Integer remindCycleDay; // weekday of the reminder, 0 = Sunday
	private Integer createUser;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	private String lableName; // transient: the opportunity's label; also a search condition
	private String lableEnName; // transient
	private String projectName; // transient
	private String iotName; // transient: Iot project name; also a search condition
	private Integer iotId; // transient
	private Integer cid; // transient: customer id
	private String chName; // transient: customer name
	private String regional; // transient: customer's city
	private List<TUser> reportTos; // transient
	/**
	 * Holds mail addresses, not user ids, unlike follwer and personCharge.
	 */
	private List<String> defaultUsers; // transient: mails of follower and person in charge
	/**
	 * Keyed by mail address, so it can give an English name for each address in defaultUsers.
	 */
	private Map<String,String> userMails; // transient: mail to English name
	private List<Attachment> attachments; // transient
	private List<Comment> comments; // transient
	/**
	 * Raw form such as "上海,北京"; getRegionListForSql produces the quoted form that the query uses.
	 */
	private String regionList; // search: comma-separated cities

	public ServiceFollow() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getServiceOpportunity() {
		return serviceOpportunity;
	}

	public void setServiceOpportunity(Integer serviceOpportunity) {
		this.serviceOpportunity = serviceOpportunity;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPriorityLevel() {
		return priorityLevel;
	}

	public void setPriorityLevel(String priorityLevel) {
		this.priorityLevel = priorityLevel;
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

	public Integer getFollwer() {
		return follwer;
	}

	public void setFollwer(Integer follwer) {
		this.follwer = follwer;
	}

	public String getFollwerName() {
		return follwerName;
	}

	public void setFollwerName(String follwerName) {
		this.follwerName = follwerName;
	}

	public Integer getPersonCharge() {
		return personCharge;
	}

	public void setPersonCharge(Integer personCharge) {
		this.personCharge = personCharge;
	}

	public String getPersonChargeName() {
		return personChargeName;
	}

	public void setPersonChargeName(String personChargeName) {
		this.personChargeName = personChargeName;
	}

	public String getReportTo() {
		return reportTo;
	}

	public void setReportTo(String reportTo) {
		this.reportTo = reportTo;
	}

	public Integer getRemindCycle() {
		return remindCycle;
	}

	public void setRemindCycle(Integer remindCycle) {
		this.remindCycle = remindCycle;
	}

	public Integer getRemindCycleDay() {
		return remindCycleDay;
	}

	public void setRemindCycleDay(Integer remindCycleDay) {
		this.remindCycleDay = remindCycleDay;
	}

	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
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

	public String getLableName() {
		return lableName;
	}

	public void setLableName(String lableName) {
		this.lableName = lableName;
	}

	public String getLableEnName() {
		return lableEnName;
	}

	public void setLableEnName(String lableEnName) {
		this.lableEnName = lableEnName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getIotName() {
		return iotName;
	}

	public void setIotName(String iotName) {
		this.iotName = iotName;
	}

	public Integer getIotId() {
		return iotId;
	}

	public void setIotId(Integer iotId) {
		this.iotId = iotId;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getChName() {
		return chName;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public String getRegional() {
		return regional;
	}

	public void setRegional(String regional) {
		this.regional = regional;
	}

	/**
	 * Returns the live list; changes to it show on this follow.
	 */
	public List<TUser> getReportTos() {
		return reportTos;
	}

	public void setReportTos(List<TUser> reportTos) {
		this.reportTos = reportTos;
	}

	public List<String> getDefaultUsers() {
		return defaultUsers;
	}

	public void setDefaultUsers(List<String> defaultUsers) {
		this.defaultUsers = defaultUsers;
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map<String,String> getUserMails() {
		return userMails;
	}

	public void setUserMails(Map<String,String> userMails) {
		this.userMails = userMails;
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

	public String getRegionList() {
		return regionList;
	}

	public void setRegionList(String regionList) {
		this.regionList = regionList;
	}

	/**
	 * Table name under which comments and attachments of a follow are kept.
	 */
	public String getParent() {
		// Depends only on the enum constant, so every ServiceFollow instance returns the same
		// parent name.
		return FlowApprovalConstants.AppType.CRMSERVICEFOLLOW.getParentName();
	}

	/**
	 * regionList as the body of an SQL IN list, e.g. "'上海','北京'".
	 */
	public String getRegionListForSql() {
		// Recomputed from the current regionList on each call with no caching, so a later
		// setRegionList changes the next result.
		return SqlInList.toSql(regionList);
	}

}
