/*
 * Flat row for an SOA detail line that either constructor fills from an invoice application
 * (TApplyInvoice) or a receipt application (TApplyReceipt). Both constructors copy the same fields
 * in the same way: dispatch date and number, order number, customer inventory code, inventory name
 * and code, quantity, unit price, sum, tax rate, tax, tax sum, remark, the per-customer totals and
 * the ERP person name. There is no no-argument constructor, so callers must pass a source object
 * or null. Passing null leaves every field null except unit.
 */
package com.braverel.db.po;

import java.util.Date;

public class SoaDetailPo {

	private Date date;
	private String no;
	private String orderNo;
	private String cusNo;
	private String pDes;
	private String pCode;
	private Integer number;
	/**
	 * Neither constructor sets the unit, so it stays "PCS" unless setUnit is called.
	 */
	private String unit = "PCS";
	private Double price;
	private Double sum;
	private Double rate;
	private Double tax;
	private Double taxSum;
	private String remark;
	private Double sumTotal;
	private Double taxSumTotal;
	private String person;

	/**
	 * A null argument skips all copying, leaving an otherwise empty row.
	 */
	public SoaDetailPo(TApplyInvoice ai) {
		if (ai != null) {
			this.date = ai.getDispatchDate();
			this.no = ai.getDispatchNumber();
			this.orderNo = ai.getOrderNo();
			this.cusNo = ai.getCustomerInventoryCode();
			this.pDes = ai.getInventoryName();
			this.pCode = ai.getInventoryCode();
			this.number = ai.getQuantity();
			this.price = ai.getUnitPrice();
			this.sum = ai.getSum();
			this.rate = ai.getTaxRate();
			this.tax = ai.getTax();
			this.taxSum = ai.getTaxSum();
			this.remark = ai.getRemark();
			// sumTotal and taxSumTotal hold the per-customer totals (getSumByCus and
			// getTaxSumByCus), not this line's own amounts.
			this.sumTotal = ai.getSumByCus();
			this.taxSumTotal = ai.getTaxSumByCus();
			this.person = ai.getErpPersonName();
		}
	}

	/**
	 * Same field mapping as the invoice constructor, with the receipt record as source.
	 */
	public SoaDetailPo(TApplyReceipt ai) {
		if (ai != null) {
			this.date = ai.getDispatchDate();
			this.no = ai.getDispatchNumber();
			this.orderNo = ai.getOrderNo();
			this.cusNo = ai.getCustomerInventoryCode();
			this.pDes = ai.getInventoryName();
			this.pCode = ai.getInventoryCode();
			this.number = ai.getQuantity();
			this.price = ai.getUnitPrice();
			this.sum = ai.getSum();
			this.rate = ai.getTaxRate();
			this.tax = ai.getTax();
			this.taxSum = ai.getTaxSum();
			this.remark = ai.getRemark();
			this.sumTotal = ai.getSumByCus();
			this.taxSumTotal = ai.getTaxSumByCus();
			this.person = ai.getErpPersonName();
		}
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCusNo() {
		return cusNo;
	}

	public void setCusNo(String cusNo) {
		this.cusNo = cusNo;
	}

	public String getpDes() {
		return pDes;
	}

	public void setpDes(String pDes) {
		this.pDes = pDes;
	}

	public String getpCode() {
		return pCode;
	}

	public void setpCode(String pCode) {
		this.pCode = pCode;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
	}

	public Double getTax() {
		return tax;
	}

	public void setTax(Double tax) {
		this.tax = tax;
	}

	public Double getTaxSum() {
		return taxSum;
	}

	public void setTaxSum(Double taxSum) {
		this.taxSum = taxSum;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Double getSumTotal() {
		return sumTotal;
	}

	public void setSumTotal(Double sumTotal) {
		this.sumTotal = sumTotal;
	}

	public Double getTaxSumTotal() {
		return taxSumTotal;
	}

	public void setTaxSumTotal(Double taxSumTotal) {
		this.taxSumTotal = taxSumTotal;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

}
