/*
 * Carries only an id; the one-argument constructor builds a reference to an existing type from its
 * id alone.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户类型
 */
public class TUserType implements Serializable {

	private static final long serialVersionUID = 1946438403629862845L;

	private Integer id;

	public TUserType() {
	}

	public TUserType(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
