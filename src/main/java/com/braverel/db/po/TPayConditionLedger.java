/*
 * Stores one ledger's copy of a pay condition: its own code, name and credit period, tagged with
 * the ledger it belongs to. The row refers to the shared condition twice, once as a plain id and
 * once as an object. The two setters are independent, so a caller that sets only one should not
 * expect the other to change with it.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * A ledger's own pay condition, mapped to the shared TPayCondition; payCoditionId is the same
 * column as TPayCondition.
 */
public class TPayConditionLedger implements Serializable {

	private static final long serialVersionUID = 8537771031780242062L;
	private Integer id;
	private Integer payCoditionId;
	private TPayCondition TPayCondition;
	private String code;
	private String name;
	/**
	 * Ledger-specific credit period, held apart from TPayCondition.creditPeriod, so the two values
	 * can differ.
	 */
	private Short creditPeriod;
	private String ledger;

	public TPayConditionLedger() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPayCoditionId() {
		return payCoditionId;
	}

	public void setPayCoditionId(Integer payCoditionId) {
		this.payCoditionId = payCoditionId;
	}

	public TPayCondition getTPayCondition() {
		return TPayCondition;
	}

	/**
	 * Not hidden from JSON, so serializing this row also serializes the shared condition.
	 */
	public void setTPayCondition(TPayCondition TPayCondition) {
		this.TPayCondition = TPayCondition;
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

	public Short getCreditPeriod() {
		return creditPeriod;
	}

	public void setCreditPeriod(Short creditPeriod) {
		this.creditPeriod = creditPeriod;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
}
