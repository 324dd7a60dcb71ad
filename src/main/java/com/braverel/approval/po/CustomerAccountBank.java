/*
 * Stores one set of bank and tax details for a customer account, linked to its owner only through
 * customerAccountId. The account, tax and phone values are Strings, so leading zeros and spaces
 * are kept exactly as given, which a numeric type would drop.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 客户开户：公司银行信息。
 */
public class CustomerAccountBank implements Serializable {

	private static final long serialVersionUID = 6362957105798998581L;

	private Integer id;
	/**
	 * Owning account id; it is null until set and not checked against any existing account here.
	 */
	private Integer customerAccountId;
	private String account;
	private String accountName;
	private String bankAddress;
	private String bankName;
	/**
	 * The tax identification and VAT numbers are plain Strings, so their format is not validated
	 * in this class.
	 */
	private String taxpayerIdentification;
	private String tel;
	private String vatNumber;

	public CustomerAccountBank() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCustomerAccountId() {
		return customerAccountId;
	}

	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getTaxpayerIdentification() {
		return taxpayerIdentification;
	}

	public void setTaxpayerIdentification(String taxpayerIdentification) {
		this.taxpayerIdentification = taxpayerIdentification;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getVatNumber() {
		return vatNumber;
	}

	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}
}
