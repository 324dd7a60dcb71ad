/*
 * Links a manufacturer to a material, holding each both as an object reference and as a raw key:
 * manuId for the manufacturer and partNo for the material.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TManufactoryPartRelation implements Serializable {

	private Integer id;
	private TManufactoryInfo TManufactoryInfo;
	private TInventory TInventory;
	private String partNo;
	/**
	 * Not derived from TManufactoryInfo: setting the object leaves this id unchanged, and setting
	 * the id leaves the object unchanged.
	 */
	private Integer manuId;

	public Integer getManuId() {
		return manuId;
	}

	public void setManuId(Integer manuId) {
		this.manuId = manuId;
	}

	public TManufactoryPartRelation() {
	}

	/**
	 * Sets only the manufacturer; the id, material, partNo and manuId stay null.
	 */
	public TManufactoryPartRelation(TManufactoryInfo TManufactoryInfo) {
		this.TManufactoryInfo = TManufactoryInfo;
	}

	/**
	 * Sets the id and both references but leaves partNo and manuId null.
	 */
	public TManufactoryPartRelation(Integer id, TManufactoryInfo TManufactoryInfo, TInventory TInventory) {
		this.id = id;
		this.TManufactoryInfo = TManufactoryInfo;
		this.TInventory = TInventory;
	}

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

	public TInventory getTInventory() {
		return TInventory;
	}

	public void setTInventory(TInventory TInventory) {
		this.TInventory = TInventory;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	
}
