/*
 * Carries one credit-hold release request as a mutable bean. Ids and display values are stored
 * side by side: customerId with customerName, currencyId with currencyName, personId with person,
 * and userId with user. Nothing in the class keeps each pair in agreement. The accessors only read
 * and replace fields, and callers set and interpret status, type and the timestamps.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TUser;
import java.io.Serializable;
import java.util.Date;

/**
 * 信用冻结放货申请（T_CreditHoldApproval）。
 */
public class CreditHoldApproval implements Serializable {

	private static final long serialVersionUID = -7873353072956819069L;

	private Integer id;
	private String creditHoldName;
	/**
	 * Held as a free String with no check, so any text can be stored here.
	 */
	private String type;	// "y"：按已有发货单号 dispachNo 取发货信息
	private String dispachNo;	// 发货单号
	private Date dispatchDate;
	private Integer customerId;
	private String customerName;
	private Integer currencyId;
	private String currencyName;
	/**
	 * Unlike the BigDecimal amounts elsewhere in this package, this total is a Double, so it
	 * stores binary floating point. For example, 0.1 + 0.2 in double arithmetic gives
	 * 0.30000000000000004.
	 */
	private Double sumprice;
	private Integer personId;
	private String person;
	private Integer bussinessUnitId;
	private String subCode;
	private Integer userId;
	/**
	 * Kept in addition to userId. Setting one does not update the other, so both must be set when
	 * they are meant to match.
	 */
	private TUser user;	// 申请人（只读关联）
	private Date accountTime;
	private Date vouchDate;
	/**
	 * Free-form String; this class enforces no allowed values.
	 */
	private String status;
	/**
	 * createTime and updateTime are not stamped by the class; whoever saves the record must set
	 * them.
	 */
	private Date createTime;
	private Date updateTime;

	public CreditHoldApproval() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCreditHoldName() {
		return creditHoldName;
	}

	public void setCreditHoldName(String creditHoldName) {
		this.creditHoldName = creditHoldName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDispachNo() {
		return dispachNo;
	}

	public void setDispachNo(String dispachNo) {
		this.dispachNo = dispachNo;
	}

	public Date getDispatchDate() {
		return dispatchDate;
	}

	public void setDispatchDate(Date dispatchDate) {
		this.dispatchDate = dispatchDate;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Integer getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public Double getSumprice() {
		return sumprice;
	}

	public void setSumprice(Double sumprice) {
		this.sumprice = sumprice;
	}

	public Integer getPersonId() {
		return personId;
	}

	public void setPersonId(Integer personId) {
		this.personId = personId;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public Integer getBussinessUnitId() {
		return bussinessUnitId;
	}

	public void setBussinessUnitId(Integer bussinessUnitId) {
		this.bussinessUnitId = bussinessUnitId;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

	public Date getAccountTime() {
		return accountTime;
	}

	public void setAccountTime(Date accountTime) {
		this.accountTime = accountTime;
	}

	public Date getVouchDate() {
		return vouchDate;
	}

	public void setVouchDate(Date vouchDate) {
		this.vouchDate = vouchDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
