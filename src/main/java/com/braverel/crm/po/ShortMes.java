/*
 * One sent short message: the contact's id together with the name and phone number it went to,
 * plus the sending user's id and name.
 */
package com.braverel.crm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * A short message sent to a contact (T_CRM_ShortMes).
 */
public class ShortMes implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading messages serialized before.
	 */
	private static final long serialVersionUID = 265785023250631633L;

	private Integer id;
	private Integer conid; // contact id
	private String conName;
	/**
	 * Stored as its own field on the message rather than read through conid from the contact.
	 */
	private String phoneNum;
	private String content;
	/**
	 * userId and userName are set separately, and this class does not check that they match.
	 */
	private Integer userId;
	private String userName;
	private Date createTime;

	public ShortMes() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getConid() {
		return conid;
	}

	public void setConid(Integer conid) {
		this.conid = conid;
	}

	public String getConName() {
		return conName;
	}

	public void setConName(String conName) {
		this.conName = conName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
