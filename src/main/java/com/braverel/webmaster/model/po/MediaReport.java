/*
 * Carries one media report as a plain serializable bean. Every field is private and is reached
 * only through its getter and setter pair. There is no validation and there are no derived values,
 * so whatever a caller sets is exactly what is read back.
 */
package com.braverel.webmaster.model.po;

import java.io.Serializable;

/**
 * A media report about the company shown on the web site; at most five are on the home page.
 */
public class MediaReport implements Serializable {

	/**
	 * Fixed so that instances serialized earlier still deserialize after the class gains or loses
	 * members; changing it makes reading those older forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -482850463013317722L;

	private Integer id;
	private String reportSubject;
	private String reportSource;
	private String reportClass;
	/**
	 * Held as text, so no date parsing or format check happens here, and ordering by it is string
	 * ordering.
	 */
	private String reportTime; // report date as entered
	private String language;
	private String reportContent;
	/**
	 * Boxed, so a bean that was never given a value reads back null rather than 0, and unboxing it
	 * then throws NullPointerException.
	 */
	private Integer isBraverelReport; // 1 shown on the home page
	private Integer isDelete; // 0 shown, 1 deleted

	public MediaReport() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getReportSubject() {
		return reportSubject;
	}

	public void setReportSubject(String reportSubject) {
		this.reportSubject = reportSubject;
	}

	public String getReportSource() {
		return reportSource;
	}

	public void setReportSource(String reportSource) {
		this.reportSource = reportSource;
	}

	public String getReportClass() {
		return reportClass;
	}

	public void setReportClass(String reportClass) {
		this.reportClass = reportClass;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getReportContent() {
		return reportContent;
	}

	public void setReportContent(String reportContent) {
		this.reportContent = reportContent;
	}

	public Integer getIsBraverelReport() {
		return isBraverelReport;
	}

	public void setIsBraverelReport(Integer isBraverelReport) {
		this.isBraverelReport = isBraverelReport;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

}
