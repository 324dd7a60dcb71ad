/*
 * Plain data holder with eleven private fields, each with a getter and a setter and no other
 * logic. No value is validated. The id is a nullable Integer, and every other field, including the
 * time and date ones, is a String.
 */
package com.braverel.weixin.model.po;

public class CustomerReUser {
	private Integer id;
	private String custProductLineCode;
	private String reUserType;
	private String ADUserid;
	private String email;
	private String ADUserName;
	private String weixinId;
	private String status;
	private String checkCode;
	/**
	 * This time and the effective date below are stored as text, so their format is whatever the
	 * caller sets. Nothing here parses or compares them.
	 */
	private String checkTime;
	private String effectiveDate;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCustProductLineCode() {
		return custProductLineCode;
	}
	public void setCustProductLineCode(String custProductLineCode) {
		this.custProductLineCode = custProductLineCode;
	}
	public String getReUserType() {
		return reUserType;
	}
	public void setReUserType(String reUserType) {
		this.reUserType = reUserType;
	}
	public String getADUserid() {
		return ADUserid;
	}
	/**
	 * The parameter name aDUserid differs from the field name, so the field is assigned without
	 * "this.".
	 */
	public void setADUserid(String aDUserid) {
		ADUserid = aDUserid;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getADUserName() {
		return ADUserName;
	}
	public void setADUserName(String aDUserName) {
		ADUserName = aDUserName;
	}
	public String getWeixinId() {
		return weixinId;
	}
	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCheckCode() {
		return checkCode;
	}
	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}
	public String getCheckTime() {
		return checkTime;
	}
	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}
	public String getEffectiveDate() {
		return effectiveDate;
	}
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	
}
