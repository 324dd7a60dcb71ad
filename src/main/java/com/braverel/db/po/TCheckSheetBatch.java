/*
 * Holds one batch row per customer, with only the customer id, the creation time and the last
 * update time, each with plain accessors.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户的对账批次：每个客户一条，updateTime 等于最新一次对账单的创建时间
 */
public class TCheckSheetBatch implements Serializable {

	private static final long serialVersionUID = 1913796653289941295L;

	private Integer id;
	private Integer customerId;
	private Date createTime;
	/**
	 * The class note requires this to move to each new statement's creation time, and nothing here
	 * enforces that, so the code that creates statements must set it.
	 */
	private Date updateTime;

	public TCheckSheetBatch() {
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
