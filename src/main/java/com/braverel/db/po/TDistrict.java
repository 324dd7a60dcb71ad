package com.braverel.db.po;

import java.io.Serializable;

/**
 * District of a customer; only referenced from TCustomerDetail.
 */
public class TDistrict implements Serializable {

	private static final long serialVersionUID = 8211586588657505150L;
	/**
	 * The only mapped field; a district carries nothing but its id.
	 */
	private Integer id;

	public TDistrict() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
