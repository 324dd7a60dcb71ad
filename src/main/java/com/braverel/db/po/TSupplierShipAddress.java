/*
 * Holds only an id and a link to its TSupplierInfo, so the address itself is not stored in any
 * field of this class.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Shipping address of a supplier.
 */
public class TSupplierShipAddress implements Serializable {

	private static final long serialVersionUID = 3637647665449771920L;
	private Integer id;
	private TSupplierInfo TSupplierInfo;

	public TSupplierShipAddress() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TSupplierInfo getTSupplierInfo() {
		return TSupplierInfo;
	}

	public void setTSupplierInfo(TSupplierInfo TSupplierInfo) {
		this.TSupplierInfo = TSupplierInfo;
	}
}
