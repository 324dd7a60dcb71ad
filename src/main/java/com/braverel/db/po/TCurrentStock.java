/*
 * Holds the stock quantity for one inventory item together with fInQuantity and fOutQuantity, as
 * plain data with no arithmetic between them.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TCurrentStock implements Serializable {

	// Fields
	private Integer id;
	private TInventory TInventory;
	private Integer stockQuantity;
	
	private Integer fInQuantity;
	private Integer fOutQuantity;
	
	/**
	 * The lowercase f after get keeps the JavaBeans property name as fInQuantity, matching the
	 * field. A getter named getFInQuantity would yield the property name FInQuantity instead.
	 */
	public Integer getfInQuantity() {
		return fInQuantity;
	}

	public void setfInQuantity(Integer fInQuantity) {
		this.fInQuantity = fInQuantity;
	}

	public Integer getfOutQuantity() {
		return fOutQuantity;
	}

	public void setfOutQuantity(Integer fOutQuantity) {
		this.fOutQuantity = fOutQuantity;
	}


	// Constructors

	/** default constructor */
	public TCurrentStock() {
	}

	/** minimal constructor */
	public TCurrentStock(Integer id) {
		this.id = id;
	}

	/**
	 * This constructor leaves fInQuantity and fOutQuantity null.
	 */
	public TCurrentStock(Integer id,
			TInventory TInventory, Integer stockQuantity) {
		this.id = id;
		this.TInventory = TInventory;
		this.stockQuantity = stockQuantity;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStockQuantity() {
		return this.stockQuantity;
	}

	public void setStockQuantity(Integer stockQuantity) {
		this.stockQuantity = stockQuantity;
	}

	public TInventory getTInventory() {
		return TInventory;
	}

	/**
	 * The parameter is named inventory, so the bare name TInventory here refers to the field.
	 */
	public void setTInventory(TInventory inventory) {
		TInventory = inventory;
	}

}
