/*
 * Holds one customer payment-term row. Per the note on rowNumber, each row is keyed by ledger
 * name, customer code and row number. Fields are plain, with getters and setters and no checks.
 */
package com.braverel.db.model;

/**
 * 客户付款条件
 *
 */
public class CustomerPaymentTerms {
	
	
	/**帐套名称(U8)*/
	private String ledger;
	/**客户代码*/
	private String cusCode;
	/**帐套*/
	private String licenseCode;
	/**序号*/
	// 帐套名称 + 客户代码 + 序号 = 唯一
	private Integer rowNumber;
	/**是否默认*/
	private boolean isDefault;
	/**新M业务类型*/
	private String productLine;
	/**付款类型*/
	private String periodType;
	/**付款类型描述*/
	private String periodTypeCode;
	/**付款天数*/
	private String periodDays;
	/**回款日（月份开始日期号）*/
	private Integer returnMoneyDate;
	
	public String getLedger() {
		return ledger;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	public String getCusCode() {
		return cusCode;
	}
	public void setCusCode(String cusCode) {
		this.cusCode = cusCode;
	}
	public String getLicenseCode() {
		return licenseCode;
	}
	public void setLicenseCode(String licenseCode) {
		this.licenseCode = licenseCode;
	}
	/**
	 * rowNumber is an Integer and can be null. The class does not enforce the uniqueness described
	 * on the field.
	 */
	public Integer getRowNumber() {
		return rowNumber;
	}
	public void setRowNumber(Integer rowNumber) {
		this.rowNumber = rowNumber;
	}
	/**
	 * The flag is a primitive boolean, so an unset flag reads false rather than null.
	 */
	public boolean isDefault() {
		return isDefault;
	}
	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	public String getProductLine() {
		return productLine;
	}
	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
	public String getPeriodType() {
		return periodType;
	}
	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}
	/**
	 * Nullable Integer; no range is enforced here.
	 */
	public Integer getReturnMoneyDate() {
		return returnMoneyDate;
	}
	public void setReturnMoneyDate(Integer returnMoneyDate) {
		this.returnMoneyDate = returnMoneyDate;
	}
	/**
	 * periodDays is kept as a String, so callers must parse it before doing day arithmetic.
	 */
	public String getPeriodDays() {
		return periodDays;
	}
	public void setPeriodDays(String periodDays) {
		this.periodDays = periodDays;
	}
	public String getPeriodTypeCode() {
		return periodTypeCode;
	}
	public void setPeriodTypeCode(String periodTypeCode) {
		this.periodTypeCode = periodTypeCode;
	}
}
