/*
 * Names one department expense category by id and name, with plain accessors only.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 部门报销的费用类别。
 */
public class DepartmentCostType implements Serializable {

	private static final long serialVersionUID = 7105334202822528659L;

	private Integer id;
	private String name;

	public DepartmentCostType() {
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
