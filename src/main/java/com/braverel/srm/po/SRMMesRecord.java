/*
 * Holds one sent short message as a plain bean. The kind of recipient is a free string in parent
 * rather than an id, and each accessor only stores or returns its field.
 */
package com.braverel.srm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * A short message sent from SRM; parent says to whom (Supplier, SupplierSource or Contact).
 */
public class SRMMesRecord implements Serializable {

	private static final long serialVersionUID = 5988393943914070L;

	private Integer id;
	/**
	 * Free text: nothing here limits it to the three kinds named above, so readers of it may meet
	 * other values or null.
	 */
	private String parent;
	private String phoneNum;
	private String content;
	private String sendUser;
	private Date sendTime;

	public SRMMesRecord() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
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

	public String getSendUser() {
		return sendUser;
	}

	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

}
