/*
 * Holds name, short name, type and creation time, keyed by mid. Every member is a boxed or
 * reference type that starts null, and the accessors neither validate nor convert anything.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Read-only view of registered customers; mid is the row id and endCreateTime only carries the
 * search range.
 */
public class VRegisterCustomer implements Serializable {

	private static final long serialVersionUID = 2359922853042676462L;
	private Integer mid;
	private String name;
	private String shortName;
	private Integer type;
	private Date createTime;
	/**
	 * Date is mutable and the getter returns the same object, so a caller that changes the
	 * returned Date also changes this bean's bound. Copy it before adjusting it.
	 */
	private Date endCreateTime;

	public VRegisterCustomer() {
	}

	public Integer getMid() {
		return mid;
	}

	public void setMid(Integer mid) {
		this.mid = mid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getEndCreateTime() {
		return endCreateTime;
	}

	public void setEndCreateTime(Date endCreateTime) {
		this.endCreateTime = endCreateTime;
	}
}
