/*
 * Has the same shape as the invoice link: one row pairing a customer account with a supplier by
 * id.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 客户开户：意向信息，引用 CustomerAccountSupplier。
 */
public class CustomerAccountPoReceived implements Serializable {

	private static final long serialVersionUID = 7626902022468028032L;

	private Integer id;
	/**
	 * References a CustomerAccountSupplier id; setting it does not check that the supplier exists.
	 */
	private Integer supplierId;
	private Integer customerAccountId;

	public CustomerAccountPoReceived() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public Integer getCustomerAccountId() {
		return customerAccountId;
	}

	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}
}
