/*
 * Pairs a report type code with its display name. A TSunShine names its type through this code,
 * held in its own typeCode string, not through this row's numeric id.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Type of a sunshine report.
 */
public class TSunShineType implements Serializable {

	private static final long serialVersionUID = 1054510932215381631L;
	private Integer id;
	private String typeCode;
	private String name;

	public TSunShineType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
