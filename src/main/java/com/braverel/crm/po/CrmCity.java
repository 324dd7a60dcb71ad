package com.braverel.crm.po;

import java.io.Serializable;

/**
 * City of the CRM region list (T_CRM_City); the Iot order list marks chosen cities with id -1.
 */
public class CrmCity implements Serializable {

	/**
	 * Changing this value stops CrmCity objects serialized under the old value from being read
	 * back.
	 */
	private static final long serialVersionUID = 454344727175427998L;

	/**
	 * Boxed, so it stays null until set; -1 is a marker set by the order list and is not a row id.
	 */
	private Integer id;
	private String name;
	private Integer pid; // province id

	public CrmCity() {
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

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

}
