package com.braverel.erpsupport.model.po;


/**
 * A line of a U8 dispatch note (dlid), read from fromLedger and matched against targetLedger.
 */
public class DispatchLists {

	/**
	 * This class does not implement Serializable, unlike the po classes beside it, so it cannot be
	 * written to an object stream as it is.
	 */
	private Integer dlid;
	private String fromLedger;
	private String targetLedger;

	public DispatchLists() {
	}

	public Integer getDlid() {
		return dlid;
	}

	public void setDlid(Integer dlid) {
		this.dlid = dlid;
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
