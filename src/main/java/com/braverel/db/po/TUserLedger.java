/*
 * Links a user id to one ledger, which is named by a plain string rather than an id. Because the
 * field holds a single value, a user with several ledgers needs one instance per ledger.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户可用的账套
 */
public class TUserLedger implements Serializable {

	private static final long serialVersionUID = 122764054872097260L;

	private Integer id;
	private Integer userId;
	private String ledger;

	public TUserLedger() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
}
