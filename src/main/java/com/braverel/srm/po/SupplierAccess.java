/*
 * Holds one visibility grant as a plain bean, pairing a user id with a supplier id held in
 * parentId. Both are bare numbers, and nothing here stops the same pair being stored twice.
 */
package com.braverel.srm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Which user may see which SRM supplier (parentId).
 */
public class SupplierAccess implements Serializable {

	private static final long serialVersionUID = -238840479557078217L;

	private Integer id;
	private Integer userId;
	private Integer parentId;
	/**
	 * Stored as given; nothing here fills it in when the grant is created.
	 */
	private Date createTime;

	public SupplierAccess() {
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

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
