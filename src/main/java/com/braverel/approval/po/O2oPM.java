/*
 * Wraps a single Integer id for a selectable O2O evaluation entry, read and written through one
 * getter and setter.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * O2O评估可选的PM
 */
public class O2oPM implements Serializable {

	private static final long serialVersionUID = -5626127998808492646L;

	private Integer id;

	public O2oPM() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
