/*
 * Holds the approval state of one product line within one payment. paymentId ties it to the
 * payment, productLineId and productLine name the line, and approvaled records whether that line
 * has approved. It has plain accessors only, with no checks and no derived values.
 */
package com.braverel.payment.po;

import java.io.Serializable;

/**
 * A product line of a payment (T_ApprovalPL).
 */
public class ApprovalProductLine implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after a recompile; changing it makes older
	 * serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -476145762539008561L;

	private Integer id;
	private Integer paymentId;
	private Integer productLineId;
	private String productLine; // product line name
	private String approvaled; // "0" not yet approved by the product line, "1" approved

	public ApprovalProductLine() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public Integer getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(Integer productLineId) {
		this.productLineId = productLineId;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public String getApprovaled() {
		return approvaled;
	}

	public void setApprovaled(String approvaled) {
		this.approvaled = approvaled;
	}

}
