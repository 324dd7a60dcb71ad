/*
 * One row of a customer receivables listing. It carries the user and licence context, the ledger,
 * the document type, number and code, the customer, department and salesperson, the currency, both
 * payment types, the credit limit, the open amount, both due dates, the item code and the product
 * line. It is a plain bean, so any derivation between these fields happens in code outside this
 * class.
 */
package com.braverel.erpsupport.model.po;

import java.math.BigDecimal;
import java.util.Date;

public class CustARList {
	private String aduserid;
	private String licensecode;
	/**
	 * inputDate is kept as a String, while fdate, duedate and realduedate are Date objects, so the
	 * two kinds of date cannot be compared without converting one of them.
	 */
	private String inputDate;
	private String u8ledger;
	private String ftypename;
	private String docno;
	private String cdlcode;
	private Date fdate;
	private String cuscode;
	private String cusname;
	private String deptname;
	private String salesname;
	private String currency;
	/**
	 * erppaymenttype and eealpaymenttype are two separate payment-type texts on the same row; this
	 * class never derives one from the other.
	 */
	private String erppaymenttype;
	/**
	 * Money is held as BigDecimal so that amounts keep exact decimal values. A null means the
	 * amount was not set, not zero.
	 */
	private BigDecimal creditlimit;
	private BigDecimal remainamt;
	/**
	 * duedate and realduedate are independent fields with no ordering enforced here, so
	 * realduedate may differ from duedate or be null.
	 */
	private Date duedate;
	private String eealpaymenttype;
	private Date realduedate;
	private String cinvcode;
	private String productLine;
	
	public String getAduserid() {
		return aduserid;
	}
	public void setAduserid(String aduserid) {
		this.aduserid = aduserid;
	}
	public String getLicensecode() {
		return licensecode;
	}
	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}
	public String getInputDate() {
		return inputDate;
	}
	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}
	public String getU8ledger() {
		return u8ledger;
	}
	public void setU8ledger(String u8ledger) {
		this.u8ledger = u8ledger;
	}
	public String getFtypename() {
		return ftypename;
	}
	public void setFtypename(String ftypename) {
		this.ftypename = ftypename;
	}

	public String getCusname() {
		return cusname;
	}
	public void setCusname(String cusname) {
		this.cusname = cusname;
	}
	public String getDeptname() {
		return deptname;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public String getSalesname() {
		return salesname;
	}
	public void setSalesname(String salesname) {
		this.salesname = salesname;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getErppaymenttype() {
		return erppaymenttype;
	}
	public void setErppaymenttype(String erppaymenttype) {
		this.erppaymenttype = erppaymenttype;
	}
	public String getEealpaymenttype() {
		return eealpaymenttype;
	}
	public void setEealpaymenttype(String eealpaymenttype) {
		this.eealpaymenttype = eealpaymenttype;
	}
	public String getDocno() {
		return docno;
	}
	public void setDocno(String docno) {
		this.docno = docno;
	}
	public String getCdlcode() {
		return cdlcode;
	}
	public void setCdlcode(String cdlcode) {
		this.cdlcode = cdlcode;
	}
	public String getCuscode() {
		return cuscode;
	}
	public void setCuscode(String cuscode) {
		this.cuscode = cuscode;
	}
	public String getCinvcode() {
		return cinvcode;
	}
	public void setCinvcode(String cinvcode) {
		this.cinvcode = cinvcode;
	}
	/**
	 * The Date getters return the stored object itself, so changing the returned value changes
	 * this row.
	 */
	public Date getFdate() {
		return fdate;
	}
	public void setFdate(Date fdate) {
		this.fdate = fdate;
	}
	public Date getDuedate() {
		return duedate;
	}
	public void setDuedate(Date duedate) {
		this.duedate = duedate;
	}
	public Date getRealduedate() {
		return realduedate;
	}
	public void setRealduedate(Date realduedate) {
		this.realduedate = realduedate;
	}

	public BigDecimal getCreditlimit() {
		return creditlimit;
	}
	public void setCreditlimit(BigDecimal creditlimit) {
		this.creditlimit = creditlimit;
	}
	public BigDecimal getRemainamt() {
		return remainamt;
	}
	public void setRemainamt(BigDecimal remainamt) {
		this.remainamt = remainamt;
	}
	public String getProductLine() {
		return productLine;
	}
	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
	
}
