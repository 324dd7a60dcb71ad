/*
 * Holds one quotation line: row number, our part code and the customer's part code, name,
 * quantity, unit and unit price, expected date, package count, links to the inquiry and the
 * inquiry line, dispatch days, brand, packaging and the matched inventory item. The setters for
 * the part code, customer part code and name pass their values through StringUtil.trim. The
 * twelve-argument constructor assigns those same fields directly, so values given there are stored
 * as passed. No method derives a line total; quantity and unitPrice are stored separately.
 */
package com.braverel.db.po;

import com.braverel.share.util.StringUtil;

import java.io.Serializable;
import java.util.Date;

public class TQuotationDetail implements Serializable {
	private Integer id;
	/**
	 * The field has the same name as its type. Inside expressions a bare TQuotation refers to this
	 * field, which is why setTQuotation can assign to it without this.
	 */
	private TQuotation TQuotation;
	private Integer rowNo;
	private String inventoryCode;
	private String customerInventoryCode;
	private String inventoryName;
	private Double quantity;
	private String unit;
	private Double unitPrice;
	private Date expectDate;
	private Integer package_;
	private Integer inquiryId;
	private Integer inquiryDetailId;
	private Integer dispatchDay;
	private String brand;
	private String packaging;
	/**
	 * Uses the same field-named-as-type pattern as TQuotation; setTInventory relies on it too.
	 */
	private TInventory TInventory;

	/**
	 * The three part-number flags start as false and are set only through their setters, never by
	 * a constructor.
	 */
	private boolean validPartNo;
	private boolean privilegePartNo;
	private boolean validCustomerPartNo;

	/**
	 * Fills the twelve listed fields as given. dispatchDay, inquiryDetailId, brand, packaging,
	 * TInventory and the three flags keep their defaults (null or false).
	 */
	public TQuotationDetail(Integer id, TQuotation TQuotation, Integer rowNo,
			String inventoryCode, String customerInventoryCode,
			String inventoryName, Double quantity, String unit,
			Double unitPrice, Date expectDate, Integer package_,
			Integer inquiryId) {
		super();
		this.id = id;
		this.TQuotation = TQuotation;
		this.rowNo = rowNo;
		this.inventoryCode = inventoryCode;
		this.customerInventoryCode = customerInventoryCode;
		this.inventoryName = inventoryName;
		this.quantity = quantity;
		this.unit = unit;
		this.unitPrice = unitPrice;
		this.expectDate = expectDate;
		this.package_ = package_;
		this.inquiryId = inquiryId;
	}

	public TQuotationDetail() {
		super();
	}

	/**
	 * Builds an instance carrying only its id; every other field stays null or false.
	 */
	public TQuotationDetail(Integer id) {
		super();
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRowNo() {
		return rowNo;
	}

	public void setRowNo(Integer rowNo) {
		this.rowNo = rowNo;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		// The value is stored after StringUtil.trim, so whatever a caller later reads back is the
		// trimmed form rather than the raw input.
		this.inventoryCode = StringUtil.trim(inventoryCode);
	}

	public String getCustomerInventoryCode() {
		return customerInventoryCode;
	}

	public void setCustomerInventoryCode(String customerInventoryCode) {
		this.customerInventoryCode = StringUtil.trim(customerInventoryCode);
	}

	public String getInventoryName() {
		return inventoryName;
	}

	public void setInventoryName(String inventoryName) {
		this.inventoryName = StringUtil.trim(inventoryName);
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Date getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}

	/**
	 * The trailing underscore is needed because package is a reserved word in Java.
	 */
	public Integer getPackage_() {
		return package_;
	}

	public void setPackage_(Integer package_) {
		this.package_ = package_;
	}

	public Integer getInquiryId() {
		return inquiryId;
	}

	public void setInquiryId(Integer inquiryId) {
		this.inquiryId = inquiryId;
	}

	public TQuotation getTQuotation() {
		return TQuotation;
	}

	public void setTQuotation(TQuotation quotation) {
		TQuotation = quotation;
	}

	public TInventory getTInventory() {
		return TInventory;
	}

	public void setTInventory(TInventory inventory) {
		TInventory = inventory;
	}

	/**
	 * 货期
	 */
	public Integer getDispatchDay() {
		return dispatchDay;
	}

	public void setDispatchDay(Integer dispatchDay) {
		this.dispatchDay = dispatchDay;
	}

	public boolean isValidPartNo() {
		return validPartNo;
	}

	public void setValidPartNo(boolean validPartNo) {
		this.validPartNo = validPartNo;
	}

	public boolean isValidCustomerPartNo() {
		return validCustomerPartNo;
	}

	public void setValidCustomerPartNo(boolean validCustomerPartNo) {
		this.validCustomerPartNo = validCustomerPartNo;
	}

	public boolean isPrivilegePartNo() {
		return privilegePartNo;
	}

	public void setPrivilegePartNo(boolean privilegePartNo) {
		this.privilegePartNo = privilegePartNo;
	}

	/**
	 * 需求单明细ID
	 */
	public Integer getInquiryDetailId() {
		return inquiryDetailId;
	}

	public void setInquiryDetailId(Integer inquiryDetailId) {
		this.inquiryDetailId = inquiryDetailId;
	}

	/**
	 * 品牌
	 */
	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * 包装方式
	 */
	public String getPackaging() {
		return packaging;
	}

	public void setPackaging(String packaging) {
		this.packaging = packaging;
	}
}
