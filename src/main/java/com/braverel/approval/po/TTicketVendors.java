/*
 * Holds a ticket vendor's id and name; its serialVersionUID of 1L must stay unchanged to keep
 * older serialized instances readable.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 票务公司（机票的出票单位）
 */
public class TTicketVendors implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;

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
