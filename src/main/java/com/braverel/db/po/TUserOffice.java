/*
 * Pairs a user id with an office id, with its own row id. It holds no loaded objects, so callers
 * resolve both ids elsewhere when they need the office or user details.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户与办事处的关系
 */
public class TUserOffice implements Serializable {

	private static final long serialVersionUID = 4541015419833298546L;

	private Integer id;
	private Integer userId;
	private Integer officeId;

	public TUserOffice() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getOfficeId() {
		return officeId;
	}

	public void setOfficeId(Integer officeId) {
		this.officeId = officeId;
	}
}
