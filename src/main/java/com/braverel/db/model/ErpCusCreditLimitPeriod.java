package com.braverel.db.model;

import java.math.BigDecimal;

/**
 * ERP客户信用额度与账期 Bean类 [Customer、CustomerPaymentTerms]
 * One row per ledger and payment term of a customer; a customer without terms has periodType ""
 * and periodDays 0.
 */
public class ErpCusCreditLimitPeriod {

	/**营业执照号*/
	private String licensecode;
	/**帐套*/
	private String u8ledger;
	/**币种*/
	private String currency;
	/**信用额度*/
	private BigDecimal creditLimit;
	/**账期类型*/
	private String periodType;
	/**账期天数*/
	private Integer periodDays;

	/**
	 * Not unique on its own: a customer's license code repeats once per ledger and payment term.
	 */
	public String getLicensecode() {
		return licensecode;
	}
	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}
	public String getU8ledger() {
		return u8ledger;
	}
	public void setU8ledger(String u8ledger) {
		this.u8ledger = u8ledger;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public BigDecimal getCreditLimit() {
		return creditLimit;
	}
	public void setCreditLimit(BigDecimal creditLimit) {
		this.creditLimit = creditLimit;
	}
	/**
	 * A customer without terms has an empty string here, not null, so check the length rather than
	 * testing for null.
	 */
	public String getPeriodType() {
		return periodType;
	}
	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}
	/**
	 * A boxed Integer: unboxing a null throws, even though rows without terms carry 0.
	 */
	public Integer getPeriodDays() {
		return periodDays;
	}
	public void setPeriodDays(Integer periodDays) {
		this.periodDays = periodDays;
	}
}
