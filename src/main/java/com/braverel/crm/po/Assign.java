/*
 * Records one link between two users as plain bean properties, with no checks or behaviour: each
 * getter returns its field and each setter stores it unchanged. Each user appears twice, once by
 * ID and once by name, and nothing here keeps the two in step. assignType is a plain string, so a
 * value outside the names it is meant to hold is still accepted.
 */
package com.braverel.crm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * A share or require link between two users (T_CRM_Assign): the parent user sees the child user's records.
 */
public class Assign implements Serializable {

	/**
	 * Fixed serial version; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -202387138517410649L;

	private Integer id;
	private String assignType; // AccessType name: SHARE or REQUIRE
	private Integer parentUserID;
	private String parentUserName;
	private Integer childUserID;
	private String childUserName;
	private Date createDate;

	public Assign() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAssignType() {
		return assignType;
	}

	public void setAssignType(String assignType) {
		this.assignType = assignType;
	}

	public Integer getParentUserID() {
		return parentUserID;
	}

	public void setParentUserID(Integer parentUserID) {
		this.parentUserID = parentUserID;
	}

	public String getParentUserName() {
		return parentUserName;
	}

	public void setParentUserName(String parentUserName) {
		this.parentUserName = parentUserName;
	}

	public Integer getChildUserID() {
		return childUserID;
	}

	public void setChildUserID(Integer childUserID) {
		this.childUserID = childUserID;
	}

	public String getChildUserName() {
		return childUserName;
	}

	public void setChildUserName(String childUserName) {
		this.childUserName = childUserName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

}
