/*
 * Ties a user to a project under one relation type, with the user available both as userId and as
 * a TUser object set independently. The project is held only as an id.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * A user linked to a project; reType is "notice", "report" or "follow".
 */
public class TProjectReUser implements Serializable {

	private static final long serialVersionUID = 2352887812975125971L;
	private Integer id;
	private Integer projectId;
	private Integer userId;
	private TUser user;
	/**
	 * Plain String, so any value is accepted here; nothing in the class checks it against the
	 * three listed kinds.
	 */
	private String reType;

	public TProjectReUser() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getProjectId() {
		return projectId;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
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

	public String getReType() {
		return reType;
	}

	public void setReType(String reType) {
		this.reType = reType;
	}
}
