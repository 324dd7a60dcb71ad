/*
 * Holds one accounts-receivable record for a customer, placing filter-like fields such as
 * dateFrom, dateTo and partNo beside document, salesperson, credit and amount fields. Amounts use
 * BigDecimal, and every date is kept as a String. All accessors store and return values unchanged.
 * The one computed member, getIsOver, compares dueDate with the current system date from DateUtil
 * and reports an overdue record as 1, otherwise 0.
 */
package com.braverel.db.model;

import com.braverel.share.util.DateUtil;

import java.math.BigDecimal;

/**
 * 客户应收帐款  Bean类
 */
public class CustAR {
	/**用户Email*/
	private String userEmail;
	/**客户代码*/
	private String custCode;
	/**客户名称*/
	private String custName;
	/**料号*/
	private String partNo;
	/**日期起*/
	private String dateFrom;
	/**日期止*/
	private String dateTo;
	/**帐套*/
	private String ledger;
	/**单号*/
	private String docNo;
	/**单据日期*/
	private String ddate;
	/**单据类型*/
	private String ftypeName;
	/**部门代码*/
	private String dlCode;
	/**部门*/
	private String departName;
	/**人员代码*/
	private String personCode;
	/**业务员*/
	private String sales;
	/**币种*/
	private String currency;
	/**付款条件*/
	private String paymentType;
	/**信用额度*/
	private BigDecimal creditLimit;
	/**
	 * Kept apart from creditLimit: setCreditLimit leaves it untouched, so any text form must be
	 * set separately.
	 */
	private String creditLimitStr;
	/**累计应收金额*/
	private BigDecimal isum;
	/**累计剩余金额*/
	private BigDecimal remainAmt;
	/**信用开始日期*/
	private String creditStart;
	/**信用到期日期*/
	private String dueDate;
	/**实际付款条件*/
	private String realPaymentType;
	/**实际信用开始日期*/
	private String realCreStartDate;
	/**实际信用到期日期*/
	private String realDueDate;
	/**实际付款条件描述*/
	private String payName;
	/**客户单据备注*/
	private String remark;
	/**存货编码*/
	private String cinvCode;
	/**账套*/
	private String licensecode;
	

	public String getUserEmail() {
		return userEmail;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	public String getCustCode() {
		return custCode;
	}
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getPartNo() {
		return partNo;
	}
	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}
	public String getDateFrom() {
		return dateFrom;
	}
	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}
	public String getDateTo() {
		return dateTo;
	}
	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}
	public String getLedger() {
		return ledger;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	public String getDocNo() {
		return docNo;
	}
	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}
	public String getDdate() {
		return ddate;
	}
	public void setDdate(String ddate) {
		this.ddate = ddate;
	}
	public String getFtypeName() {
		return ftypeName;
	}
	public void setFtypeName(String ftypeName) {
		this.ftypeName = ftypeName;
	}
	public String getDlCode() {
		return dlCode;
	}
	public void setDlCode(String dlCode) {
		this.dlCode = dlCode;
	}
	public String getDepartName() {
		return departName;
	}
	public void setDepartName(String departName) {
		this.departName = departName;
	}
	public String getPersonCode() {
		return personCode;
	}
	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	/**
	 * creditLimit, isum and remainAmt are independent fields; remainAmt is not computed from isum
	 * or creditLimit here.
	 */
	public BigDecimal getCreditLimit() {
		return creditLimit;
	}
	public void setCreditLimit(BigDecimal creditLimit) {
		this.creditLimit = creditLimit;
	}
	public String getCreditLimitStr() {
		return creditLimitStr;
	}
	public void setCreditLimitStr(String creditLimitStr) {
		this.creditLimitStr = creditLimitStr;
	}
	public BigDecimal getIsum() {
		return isum;
	}
	public void setIsum(BigDecimal isum) {
		this.isum = isum;
	}
	public BigDecimal getRemainAmt() {
		return remainAmt;
	}
	public void setRemainAmt(BigDecimal remainAmt) {
		this.remainAmt = remainAmt;
	}
	public String getCreditStart() {
		return creditStart;
	}
	public void setCreditStart(String creditStart) {
		this.creditStart = creditStart;
	}
	public String getDueDate() {
		return dueDate;
	}
	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
	public String getRealPaymentType() {
		return realPaymentType;
	}
	public void setRealPaymentType(String realPaymentType) {
		this.realPaymentType = realPaymentType;
	}
	public String getRealCreStartDate() {
		return realCreStartDate;
	}
	public void setRealCreStartDate(String realCreStartDate) {
		this.realCreStartDate = realCreStartDate;
	}
	public String getRealDueDate() {
		return realDueDate;
	}
	public void setRealDueDate(String realDueDate) {
		this.realDueDate = realDueDate;
	}
	public String getPayName() {
		return payName;
	}
	public void setPayName(String payName) {
		this.payName = payName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCinvCode() {
		return cinvCode;
	}
	public void setCinvCode(String cinvCode) {
		this.cinvCode = cinvCode;
	}
	public String getLicensecode() {
		return licensecode;
	}
	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}
	
	/**
	 * 是否过期
	 */
	public int getIsOver(){
		// The method returns an int rather than a boolean. Because it is named getIsOver, bean
		// introspection exposes it as a read-only isOver property with no backing field.
		String dueDate =this.getDueDate();
		String now;
		if(dueDate!=null){
			// Format code 6 is passed straight to DateUtil, so the comparison below only means
			// something if dueDate is stored in that same layout.
			now =DateUtil.getSystemDate(6);
			// String compareTo works character by character, so it follows time order only for
			// fixed-width strings with the largest unit first. Equal strings give 0, so a due
			// value equal to now is not yet over, and only a strictly later now returns 1.
			if(now.compareTo(dueDate)>0)
				return 1;
			else
				return 0;
		}else{
			// A record with no due date gets the same 0 as one not yet due, so callers cannot tell
			// the two apart from this value.
			return 0;
		}
	}
	
}
