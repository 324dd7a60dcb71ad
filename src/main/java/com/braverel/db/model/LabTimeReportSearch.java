/*
 * Search criteria built on a time report, adding report date bounds, minimum and maximum time, the
 * current user and a searchType string. All are plain fields with no logic.
 */
package com.braverel.db.model;

import com.braverel.db.po.LabTimeReport;
import com.braverel.db.po.TUser;

public class LabTimeReportSearch extends LabTimeReport {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Date bounds are kept as strings and left null until set; nothing here parses them.
	 */
	private String reportDateS;
	private String reportDateE;
	
	/**
	 * Time limits are strings as well, not numbers, and the class does not convert them.
	 */
	private String minTime;
	private String maxTime;
	
	// 当前用户
	private TUser currentUser;
	
	// 判断在哪个界面调用的搜索
	private String searchType;
	
	public String getReportDateS() {
		return reportDateS;
	}
	public void setReportDateS(String reportDateS) {
		this.reportDateS = reportDateS;
	}
	public String getReportDateE() {
		return reportDateE;
	}
	public void setReportDateE(String reportDateE) {
		this.reportDateE = reportDateE;
	}
	public String getMinTime() {
		return minTime;
	}
	public void setMinTime(String minTime) {
		this.minTime = minTime;
	}
	public String getMaxTime() {
		return maxTime;
	}
	public void setMaxTime(String maxTime) {
		this.maxTime = maxTime;
	}
	public TUser getCurrentUser() {
		return currentUser;
	}
	public void setCurrentUser(TUser currentUser) {
		this.currentUser = currentUser;
	}
	public String getSearchType() {
		return searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
}
