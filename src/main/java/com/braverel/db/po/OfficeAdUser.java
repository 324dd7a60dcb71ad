/*
 * Holds one link between an office, given by number and name, and a directory user, given by a
 * string id and a name, as a plain bean of private fields with one getter and one setter each.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 办事处与 AD 用户的关系
 */
public class OfficeAdUser implements Serializable {

	private static final long serialVersionUID = 66205317715417378L;

	private Integer id;
	private Integer officeId;
	private String officeName;
	/**
	 * The accessors are getADUserId and setADUserId, so any code that names this property by
	 * reflection must use that spelling.
	 */
	private String ADUserId;
	private String ADUserName;

	public OfficeAdUser() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOfficeId() {
		return officeId;
	}

	public void setOfficeId(Integer officeId) {
		this.officeId = officeId;
	}

	public String getOfficeName() {
		return officeName;
	}

	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}

	public String getADUserId() {
		return ADUserId;
	}

	public void setADUserId(String ADUserId) {
		this.ADUserId = ADUserId;
	}

	public String getADUserName() {
		return ADUserName;
	}

	public void setADUserName(String ADUserName) {
		this.ADUserName = ADUserName;
	}
}
