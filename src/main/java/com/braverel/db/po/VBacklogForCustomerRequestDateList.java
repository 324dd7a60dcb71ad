/*
 * Wraps a RequestDateListId and converts it into a new TBacklogForCustomer.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * entity of  v_backlog_for_customer_request_date_list
 */
public class VBacklogForCustomerRequestDateList implements Serializable {

	private RequestDateListId id;

	public RequestDateListId getId() {
		return this.id;
	}

	public void setId(RequestDateListId id) {
		this.id = id;
	}
	
	/**
	 * Needs id to be set, or the first call on it throws NullPointerException. Each call builds
	 * new objects: one detail that points back to its parent and is added to the parent's details,
	 * plus a TCustomer holding only its code.
	 */
	public TBacklogForCustomer transformToTBacklogForCustomer() {
		TBacklogForCustomer c = new TBacklogForCustomer();
		TCustomer tu = new TCustomer();
		tu.setCustomerCode(id.getcCusCode());
		c.setTCustomer(tu);
		c.setPartNo(id.getPartNo());
		TBacklogForCustomerDetail d = new TBacklogForCustomerDetail(id.getRequestDate(), id.getQuantity());
		d.setTBacklogForCustomer(c);
		c.getTBacklogForCustomerDetails().add(d);
		return c;
	}
}
