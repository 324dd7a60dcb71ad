/*
 * Holds one phone-call note as a plain bean. The note is tied to a number by text, not by a
 * supplier or contact id, and each accessor only stores or returns its field.
 */
package com.braverel.srm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * A note taken on a phone call to a number (telNum).
 */
public class PhoneRemark implements Serializable {

	private static final long serialVersionUID = -520129189635617607L;

	private Integer id;
	/**
	 * Plain text with no normalisation here, so the same number written in two ways is kept as two
	 * different values.
	 */
	private String telNum;
	private String content;
	private String userName;
	private Date createTime;

	public PhoneRemark() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTelNum() {
		return telNum;
	}

	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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
