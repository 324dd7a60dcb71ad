/*
 * Holds the VAT invoice details of one customer, referenced by plain customer id: the invoice
 * name, address, phone, taxpayer number and bank account.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 客户增值税开票信息
 */
public class TCustomerVat implements Serializable {

	private static final long serialVersionUID = 325667151856427661L;

	private Integer id;
	private Integer customerId;
	private String name; // 公司名称
	/**
	 * The property is named adress, so form fields and lookups that bind by name must use that
	 * exact spelling.
	 */
	private String adress; // 公司地址
	private String phone;
	private String taxpayerNo; // 纳税人识别号
	/**
	 * This bank and account pair is stored apart from TCustomerBankInfo, so changing one does not
	 * change the other.
	 */
	private String bank; // 开户银行
	private String bankAccount; // 开户账号

	public TCustomerVat() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAdress() {
		return adress;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTaxpayerNo() {
		return taxpayerNo;
	}

	public void setTaxpayerNo(String taxpayerNo) {
		this.taxpayerNo = taxpayerNo;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
}
