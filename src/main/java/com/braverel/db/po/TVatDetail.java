/*
 * Bean for one invoice line: item text, quantity, unit price, amount, tax rate and tax, with a
 * back reference to the owning TVat. The accessors only store and return values, so the caller
 * must fill in the derived amounts.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * One line of a VAT invoice.
 */
public class TVatDetail implements Serializable {

	private static final long serialVersionUID = 8187473996540607733L;
	private Integer id;
	private TVat vat;
	private String name;
	private String model;
	private String unit;
	private Double quantity;
	private Double unitPrice;
	/**
	 * This class does not compute it. For example, quantity 3 and unitPrice 10.0 give 30.0, and
	 * with taxRate 17 taxSum is 30.0 * 17 / 100 = 5.1, so the rate is passed as 17, not 0.17.
	 */
	private Double sum; // quantity * unitPrice
	private Double taxRate; // 百分数
	private Double taxSum; // sum * taxRate / 100

	public TVatDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TVat getVat() {
		return vat;
	}

	public void setVat(TVat vat) {
		this.vat = vat;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
	}

	public Double getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}

	public Double getTaxSum() {
		return taxSum;
	}

	public void setTaxSum(Double taxSum) {
		this.taxSum = taxSum;
	}
}
