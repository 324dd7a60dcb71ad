package com.braverel.erpsupport.model;

import java.util.Date;
import java.util.List;

/**
 * A CRM daily report (id, writer, time, text and its notes, as CrmDailyReportNote names a note's);
 * timeForSearch holds the periods offered in the search form.
 */
public class CrmDailyReport {

	/**
	 * timeForSearch is search form data, not part of a report. It may be filled on an object that
	 * carries only the options.
	 */
	private List<CrmDailyTimeForSearch> timeForSearch;
	private String rid;
	private String rcreate;
	/**
	 * rtime is a Date while rid and rcreate are Strings. Nothing here converts between them.
	 */
	private Date rtime;
	private String rinfo;
	/**
	 * notes and timeForSearch start null, not empty, so check them before iterating.
	 */
	private List<CrmDailyReportNote> notes;

	public CrmDailyReport() {
	}

	public List<CrmDailyTimeForSearch> getTimeForSearch() {
		return timeForSearch;
	}

	public void setTimeForSearch(List<CrmDailyTimeForSearch> timeForSearch) {
		this.timeForSearch = timeForSearch;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getRcreate() {
		return rcreate;
	}

	public void setRcreate(String rcreate) {
		this.rcreate = rcreate;
	}

	public Date getRtime() {
		return rtime;
	}

	public void setRtime(Date rtime) {
		this.rtime = rtime;
	}

	public String getRinfo() {
		return rinfo;
	}

	public void setRinfo(String rinfo) {
		this.rinfo = rinfo;
	}

	public List<CrmDailyReportNote> getNotes() {
		return notes;
	}

	public void setNotes(List<CrmDailyReportNote> notes) {
		this.notes = notes;
	}

}
