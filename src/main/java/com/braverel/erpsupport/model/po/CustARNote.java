/*
 * Stores a free-text receivables note for a customer within a BU, with who maintained it and when,
 * plus a soft-delete flag. It is a plain bean whose accessors pass values straight through.
 */
package com.braverel.erpsupport.model.po;

import java.util.Date;

public class CustARNote {
	private int autoId;
	private String bu;
	private String custCode;
	private String custName;
	private String note;
	private Date maintDate;
	private String maintUser;
	/**
	 * A primitive int, so a new note reads 0 until set, unlike the nullable Integer flag in
	 * BizADERPUserChange.
	 */
	private int isDelete;

	public int getAutoId() {
		return autoId;
	}

	public void setAutoId(int autoId) {
		this.autoId = autoId;
	}

	public String getBu() {
		return bu;
	}

	public void setBu(String bu) {
		this.bu = bu;
	}

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Date getMaintDate() {
		return maintDate;
	}

	public void setMaintDate(Date maintDate) {
		this.maintDate = maintDate;
	}

	public String getMaintUser() {
		return maintUser;
	}

	public void setMaintUser(String maintUser) {
		this.maintUser = maintUser;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

}
