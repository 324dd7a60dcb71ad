/*
 * Flat holder that gathers values for one material from the several tables named in the group
 * comments below. Nothing here computes or checks them: every member is a constructor, getter or
 * setter. BigDecimal is used for the numeric fields, so decimal values are held exactly.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.math.BigDecimal;

public class TInventoryCustoms implements Serializable {

	// t_inventory_class_ledger
	private String inventoryCode;
	private String inventoryName;
	private String productLine;
	// t_customs
	private String customsCode;
	private String customsName;
	private String customsProductLine;
	// t_unit_price
	private BigDecimal cess;
	private BigDecimal reportRate;
	private BigDecimal addedTaxRate;
	// t_parameter_control
	private String tariffline;
	private String customsParams;
	// t_product_price
	private BigDecimal unitPrice;
	private String brand;
	
	/**
	 * Belongs to none of the table groups above; as an Integer it is null until set.
	 */
	private Integer isControl;

	/**
	 * Leaves every field null, to be filled through setters.
	 */
	public TInventoryCustoms(){}
	
	/**
	 * Sets the class-ledger and customs codes and names plus cess. reportRate, addedTaxRate,
	 * tariffline, customsParams, unitPrice, brand and isControl stay null until their setters run.
	 */
	public TInventoryCustoms(String inventoryCode, String inventoryName,
			String productLine, String customsCode, String customsName,
			String customsProductLine, BigDecimal cess) {
		this.inventoryCode = inventoryCode;
		this.inventoryName = inventoryName;
		this.productLine = productLine;
		this.customsCode = customsCode;
		this.customsName = customsName;
		this.customsProductLine = customsProductLine;
		this.cess = cess;
	}
	
	public String getInventoryName() {
		return inventoryName;
	}

	public void setInventoryName(String inventoryName) {
		this.inventoryName = inventoryName;
	}

	/**
	 * Returned as stored. BigDecimal equals also compares scale, so 0.13 and 0.130 are unequal
	 * there; callers comparing values should use compareTo, which treats them as equal.
	 */
	public BigDecimal getCess() {
		return cess;
	}

	public void setCess(BigDecimal cess) {
		this.cess = cess;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public String getCustomsProductLine() {
		return customsProductLine;
	}

	public void setCustomsProductLine(String customsProductLine) {
		this.customsProductLine = customsProductLine;
	}

	public String getCustomsName() {
		return customsName;
	}

	public void setCustomsName(String customsName) {
		this.customsName = customsName;
	}

	public String getCustomsCode() {
		return customsCode;
	}

	public void setCustomsCode(String customsCode) {
		this.customsCode = customsCode;
	}

	public BigDecimal getReportRate() {
		return reportRate;
	}

	public void setReportRate(BigDecimal reportRate) {
		this.reportRate = reportRate;
	}

	public BigDecimal getAddedTaxRate() {
		return addedTaxRate;
	}

	public void setAddedTaxRate(BigDecimal addedTaxRate) {
		this.addedTaxRate = addedTaxRate;
	}

	public String getTariffline() {
		return tariffline;
	}

	public void setTariffline(String tariffline) {
		this.tariffline = tariffline;
	}

	public String getCustomsParams() {
		return customsParams;
	}

	public void setCustomsParams(String customsParams) {
		this.customsParams = customsParams;
	}

	/**
	 * Like the other BigDecimal fields, null here means not set rather than zero, so any
	 * arithmetic on it needs a null check first.
	 */
	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public Integer getIsControl() {
		return isControl;
	}

	public void setIsControl(Integer isControl) {
		this.isControl = isControl;
	}
	
}
