/*
 * Carries one line of prices and quantities for a payment, keyed back to it by paymentId. Every
 * numeric field is a boxed Double in thousandths, so a stored 2500.0 reads as 2.5 once divided.
 * Nothing in this class scales the values itself.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Stock-in line attached to a payment; quantities and prices are stored in thousandths and divided
 * by 1000 for display.
 */
public class TPaymentInventory implements Serializable {

	private static final long serialVersionUID = 2432243175861663796L;
	private Integer id;
	private Integer paymentId;
	/**
	 * Unit prices on the same scale: 12345.0 here reads as 12.345.
	 */
	private Double priceIn;
	private Double priceOut;
	/**
	 * Boxed Double fields start null, so arithmetic on an unset value throws NullPointerException
	 * when unboxed.
	 */
	private Double sellNum;
	private Double stockNum;
	/**
	 * Same thousandths scale as the other numeric fields; 1000.0 reads as 1.
	 */
	private Double paymentNum;
	private Double paymentSum;
	private String shipPlan; // 出货计划

	public TPaymentInventory() {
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

	public Double getPriceIn() {
		return priceIn;
	}

	public void setPriceIn(Double priceIn) {
		this.priceIn = priceIn;
	}

	public Double getPriceOut() {
		return priceOut;
	}

	public void setPriceOut(Double priceOut) {
		this.priceOut = priceOut;
	}

	public Double getSellNum() {
		return sellNum;
	}

	public void setSellNum(Double sellNum) {
		this.sellNum = sellNum;
	}

	public Double getStockNum() {
		return stockNum;
	}

	public void setStockNum(Double stockNum) {
		this.stockNum = stockNum;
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
