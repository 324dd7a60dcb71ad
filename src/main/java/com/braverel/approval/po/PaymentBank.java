/*
 * A receiving bank entry with an id and a name. PaymentCheck refers to it both as bankId and as a
 * PaymentBank object.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 收款银行
 */
public class PaymentBank implements Serializable {

	private static final long serialVersionUID = -7471919532996898583L;

	private Integer id;
	private String name;

	public PaymentBank() {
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
