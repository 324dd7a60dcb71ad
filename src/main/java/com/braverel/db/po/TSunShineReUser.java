/*
 * Links one sunshine report to one user, holding the user both as userId and as a TUser object,
 * with sunShineId pointing back to the report.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * A user who follows a sunshine report.
 */
public class TSunShineReUser implements Serializable {

	private static final long serialVersionUID = 3152183622085304274L;
	private Integer id;
	/**
	 * sunShineId is the id of the TSunShine whose sunShineReUsers set holds this row.
	 */
	private Integer sunShineId;
	private Integer userId;
	private TUser user;

	public TSunShineReUser() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSunShineId() {
		return sunShineId;
	}

	public void setSunShineId(Integer sunShineId) {
		this.sunShineId = sunShineId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}
}
