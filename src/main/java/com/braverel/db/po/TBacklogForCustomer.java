/*
 * Represents a customer backlog order with its customer, sell order number, order date, part
 * number and customer code, plus sets of edit records and detail rows. Equality and hashing use
 * only cusCode, partNo and sellOrderNo, through the null-safe eq helper, while sorting uses
 * cusCode alone.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TBacklogForCustomer implements Serializable,Comparable<TBacklogForCustomer> {
	private Integer id;
	private TCustomer TCustomer;
	private String sellOrderNo;
	private Date orderDate;
	private String partNo;
	/**
	 * cusCode is part of the equality key, but no constructor sets it. Objects built by the
	 * constructors keep it null until setCusCode is called.
	 */
	private String cusCode;
	private Set TBacklogForCustomerEditRecords = new HashSet(0);
	/**
	 * The setter takes a raw Set, so the element type is not checked when a set is assigned.
	 */
	private Set<TBacklogForCustomerDetail> TBacklogForCustomerDetails = new HashSet(0);

	public TBacklogForCustomer() {
	}

	public TBacklogForCustomer(Integer id, String sellOrderNo) {
		this.id = id;
		this.sellOrderNo = sellOrderNo;
	}

	public TBacklogForCustomer(Integer id, TCustomer TCustomer,
			String sellOrderNo, Date orderDate, String partNo,
			Set TBacklogForCustomerEditRecords,
			Set TBacklogForCustomerDetails) {
		this.id = id;
		this.TCustomer = TCustomer;
		this.sellOrderNo = sellOrderNo;
		this.orderDate = orderDate;
		this.partNo = partNo;
		this.TBacklogForCustomerEditRecords = TBacklogForCustomerEditRecords;
		this.TBacklogForCustomerDetails = TBacklogForCustomerDetails;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TCustomer getTCustomer() {
		return this.TCustomer;
	}

	public void setTCustomer(TCustomer TCustomer) {
		this.TCustomer = TCustomer;
	}

	public String getSellOrderNo() {
		return this.sellOrderNo;
	}

	public void setSellOrderNo(String sellOrderNo) {
		this.sellOrderNo = sellOrderNo;
	}

	public Date getOrderDate() {
		return this.orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public String getPartNo() {
		return this.partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public Set getTBacklogForCustomerEditRecords() {
		return TBacklogForCustomerEditRecords;
	}

	public void setTBacklogForCustomerEditRecords(
			Set TBacklogForCustomerEditRecords) {
		this.TBacklogForCustomerEditRecords = TBacklogForCustomerEditRecords;
	}

	public Set<TBacklogForCustomerDetail> getTBacklogForCustomerDetails() {
		return TBacklogForCustomerDetails;
	}

	public void setTBacklogForCustomerDetails(
			Set TBacklogForCustomerDetails) {
		this.TBacklogForCustomerDetails = TBacklogForCustomerDetails;
	}

	public String getCusCode() {
		return cusCode;
	}

	public void setCusCode(String cusCode) {
		this.cusCode = cusCode;
	}

	/**
	 * hashCode is built from the same business keys, so two equal rows hash alike in a HashSet or
	 * HashMap.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == null){
			// this is never null inside an instance method, so a null argument always yields
			// false.
			return this == null;
		}
		
		// instanceof also accepts subclasses, which are then compared on the same three keys.
		if(!(obj instanceof TBacklogForCustomer))
			return false;
		
		TBacklogForCustomer c = (TBacklogForCustomer)obj;
		
		// Null keys are equal only to null keys.
		if(!eq(cusCode, c.getCusCode()))
			return false;
		if(!eq(partNo, c.getPartNo()))
			return false;
		if(!eq(sellOrderNo, c.getSellOrderNo()))
			return false;
		
		return true;
	}

	/**
	 * Two nulls match and a null and a non-null do not; otherwise a.equals(b) decides.
	 */
	private static boolean eq(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// Example: cusCode "A" with the other two keys null gives 65, then 31*65 = 2015, then
		// 31*2015 = 62465. All three keys null gives 0.
		int h = cusCode == null ? 0 : cusCode.hashCode();
		h = 31 * h + (partNo == null ? 0 : partNo.hashCode());
		h = 31 * h + (sellOrderNo == null ? 0 : sellOrderNo.hashCode());
		return h;
	}

	@Override
	public int compareTo(TBacklogForCustomer o) {
		// Orders by cusCode only, ignoring partNo and sellOrderNo. Both cusCode values must be
		// non-null, or a NullPointerException is thrown.
		return cusCode.compareTo(o.getCusCode());
		
	}
}
