/*
 * Carries one currency of a ledger with its rate; getters and setters pass values straight
 * through, with nothing derived or checked.
 */
package com.braverel.db.model;

import java.math.BigDecimal;

/**
 * ERP币别 Bean类：账套下的币种及本年汇率（本币为1）
 */
public class ErpCurrency {

	/**帐套*/
	private String ledger;
	/**币种代码*/
	private String code;
	/**币种名称*/
	private String name;
	/**汇率；本币为1，查不到当期汇率时为null*/
	private BigDecimal nflat;

	public String getLedger() {
		return ledger;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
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
	/**
	 * Callers must test for null before doing arithmetic with the rate, since no default is filled
	 * in here.
	 */
	public BigDecimal getNflat() {
		return nflat;
	}
	public void setNflat(BigDecimal nflat) {
		this.nflat = nflat;
	}
}
