/*
 * A payment category with an id, a name and the email of the AR who handles it, reached from
 * PaymentCheck through sortId and sort.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 付款类别
 */
public class PaymentSort implements Serializable {

	private static final long serialVersionUID = -6504438546791021696L;

	private Integer id;
	private String name;
	/**
	 * Kept on the category, not on each check, so every PaymentCheck of one category shares this
	 * one address.
	 */
	private String arEmail;	// 负责该类别的AR邮箱

	public PaymentSort() {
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

	public String getArEmail() {
		return arEmail;
	}

	public void setArEmail(String arEmail) {
		this.arEmail = arEmail;
	}
}
