/*
 * Holds one draft daily-traffic line: date, transport id and name, customer, destination,
 * distance, bridge and parking fees, subsidy and total. Every value except the date is kept as a
 * String.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 日常报销每日交通的草稿行（只在页面与 CostApprovalCopy 的字符串之间转换）。
 */
public class CostDailyTrafficCopy implements Serializable {

	private static final long serialVersionUID = 9027774563212598731L;

	private Date date;
	/**
	 * Kept as text. Turning it back into a number with Integer.valueOf throws
	 * NumberFormatException on non-numeric input.
	 */
	private String transportId;
	private String transportName;
	private String customerName;
	private String toPlace;
	/**
	 * Distance and money values are stored as unchecked text. sum is stored exactly as given and
	 * is not computed from the fees here, so a caller that changes a fee must update sum itself.
	 */
	private String kilometer;
	private String bridgeFees;
	private String parkingFees;
	private String subsidy;
	private String sum;

	public CostDailyTrafficCopy() {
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

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getToPlace() {
		return toPlace;
	}

	public void setToPlace(String toPlace) {
		this.toPlace = toPlace;
	}

	public String getKilometer() {
		return kilometer;
	}

	public void setKilometer(String kilometer) {
		this.kilometer = kilometer;
	}

	public String getBridgeFees() {
		return bridgeFees;
	}

	public void setBridgeFees(String bridgeFees) {
		this.bridgeFees = bridgeFees;
	}

	public String getParkingFees() {
		return parkingFees;
	}

	public void setParkingFees(String parkingFees) {
		this.parkingFees = parkingFees;
	}

	public String getSubsidy() {
		return subsidy;
	}

	public void setSubsidy(String subsidy) {
		this.subsidy = subsidy;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}
}
