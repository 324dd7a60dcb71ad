/*
 * Holds one borrow-stock request: applicant id, product line id, sub-flow code, a status string
 * and two timestamps, with no behaviour beyond getters and setters.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 外借库存申请（T_BorrowStockApproval）。
 */
public class BorrowStockApproval implements Serializable {

	private static final long serialVersionUID = -2138684067311168348L;

	private Integer id;
	/**
	 * Ids only; no user or product-line objects are held, so names must be looked up elsewhere.
	 */
	private Integer userId;	// 申请人 id
	private Integer inventoryClassId;	// 产品线 id
	private String subCode;
	/**
	 * Any string is accepted and no default is set, so status is null until set.
	 */
	private String status;	// N 正常
	private Date createTime;
	/**
	 * Neither timestamp is filled automatically.
	 */
	private Date updateTime;

	public BorrowStockApproval() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getInventoryClassId() {
		return inventoryClassId;
	}

	public void setInventoryClassId(Integer inventoryClassId) {
		this.inventoryClassId = inventoryClassId;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
