/*
 * Holds one row of an 8D report section as a serializable bean: an item number, an opinion, a
 * responsible party, attachment text and an fd value, tied to its report by reportId.
 */
package com.braverel.approval.po;

import java.io.Serializable;

public class T8dReportDf implements Serializable {
	private static final long serialVersionUID = -8259413833187515261L;
	private Integer id;
	private Integer item;
	private String opinion;
	private String responsible;
	private String attachment;
	private String fd;
	/**
	 * A plain id of the owning report. It is not linked to that report's dfSet or dfList, so both
	 * sides must be set separately.
	 */
	private Integer reportId;

	public T8dReportDf() {
		super();
	}

	public T8dReportDf(Integer id) {
		super();
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getItem() {
		return item;
	}

	public void setItem(Integer item) {
		this.item = item;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public String getResponsible() {
		return responsible;
	}

	public void setResponsible(String responsible) {
		this.responsible = responsible;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getFd() {
		return fd;
	}

	public void setFd(String fd) {
		this.fd = fd;
	}

	public Integer getReportId() {
		return reportId;
	}

	public void setReportId(Integer reportId) {
		this.reportId = reportId;
	}

}
