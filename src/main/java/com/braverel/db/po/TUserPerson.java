/*
 * Pairs a user id with a person id as a bare key row with its own id. No related objects are held,
 * so any names or details behind either id have to be looked up by the caller.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户与业务员的关系
 */
public class TUserPerson implements Serializable {

	private static final long serialVersionUID = 1669000751580477062L;

	private Integer id;
	private Integer userId;
	private Integer personId;

	public TUserPerson() {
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

	public Integer getPersonId() {
		return personId;
	}

	public void setPersonId(Integer personId) {
		this.personId = personId;
	}
}
