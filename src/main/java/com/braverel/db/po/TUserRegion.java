/*
 * Pairs a user id with a region id under its own row id. It carries only integers, so turning
 * regionId into region data is left to whatever code reads these rows.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户与大区的关系
 */
public class TUserRegion implements Serializable {

	private static final long serialVersionUID = 1370157323425715846L;

	private Integer id;
	private Integer userId;
	private Integer regionId;

	public TUserRegion() {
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

	public Integer getRegionId() {
		return regionId;
	}

	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}
}
