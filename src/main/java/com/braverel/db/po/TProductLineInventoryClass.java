/*
 * Joins one product line to one ledger inventory class, tagged with the ledger. The product line
 * is held both as productLineId and as a TProductLine object, while the inventory class is held
 * only by its id, so reaching the class itself needs a separate lookup.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Links an inventory class of a ledger to a product line; the ids are the same columns as the
 * linked objects.
 */
public class TProductLineInventoryClass implements Serializable {

	private static final long serialVersionUID = 545190615705770579L;
	private Integer id;
	private Integer productLineId;
	private TProductLine productLine;
	private Integer inventoryClassLedgerId;
	/**
	 * Ledger tag for this link; TProductLine carries its own ledger field as well.
	 */
	private String ledger;

	public TProductLineInventoryClass() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(Integer productLineId) {
		this.productLineId = productLineId;
	}

	public TProductLine getProductLine() {
		return productLine;
	}

	public void setProductLine(TProductLine productLine) {
		this.productLine = productLine;
	}

	public Integer getInventoryClassLedgerId() {
		return inventoryClassLedgerId;
	}

	public void setInventoryClassLedgerId(Integer inventoryClassLedgerId) {
		this.inventoryClassLedgerId = inventoryClassLedgerId;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
}
