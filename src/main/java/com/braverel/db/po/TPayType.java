/*
 * Serializable bean holding an id and a name; nothing else is stored, and both values stay null
 * until set.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Pay type offered on quotations and orders.
 */
public class TPayType implements Serializable {

	private static final long serialVersionUID = 8519836913011301453L;
	private Integer id;
	private String name;

	public TPayType() {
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
