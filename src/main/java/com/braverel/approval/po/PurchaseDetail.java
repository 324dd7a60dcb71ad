/*
 * Records one line of a purchase as a Serializable set of fields: item code, quantity, unit and
 * tax prices, amounts with nat-prefixed counterparts, received, invoiced and paid progress,
 * closing details, and ids. The class has three constructors, taking no arguments, only the id, or
 * every scalar field, plus getters and setters. No method computes or checks anything. The
 * purchase reference and the purchaseId number are separate fields that nothing keeps in step, and
 * amounts such as sum are stored as given, not derived from quantity and price.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * PurchaseDetail entity.
 */
public class PurchaseDetail implements Serializable {

	// Fields

	private Integer id;
	/**
	 * Set only through setPurchase; the full constructor leaves it null, and setting it does not
	 * change purchaseId.
	 */
	private Purchase purchase;

	private String inventoryCode;
	private Double quantity;
	private Double unitPrice;
	/**
	 * sum, taxSum and tax, like their nat versions, are stored as supplied; no method recomputes
	 * them from quantity, unitPrice or taxRate.
	 */
	private Double sum;
	private Double taxSum;
	private Double tax;
	private Double natUnitPrice;
	private Double natSum;
	private Double natTax;
	private Double natTaxSum;
	private Date expectDate;
	/**
	 * The received, invoice and paid figures are never compared with quantity, so no method limits
	 * them to it.
	 */
	private Double receivedQuantity;
	private Double receivedMoney;
	private Double invoiceQuantity;
	private Double invoiceMoney;
	private Double natInvoiceMoney;
	private Double payedMoney;
	private Double natPayedMoney;
	private Double taxRate;
	/**
	 * Plain number kept apart from the purchase reference; a caller that changes one must update
	 * the other.
	 */
	private Integer purchaseId;
	private Double taxUnitPrice;
	private String closer;
	/**
	 * closer and closeTime are set independently, so either can be null while the other is set.
	 */
	private Date closeTime;
	private Integer rowNo;
	/**
	 * Stored separately from id; no method links the two values.
	 */
	private Integer erpId;

	// Constructors

	/** default constructor */
	public PurchaseDetail() {
	}

	/** minimal constructor */
	public PurchaseDetail(Integer id) {
		// Only id is set; every other field, purchase included, stays null.
		this.id = id;
	}

	/** full constructor */
	public PurchaseDetail(Integer id, String inventoryCode, Double quantity,
			Double unitPrice, Double sum, Double taxSum, Double tax,
			Double natUnitPrice, Double natSum, Double natTax,
			Double natTaxSum, Date expectDate, Double receivedQuantity,
			Double receivedMoney, Double invoiceQuantity, Double invoiceMoney,
			Double natInvoiceMoney, Double payedMoney, Double natPayedMoney,
			Double taxRate, Integer purchaseId, Double taxUnitPrice,
			String closer, Date closeTime, Integer rowNo, Integer erpId) {
		// Arguments are matched by position, and many neighbouring parameters share the Double
		// type, so swapping two of them compiles without error. The purchase reference is not
		// among the parameters and stays null.
		this.id = id;
		this.inventoryCode = inventoryCode;
		this.quantity = quantity;
		this.unitPrice = unitPrice;
		this.sum = sum;
		this.taxSum = taxSum;
		this.tax = tax;
		this.natUnitPrice = natUnitPrice;
		this.natSum = natSum;
		this.natTax = natTax;
		this.natTaxSum = natTaxSum;
		// The Date reference is stored as passed, not copied.
		this.expectDate = expectDate;
		this.receivedQuantity = receivedQuantity;
		this.receivedMoney = receivedMoney;
		this.invoiceQuantity = invoiceQuantity;
		this.invoiceMoney = invoiceMoney;
		this.natInvoiceMoney = natInvoiceMoney;
		this.payedMoney = payedMoney;
		this.natPayedMoney = natPayedMoney;
		this.taxRate = taxRate;
		this.purchaseId = purchaseId;
		this.taxUnitPrice = taxUnitPrice;
		this.closer = closer;
		this.closeTime = closeTime;
		this.rowNo = rowNo;
		this.erpId = erpId;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getInventoryCode() {
		return this.inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public Double getQuantity() {
		return this.quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public Double getUnitPrice() {
		return this.unitPrice;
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

	public Double getTaxSum() {
		return this.taxSum;
	}

	public void setTaxSum(Double taxSum) {
		this.taxSum = taxSum;
	}

	public Double getTax() {
		return this.tax;
	}

	public void setTax(Double tax) {
		this.tax = tax;
	}

	public Double getNatUnitPrice() {
		return this.natUnitPrice;
	}

	public void setNatUnitPrice(Double natUnitPrice) {
		this.natUnitPrice = natUnitPrice;
	}

	public Double getNatSum() {
		return this.natSum;
	}

	public void setNatSum(Double natSum) {
		this.natSum = natSum;
	}

	public Double getNatTax() {
		return this.natTax;
	}

	public void setNatTax(Double natTax) {
		this.natTax = natTax;
	}

	public Double getNatTaxSum() {
		return this.natTaxSum;
	}

	public void setNatTaxSum(Double natTaxSum) {
		this.natTaxSum = natTaxSum;
	}

	public Date getExpectDate() {
		return this.expectDate;
	}

	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}

	public Double getReceivedQuantity() {
		return this.receivedQuantity;
	}

	public void setReceivedQuantity(Double receivedQuantity) {
		this.receivedQuantity = receivedQuantity;
	}

	public Double getReceivedMoney() {
		return this.receivedMoney;
	}

	public void setReceivedMoney(Double receivedMoney) {
		this.receivedMoney = receivedMoney;
	}

	public Double getInvoiceQuantity() {
		return this.invoiceQuantity;
	}

	public void setInvoiceQuantity(Double invoiceQuantity) {
		this.invoiceQuantity = invoiceQuantity;
	}

	public Double getInvoiceMoney() {
		return this.invoiceMoney;
	}

	public void setInvoiceMoney(Double invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}

	public Double getNatInvoiceMoney() {
		return this.natInvoiceMoney;
	}

	public void setNatInvoiceMoney(Double natInvoiceMoney) {
		this.natInvoiceMoney = natInvoiceMoney;
	}

	public Double getPayedMoney() {
		return this.payedMoney;
	}

	public void setPayedMoney(Double payedMoney) {
		this.payedMoney = payedMoney;
	}

	public Double getNatPayedMoney() {
		return this.natPayedMoney;
	}

	public void setNatPayedMoney(Double natPayedMoney) {
		this.natPayedMoney = natPayedMoney;
	}

	public Double getTaxRate() {
		return this.taxRate;
	}

	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}

	public Integer getPurchaseId() {
		return this.purchaseId;
	}

	public void setPurchaseId(Integer purchaseId) {
		this.purchaseId = purchaseId;
	}

	public Double getTaxUnitPrice() {
		return this.taxUnitPrice;
	}

	public void setTaxUnitPrice(Double taxUnitPrice) {
		this.taxUnitPrice = taxUnitPrice;
	}

	public String getCloser() {
		return this.closer;
	}

	public void setCloser(String closer) {
		this.closer = closer;
	}

	public Date getCloseTime() {
		return this.closeTime;
	}

	public void setCloseTime(Date closeTime) {
		this.closeTime = closeTime;
	}

	public Integer getRowNo() {
		return this.rowNo;
	}

	public void setRowNo(Integer rowNo) {
		this.rowNo = rowNo;
	}

	public Integer getErpId() {
		// Returns the stored value, which is null unless the full constructor or setErpId set it.
		return erpId;
	}

	public void setErpId(Integer erpId) {
		this.erpId = erpId;
	}

	public Purchase getPurchase() {
		// Returns whatever setPurchase last stored; after any of the three constructors it is
		// null.
		return purchase;
	}

	public void setPurchase(Purchase purchase) {
		this.purchase = purchase;
	}

}
