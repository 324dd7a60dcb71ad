package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 销售订单物料的成本价（PM录入的最新价）
 */
public class SalesOrderCostprice implements Serializable {

	/**
	 * Keep this value fixed so that earlier serialized cost prices still deserialize.
	 */
	private static final long serialVersionUID = -9021792314616460542L;

	private Integer id;
	private String ledger;
	private String customerCode;
	private String customerName;
	private String inventoryCode;
	/**
	 * A price only means something together with currencyName. The same number in two currencies
	 * is two different prices.
	 */
	private Double price;	// 最新价
	private String currencyName;	// 币种
	/**
	 * Date is mutable, and the getter returns the stored instance. Changing it changes this
	 * record's expiry.
	 */
	private Date validDate;	// 有效期至
	/**
	 * Property names come from the getter names, so renaming these to camel case changes the names
	 * a mapping must use.
	 */
	private String createusermail;
	private String createusername;
	private Date addTime;

	public SalesOrderCostprice() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public Date getValidDate() {
		return validDate;
	}

	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	public String getCreateusermail() {
		return createusermail;
	}

	public void setCreateusermail(String createusermail) {
		this.createusermail = createusermail;
	}

	public String getCreateusername() {
		return createusername;
	}

	public void setCreateusername(String createusername) {
		this.createusername = createusername;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}
}
