/*
 * Serializable bean for one loan or repayment entry of an employee, carrying the amounts, a
 * balance figure, audit fields and two date bounds used as filters. It only stores values: no
 * amount is summed, derived or checked here, so every rule about the figures is kept by the code
 * that fills them.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 员工借款/还款记录 T_BorrowMoney
 */
public class TBorrowMoney implements Serializable {

	/**
	 * Changing this value makes earlier serialized copies of this class fail to deserialize.
	 */
	private static final long serialVersionUID = -4880722391148039589L;

	private Integer id;
	private Date date;	// 借款或还款日期
	private Integer userId;
	private String userName;
	private Integer buId;
	private Integer deptId;
	/**
	 * BigDecimal keeps exact decimal amounts; compare with compareTo, since equals also compares
	 * scale, so 1.0 and 1.00 are not equal.
	 */
	private BigDecimal borrow;	// 借款金额
	private BigDecimal repayment;	// 还款金额
	/**
	 * Only stored here; no code in this class recomputes it from borrow and repayment.
	 */
	private BigDecimal balance;	// 该员工借款余额=借款合计-还款合计
	/**
	 * Boxed Byte, so it may be null as well as hold a flag value; unboxing a null throws.
	 */
	private Byte isDelete;
	private Date createDate;
	private String createUser;
	private Date updateDate;
	/**
	 * Date objects are mutable and the getters hand back the same instance, so changing a returned
	 * date changes this bean.
	 */
	private Date startDate;	// 查询条件
	private Date endDate;	// 查询条件

	public TBorrowMoney() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public BigDecimal getBorrow() {
		return borrow;
	}

	public void setBorrow(BigDecimal borrow) {
		this.borrow = borrow;
	}

	public BigDecimal getRepayment() {
		return repayment;
	}

	public void setRepayment(BigDecimal repayment) {
		this.repayment = repayment;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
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

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
