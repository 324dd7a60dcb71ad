/*
 * Records that a company ordered an inventory code at a given time, as a plain serializable bean
 * whose getters and setters only store and return.
 */
package com.braverel.weixin.model.po;

import java.io.Serializable;
import java.util.Date;

/**
 * A direct purchase order of a company for an inventory code.
 */
public class DirectPurchaseOrder implements Serializable {

	private static final long serialVersionUID = -372865398499365888L;

	private Integer id;
	private String company;
	private String invCode;
	/**
	 * A mutable Date that is passed in and out by reference; the bean sets no default, so it stays
	 * null until it is set.
	 */
	private Date createTime;

	public DirectPurchaseOrder() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getInvCode() {
		return invCode;
	}

	public void setInvCode(String invCode) {
		this.invCode = invCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
