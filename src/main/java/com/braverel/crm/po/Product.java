/*
 * Holds a customer's product name and ids as bean properties with no logic. It does not override
 * equals or hashCode, so sets such as Customer.products compare instances by identity.
 */
package com.braverel.crm.po;

import java.io.Serializable;

/**
 * A product of a customer.
 */
public class Product implements Serializable {

	private static final long serialVersionUID = -407211168564518598L;

	private Integer id;
	private Integer cid;
	private String productName;

	public Product() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

}
