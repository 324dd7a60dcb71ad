/*
 * Holds one customer archive entry: the server ledger and its name, a brand account, the customer
 * code and names, a count field and a type. It is a plain bean whose getters and setters do no
 * checking.
 */
package com.braverel.db.model;

/**
 * 客户档案 Bean类
 */
public class ErpCustomer {
	/**服务器帐套*/
	 private String u8ledger;
	 
	 /**服务器帐套名称*/
	 private String u8ledgerName;
	 
	 /**品牌帐号*/
	 private String licensecode;
	 
	 /**客户编码*/
	 private String cusCode;
	 
	 /**客户简称*/
	 private String cusAbbName;
	 
	 /**客户名称*/
	 private String cusName;
	 
	 /**自定义字段1(货代代码)*/
	 private Integer allowForwarderCount;
	 
	 /**客户类型*/
	 private String custType;
	
	/**
	 * u8ledger and licensecode are separate fields; setting one does not fill the other.
	 */
	public String getU8ledger() {
		return u8ledger;
	}
	public void setU8ledger(String u8ledger) {
		this.u8ledger = u8ledger;
	}
	public String getCusCode() {
		return cusCode;
	}
	public void setCusCode(String cusCode) {
		this.cusCode = cusCode;
	}
	public String getCusAbbName() {
		return cusAbbName;
	}
	public void setCusAbbName(String cusAbbName) {
		this.cusAbbName = cusAbbName;
	}
	public String getCusName() {
		return cusName;
	}
	public void setCusName(String cusName) {
		this.cusName = cusName;
	}
	public String getLicensecode() {
		return licensecode;
	}
	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}
	public String getU8ledgerName() {
		return u8ledgerName;
	}
	public void setU8ledgerName(String u8ledgerName) {
		this.u8ledgerName = u8ledgerName;
	}
	/**
	 * allowForwarderCount is an Integer wrapper, so null marks a value that was never set,
	 * distinct from 0.
	 */
	public Integer getAllowForwarderCount() {
		return allowForwarderCount;
	}
	public void setAllowForwarderCount(Integer allowForwarderCount) {
		this.allowForwarderCount = allowForwarderCount;
	}
	public String getCustType() {
		return custType;
	}
	public void setCustType(String custType) {
		this.custType = custType;
	}
}
