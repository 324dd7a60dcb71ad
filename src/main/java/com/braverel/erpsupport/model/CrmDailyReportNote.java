/*
 * Holds one note: an ID, a creator, a timestamp and the note text, exposed through plain getters
 * and setters.
 */
package com.braverel.erpsupport.model;

import java.util.Date;

public class CrmDailyReportNote {
	private String nid;
	private String ncreate;
	/**
	 * Stored as a mutable Date reference, so a caller that changes the object it passed in also
	 * changes this note.
	 */
	private Date ntime;
	private String ninfo;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getNcreate() {
		return ncreate;
	}

	public void setNcreate(String ncreate) {
		this.ncreate = ncreate;
	}

	public Date getNtime() {
		return ntime;
	}

	public void setNtime(Date ntime) {
		this.ntime = ntime;
	}

	public String getNinfo() {
		return ninfo;
	}

	public void setNinfo(String ninfo) {
		this.ninfo = ninfo;
	}
}
