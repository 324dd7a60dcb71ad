/*
 * Carries one row of an ERP dispatch-note list as a serializable bean. Each row holds the note's
 * ledger, number, date and currency, one line's order, item, quantity, unit price and amount, and
 * a count. All fields are boxed, so any value that was never set stays null.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * ERP 发货单查询（存储过程 findDispatchListVip 等）返回的一行：发货单表头加一条明细，count 为总条数
 */
public class DispatchForErp implements Serializable {

	private static final long serialVersionUID = 1657974029341775924L;

	private Integer detailId; // 发货单 id
	private String ledger;
	private String dispatchNo;
	private Date date;
	private String currency;
	private String orderNo;
	private String inventoryCode;
	private String inventoryName;
	private Integer quantity;
	/**
	 * unitPrice and sum are set independently. Nothing here checks that sum equals quantity times
	 * unitPrice, so 3 × 2.5 need not come back as 7.5.
	 */
	private Double unitPrice; // 含税单价
	private Double sum; // 含税金额
	/**
	 * The count is stored on each row object rather than on a list wrapper. An empty result list
	 * therefore carries no total at all; when rows exist, the value comes from whichever row a
	 * caller reads.
	 */
	private Integer count; // 查询的总条数

	public DispatchForErp() {
	}

	public Integer getDetailId() {
		return detailId;
	}

	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getDispatchNo() {
		return dispatchNo;
	}

	public void setDispatchNo(String dispatchNo) {
		this.dispatchNo = dispatchNo;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public String getInventoryName() {
		return inventoryName;
	}

	public void setInventoryName(String inventoryName) {
		this.inventoryName = inventoryName;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
