/*
 * Holds one parent customer's licence number, names, address, creation date and salesperson
 * contacts, and the same object also carries a creation date range for searching. Getters and
 * setters pass values through without checks or conversion.
 */
package com.braverel.db.model;

import java.util.Date;

/**
 * ERP母客户 Bean类；同时作为查询条件（startDate/endDate按创建日期）和新建VIP账号的表单。
 */
public class ErpMainCustomer {

	/**营业执照号*/
	private String licensecode;
	/**客户名称*/
	private String name;
	/**客户简称*/
	private String abbName;
	/**创建日期*/
	private Date registerTime;
	/**地址*/
	private String address;
	/**查询条件：创建日期起*/
	private Date startDate;
	/**查询条件：创建日期止（含当天）*/
	private Date endDate;
	/**负责业务员*/
	private String salesName;
	/**业务员电话*/
	private String salesPhone;
	/**业务员邮箱*/
	private String salesEmail;

	public String getLicensecode() {
		return licensecode;
	}
	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAbbName() {
		return abbName;
	}
	public void setAbbName(String abbName) {
		this.abbName = abbName;
	}
	/**
	 * Returns the stored Date object itself, not a copy, so changing it through this reference
	 * changes the bean.
	 */
	public Date getRegisterTime() {
		return registerTime;
	}
	public void setRegisterTime(Date registerTime) {
		this.registerTime = registerTime;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	/**
	 * Nothing here checks that endDate is not before startDate; an inverted range is stored as
	 * given.
	 */
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	/**
	 * The three salesperson fields are independent strings, and this class requires none of them
	 * to be set.
	 */
	public String getSalesName() {
		return salesName;
	}
	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}
	public String getSalesPhone() {
		return salesPhone;
	}
	public void setSalesPhone(String salesPhone) {
		this.salesPhone = salesPhone;
	}
	public String getSalesEmail() {
		return salesEmail;
	}
	public void setSalesEmail(String salesEmail) {
		this.salesEmail = salesEmail;
	}
}
