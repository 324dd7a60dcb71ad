/*
 * Stores, per BU and salesperson, the list of addresses to copy on receivables mail, with a remark
 * and who added the entry and when. It is a plain bean with direct accessors.
 */
package com.braverel.erpsupport.model.po;

import java.util.Date;

public class CustARCCMail {
	private int autoId;
	private String bu;//BU字段	
	private String salesAdUserId;
	private String salesEmail;
	private String salesName;
	/**
	 * The whole CC list is held in one String; this class neither splits nor validates it, so any
	 * separator is left to the code that reads it.
	 */
	private String ccEmailList;
	private String ccRemark;
	/**
	 * A mutable Date reference that is stored and returned without copying.
	 */
	private Date addTime;
	private String addUser;

	public int getAutoId() {
		return autoId;
	}

	public void setAutoId(int autoId) {
		this.autoId = autoId;
	}

	public String getSalesAdUserId() {
		return salesAdUserId;
	}

	public void setSalesAdUserId(String salesAdUserId) {
		this.salesAdUserId = salesAdUserId;
	}

	public String getSalesEmail() {
		return salesEmail;
	}

	public void setSalesEmail(String salesEmail) {
		this.salesEmail = salesEmail;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public String getCcEmailList() {
		return ccEmailList;
	}

	public void setCcEmailList(String ccEmailList) {
		this.ccEmailList = ccEmailList;
	}

	public String getCcRemark() {
		return ccRemark;
	}

	public void setCcRemark(String ccRemark) {
		this.ccRemark = ccRemark;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public String getAddUser() {
		return addUser;
	}

	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}

	public String getBu() {
		return bu;
	}

	public void setBu(String bu) {
		this.bu = bu;
	}

}
