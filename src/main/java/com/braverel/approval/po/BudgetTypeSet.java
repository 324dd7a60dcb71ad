/*
 * Names a budget type with an id and a status flag. It is a plain serializable bean with only
 * getters and setters.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 预算类型设置。
 */
public class BudgetTypeSet implements Serializable {

	private static final long serialVersionUID = 6738235599326639829L;

	private Integer id;
	private String name;
	/**
	 * A Byte, so it may be null. Compare it with equals rather than unboxing to a primitive.
	 */
	private Byte status;	// 1 启用

	public BudgetTypeSet() {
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

	public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}
}
