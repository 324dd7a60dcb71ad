/*
 * Holds one detail row of an excess shipping request: its id, its own soft-delete flag, an
 * inventory code and the mainId that refers back to the parent request's id.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 超期超额发货申请明细。
 */
public class ExcessShippingApprovalDetail implements Serializable {

	private static final long serialVersionUID = -44974807292437698L;

	private Integer id;
	/**
	 * Row-level flag, independent of the parent's isDelete; nothing here changes it when the
	 * parent is marked deleted.
	 */
	private Byte isDelete;
	private String inventoryCode;
	private Integer mainId;	// 主单 id

	public ExcessShippingApprovalDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public Integer getMainId() {
		return mainId;
	}

	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}
}
