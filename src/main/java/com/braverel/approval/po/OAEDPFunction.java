/*
 * One EDP system function that can be offered in portal permission requests, holding its id and
 * the Chinese name of its parent function.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * EDP系统功能（EDP门户权限申请用）
 */
public class OAEDPFunction implements Serializable {

	private static final long serialVersionUID = 2586441169254790367L;

	private Integer id;
	/**
	 * The parent is stored as a display name, not an id, so renaming a parent function leaves this
	 * text unchanged unless it is updated as well.
	 */
	private String chsParent;	// 上级功能（中文名）

	public OAEDPFunction() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getChsParent() {
		return chsParent;
	}

	public void setChsParent(String chsParent) {
		this.chsParent = chsParent;
	}
}
