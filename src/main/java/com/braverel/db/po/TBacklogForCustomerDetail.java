/*
 * Holds one due-date line of a customer's backlog: a requested date and a quantity, plus a link
 * back to the owning TBacklogForCustomer. The two-argument constructor fills only the date and the
 * quantity, so the id and the parent stay null until they are set.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户未交订单的交期明细：要求交货日期与数量
 */
public class TBacklogForCustomerDetail implements Serializable {

	private static final long serialVersionUID = 715955422142509180L;

	private Integer id;
	/**
	 * Neither constructor sets this parent reference, so a detail built with the two-argument
	 * constructor belongs to no backlog until setTBacklogForCustomer is called.
	 */
	private TBacklogForCustomer TBacklogForCustomer;
	private Date requestDate;
	private Integer quantity;

	public TBacklogForCustomerDetail() {
	}

	public TBacklogForCustomerDetail(Date requestDate, Integer quantity) {
		this.requestDate = requestDate;
		this.quantity = quantity;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TBacklogForCustomer getTBacklogForCustomer() {
		return TBacklogForCustomer;
	}

	public void setTBacklogForCustomer(TBacklogForCustomer TBacklogForCustomer) {
		this.TBacklogForCustomer = TBacklogForCustomer;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
}
