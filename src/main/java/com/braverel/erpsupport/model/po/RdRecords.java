package com.braverel.erpsupport.model.po;


/**
 * A line of a U8 stock document (id of the document, autoId of the line), read from fromLedger and
 * matched against targetLedger.
 */
public class RdRecords {

	private Integer id;
	/**
	 * Many lines share one id; only autoId tells the lines of a document apart.
	 */
	private Integer autoId;
	private String fromLedger;
	/**
	 * A line carries two ledgers, so a lookup must pick the right one; fromLedger and targetLedger
	 * are not interchangeable.
	 */
	private String targetLedger;

	public RdRecords() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public String getFromLedger() {
		return fromLedger;
	}

	public void setFromLedger(String fromLedger) {
		this.fromLedger = fromLedger;
	}

	public String getTargetLedger() {
		return targetLedger;
	}

	public void setTargetLedger(String targetLedger) {
		this.targetLedger = targetLedger;
	}

}
