/*
 * Names a project type and holds the code that projects copy; because projects keep their own
 * copy, changing typeCode later leaves projects already created unchanged.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Project type; its typeCode is copied onto the project.
 */
public class TProjectType implements Serializable {

	private static final long serialVersionUID = 5645081416636190738L;
	private Integer id;
	private String name;
	private String typeCode;

	public TProjectType() {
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

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
}
