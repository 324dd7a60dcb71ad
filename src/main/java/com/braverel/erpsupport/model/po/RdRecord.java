package com.braverel.erpsupport.model.po;

import java.util.Date;

/**
 * A U8 stock document (out-warehouse or in-warehouse note) as read by the cooperative procedures,
 * together with the query fields: startDate and endDate limit the date range, forCooperative
 * chooses source (1) or copied (0) documents and count holds a row count.
 */
public class RdRecord {

	private Integer id;
	private String ccode; // document number
	private String fromLedger; // ledger the document is read from
	/**
	 * Byte rather than a flag: 1 asks for source documents, 0 for copied ones, and null leaves the
	 * filter unset.
	 */
	private Byte forCooperative;
	/**
	 * startDate, endDate and count are query fields, not part of the stock document itself.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * Boxed, so a count that was never filled reads as null, not 0.
	 */
	private Integer count;

	public RdRecord() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCcode() {
		return ccode;
	}

	public void setCcode(String ccode) {
		this.ccode = ccode;
	}

	public String getFromLedger() {
		return fromLedger;
	}

	public void setFromLedger(String fromLedger) {
		this.fromLedger = fromLedger;
	}

	public Byte getForCooperative() {
		return forCooperative;
	}

	public void setForCooperative(Byte forCooperative) {
		this.forCooperative = forCooperative;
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
