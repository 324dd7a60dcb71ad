/*
 * Plain bean for an office: id, name and a page checkbox flag, with plain accessors.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 办事处
 */
public class TOffice implements Serializable {

	private static final long serialVersionUID = 4194829434418932948L;

	private Integer id;
	private String name;
	/**
	 * A primitive, so it is false on a new instance and never null.
	 */
	private boolean checked; // not persisted; 页面勾选

	public TOffice() {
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

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
