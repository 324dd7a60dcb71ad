/*
 * Holds one account and bank name for a vendor, keeping the vendor both as a loaded TVendor object
 * and as a raw vendorId. Setting one of these does not update the other.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Bank account of a vendor; vendorId is the same column as TVendor's id.
 */
public class TVendorBank implements Serializable {

	private static final long serialVersionUID = 6432092310809776104L;
	private Integer id;
	/**
	 * The field is named after its type; with two leading capitals the JavaBeans property name is
	 * TVendor, matching getTVendor.
	 */
	private TVendor TVendor;
	private Integer vendorId;
	private String account;
	private String bank;

	public TVendorBank() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TVendor getTVendor() {
		return TVendor;
	}

	public void setTVendor(TVendor TVendor) {
		this.TVendor = TVendor;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}
}
