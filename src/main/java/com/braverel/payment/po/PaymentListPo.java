/*
 * A plain holder with no logic that serves two roles: a result row for the paid payment export,
 * and a search form whose filter fields are read from the same object. Each value is already
 * resolved for output; for example, createUser is a name and not an id as in Payment.
 */
package com.braverel.payment.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the paid payment list export, read by SQL; start, end, vendorName, productLine and
 * ledger also serve as the search conditions.
 */
public class PaymentListPo implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading older serialized forms.
	 */
	private static final long serialVersionUID = -358841652512287251L;

	private String seriesNum;
	private String vendorName;
	private String productLine;
	/**
	 * BigDecimal keeps the amount exact. The currency is a separate field, so amounts from
	 * different rows can only be added safely when their currencies match.
	 */
	private BigDecimal sumprice;
	private String currency;
	private Date paidTime;
	private String ledger;
	private String paymentName; // paying company
	private String bu;
	/**
	 * A String name here, whereas Payment.createUser is an Integer id; the two do not convert
	 * automatically.
	 */
	private String createUser; // name of the creating user
	/**
	 * A Date with a time of day, so the bound is compared to the moment and not just the calendar
	 * day.
	 */
	private Date start; // search: paid on or after
	/**
	 * Because the whole end day counts, a payment paid late on that day still matches even if end
	 * holds midnight.
	 */
	private Date end; // search: paid on or before (whole day)

	public PaymentListPo() {
	}

	public String getSeriesNum() {
		return seriesNum;
	}

	public void setSeriesNum(String seriesNum) {
		this.seriesNum = seriesNum;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public BigDecimal getSumprice() {
		return sumprice;
	}

	public void setSumprice(BigDecimal sumprice) {
		this.sumprice = sumprice;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getPaidTime() {
		return paidTime;
	}

	public void setPaidTime(Date paidTime) {
		this.paidTime = paidTime;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public String getBu() {
		return bu;
	}

	public void setBu(String bu) {
		this.bu = bu;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getStart() {
		return start;
	}

	public void setStart(Date start) {
		this.start = start;
	}

	public Date getEnd() {
		return end;
	}

	public void setEnd(Date end) {
		this.end = end;
	}

}
