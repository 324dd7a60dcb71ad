package com.braverel.srm.po;

import java.io.Serializable;

/**
 * A next step planned in an SRM visit report (vid).
 */
public class SRMVisitReportNextPlan implements Serializable {

	private static final long serialVersionUID = 145958127059332275L;

	private Integer id;
	/**
	 * The SRMVisitReport id; the report lists these in its transient nextPlans.
	 */
	private Integer vid;

	public SRMVisitReportNextPlan() {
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

}
