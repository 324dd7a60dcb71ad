/*
 * Pairs two ledgers by their integer ids under its own id.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 账套
 */
public class TLedgerRelation implements Serializable {

	private Integer id;
	/**
	 * Nothing orders or compares the two ids, so (1, 2) and (2, 1) are different records. equals
	 * is not overridden, so two instances with the same ids are still unequal.
	 */
	private Integer ledger1id;
	private Integer ledger2id;

	public TLedgerRelation() {
	}

	public TLedgerRelation(Integer id) {
		this.id = id;
	}

	public TLedgerRelation(Integer id, Integer ledger1id, Integer ledger2id) {
		this.id = id;
		this.ledger1id = ledger1id;
		this.ledger2id = ledger2id;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getLedger1id() {
		return this.ledger1id;
	}

	public void setLedger1id(Integer ledger1id) {
		this.ledger1id = ledger1id;
	}

	public Integer getLedger2id() {
		return this.ledger2id;
	}

	public void setLedger2id(Integer ledger2id) {
		this.ledger2id = ledger2id;
	}

}
