/*
 * Serializable bean pairing a report key with an email address; it stores what its setters get and
 * checks neither value.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 8D报告的相关人员（可查看该报告）
 */
public class T8dReportUser implements Serializable {

	private static final long serialVersionUID = -1627039126649427413L;

	private Integer id;
	private Integer reportId;	// 所属T8dReport
	/**
	 * Kept as plain text; nothing here checks its format or trims it.
	 */
	private String email;

	public T8dReportUser() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getReportId() {
		return reportId;
	}

	public void setReportId(Integer reportId) {
		this.reportId = reportId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
