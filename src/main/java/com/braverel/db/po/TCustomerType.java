/*
 * Holds one customer type as an id and a type name, with a plain getter and setter for each.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 客户类型
 */
public class TCustomerType implements Serializable {

	private static final long serialVersionUID = 3814160021934870629L;

	private Integer id;
	private String typeName;

	public TCustomerType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
