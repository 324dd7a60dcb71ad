/*
 * Holds bank details submitted from the portal before review: the bank, the account name and the
 * account number.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 门户客户提交的银行信息（待审核）
 */
public class TCustomerBankInfoTemp implements Serializable {

	private static final long serialVersionUID = 713864955766598523L;

	/**
	 * There is no customer or user field, so the submitter is known only through whatever refers
	 * to this row's id.
	 */
	private Integer id;
	private String bank; // 开户银行
	private String accountName; // 开户名
	private String bankAccount; // 银行账号

	public TCustomerBankInfoTemp() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
}
