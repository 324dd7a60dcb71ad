/*
 * Holds one reconciliation-method entry: a row id, a numeric method code and its display name.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 对账方式（basemanage 基础数据）：1 月末，2 季末，3 半年，4 年末，5 其他
 */
public class TCogoBuyLiZhangInfo implements Serializable {

	private static final long serialVersionUID = 556740868266329564L;

	private Integer id;
	/**
	 * This code is kept apart from id, so match on the code listed in the class note, not on the
	 * row id.
	 */
	private Integer lizhang; // 对账方式代码
	private String name; // 对账方式名称

	public TCogoBuyLiZhangInfo() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getLizhang() {
		return lizhang;
	}

	public void setLizhang(Integer lizhang) {
		this.lizhang = lizhang;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
