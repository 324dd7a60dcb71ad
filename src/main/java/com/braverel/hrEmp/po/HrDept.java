package com.braverel.hrEmp.po;

import java.io.Serializable;

/**
 * Department offered in the HR requests; only status 1 is listed.
 */
public class HrDept implements Serializable {

	/**
	 * Changing this makes instances serialized before the change impossible to deserialize.
	 */
	private static final long serialVersionUID = 352326314821917672L;

	private Integer id;
	private String name; // shown in the department list
	/**
	 * Boxed, so a null status is neither 1 nor any other value and must be checked before
	 * unboxing.
	 */
	private Integer status;

	public HrDept() {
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
