/*
 * Holds the credit terms granted to a customer account: a credit level name, Short flags for
 * payment terms with their text values, notes, and the set of credit records. Flags start at
 * WebSiteDictionary.SHORT_NO. Records starts as an empty HashSet, so a new object returns an empty
 * set from getRecords rather than null.
 */
package com.braverel.approval.po;

import com.braverel.util.WebSiteDictionary;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class CustomerAccountCredit implements Serializable {
	
	private static final long serialVersionUID = 3470123454083496760L;

	// 标识
	private Integer id;
	
	// 信用级别名称
	private String credit;
	
	// 月 
	private Short monthly = WebSiteDictionary.SHORT_NO;
	
	// 月值
	private String monthlyValue;
	
	// 净
	private Short net = WebSiteDictionary.SHORT_NO;

	// 净值
	private String netValue;
	
	// 款到发货
	private Short cbd = WebSiteDictionary.SHORT_NO;
	
	// 货到付款
	private Short cod = WebSiteDictionary.SHORT_NO;
	
	// 客户账户
	private Integer customerAccountId;
	
	// 备注
	private String notes;
	
	// 信用记录
	private Set<CustomerAccountCreditRecord> records = new HashSet<CustomerAccountCreditRecord>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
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

	public Short getNet() {
		return net;
	}

	public void setNet(Short net) {
		this.net = net;
	}

	public String getNetValue() {
		return netValue;
	}

	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}

	public Short getCbd() {
		return cbd;
	}

	public void setCbd(Short cbd) {
		this.cbd = cbd;
	}

	public Short getCod() {
		return cod;
	}

	public void setCod(Short cod) {
		this.cod = cod;
	}

	public Integer getCustomerAccountId() {
		return customerAccountId;
	}

	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * Hands out the live set, not a copy, so adding or removing records through it changes this
	 * object directly. Membership and duplicates follow the equals and hashCode of
	 * CustomerAccountCreditRecord.
	 */
	public Set<CustomerAccountCreditRecord> getRecords() {
		return records;
	}

	/**
	 * Keeps the caller's set itself, so later changes the caller makes to it show up here too.
	 * Passing null makes getRecords return null.
	 */
	public void setRecords(Set<CustomerAccountCreditRecord> records) {
		this.records = records;
	}
}
