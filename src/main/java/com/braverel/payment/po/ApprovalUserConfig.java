/*
 * Links one user to one vendor by id only and carries no names, so a user who approves for several
 * vendors has one instance per vendor.
 */
package com.braverel.payment.po;

import java.io.Serializable;

/**
 * Which user approves the payments of which vendor.
 */
public class ApprovalUserConfig implements Serializable {

	/**
	 * Fixed serialization id; changing it stops older serialized forms from being read.
	 */
	private static final long serialVersionUID = -555065388834550250L;

	private Integer id;
	private Integer userId;
	private Integer vendorId;

	public ApprovalUserConfig() {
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

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

}
