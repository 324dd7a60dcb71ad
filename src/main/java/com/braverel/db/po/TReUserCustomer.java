/*
 * Links a user to a customer by holding both as loaded objects, plus the link's own id.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TReUserCustomer implements Serializable {
	private static final long serialVersionUID = 6671177343140683306L;

	private Integer id;

	private TCustomer TCustomer;

	private TUser TUser;

	public TReUserCustomer() {
		super();
	}

	public TReUserCustomer(Integer id) {
		super();
		this.id = id;
	}

	public TReUserCustomer(Integer id, TCustomer TCustomer, TUser TUser) {
		super();
		this.id = id;
		this.TCustomer = TCustomer;
		this.TUser = TUser;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TCustomer getTCustomer() {
		return TCustomer;
	}

	/**
	 * The field shares its type's name, so the bare TCustomer on the left is the field. setTUser
	 * assigns its field the same way.
	 */
	public void setTCustomer(TCustomer customer) {
		TCustomer = customer;
	}

	public TUser getTUser() {
		return TUser;
	}

	public void setTUser(TUser user) {
		TUser = user;
	}

}
