/*
 * Serializable carrier for one user's limit and usable amounts in a single year and month, with no
 * id or audit fields and only plain accessors.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 按月汇总的费用额度（查询结果，不入库）
 */
public class TCostLimitRecordUtilPO implements Serializable {

	private static final long serialVersionUID = -4890290512208237193L;

	private Integer userId;
	private String userName;
	/**
	 * Year and month are separate nullable Integers; nothing here bounds month to 1-12.
	 */
	private Integer year;
	private Integer month;
	/**
	 * BigDecimal keeps exact decimals; compare with compareTo, since equals also checks scale, so
	 * 100.0 and 100.00 are not equal.
	 */
	private BigDecimal limit;
	private BigDecimal usable;

	public TCostLimitRecordUtilPO() {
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

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public BigDecimal getLimit() {
		return limit;
	}

	public void setLimit(BigDecimal limit) {
		this.limit = limit;
	}

	public BigDecimal getUsable() {
		return usable;
	}

	public void setUsable(BigDecimal usable) {
		this.usable = usable;
	}
}
