/*
 * Records one payee name for a vendor id, with creation and update times. The class only holds
 * values and does not itself enforce one entry per vendor.
 */
package com.braverel.payment.po;

import java.io.Serializable;
import java.util.Date;

/**
 * The payee name last used for a vendor.
 */
public class VendorPayee implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks deserializing older forms.
	 */
	private static final long serialVersionUID = -153951708563178677L;

	private Integer id;
	private Integer vendorId;
	private String payee;
	private Date createTime;
	/**
	 * Nothing in this class sets either timestamp, so callers must fill both.
	 */
	private Date updateTime;

	public VendorPayee() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

}
