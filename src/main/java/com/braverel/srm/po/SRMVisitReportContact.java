/*
 * Holds one link row as a plain bean: vid is a visit report id and conid a contact id. Both are
 * bare numbers, with no check that they exist or that a pair is not stored twice.
 */
package com.braverel.srm.po;

import java.io.Serializable;

/**
 * Link between an SRM visit report (vid) and a contact (conid).
 */
public class SRMVisitReportContact implements Serializable {

	private static final long serialVersionUID = -517462221423592946L;

	private Integer id;
	private Integer vid;
	private Integer conid;

	public SRMVisitReportContact() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVid() {
		return vid;
	}

	public void setVid(Integer vid) {
		this.vid = vid;
	}

	public Integer getConid() {
		return conid;
	}

	public void setConid(Integer conid) {
		this.conid = conid;
	}

}
