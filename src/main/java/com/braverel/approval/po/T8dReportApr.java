/*
 * Serializable bean that links one detail row to a T8dReport through reportId; it holds nothing
 * else and validates neither value.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 8D报告的明细行
 */
public class T8dReportApr implements Serializable {

	private static final long serialVersionUID = 1930131689364920367L;

	private Integer id;
	private Integer reportId;	// 所属T8dReport

	public T8dReportApr() {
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
}
