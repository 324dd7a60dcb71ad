package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 采购订单主表（ERP同步）
 */
public class Purchase implements Serializable {

	private static final long serialVersionUID = -5296358531142323785L;

	private Integer id;
	private Date invoiceDate;	// 单据日期
	/**
	 * No separate closed flag exists here, so whether an order is closed is read only from this
	 * field being empty.
	 */
	private String closer;	// 关闭人，为空表示未关闭
	private Date expectDate;	// 查询条件：明细预计到货日期起
	/**
	 * A Byte holds -128 to 127, so the -1 "all" marker fits. Being boxed, it can also be null,
	 * which is a different value from -1.
	 */
	private Byte receivedStatus;	// 查询条件：收货状态，见Constants.RECEIVEDSTATUS_*，-1为全部
	/**
	 * The setter keeps the caller's list itself, so later changes to that list also change this
	 * query condition.
	 */
	private List<String> inventoryCodeList;	// 查询条件：存货编码

	public Purchase() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public String getCloser() {
		return closer;
	}

	public void setCloser(String closer) {
		this.closer = closer;
	}

	public Date getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}

	public Byte getReceivedStatus() {
		return receivedStatus;
	}

	public void setReceivedStatus(Byte receivedStatus) {
		this.receivedStatus = receivedStatus;
	}

	public List<String> getInventoryCodeList() {
		return inventoryCodeList;
	}

	public void setInventoryCodeList(List<String> inventoryCodeList) {
		this.inventoryCodeList = inventoryCodeList;
	}
}
