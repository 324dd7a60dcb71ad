package com.braverel.erpsupport.model;

import java.util.Date;

/**
 * A period offered in the daily report search: its label (e.g. "2016年3月" or "全部") and its first
 * and last day (both null for "全部").
 */
public class CrmDailyTimeForSearch {

	private String showTimeList;
	/**
	 * Both dates being null marks the whole-range entry. Test for null before building a date
	 * filter from them.
	 */
	private Date startDate;
	private Date endDate;

	public CrmDailyTimeForSearch() {
	}

	public String getShowTimeList() {
		return showTimeList;
	}

	public void setShowTimeList(String showTimeList) {
		this.showTimeList = showTimeList;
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
