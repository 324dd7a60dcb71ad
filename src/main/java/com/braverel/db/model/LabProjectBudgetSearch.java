package com.braverel.db.model;

import com.braverel.db.po.LabProjectBudget;
import com.braverel.db.po.TUser;

/**
 * Search criteria for lab project budgets: the budget fields plus a creation date range given as
 * yyyy-MM-dd text and the user who searches.
 */
public class LabProjectBudgetSearch extends LabProjectBudget {
	/**
	 * Fixes the serialized form across builds, since this subclass adds fields to the serializable
	 * budget.
	 */
	private static final long serialVersionUID = 1L;

	/**创建日期起*/
	private String startDate;
	/**创建日期止*/
	private String endDate;
	/**当前用户*/
	private TUser currentUser;

	/**
	 * The yyyy-MM-dd text sorts in date order as a plain string; other formats would not.
	 */
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public TUser getCurrentUser() {
		return currentUser;
	}
	public void setCurrentUser(TUser currentUser) {
		this.currentUser = currentUser;
	}
}
