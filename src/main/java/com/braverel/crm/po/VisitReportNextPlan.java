package com.braverel.crm.po;

import java.io.Serializable;

/**
 * A next step planned in a CRM visit report (vid).
 */
public class VisitReportNextPlan implements Serializable {

	private static final long serialVersionUID = -508114425678164692L;

	private Integer id;
	/**
	 * vid is the owning VisitReport's id; these rows appear in that report's nextPlans list.
	 */
	private Integer vid;

	public VisitReportNextPlan() {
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
