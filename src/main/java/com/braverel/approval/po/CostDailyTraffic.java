/*
 * Serializable record of one trip within a cost request: the date, transport id and name,
 * customer, destination, bridge and parking fees, distance, subsidy and total. It is plain data.
 * No member computes sum from the fees or the distance, so whoever fills the record must supply a
 * total that matches them. Like the other cost rows, it keeps both costApprovalId and a
 * CostApproval reference, and each is set on its own.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CostDailyTraffic implements Serializable{
	
	private static final long serialVersionUID = 5445806729167646391L;

	private Integer id;
	
	private Date date;
	
	/**
	 * transportId and transportName are stored side by side, and this class does not check one
	 * against the other.
	 */
	private Integer transportId;
	
	private String transportName;
	
	private String customerName;

	private String toPlace;
	
	private BigDecimal bridgeFees;
	
	private BigDecimal parkingFees;
	
	/**
	 * kilometer is the only Double; the money fields are BigDecimal. Combining the two needs an
	 * explicit conversion, such as BigDecimal.valueOf.
	 */
	private Double kilometer;
	
	private BigDecimal subsidy;
	
	private BigDecimal sum;
	
	private Integer costApprovalId;
	
	private CostApproval costApproval;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getTransportId() {
		return transportId;
	}

	public void setTransportId(Integer transportId) {
		this.transportId = transportId;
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

	public BigDecimal getBridgeFees() {
		return bridgeFees;
	}

	public void setBridgeFees(BigDecimal bridgeFees) {
		this.bridgeFees = bridgeFees;
	}

	public BigDecimal getParkingFees() {
		return parkingFees;
	}

	public void setParkingFees(BigDecimal parkingFees) {
		this.parkingFees = parkingFees;
	}

	public Double getKilometer() {
		return kilometer;
	}

	public void setKilometer(Double kilometer) {
		this.kilometer = kilometer;
	}

	public BigDecimal getSubsidy() {
		return subsidy;
	}

	public void setSubsidy(BigDecimal subsidy) {
		this.subsidy = subsidy;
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

	public String getTransportName() {
		return transportName;
	}

	public void setTransportName(String transportName) {
		this.transportName = transportName;
	}

	public CostApproval getCostApproval() {
		return costApproval;
	}

	public void setCostApproval(CostApproval costApproval) {
		this.costApproval = costApproval;
	}
	
	
}
