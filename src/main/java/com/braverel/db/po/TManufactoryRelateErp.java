/*
 * Ties a manufacturer to an ERP account string under its own id.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TManufactoryRelateErp implements Serializable {

	// Fields
	private Integer id;
	/**
	 * Held only as an object reference, with no separate id field, unlike
	 * TManufactoryPartRelation, which also keeps manuId.
	 */
	private TManufactoryInfo TManufactoryInfo;
	private String erpAccount;

	// Constructors

	/** default constructor */
	public TManufactoryRelateErp() {
	}

	/** minimal constructor */
	public TManufactoryRelateErp(Integer id) {
		// Leaves TManufactoryInfo and erpAccount null, to be set afterwards through setters.
		this.id = id;
	}

	/** full constructor */
	public TManufactoryRelateErp(Integer id, TManufactoryInfo TManufactoryInfo,
			String erpAccount) {
		// Sets all three fields at once, with no checks for null.
		this.id = id;
		this.TManufactoryInfo = TManufactoryInfo;
		this.erpAccount = erpAccount;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TManufactoryInfo getTManufactoryInfo() {
		return this.TManufactoryInfo;
	}

	public void setTManufactoryInfo(TManufactoryInfo TManufactoryInfo) {
		this.TManufactoryInfo = TManufactoryInfo;
	}

	public String getErpAccount() {
		return this.erpAccount;
	}

	public void setErpAccount(String erpAccount) {
		this.erpAccount = erpAccount;
	}

}
