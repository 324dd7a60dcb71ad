/*
 * Holds a shipping type's code and name as used within one ledger. It carries both the raw
 * shipTypeId and the linked TShippingType object; these are separate fields, so setting one does
 * not update the other.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * A ledger's own shipping type, mapped to the shared TShippingType; shipTypeId is the same column
 * as TShippingType.
 */
public class TShippingTypeLedger implements Serializable {

	private static final long serialVersionUID = 4268450693754931491L;
	private Integer id;
	private Integer shipTypeId;
	private TShippingType TShippingType;
	private String code;
	private String name;
	/**
	 * The ledger key is a plain string. Together with code and name, it gives the label this
	 * ledger uses for the shared type.
	 */
	private String ledger;

	public TShippingTypeLedger() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getShipTypeId() {
		return shipTypeId;
	}

	public void setShipTypeId(Integer shipTypeId) {
		this.shipTypeId = shipTypeId;
	}

	public TShippingType getTShippingType() {
		return TShippingType;
	}

	public void setTShippingType(TShippingType TShippingType) {
		this.TShippingType = TShippingType;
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
