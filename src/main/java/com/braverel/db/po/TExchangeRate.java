/*
 * Plain bean for one exchange rate per currency ledger, type, year and month, with plain
 * accessors.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Exchange rate of one currency ledger for a year and month.
 */
public class TExchangeRate implements Serializable {

	private static final long serialVersionUID = 4641863947141468802L;
	private Integer id;
	/**
	 * The field shares its type's name; inside this class a bare TCurrencyLedger in an expression
	 * means the field, so the type needs its full name there.
	 */
	private TCurrencyLedger TCurrencyLedger;
	private String ledger;
	private Integer type; // 2: the rate the ledger lists (MasterDao)
	private Integer year;
	private Integer month;
	/**
	 * A Double, so the rate is binary floating point, not an exact decimal like the BigDecimal
	 * factors in TCustomsBroker.
	 */
	private Double rate;

	public TExchangeRate() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TCurrencyLedger getTCurrencyLedger() {
		return TCurrencyLedger;
	}

	public void setTCurrencyLedger(TCurrencyLedger TCurrencyLedger) {
		this.TCurrencyLedger = TCurrencyLedger;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}
}
