/*
 * Plain carrier for one row: name, email, contact text and an integer type, keyed by mid instead
 * of id. The class has setters but no logic, so nothing here rejects a type other than 1 or 2.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Read-only view of customers that follow the shop; mid is the row id, type is 1 or 2.
 */
public class VAttentionCustomer implements Serializable {

	private static final long serialVersionUID = 5365456287815356661L;
	private Integer mid;
	private String name;
	private String email;
	private String contact;
	/**
	 * type is boxed, so a row with no type yields null, and unboxing that null throws
	 * NullPointerException.
	 */
	private Integer type;

	public VAttentionCustomer() {
	}

	public Integer getMid() {
		return mid;
	}

	public void setMid(Integer mid) {
		this.mid = mid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
