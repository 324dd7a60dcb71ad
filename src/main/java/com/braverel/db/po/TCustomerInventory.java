/*
 * Maps one customer part code to our inventory code within one ledger, keyed by customer id and
 * ledger name.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 客户物料编码与我方存货编码的对应（按账套）
 */
public class TCustomerInventory implements Serializable {

	private static final long serialVersionUID = 3696969655884403361L;

	private Integer id;
	private Integer customerId;
	private String ledger;
	/**
	 * The two codes look alike as strings, but inventoryCode is ours and code is the customer's;
	 * to translate a customer's part, match on code and read inventoryCode.
	 */
	private String inventoryCode; // 我方存货编码
	private String code; // 客户物料编码

	public TCustomerInventory() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
