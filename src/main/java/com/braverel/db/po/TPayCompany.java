/*
 * Plain serializable bean pairing an Integer id with a display name; both fields stay null until a
 * setter runs, and nothing here checks their values.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Company a payment is made from.
 */
public class TPayCompany implements Serializable {

	private static final long serialVersionUID = 1896282043532026854L;
	private Integer id;
	private String name;

	public TPayCompany() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
