/*
 * Mirrors the travel detail line as a draft row. It keeps every numeric value (transportId,
 * unitPrice, numOfperson, sum) as a String, so page input is held exactly as typed until someone
 * parses it. It has no id or costApprovalId, so a draft row carries no link to a stored row or a
 * claim. The accessors only read and replace fields, and all parsing and checking is left to
 * callers.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 差旅报销每日明细的草稿行（只在页面与 CostApprovalCopy 的字符串之间转换）。
 */
public class CostTravelDetailCopy implements Serializable {

	private static final long serialVersionUID = -1741684886444358676L;

	private String travelCostTypeName;
	/**
	 * The dates are already typed as Date, unlike the numeric fields, so they copy across without
	 * parsing.
	 */
	private Date date;
	/**
	 * Turning this into the Integer used by the stored line needs a parse, such as
	 * Integer.valueOf("3"). That call throws NumberFormatException on "" or "abc".
	 */
	private String transportId;
	private String transportName;
	private String fromPlace;
	private String toPlace;
	/**
	 * new BigDecimal("12.50") turns this text into the exact value 12.50. A null or blank value
	 * must be handled before parsing, or the constructor throws.
	 */
	private String sum;
	private Date endDate;
	private String accommodation;
	private String hotel;
	private String unitPrice;
	private String customerName;
	private String numOfperson;
	private String others;
	private String transferPlace;

	public CostTravelDetailCopy() {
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

	public String getTransportId() {
		return transportId;
	}

	public void setTransportId(String transportId) {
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

	public String getToPlace() {
		return toPlace;
	}

	public void setToPlace(String toPlace) {
		this.toPlace = toPlace;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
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

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getNumOfperson() {
		return numOfperson;
	}

	public void setNumOfperson(String numOfperson) {
		this.numOfperson = numOfperson;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public String getTransferPlace() {
		return transferPlace;
	}

	public void setTransferPlace(String transferPlace) {
		this.transferPlace = transferPlace;
	}
}
