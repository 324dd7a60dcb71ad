/*
 * Serializable bean that ties one detail row to its owning T8dReport by reportId; no other data is
 * kept and nothing is checked.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 8D报告的明细行
 */
public class T8dReportCvp implements Serializable {

	private static final long serialVersionUID = 4283066366467574520L;

	private Integer id;
	private Integer reportId;	// 所属T8dReport

	public T8dReportCvp() {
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
