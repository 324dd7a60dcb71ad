/*
 * Holds one draft daily-expense line with the same fields as CostDailyDetail except two
 * differences. It has no id or claim link, and it keeps the amount as a String.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 日常报销每日明细的草稿行（只在页面与 CostApprovalCopy 的字符串之间转换）。
 */
public class CostDailyDetailCopy implements Serializable {

	private static final long serialVersionUID = -116421013379502449L;

	private Date date;
	private String dailyCostCode;
	private String dailyCostName;
	/**
	 * Kept as entered text, so it may be non-numeric. new BigDecimal(sum) throws
	 * NumberFormatException on input such as "12,5" or "abc", and throws NullPointerException when
	 * sum is null.
	 */
	private String sum;
	private String description;

	public CostDailyDetailCopy() {
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getDailyCostCode() {
		return dailyCostCode;
	}

	public void setDailyCostCode(String dailyCostCode) {
		this.dailyCostCode = dailyCostCode;
	}

	public String getDailyCostName() {
		return dailyCostName;
	}

	public void setDailyCostName(String dailyCostName) {
		this.dailyCostName = dailyCostName;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
