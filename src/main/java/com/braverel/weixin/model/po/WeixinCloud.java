package com.braverel.weixin.model.po;

import java.io.Serializable;
import java.util.Date;

/**
 * A message sent to the WeChat account, as listed by the statistics procedures; count is the total
 * given by the count procedure.
 */
public class WeixinCloud implements Serializable {

	private static final long serialVersionUID = 206301097366873581L;

	private String userName;
	private String email;
	private String buName;
	private String departmentName;
	private String job;
	private String messageType; // the message text, replaced by its category for the list
	private Date createdAt;
	/**
	 * Integer, so it is null until set; read it with a null check rather than unboxing.
	 */
	private Integer count;

	public WeixinCloud() {
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBuName() {
		return buName;
	}

	public void setBuName(String buName) {
		this.buName = buName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	/**
	 * Keeps the caller's Date, not a copy.
	 */
	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

}
