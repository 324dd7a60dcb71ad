/*
 * One result row of a monthly dispatch summary procedure, holding only the month as a string.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * PM按月的出货汇总（存储过程E_PMDispatchSumMonth的结果）
 */
public class PMDispatchSumMonth implements Serializable {

	private static final long serialVersionUID = 3265897427725972671L;

	/**
	 * Zero padding keeps string order equal to calendar order: "02" sorts before "10", while an
	 * unpadded "2" would sort after "10".
	 */
	private String month;	// 月份，两位数字

	public PMDispatchSumMonth() {
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
