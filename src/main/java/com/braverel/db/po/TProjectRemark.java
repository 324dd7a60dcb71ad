/*
 * Stores one remark text against a project id and the id of the user who wrote it; both links are
 * plain Integers, so neither the project nor the user is held with the remark.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Remark added to a project by a user.
 */
public class TProjectRemark implements Serializable {

	private static final long serialVersionUID = 7245720868330066854L;
	private Integer id;
	private Integer projectId;
	private Integer userId;
	private String remark;

	public TProjectRemark() {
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
