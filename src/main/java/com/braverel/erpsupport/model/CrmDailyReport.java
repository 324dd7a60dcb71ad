package com.braverel.erpsupport.model;

import java.util.List;

/**
 * A CRM daily report; timeForSearch holds the periods offered in the search form.
 */
public class CrmDailyReport {

	private List<CrmDailyTimeForSearch> timeForSearch;

	public CrmDailyReport() {
	}

	public List<CrmDailyTimeForSearch> getTimeForSearch() {
		return timeForSearch;
	}

	public void setTimeForSearch(List<CrmDailyTimeForSearch> timeForSearch) {
		this.timeForSearch = timeForSearch;
	}

}
