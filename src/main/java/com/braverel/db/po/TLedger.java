/*
 * Represents a ledger as an id plus its ledger string, with a boolean checked mark.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 账套
 * 
 */
public class TLedger implements Serializable {
	private static final long serialVersionUID = 6444607808008894333L;
	// Fields
	private Integer id;
	private String ledger;
	/**
	 * Starts false. The accessors isChecked and setChecked expose it as the bean property checked,
	 * not isChecked.
	 */
	private boolean isChecked = false;
	// Constructors

	/** default constructor */
	public TLedger() {
	}

	/** minimal constructor */
	public TLedger(Integer id) {
		this.id = id;
	}

	/** full constructor */
	public TLedger(Integer id, String ledger) {
		// The id-only and full constructors both leave isChecked at false.
		this.id = id;
		this.ledger = ledger;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLedger() {
		return this.ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	
}
