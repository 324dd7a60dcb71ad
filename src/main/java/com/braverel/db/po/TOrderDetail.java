/*
 * Represents one line of an order: a part, its quantity, prices and tax amounts, an expected date,
 * a row number, the linked inventory record, and a reference back to the owning TOrder. Accessors
 * store and return fields unchanged. Sum, tax and taxSum are not derived from quantity and prices
 * here, so callers must keep them consistent.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, and the back-reference means that writing a line also writes its whole order,
 * including that order's other lines; Java serialization handles the resulting cycle.
 */
public class TOrderDetail implements Serializable {

	private Integer id;
	/**
	 * Setting this reference does not add the line to the order's TOrderDetails set or
	 * orderDetailList, so the caller must link both sides.
	 */
	private TOrder TOrder;
	private String partNo;
	private Date expectDate;
	private Double quantity;
	private Double unitPrice;
	private Double taxUnitPrice;
	private Double sum;
	private Double tax;
	private Double taxSum;
	private String remarks;
	private String partName;
	/**
	 * Nothing here checks that row numbers are unique or ordered across the lines of one order.
	 */
	private Integer rowNo;
	private String customerPartNo;
	private String customerPartName;
	/**
	 * A String here, while TOrder keeps its updateTime as a Date.
	 */
	private String updateTime;
	private TInventory TInventory;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TOrder getTOrder() {
		return TOrder;
	}

	public void setTOrder(TOrder TOrder) {
		this.TOrder = TOrder;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public Date getExpectDate() {
		return this.expectDate;
	}

	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}

	public Double getQuantity() {
		return this.quantity;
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
		return this.taxUnitPrice;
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
		return this.taxSum;
	}

	public void setTaxSum(Double taxSum) {
		this.taxSum = taxSum;
	}

	public String getRemarks() {
		return this.remarks;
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

	public TInventory getTInventory() {
		return TInventory;
	}

	public void setTInventory(TInventory TInventory) {
		this.TInventory = TInventory;
	}
}
