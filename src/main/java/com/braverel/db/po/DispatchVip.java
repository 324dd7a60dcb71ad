/*
 * Groups the lines of one dispatch note for display. It holds the note's header fields, a List of
 * DispatchDetailVip lines, and a total amount and total quantity. The class only stores these
 * values: whatever fills it must set the header, the totals and the list, and nothing here keeps
 * the totals in step with the list.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 门户显示的 ERP 发货单：表头取第一条明细，合计全部明细
 */
public class DispatchVip implements Serializable {

	private static final long serialVersionUID = 1654042931743040754L;

	private String dispatchNo;
	private Date date;
	private String currency;
	private String customerCode;
	private String customerName;
	private String customerAddress;
	private String customerPerson;
	private String paymentManner;
	private String paymentTerms;
	private String shipmentTerms;
	private String shipCompany;
	private String shipAddress;
	private String shipPerson;
	private String shipPhone;
	/**
	 * Primitive double, so an unset total reads 0.0 rather than null. Lines of 10.5 and 4.5 show
	 * 15.0 only if the filler adds them itself and calls setTotalSum.
	 */
	private double totalSum;
	/**
	 * Primitive int that defaults to 0. The getter and setter spell it with a lowercase q, so
	 * bean-based binding and JSON output use the property name totalquantity.
	 */
	private int totalquantity;
	/**
	 * Null until setDispatchDetails is called. The setter stores the given list itself, not a
	 * copy, so later changes to that list show through this bean.
	 */
	private List<DispatchDetailVip> dispatchDetails;

	public DispatchVip() {
	}

	public String getDispatchNo() {
		return dispatchNo;
	}

	public void setDispatchNo(String dispatchNo) {
		this.dispatchNo = dispatchNo;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public String getCustomerPerson() {
		return customerPerson;
	}

	public void setCustomerPerson(String customerPerson) {
		this.customerPerson = customerPerson;
	}

	public String getPaymentManner() {
		return paymentManner;
	}

	public void setPaymentManner(String paymentManner) {
		this.paymentManner = paymentManner;
	}

	public String getPaymentTerms() {
		return paymentTerms;
	}

	public void setPaymentTerms(String paymentTerms) {
		this.paymentTerms = paymentTerms;
	}

	public String getShipmentTerms() {
		return shipmentTerms;
	}

	public void setShipmentTerms(String shipmentTerms) {
		this.shipmentTerms = shipmentTerms;
	}

	public String getShipCompany() {
		return shipCompany;
	}

	public void setShipCompany(String shipCompany) {
		this.shipCompany = shipCompany;
	}

	public String getShipAddress() {
		return shipAddress;
	}

	public void setShipAddress(String shipAddress) {
		this.shipAddress = shipAddress;
	}

	public String getShipPerson() {
		return shipPerson;
	}

	public void setShipPerson(String shipPerson) {
		this.shipPerson = shipPerson;
	}

	public String getShipPhone() {
		return shipPhone;
	}

	public void setShipPhone(String shipPhone) {
		this.shipPhone = shipPhone;
	}

	public double getTotalSum() {
		return totalSum;
	}

	public void setTotalSum(double totalSum) {
		this.totalSum = totalSum;
	}

	public int getTotalquantity() {
		return totalquantity;
	}

	public void setTotalquantity(int totalquantity) {
		this.totalquantity = totalquantity;
	}

	public List<DispatchDetailVip> getDispatchDetails() {
		return dispatchDetails;
	}

	public void setDispatchDetails(List<DispatchDetailVip> dispatchDetails) {
		this.dispatchDetails = dispatchDetails;
	}
}
