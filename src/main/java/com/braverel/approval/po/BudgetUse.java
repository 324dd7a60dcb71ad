/*
 * Names one use under a budget type. It links to the type only by the numeric typeId, not by an
 * object, so resolving the type is left to whoever reads this bean.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 预算类型下的用途。
 */
public class BudgetUse implements Serializable {

	private static final long serialVersionUID = -5342509403341439933L;

	private Integer id;
	private Integer typeId;	// 预算类型 id
	private String name;

	public BudgetUse() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
