/*
 * Holds one ledger's own code and name for a sale type, along with the ledger tag. The shared sale
 * type is kept both as saleTypeId and as a TSaleType object; the two are set independently, so a
 * caller changing one must keep the other in step.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * A ledger's own sale type, mapped to the shared TSaleType; saleTypeId is the same column as
 * TSaleType.
 */
public class TSaleTypeLedger implements Serializable {

	private static final long serialVersionUID = 677019920467603944L;
	private Integer id;
	private Integer saleTypeId;
	/**
	 * Not hidden from JSON, so serializing this row also serializes the shared sale type.
	 */
	private TSaleType TSaleType;
	private String code;
	private String name;
	private String ledger;

	public TSaleTypeLedger() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSaleTypeId() {
		return saleTypeId;
	}

	public void setSaleTypeId(Integer saleTypeId) {
		this.saleTypeId = saleTypeId;
	}

	public TSaleType getTSaleType() {
		return TSaleType;
	}

	public void setTSaleType(TSaleType TSaleType) {
		this.TSaleType = TSaleType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
}
