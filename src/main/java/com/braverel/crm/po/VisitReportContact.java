/*
 * One visit-report-to-contact link row with the two ids and its creation time; VisitReport itself
 * holds Contact objects instead.
 */
package com.braverel.crm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Link between a CRM visit report (vid) and a contact (conid).
 */
public class VisitReportContact implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading links serialized earlier.
	 */
	private static final long serialVersionUID = 414284099927351746L;

	private Integer id;
	private Integer vid;
	private Integer conid;
	private Date createTime;

	public VisitReportContact() {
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
