package com.braverel.erpsupport.model.po;

import java.util.Date;

/**
 * A U8 transfer voucher as read by the cooperative procedures, together with the query fields:
 * startDate and endDate limit the date range and count holds a row count.
 */
public class TransVouch {

	private Integer id;
	private String ctvCode; // voucher number
	/**
	 * Ledger the voucher is read from, in the same sense as RdRecord.fromLedger.
	 */
	private String fromLedger;
	/**
	 * startDate, endDate and count are query fields, not part of the voucher itself.
	 */
	private Date startDate;
	private Date endDate;
	private Integer count;

	public TransVouch() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCtvCode() {
		return ctvCode;
	}

	public void setCtvCode(String ctvCode) {
		this.ctvCode = ctvCode;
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

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

}
