/*
 * Holds one transport option with its type and subsidy rate, as a serializable bean with unchecked
 * setters.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 交通工具（差旅/日常报销用）
 */
public class Transport implements Serializable {

	private static final long serialVersionUID = 687972650263436882L;

	private Integer id;
	private String type;	// travel或daily
	/**
	 * BigDecimal keeps the amount exact; compare with compareTo, since equals also compares scale.
	 */
	private BigDecimal subsidy;	// 补贴标准

	public Transport() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BigDecimal getSubsidy() {
		return subsidy;
	}

	public void setSubsidy(BigDecimal subsidy) {
		this.subsidy = subsidy;
	}
}
