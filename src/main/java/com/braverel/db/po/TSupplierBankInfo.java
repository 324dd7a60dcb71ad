/*
 * Holds one bank account of a supplier: the bank, the account holder name, the account number, an
 * account type and a soft-delete flag. It is tied to its supplier by supplierId alone.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Bank account of a supplier; deleting only sets isDelete to 1.
 */
public class TSupplierBankInfo implements Serializable {

	private static final long serialVersionUID = 1021641527965996990L;
	private Integer id;
	/**
	 * The supplier is a plain id rather than a TSupplierInfo object, unlike TSupplierDetail, so
	 * reaching the supplier takes a separate lookup.
	 */
	private Integer supplierId;
	private String bank; // 开户银行
	private String accountName; // 开户名
	private String bankAccount; // 银行账号
	/**
	 * accountType is a nullable Integer code whose values are not defined in this class.
	 */
	private Integer accountType;
	private Byte isDelete;

	public TSupplierBankInfo() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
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

	public Integer getAccountType() {
		return accountType;
	}

	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}
}
