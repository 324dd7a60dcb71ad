/*
 * One product line attached to a payment request through paymentId. It keeps the line's id, its
 * name and a per-line approval flag, with plain accessors.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 付款申请涉及的产品线
 */
public class NewPaymentApprovalProductLine implements Serializable {

	private static final long serialVersionUID = 5360693284844479958L;

	private Integer id;
	private Integer paymentId;	// 所属付款申请
	/**
	 * productLineId and productLine are stored separately, and nothing here keeps them in step.
	 */
	private Integer productLineId;
	private String productLine;
	/**
	 * A String, so test it with "0".equals(...); null is not "0", and this class gives no meaning
	 * to values other than "0".
	 */
	private String approvaled;	// 该产品线是否已审批：0否

	public NewPaymentApprovalProductLine() {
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
