/*
 * Holds one option for when the real payment term starts, as an id and a name; there is no
 * separate code field, so the id is the code listed in the class note.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 真实账期开始计算方式（basemanage 基础数据）：1 入库，2 开票，3 其他
 */
public class TCogoBuyPaymentBeginType implements Serializable {

	private static final long serialVersionUID = 1216974996222264406L;

	private Integer id;
	private String name;

	public TCogoBuyPaymentBeginType() {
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
}
