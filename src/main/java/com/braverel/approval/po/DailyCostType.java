/*
 * Defines one expense type by id, type string, code and display name, with plain accessors and no
 * checks.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 日常/部门报销的费用类型（type 为 daily 或 dept）。
 */
public class DailyCostType implements Serializable {

	private static final long serialVersionUID = 2035291467948894767L;

	private Integer id;
	private String type;	// daily / dept
	/**
	 * Kept as a String, so a code such as "001" keeps its leading zeros.
	 */
	private String code;	// 费用类型代码（明细的 dailyCostCode）
	private String name;

	public DailyCostType() {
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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
