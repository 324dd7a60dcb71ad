package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 退货采购申请明细
 */
public class ReturnPurchaseDetail implements Serializable {

	private static final long serialVersionUID = -284053479383493465L;

	private Integer id;
	/**
	 * Holds only the parent's id, not an object reference, so the parent is found by this number
	 * alone.
	 */
	private Integer parentId;	// 所属ReturnPurchaseApproval
	private String inventoryCode;
	/**
	 * BigDecimal keeps amounts exact. Compare with compareTo: equals also checks scale, so 1.0 and
	 * 1.00 are not equal.
	 */
	private BigDecimal sumPrice;	// 金额
	private Date createTime;
	private Date updateTime;

	public ReturnPurchaseDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public BigDecimal getSumPrice() {
		return sumPrice;
	}

	public void setSumPrice(BigDecimal sumPrice) {
		this.sumPrice = sumPrice;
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
