/*
 * Holds one dated line of a travel expense claim as a plain JavaBean. Each field is private, and
 * its getter and setter read or replace it directly, with no validation, defaults or conversion.
 * The line is tied to its claim only by the number in costApprovalId, not by an object reference.
 * All fields use wrapper or reference types, so any of them may be null until set, and callers
 * must check before arithmetic or unboxing.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 差旅报销的每日明细（T_CostTravelDetail），字段与 CostTravelDetailCopy 对应。
 */
public class CostTravelDetail implements Serializable {

	/**
	 * Fixed serialization version; if it changes, instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2776427745632917188L;

	private Integer id;
	private String travelCostTypeName;	// 差旅费用类型
	/**
	 * Start of the period this line covers; endDate closes it. The setters keep the caller's Date
	 * object itself, so changing that Date afterwards also changes this line.
	 */
	private Date date;
	private Date endDate;
	private Integer transportId;
	private String transportName;
	private String fromPlace;
	private String transferPlace;	// 中转地
	private String toPlace;
	private String accommodation;	// 住宿
	private String hotel;
	/**
	 * BigDecimal keeps decimal amounts exact, so 0.10 plus 0.20 sums to exactly 0.30, which double
	 * arithmetic would not give.
	 */
	private BigDecimal unitPrice;
	private Integer numOfperson;	// 人数
	private String customerName;
	private String others;
	private BigDecimal sum;	// 金额（原币）
	/**
	 * Only the numeric id of the owning claim is kept; the class never loads or checks that the
	 * claim exists.
	 */
	private Integer costApprovalId;

	public CostTravelDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTravelCostTypeName() {
		return travelCostTypeName;
	}

	public void setTravelCostTypeName(String travelCostTypeName) {
		this.travelCostTypeName = travelCostTypeName;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Integer getTransportId() {
		return transportId;
	}

	public void setTransportId(Integer transportId) {
		this.transportId = transportId;
	}

	public String getTransportName() {
		return transportName;
	}

	public void setTransportName(String transportName) {
		this.transportName = transportName;
	}

	public String getFromPlace() {
		return fromPlace;
	}

	public void setFromPlace(String fromPlace) {
		this.fromPlace = fromPlace;
	}

	public String getTransferPlace() {
		return transferPlace;
	}

	public void setTransferPlace(String transferPlace) {
		this.transferPlace = transferPlace;
	}

	public String getToPlace() {
		return toPlace;
	}

	public void setToPlace(String toPlace) {
		this.toPlace = toPlace;
	}

	public String getAccommodation() {
		return accommodation;
	}

	public void setAccommodation(String accommodation) {
		this.accommodation = accommodation;
	}

	public String getHotel() {
		return hotel;
	}

	public void setHotel(String hotel) {
		this.hotel = hotel;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Integer getNumOfperson() {
		return numOfperson;
	}

	public void setNumOfperson(Integer numOfperson) {
		this.numOfperson = numOfperson;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public BigDecimal getSum() {
		return sum;
	}

	public void setSum(BigDecimal sum) {
		this.sum = sum;
	}

	public Integer getCostApprovalId() {
		return costApprovalId;
	}

	public void setCostApprovalId(Integer costApprovalId) {
		this.costApprovalId = costApprovalId;
	}
}
