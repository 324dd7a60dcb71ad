/*
 * One inventory row behind a payment request, linked to it by paymentId. It carries stock,
 * inbound, sales and payment quantities and amounts, plus a shipping plan string. The numeric
 * fields are Doubles stored as given, with no scaling applied in this class.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 付款申请的应付库存（由存储过程E_AddPaymentInventoryDataV2生成），数量与金额按1000倍存放
 */
public class NewPaymentApprovalInventory implements Serializable {

	private static final long serialVersionUID = -8314275897441699670L;

	private Integer id;
	/**
	 * Integer id of the owning NewPaymentApproval, not an object reference.
	 */
	private Integer paymentId;	// 所属付款申请
	/**
	 * Under the class note's 1000-times rule, a stored stockNum of 2500.0 reads as 2.5; none of
	 * the accessors divide.
	 */
	private Double stockNum;	// 库存数量
	private Double priceIn;	// 入库金额
	private Double sellNum;	// 销售数量
	private Double priceOut;	// 销售金额
	private Double paymentNum;	// 付款数量
	private Double paymentSum;	// 付款金额
	/**
	 * Free text that is not parsed here.
	 */
	private String shipPlan;	// 出货计划

	public NewPaymentApprovalInventory() {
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

	public Double getStockNum() {
		return stockNum;
	}

	public void setStockNum(Double stockNum) {
		this.stockNum = stockNum;
	}

	public Double getPriceIn() {
		return priceIn;
	}

	public void setPriceIn(Double priceIn) {
		this.priceIn = priceIn;
	}

	public Double getSellNum() {
		return sellNum;
	}

	public void setSellNum(Double sellNum) {
		this.sellNum = sellNum;
	}

	public Double getPriceOut() {
		return priceOut;
	}

	public void setPriceOut(Double priceOut) {
		this.priceOut = priceOut;
	}

	public Double getPaymentNum() {
		return paymentNum;
	}

	public void setPaymentNum(Double paymentNum) {
		this.paymentNum = paymentNum;
	}

	public Double getPaymentSum() {
		return paymentSum;
	}

	public void setPaymentSum(Double paymentSum) {
		this.paymentSum = paymentSum;
	}

	public String getShipPlan() {
		return shipPlan;
	}

	public void setShipPlan(String shipPlan) {
		this.shipPlan = shipPlan;
	}
}
