/*
 * Value bean for a ledger code and a unit, where equality and hashing rest on the ledger string
 * alone.
 */
package com.braverel.db.model;

public class ErpLedger {
	private String ledger;

	private String unit;
	
	public ErpLedger() {
		
	}
	
	public ErpLedger(String ledger){
		this.ledger=ledger;
	}
	
	
	public ErpLedger(String ledger, String unit) {
		super();
		this.ledger = ledger;
		this.unit = unit;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * The unit is ignored, so new ErpLedger("A","x") equals new ErpLedger("A","y"); a null or
	 * non-ErpLedger argument gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ErpLedger))
			return false;
		ErpLedger ledger = (ErpLedger) obj;
		if (ledger == null || ledger.getLedger() == null)
			return false;
		return ledger.ledger.equals(this.ledger);
	}

	@Override
	public int hashCode() {
		return 37 * ledger.hashCode();
	}
}
