/*
 * Bean holding a saved copy of one order line: part numbers and names, expected date, quantity,
 * prices, sums, tax, remarks, row number and update time, plus its parent TOrderCopy. The copy
 * constructor fills it from a TOrderDetail; after that the two are separate objects, so later
 * setter calls on the line do not change the copy.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Snapshot of one order line, saved with its TOrderCopy.
 */
public class TOrderDetailCopy implements Serializable {

	private static final long serialVersionUID = 5007384389831455171L;
	private Integer id;
	/**
	 * The copy constructor leaves orderCopy null, so callers set it to attach the copy to its
	 * parent.
	 */
	private TOrderCopy orderCopy;
	/**
	 * A bare Integer rather than a link to TOrderDetail, so a copy holds only the number and not
	 * the line object.
	 */
	private Integer orderDetailId;
	private String partNo;
	private Date expectDate;
	private Double quantity;
	/**
	 * Prices and amounts are boxed Doubles, null until set, and copied as given; nothing here
	 * recomputes sum, tax or taxSum from quantity and price.
	 */
	private Double unitPrice;
	private Double taxUnitPrice;
	private Double sum;
	private Double tax;
	private Double taxSum;
	private String remarks;
	private String partName;
	private Integer rowNo;
	private String customerPartNo;
	private String customerPartName;
	/**
	 * updateTime is a String here, copied as is from the line, not a Date.
	 */
	private String updateTime;

	public TOrderDetailCopy() {
	}

	/**
	 * Copies the line's values; the copy gets its own id and keeps the line's id in orderDetailId.
	 */
	public TOrderDetailCopy(TOrderDetail detail) {
		// A null detail throws NullPointerException here before any field is set.
		this.orderDetailId = detail.getId();
		this.partNo = detail.getPartNo();
		// expectDate copies the reference the line's getter returns; Date is mutable, so if that
		// is the line's own object, changing it in place changes the copy too.
		this.expectDate = detail.getExpectDate();
		this.quantity = detail.getQuantity();
		this.unitPrice = detail.getUnitPrice();
		this.taxUnitPrice = detail.getTaxUnitPrice();
		this.sum = detail.getSum();
		this.tax = detail.getTax();
		this.taxSum = detail.getTaxSum();
		this.remarks = detail.getRemarks();
		this.partName = detail.getPartName();
		this.rowNo = detail.getRowNo();
		this.customerPartNo = detail.getCustomerPartNo();
		this.customerPartName = detail.getCustomerPartName();
		// The id and orderCopy stay null after this constructor until callers set them.
		this.updateTime = detail.getUpdateTime();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TOrderCopy getOrderCopy() {
		return orderCopy;
	}

	public void setOrderCopy(TOrderCopy orderCopy) {
		this.orderCopy = orderCopy;
	}

	public Integer getOrderDetailId() {
		return orderDetailId;
	}

	public void setOrderDetailId(Integer orderDetailId) {
		this.orderDetailId = orderDetailId;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public Date getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Double getTaxUnitPrice() {
		return taxUnitPrice;
	}

	public void setTaxUnitPrice(Double taxUnitPrice) {
		this.taxUnitPrice = taxUnitPrice;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
	}

	public Double getTax() {
		return tax;
	}

	public void setTax(Double tax) {
		this.tax = tax;
	}

	public Double getTaxSum() {
		return taxSum;
	}

	public void setTaxSum(Double taxSum) {
		this.taxSum = taxSum;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public Integer getRowNo() {
		return rowNo;
	}

	public void setRowNo(Integer rowNo) {
		this.rowNo = rowNo;
	}

	public String getCustomerPartNo() {
		return customerPartNo;
	}

	public void setCustomerPartNo(String customerPartNo) {
		this.customerPartNo = customerPartNo;
	}

	public String getCustomerPartName() {
		return customerPartName;
	}

	public void setCustomerPartName(String customerPartName) {
		this.customerPartName = customerPartName;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
