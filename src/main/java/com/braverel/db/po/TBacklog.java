/*
 * Holds one backlog row for a part: quantity, purchase order number, four dates, a manufacturer id
 * and a latest flag, with plain getters and setters and no logic. Each date is held twice, as a
 * Date and as a separate String field. The class never converts between the two forms, so callers
 * must set whichever form they later read.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

public class TBacklog implements Serializable {
	private Integer id;
	private String partNo;
	private Integer quantity;
	private String purchaseOrderNo;
	private Date requestDate;
	private Date scheduleDate;
	private Date orderDate;
	private Date backlogDate;
	/**
	 * The Str fields are set only through their setters. No constructor fills them, so after the
	 * full constructor they stay null even though the matching Date fields hold values.
	 */
	private String requestDateStr;
	private String scheduleDateStr;
	private String orderDateStr;
	private String backlogDateStr;
	/**
	 * manuId and isLatest are also left null by every constructor and must be set explicitly.
	 */
	private Integer manuId;
	private Integer isLatest;

	public TBacklog() {
	}

	/**
	 * Sets only the id, leaving every other field null.
	 */
	public TBacklog(Integer id) {
		this.id = id;
	}

	/**
	 * Sets the eight core fields. For example, requestDate stays out of step with requestDateStr
	 * until setRequestDateStr is called.
	 */
	public TBacklog(Integer id, String partNo, Integer quantity,
			String purchaseOrderNo, Date requestDate, Date scheduleDate,
			Date orderDate, Date backlogDate) {
		this.id = id;
		this.partNo = partNo;
		this.quantity = quantity;
		this.purchaseOrderNo = purchaseOrderNo;
		this.requestDate = requestDate;
		this.scheduleDate = scheduleDate;
		this.orderDate = orderDate;
		this.backlogDate = backlogDate;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPartNo() {
		return this.partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public Integer getQuantity() {
		return this.quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public String getPurchaseOrderNo() {
		return this.purchaseOrderNo;
	}

	public void setPurchaseOrderNo(String purchaseOrderNo) {
		this.purchaseOrderNo = purchaseOrderNo;
	}

	public Date getRequestDate() {
		return this.requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public Date getScheduleDate() {
		return this.scheduleDate;
	}

	public void setScheduleDate(Date scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public Date getOrderDate() {
		return this.orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public Date getBacklogDate() {
		return this.backlogDate;
	}

	public void setBacklogDate(Date backlogDate) {
		this.backlogDate = backlogDate;
	}

	public String getRequestDateStr() {
		return requestDateStr;
	}

	public void setRequestDateStr(String requestDateStr) {
		this.requestDateStr = requestDateStr;
	}

	public String getScheduleDateStr() {
		return scheduleDateStr;
	}

	public void setScheduleDateStr(String scheduleDateStr) {
		this.scheduleDateStr = scheduleDateStr;
	}

	public String getOrderDateStr() {
		return orderDateStr;
	}

	public void setOrderDateStr(String orderDateStr) {
		this.orderDateStr = orderDateStr;
	}

	public String getBacklogDateStr() {
		return backlogDateStr;
	}

	public void setBacklogDateStr(String backlogDateStr) {
		this.backlogDateStr = backlogDateStr;
	}

	public Integer getManuId() {
		return manuId;
	}

	public void setManuId(Integer manuId) {
		this.manuId = manuId;
	}

	public Integer getIsLatest() {
		return isLatest;
	}

	public void setIsLatest(Integer isLatest) {
		this.isLatest = isLatest;
	}

}
