/*
 * Serializable bean for one report row: text columns, a creation Date and three nullable Integer
 * ids tying the row to its records, each read and written through a plain getter and setter with
 * no checks.
 */
package com.braverel.crm.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the service follow report.
 */
public class ServiceFollowReportVo implements Serializable {

	/**
	 * Fixed serial version; changing it makes instances serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 239570279593766854L;

	private String topic;
	private String projectName;
	private String chName;
	private String enName;
	private String province;
	private String regional;
	private String serviceOpportunity; // label name
	private String status;
	private String createUserName;
	/**
	 * setCreateTime stores and getCreateTime returns the same Date object, so changing that Date
	 * after setting it also changes this row.
	 */
	private Date createTime;
	private String personChargeName;
	private String followUser;
	/**
	 * The three ids are Integer rather than int, so a row can leave any of them null.
	 */
	private Integer oid; // service opportunity id
	private Integer pid; // Iot project id
	private Integer cid; // customer id

	/**
	 * The no-argument constructor leaves every field null; a row is filled only through the
	 * setters.
	 */
	public ServiceFollowReportVo() {
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getChName() {
		return chName;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getRegional() {
		return regional;
	}

	public void setRegional(String regional) {
		this.regional = regional;
	}

	public String getServiceOpportunity() {
		return serviceOpportunity;
	}

	public void setServiceOpportunity(String serviceOpportunity) {
		this.serviceOpportunity = serviceOpportunity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getPersonChargeName() {
		return personChargeName;
	}

	public void setPersonChargeName(String personChargeName) {
		this.personChargeName = personChargeName;
	}

	public String getFollowUser() {
		return followUser;
	}

	public void setFollowUser(String followUser) {
		this.followUser = followUser;
	}

	public Integer getOid() {
		return oid;
	}

	public void setOid(Integer oid) {
		this.oid = oid;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

}
