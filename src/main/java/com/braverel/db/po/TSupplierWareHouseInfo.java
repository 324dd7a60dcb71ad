/*
 * Plain serializable holder for a warehouse's id, address, phone and fax, read and written only
 * through getters and setters.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape. Any change to its
 * fields or methods alters that number and breaks reading of earlier serialized copies.
 */
public class TSupplierWareHouseInfo implements Serializable {

	private Integer id;
	private String warehouseAddress;
	private String warehousePhone;
	private String warehouseFax;

	public TSupplierWareHouseInfo() {
	}

	/**
	 * Sets only the id; address, phone and fax stay null until their setters run.
	 */
	public TSupplierWareHouseInfo(Integer id) {
		this.id = id;
	}

	public TSupplierWareHouseInfo(Integer id,String warehouseAddress,String warehousePhone, String warehouseFax) {
		this.id = id;
		this.warehouseAddress = warehouseAddress;
		this.warehousePhone = warehousePhone;
		this.warehouseFax = warehouseFax;
	}

	
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getWarehouseAddress() {
		return warehouseAddress;
	}

	public void setWarehouseAddress(String warehouseAddress) {
		this.warehouseAddress = warehouseAddress;
	}

	public String getWarehousePhone() {
		return warehousePhone;
	}

	public void setWarehousePhone(String warehousePhone) {
		this.warehousePhone = warehousePhone;
	}

	public String getWarehouseFax() {
		return warehouseFax;
	}

	public void setWarehouseFax(String warehouseFax) {
		this.warehouseFax = warehouseFax;
	}

}
