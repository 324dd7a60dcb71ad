/*
 * Holds one real payment-term option as an id and a display name, each with a plain getter and
 * setter.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 真实账期（basemanage 基础数据）
 */
public class TCogoBuyRealityPayment implements Serializable {

	private static final long serialVersionUID = 2755815198103803170L;

	private Integer id;
	private String name;

	public TCogoBuyRealityPayment() {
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
