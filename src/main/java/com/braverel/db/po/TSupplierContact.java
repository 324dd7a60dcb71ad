/*
 * Holds only an id and a link to its TSupplierInfo, so a contact here carries no name, phone or
 * other detail of its own.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Contact of a supplier.
 */
public class TSupplierContact implements Serializable {

	private static final long serialVersionUID = 4694670905538797451L;
	private Integer id;
	private TSupplierInfo TSupplierInfo;

	public TSupplierContact() {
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
