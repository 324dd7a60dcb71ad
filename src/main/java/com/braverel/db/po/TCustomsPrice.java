/*
 * Plain bean for a maintained customs unit price per inventory code, with product line and create
 * and update audit fields; each accessor reads or writes one field with no checks.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Maintained customs unit price for one inventory code.
 */
public class TCustomsPrice implements Serializable {

	private static final long serialVersionUID = 4226135944530481733L;
	private Integer id;
	/**
	 * Nothing here makes inventoryCode unique; one code may appear in several instances unless
	 * storage prevents it.
	 */
	private String inventoryCode;
	private String invertoryName;
	private String productLine;
	/**
	 * BigDecimal keeps the price exact; it is null until set.
	 */
	private BigDecimal unitPrice;
	/**
	 * The audit fields are filled only by callers; users are kept as plain strings here, unlike
	 * the TUser link in TCustomsApply.
	 */
	private Date createTime;
	private String createUser;
	private Date updateTime;
	private String updateUser;

	public TCustomsPrice() {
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

	public String getInvertoryName() {
		return invertoryName;
	}

	public void setInvertoryName(String invertoryName) {
		this.invertoryName = invertoryName;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
}
