/*
 * Holds one bank account of a customer, with a bank, an account name and an account number. The
 * row is linked by customerId rather than by an object reference. isDelete marks removed rows so
 * they can stay stored, next to the creation and update stamps.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户银行信息
 */
public class TCustomerBankInfo implements Serializable {

	private static final long serialVersionUID = 498534666513067252L;

	private Integer id;
	/**
	 * This is a plain id, not a TCustomer, so reading a row yields no customer object; look the
	 * customer up separately by this value.
	 */
	private Integer customerId;
	private String bank; // 开户银行
	private String accountName; // 开户名
	private String bankAccount; // 银行账号
	private Byte isDelete; // 1 已删除
	private Date createDate;
	private Integer createUserId;
	/**
	 * Unlike creation, which has createUserId, there is no updater id here, so who last changed a
	 * row is not recorded.
	 */
	private Date updateTime;

	public TCustomerBankInfo() {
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

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
