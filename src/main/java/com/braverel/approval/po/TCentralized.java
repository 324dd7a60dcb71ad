/*
 * Serializable bean holding one settlement company's id and name through plain getters and
 * setters, with no validation, so either may be null.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 结算公司（机票、用车费用的结算单位）
 */
public class TCentralized implements Serializable {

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
