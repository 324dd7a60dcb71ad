/*
 * Holds a parent supplier's identity, contact details and credit terms: a limit in a named
 * currency, a term in days and a payment condition text. Getters and setters store and return
 * values unchanged.
 */
package com.braverel.db.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * ERP母供应商 Bean类（VendorMain）；venName 同时作为查询条件。
 */
public class ErpVendorMain {

	/**ID*/
	private Integer id;
	/**供应商名称*/
	private String venName;
	/**供应商简称*/
	private String venAbbName;
	/**地址*/
	private String venAddress;
	/**创建时间*/
	private Date createDate;
	/**电话*/
	private String phone;
	/**传真*/
	private String fax;
	/**联系人*/
	private String person;
	/**信用额度*/
	private BigDecimal limit;
	/**币种*/
	private String currency;
	/**信用期限(天)*/
	private Integer payment;
	/**付款条件*/
	private String payCondition;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getVenName() {
		return venName;
	}
	public void setVenName(String venName) {
		this.venName = venName;
	}
	public String getVenAbbName() {
		return venAbbName;
	}
	public void setVenAbbName(String venAbbName) {
		this.venAbbName = venAbbName;
	}
	public String getVenAddress() {
		return venAddress;
	}
	public void setVenAddress(String venAddress) {
		this.venAddress = venAddress;
	}
	/**
	 * Returns the stored Date itself, not a copy, so a caller that modifies it modifies this bean.
	 */
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	/**
	 * limit carries no currency of its own; read it together with currency, which is a separate
	 * field set independently.
	 */
	public BigDecimal getLimit() {
		return limit;
	}
	public void setLimit(BigDecimal limit) {
		this.limit = limit;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	/**
	 * payment is an Integer day count that is null when unset; nothing here relates it to
	 * payCondition, which is free text.
	 */
	public Integer getPayment() {
		return payment;
	}
	public void setPayment(Integer payment) {
		this.payment = payment;
	}
	public String getPayCondition() {
		return payCondition;
	}
	public void setPayCondition(String payCondition) {
		this.payCondition = payCondition;
	}
}
