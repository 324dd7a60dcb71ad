/*
 * Holds one detail row under a borrow-stock request, tied to it only by parentId, with creation
 * and update times.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 外借库存明细。
 */
public class BorrowStockDetail implements Serializable {

	private static final long serialVersionUID = 6260692022298236948L;

	private Integer id;
	private Date createTime;
	private Date updateTime;
	/**
	 * A plain id with no reference to the request object; nothing here checks that it points to an
	 * existing request.
	 */
	private Integer parentId;	// 外借库存申请 id

	public BorrowStockDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
}
