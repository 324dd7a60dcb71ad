package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 大区
 */
public class Region implements Serializable {

	private static final long serialVersionUID = 750974620741145099L;

	private Integer id;
	private String name;
	/**
	 * Boxed, so it may be null. Only 0 has a stated meaning; null is not the same as 0.
	 */
	private Integer isCh;	// 0表示非中国区
	/**
	 * Primitive, so every new instance starts false until setChecked is called.
	 */
	private boolean checked;	// 是否被当前用户选中，不入库

	public Region() {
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

	public Integer getIsCh() {
		return isCh;
	}

	public void setIsCh(Integer isCh) {
		this.isCh = isCh;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
