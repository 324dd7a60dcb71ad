/*
 * Carries one sunshine report: its serial number, title and content, the type by code, the value
 * and manner of the gift, when and where it happened, the other side's department, name and
 * person, and who took part. Two sets hang off it: the remarks written on it and the follow-up
 * users, both starting empty. Follow-up users appear twice, once as the id string in
 * reUserReportID and once as the sunShineReUsers set, and nothing here keeps the two in step.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * Sunshine (integrity) report of gifts or entertainment; startDate and endDate only carry the
 * search range.
 */
public class TSunShine implements Serializable {

	private static final long serialVersionUID = 4466420738793316483L;
	private Integer id;
	private String serialNo;
	private String title;
	private String content;
	private String name;
	private String typeCode; // TSunShineType.typeCode
	/**
	 * The value is held as text, not a number, so any arithmetic or comparison by amount needs
	 * parsing first.
	 */
	private String value;
	private String giftsManner;
	private Date occurDate;
	private String occurPlace;
	private String otherSideDept;
	private String otherSideName;
	private String otherSidePerson;
	/**
	 * Participants is one free-text string, not a set of users, so it does not link to TUser rows.
	 */
	private String participants;
	private String reUserReportID; // 随后处理人员的用户 id，逗号分隔
	private Integer createUserId;
	private String createUserName;
	private Date addTime;
	private Date updateTime;
	/**
	 * The flag is an Integer that is null until set. Unboxing it to an int while null throws
	 * NullPointerException, so check for null first.
	 */
	private Integer isDelete;
	private Set<TSunShineRemark> remarks = new HashSet<TSunShineRemark>(0);
	/**
	 * Holds one TSunShineReUser per follow-up user, each carrying this report's id in its
	 * sunShineId. Replacing reUserReportID does not change this set, and adding to the set does
	 * not change the string.
	 */
	private Set<TSunShineReUser> sunShineReUsers = new HashSet<TSunShineReUser>(0);
	/**
	 * The range bounds are nullable Dates, and this class does not relate them to occurDate or
	 * addTime itself.
	 */
	private Date startDate;
	private Date endDate;

	public TSunShine() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getGiftsManner() {
		return giftsManner;
	}

	public void setGiftsManner(String giftsManner) {
		this.giftsManner = giftsManner;
	}

	public Date getOccurDate() {
		return occurDate;
	}

	public void setOccurDate(Date occurDate) {
		this.occurDate = occurDate;
	}

	public String getOccurPlace() {
		return occurPlace;
	}

	public void setOccurPlace(String occurPlace) {
		this.occurPlace = occurPlace;
	}

	public String getOtherSideDept() {
		return otherSideDept;
	}

	public void setOtherSideDept(String otherSideDept) {
		this.otherSideDept = otherSideDept;
	}

	public String getOtherSideName() {
		return otherSideName;
	}

	public void setOtherSideName(String otherSideName) {
		this.otherSideName = otherSideName;
	}

	public String getOtherSidePerson() {
		return otherSidePerson;
	}

	public void setOtherSidePerson(String otherSidePerson) {
		this.otherSidePerson = otherSidePerson;
	}

	public String getParticipants() {
		return participants;
	}

	public void setParticipants(String participants) {
		this.participants = participants;
	}

	public String getReUserReportID() {
		return reUserReportID;
	}

	public void setReUserReportID(String reUserReportID) {
		this.reUserReportID = reUserReportID;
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

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * Both remarks and follow-up users are excluded from Struts2 JSON, so a serialized report
	 * shows neither set, only the scalar fields and the range dates.
	 */
	@JSON(serialize = false)
	public Set<TSunShineRemark> getRemarks() {
		return remarks;
	}

	public void setRemarks(Set<TSunShineRemark> remarks) {
		this.remarks = remarks;
	}

	@JSON(serialize = false)
	public Set<TSunShineReUser> getSunShineReUsers() {
		return sunShineReUsers;
	}

	public void setSunShineReUsers(Set<TSunShineReUser> sunShineReUsers) {
		this.sunShineReUsers = sunShineReUsers;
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
