/*
 * Records one set of payment-term choices as a serializable bean. It has seven Short flags, each
 * starting at WebSiteDictionary.SHORT_NO, two free-text fields that go with the monthly and other
 * flags, and an id plus a customer account id.
 */
package com.braverel.approval.po;

import com.braverel.util.WebSiteDictionary;

import java.io.Serializable;

public class CustomerAccountPayment implements Serializable {

	private static final long serialVersionUID = -5897826927011360719L;
	private Integer id;
	/**
	 * Every Short flag starts at WebSiteDictionary.SHORT_NO, so a freshly built instance holds
	 * that value for each flag until a setter changes it.
	 */
	private Short monthly=WebSiteDictionary.SHORT_NO;
	/**
	 * Text kept beside the monthly flag; the class does not require it to be empty when monthly is
	 * SHORT_NO, nor filled otherwise.
	 */
	private String monthlyValue;
	private Short expire=WebSiteDictionary.SHORT_NO;
	private Integer lizhang;
	
	
	/**
	 * Kept as a plain Integer id; this class holds no object reference to the account.
	 */
	private Integer customerAccountId;
	private Short delivery=WebSiteDictionary.SHORT_NO;
	private Short cargo=WebSiteDictionary.SHORT_NO;
	private Short invoice=WebSiteDictionary.SHORT_NO;
	private Short order=WebSiteDictionary.SHORT_NO;
	private Short other=WebSiteDictionary.SHORT_NO;
	/**
	 * Free text paired with the other flag, with no check between the two, as with monthlyValue.
	 */
	private String otherValue;
	
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Short getMonthly() {
		return monthly;
	}
	public void setMonthly(Short monthly) {
		this.monthly = monthly;
	}
	public String getMonthlyValue() {
		return monthlyValue;
	}
	public void setMonthlyValue(String monthlyValue) {
		this.monthlyValue = monthlyValue;
	}
	public Short getExpire() {
		return expire;
	}
	public void setExpire(Short expire) {
		this.expire = expire;
	}
	public Integer getLizhang() {
		return lizhang;
	}
	public void setLizhang(Integer lizhang) {
		this.lizhang = lizhang;
	}
	
	
	public Integer getCustomerAccountId() {
		return customerAccountId;
	}
	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}
	public Short getDelivery() {
		return delivery;
	}
	public void setDelivery(Short delivery) {
		this.delivery = delivery;
	}
	public Short getCargo() {
		return cargo;
	}
	public void setCargo(Short cargo) {
		this.cargo = cargo;
	}
	public Short getInvoice() {
		return invoice;
	}
	public void setInvoice(Short invoice) {
		this.invoice = invoice;
	}
	public Short getOrder() {
		return order;
	}
	public void setOrder(Short order) {
		this.order = order;
	}
	public Short getOther() {
		return other;
	}
	public void setOther(Short other) {
		this.other = other;
	}
	public String getOtherValue() {
		return otherValue;
	}
	public void setOtherValue(String otherValue) {
		this.otherValue = otherValue;
	}
	
	
	
}
