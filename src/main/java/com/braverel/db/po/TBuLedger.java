/*
 * Links a bu, held both as buId and as a TBu object, to a ledger string, as plain data.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TBuLedger implements Serializable {

	private static final long serialVersionUID = 1218152921175309927L;
	private Integer id;
	private Integer buId;
	/**
	 * bu and buId are separate fields, and setting one does not change the other. The
	 * three-argument constructor sets only buId.
	 */
	private TBu bu ;
	private String ledger;

	public TBuLedger() {
	}

	public TBuLedger(Integer id) {
		this.id = id;
	}

	public TBuLedger(Integer id, Integer buId, String ledger) {
		this.id = id;
		this.buId = buId;
		this.ledger = ledger;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getBuId() {
		return this.buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public String getLedger() {
		return this.ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public TBu getBu() {
		return bu;
	}

	public void setBu(TBu bu) {
		this.bu = bu;
	}

}
