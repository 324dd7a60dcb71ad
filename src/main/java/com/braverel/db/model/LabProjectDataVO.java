/*
 * View object extending a project with mail lists by role, date strings, an edit-right flag, a
 * user and summary maps for the budget and time panels. Two getters derive percentages from the
 * inherited plan and spend fields. Everything else is stored by reference exactly as set.
 */
package com.braverel.db.model;

import com.braverel.db.po.LabProject;
import com.braverel.db.po.TUser;

import java.util.List;
import java.util.Map;

public class LabProjectDataVO extends LabProject {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until set; the caller's list is kept by reference, so later changes to it show here.
	 */
	private List<String> leadingMails;
	private List<String> manageMails;
	private List<String> staffMails;

	/**
	 * Dates kept as strings; nothing here parses them or keeps them in step with other fields.
	 */
	private String startDateStr;
	private String endDateStr;

	/**
	 * Defaults to false, so editing stays off unless a caller grants it.
	 */
	private boolean haveEditRight = false;
	
	private TUser user;
	
	// 预算面板信息
	private Map<String, Double> budgetSumByPerson;
	private Map<String, Double> budgetSumByType;
	
	// 工时面板信息
	private Map<String, Double> timeReportSumByPerson;
	private Map<String, Double> timeReportSumByWork;

	public LabProjectDataVO() {
	}

	/**
	 * Spend over plan times 100, truncated: 250 of 1000 gives 25. A rate strictly between 100 and
	 * 101 returns 101, so a small overrun does not show as 100. A null plan or spend gives 0. A
	 * zero plan with positive spend gives Infinity, which the int cast turns into
	 * Integer.MAX_VALUE.
	 */
	public int getSpendAmtRate() {
		if (super.planAmt == null || super.spendAmt == null)
			return 0;
		double rate = super.spendAmt.doubleValue() / super.planAmt.doubleValue() * 100;
		if(rate > 100 && rate < 101)
			return 101;
		return (int)rate;
	}

	/**
	 * Same ratio for time but with plain truncation and no bump, so 7.5 of 10 gives 75 and 100.5
	 * gives 100.
	 */
	public int getSpendTimeRate() {
		if (super.planTime == null || super.spendTime == null)
			return 0;
		return (int) (super.spendTime.doubleValue() / super.planTime * 100);
	}

	public List<String> getLeadingMails() {
		return leadingMails;
	}

	public void setLeadingMails(List<String> leadingMails) {
		this.leadingMails = leadingMails;
	}

	public List<String> getManageMails() {
		return manageMails;
	}

	public void setManageMails(List<String> manageMails) {
		this.manageMails = manageMails;
	}

	public List<String> getStaffMails() {
		return staffMails;
	}

	public void setStaffMails(List<String> staffMails) {
		this.staffMails = staffMails;
	}

	public String getStartDateStr() {
		return startDateStr;
	}

	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}

	public String getEndDateStr() {
		return endDateStr;
	}

	public void setEndDateStr(String endDateStr) {
		this.endDateStr = endDateStr;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

	public boolean isHaveEditRight() {
		return haveEditRight;
	}

	public void setHaveEditRight(boolean haveEditRight) {
		this.haveEditRight = haveEditRight;
	}

	public Map<String, Double> getBudgetSumByPerson() {
		return budgetSumByPerson;
	}

	public void setBudgetSumByPerson(Map<String, Double> budgetSumByPerson) {
		this.budgetSumByPerson = budgetSumByPerson;
	}

	public Map<String, Double> getBudgetSumByType() {
		return budgetSumByType;
	}

	public void setBudgetSumByType(Map<String, Double> budgetSumByType) {
		this.budgetSumByType = budgetSumByType;
	}

	public Map<String, Double> getTimeReportSumByPerson() {
		return timeReportSumByPerson;
	}

	public void setTimeReportSumByPerson(Map<String, Double> timeReportSumByPerson) {
		this.timeReportSumByPerson = timeReportSumByPerson;
	}

	public Map<String, Double> getTimeReportSumByWork() {
		return timeReportSumByWork;
	}

	public void setTimeReportSumByWork(Map<String, Double> timeReportSumByWork) {
		this.timeReportSumByWork = timeReportSumByWork;
	}
}
