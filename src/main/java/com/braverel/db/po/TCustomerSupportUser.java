/*
 * Links one customer to one user and tags the link with an integer type; the constructors and
 * setters only assign fields, and nothing validates the type value.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TCustomerSupportUser implements Serializable{
	private Integer id;
	private TCustomer TCustomer;
	private TUser TUser;
	private Integer type;
	
	public TCustomerSupportUser(){
		
	}
	
	public TCustomerSupportUser(Integer id){
		this.id = id;
	}

	/**
	 * Assigns all four fields as given, nulls included.
	 */
	public TCustomerSupportUser(Integer id, TCustomer TCustomer, TUser TUser, Integer type) {
		super();
		this.id = id;
		this.TCustomer = TCustomer;
		this.TUser = TUser;
		this.type = type;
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

	public void setTCustomer(TCustomer customer) {
		TCustomer = customer;
	}

	public TUser getTUser() {
		return TUser;
	}

	public void setTUser(TUser user) {
		TUser = user;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
