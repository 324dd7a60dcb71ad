/*
 * Records that a salesperson's customer in a given BU and ledger is assigned to a target directory
 * account. It carries a soft-delete flag and maintenance details, so a row is flagged as deleted
 * instead of being removed. It is a plain bean whose getters and setters pass values straight
 * through.
 */
package com.braverel.erpsupport.model.po;

import java.util.Date;

public class BizADERPUserChange {
	/**
	 * A primitive int, so a record that has not been saved reads 0, not null.
	 */
	private int autoId;
	private String bu;//BU
	/**
	 * A wrapper Integer, so null is possible besides 0 and 1; code that unboxes it into an int
	 * must handle null first.
	 */
	private Integer isDelete;//0 未删除，1 已删除
	private String ledger;
	private String personCode;//业务员代码
	private String personName;//业务员名称
	private String custCode;
	private String custName;
	/**
	 * The target account is kept both as an ID and as a name; the two setters are separate, so
	 * nothing here keeps them in step.
	 */
	private String toADUserId;//指定给的目标AD账号ID
	private String toADUserName;//指定给的目标AD账号名称
	private String maintUser;//维护人
	private Date maintTime;//维护日期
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
	public Integer getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}
	public String getLedger() {
		return ledger;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	public String getPersonCode() {
		return personCode;
	}
	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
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
	public String getToADUserId() {
		return toADUserId;
	}
	public void setToADUserId(String toADUserId) {
		this.toADUserId = toADUserId;
	}
	public String getToADUserName() {
		return toADUserName;
	}
	public void setToADUserName(String toADUserName) {
		this.toADUserName = toADUserName;
	}
	public String getMaintUser() {
		return maintUser;
	}
	public void setMaintUser(String maintUser) {
		this.maintUser = maintUser;
	}
	public Date getMaintTime() {
		return maintTime;
	}
	public void setMaintTime(Date maintTime) {
		this.maintTime = maintTime;
	}
}
