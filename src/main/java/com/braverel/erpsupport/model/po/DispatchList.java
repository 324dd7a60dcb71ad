/*
 * Holds one dispatch record's header values: identifiers, currency, date, tax rate, people and
 * department, customer, totals, source ledger, a start and end date, a count, and maker and memo
 * text. It is a plain bean with the default constructor and one getter and setter per field;
 * nothing is computed.
 */
package com.braverel.erpsupport.model.po;

import java.math.BigDecimal;
import java.util.Date;

public class DispatchList {
	/**
	 * dlid and count are primitive ints, so an unset value reads as 0 rather than null and cannot
	 * be told apart from a real zero.
	 */
	private int dlid;
	private String cdlcode;
	private String cexchName;
	private Date ddate;
	/**
	 * itaxRate is a boxed Double while the sums are BigDecimal, so arithmetic mixing them needs an
	 * explicit conversion, and a null itaxRate throws when unboxed.
	 */
	private Double itaxRate; 
	private String personName;//业务员
	private String department;
	private String ccusName;
	/**
	 * isum and ioriSum are separate BigDecimal totals; nothing here ties one to the other or to
	 * itaxRate.
	 */
	private BigDecimal isum;
	private String fromLedger;
	private Date startDate;
	private Date endDate;
	private int count;
	private String ccode;
	private BigDecimal ioriSum;
	private String cmaker;
	private String cmemo;
	
	public int getDlid() {
		return dlid;
	}
	public void setDlid(int dlid) {
		this.dlid = dlid;
	}
	
	public String getCdlcode() {
		return cdlcode;
	}
	public void setCdlcode(String cdlcode) {
		this.cdlcode = cdlcode;
	}
	public String getCexchName() {
		return cexchName;
	}
	public void setCexchName(String cexchName) {
		this.cexchName = cexchName;
	}
	public Date getDdate() {
		return ddate;
	}
	public void setDdate(Date ddate) {
		this.ddate = ddate;
	}
	public Double getItaxRate() {
		return itaxRate;
	}
	public void setItaxRate(Double itaxRate) {
		this.itaxRate = itaxRate;
	}

	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getCcusName() {
		return ccusName;
	}
	public void setCcusName(String ccusName) {
		this.ccusName = ccusName;
	}
	public BigDecimal getIsum() {
		return isum;
	}
	public void setIsum(BigDecimal isum) {
		this.isum = isum;
	}
	public String getFromLedger() {
		return fromLedger;
	}
	public void setFromLedger(String fromLedger) {
		this.fromLedger = fromLedger;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getCcode() {
		return ccode;
	}
	public void setCcode(String ccode) {
		this.ccode = ccode;
	}
	public BigDecimal getIoriSum() {
		return ioriSum;
	}
	public void setIoriSum(BigDecimal ioriSum) {
		this.ioriSum = ioriSum;
	}
	public String getCmaker() {
		return cmaker;
	}
	public void setCmaker(String cmaker) {
		this.cmaker = cmaker;
	}
	public void setCmemo(String cmemo) {
		this.cmemo = cmemo;
	}
	public String getCmemo() {
		return cmemo;
	}

}
