package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 业务员按月的出货汇总（存储过程E_SalesDispatchSumMonth的结果）
 */
public class SalesDispatchSumMonth implements Serializable {

	private static final long serialVersionUID = -3239040464282653366L;

	/**
	 * Kept as text so a month such as 03 keeps its leading zero.
	 */
	private String month;	// 月份，两位数字

	public SalesDispatchSumMonth() {
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
