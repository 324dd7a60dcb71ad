/*
 * Describes one supplier a customer account may choose, with two Boolean flags that mark the
 * choice.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 客户开户可选的供应商。poselect、invoiceselect 为页面勾选状态，不持久化。
 */
public class CustomerAccountSupplier implements Serializable {

	private static final long serialVersionUID = 5204188832728901789L;

	private Integer id;
	private String name;
	/**
	 * Boolean wrappers can be null as well as true or false. Boolean.TRUE.equals(poselect) treats
	 * null as unchecked without risking an unboxing exception.
	 */
	private Boolean poselect;
	private Boolean invoiceselect;

	public CustomerAccountSupplier() {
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

	public Boolean getPoselect() {
		return poselect;
	}

	public void setPoselect(Boolean poselect) {
		this.poselect = poselect;
	}

	public Boolean getInvoiceselect() {
		return invoiceselect;
	}

	public void setInvoiceselect(Boolean invoiceselect) {
		this.invoiceselect = invoiceselect;
	}
}
