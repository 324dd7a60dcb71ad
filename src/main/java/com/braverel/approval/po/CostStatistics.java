/*
 * Pairs a month label with the Cost entries for that month; the setter stores the given list by
 * reference.
 */
package com.braverel.approval.po;

import java.util.ArrayList;

public class CostStatistics {

	private String month;

	private ArrayList<Cost> costApprovals;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public ArrayList<Cost> getCostApprovals() {
		return costApprovals;
	}

	public void setCostApprovals(ArrayList<Cost> costApprovals) {
		this.costApprovals = costApprovals;
	}
}
