/*
 * Minimal vendor record of id, code and name. TVendorBank refers to it as an object, while
 * TVendorLedger repeats the code and name as plain text instead of referring to it.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Vendor.
 */
public class TVendor implements Serializable {

	private static final long serialVersionUID = 6999896375982336026L;
	private Integer id;
	private String code;
	private String name;

	public TVendor() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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
