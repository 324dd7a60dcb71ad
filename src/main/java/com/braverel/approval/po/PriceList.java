/*
 * One price quote for a material: codes, name, packaging, unit price, currency, supplier and the
 * quoting user's id, with a deletion flag and timestamps.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * PM报价
 */
public class PriceList implements Serializable {

	private static final long serialVersionUID = 7722818749944923709L;

	private Integer id;
	private String inventoryCode;	// 物料编码
	private String inventoryName;	// 物料名称
	/**
	 * The trailing underscore is needed because package is a reserved word in Java; the accessors
	 * follow it as getPackage_ and setPackage_.
	 */
	private String package_;	// 包装
	/**
	 * The price means nothing without the currency field, so a quote of 10 in one currency and 10
	 * in another are not equal amounts; compare or sum only after converting. Between BigDecimal
	 * values use compareTo, not equals, because of scale.
	 */
	private BigDecimal unitPrice;	// 单价
	private String currency;	// 币种
	private String supplierName;	// 供应商
	/**
	 * A plain id, unlike PaymentCheck, which holds TUser objects.
	 */
	private Integer userId;	// 报价的PM
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;

	public PriceList() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getPackage_() {
		return package_;
	}

	public void setPackage_(String package_) {
		this.package_ = package_;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
