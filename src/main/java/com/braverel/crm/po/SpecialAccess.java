package com.braverel.crm.po;

import java.io.Serializable;

/**
 * A special permission of a user on Iot records (T_CRM_SpecialAccess); accessName is a SpecialAccessName.
 */
public class SpecialAccess implements Serializable {

	private static final long serialVersionUID = -69190531786052109L;

	private Integer id;
	/**
	 * Grants are keyed by mail address, not by user id. accessName is a plain String and is not
	 * checked against SpecialAccessName here.
	 */
	private String userMail;
	private String accessName;

	public SpecialAccess() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserMail() {
		return userMail;
	}

	public void setUserMail(String userMail) {
		this.userMail = userMail;
	}

	public String getAccessName() {
		return accessName;
	}

	public void setAccessName(String accessName) {
		this.accessName = accessName;
	}

}
