/*
 * One project-to-contact link row, holding only the two ids and a creation time, with no names or
 * objects from either side.
 */
package com.braverel.crm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Link between a CRM project (pid) and a contact (conid).
 */
public class ProjectContact implements Serializable {

	/**
	 * Fixed serialization id; altering it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 509967516105626011L;

	private Integer id;
	private Integer pid;
	private Integer conid;
	private Date createTime;

	public ProjectContact() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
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
