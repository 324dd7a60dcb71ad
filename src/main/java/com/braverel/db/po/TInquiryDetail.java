/*
 * Plain bean for one inquiry line: its parent inquiry, inventory code, quantity, expected date and
 * linked inventory, with plain accessors.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * One line of an inquiry.
 */
public class TInquiryDetail implements Serializable {

	private static final long serialVersionUID = 5328572409080955510L;
	private Integer id;
	/**
	 * Setting the parent here does not add this line to the inquiry's TInquiryDetails list;
	 * callers update both sides.
	 */
	private TInquiry TInquiry;
	/**
	 * inventoryCode and TInventory are separate fields; setting one leaves the other unchanged.
	 */
	private String inventoryCode;
	/**
	 * Quantity is a boxed Double, null until set, and binary floating point.
	 */
	private Double quantity;
	private Date expectDate;
	private TInventory TInventory;

	public TInquiryDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TInquiry getTInquiry() {
		return TInquiry;
	}

	public void setTInquiry(TInquiry TInquiry) {
		this.TInquiry = TInquiry;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public Date getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}

	public TInventory getTInventory() {
		return TInventory;
	}

	public void setTInventory(TInventory TInventory) {
		this.TInventory = TInventory;
	}
}
