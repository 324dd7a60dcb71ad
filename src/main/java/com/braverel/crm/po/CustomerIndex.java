/*
 * Holds one indexed word of a customer's name as bean properties, with no logic. Alongside cid it
 * keeps a copy of the customer's name, and nothing here updates that copy when the customer is
 * renamed.
 */
package com.braverel.crm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * One word of a customer's Chinese name (T_CRM_CustomerIndex), used to find similar customers.
 */
public class CustomerIndex implements Serializable {

	private static final long serialVersionUID = -285088550230761986L;

	private Integer id;
	private Integer cid;
	private String customerName;
	private String indexName;
	/**
	 * A boxed Character, so null is possible besides 'N' and 'Y'; comparing it with == 'Y' unboxes
	 * it and throws on null.
	 */
	private Character isBlack; // 'N' usable, 'Y' blacklisted word
	/**
	 * createTime and updateTime change only through their setters; nothing here stamps them.
	 */
	private Date createTime;
	private Date updateTime;

	public CustomerIndex() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public Character getIsBlack() {
		return isBlack;
	}

	public void setIsBlack(Character isBlack) {
		this.isBlack = isBlack;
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
