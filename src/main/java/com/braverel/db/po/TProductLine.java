package com.braverel.db.po;

import java.io.Serializable;

/**
 * Product line of a business unit, kept in one ledger; checked only marks the lines already chosen
 * on a page.
 */
public class TProductLine implements Serializable {

	private static final long serialVersionUID = 1699848619163406080L;
	private Integer id;
	private String name;
	/**
	 * Business unit held by id only; no unit object is mapped here.
	 */
	private Integer buId;
	private String ledger;
	/**
	 * A fresh bean starts false, so set it for each page that marks chosen lines.
	 */
	private boolean checked;

	public TProductLine() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
