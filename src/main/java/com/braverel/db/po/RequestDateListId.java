/*
 * Serializable bean grouping a part number, a customer code, a request date and a quantity. It has
 * only a default constructor and plain getters and setters, so each value stays null until it is
 * set.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

public class RequestDateListId implements Serializable {

	private String partNo;
	private String cCusCode;
	private Date requestDate;
	private Integer quantity;

	public String getPartNo() {
		return this.partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	/**
	 * The accessor names keep the field's lowercase c prefix, as in getcCusCode.
	 */
	public String getcCusCode() {
		return this.cCusCode;
	}

	public void setcCusCode(String cCusCode) {
		this.cCusCode = cCusCode;
	}

	public Date getRequestDate() {
		return this.requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public Integer getQuantity() {
		return this.quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

}
