/*
 * Carries one sales dispatch detail line from a ledger together with the filter values used to
 * select such lines. Unlike OutStandingOrder, the filter group here also includes dlCode, a
 * dispatch number. Dates and codes are held as text and amounts as BigDecimal, and every getter
 * and setter passes its value through unchanged, so nothing is derived or validated in this class.
 */
package com.braverel.db.model;

import java.math.BigDecimal;

/**
 * 销售发货明细 Bean类；userEmail 至 dateTo 为查询条件（按位置传给存储过程）
 */
public class SalesDispatch {

	/**用户Email*/
	private String userEmail;
	/**发货单号*/
	private String dlCode;
	/**客户代码*/
	private String custCode;
	/**客户名称*/
	private String custName;
	/**料号*/
	private String partNo;
	/**日期起*/
	private String dateFrom;
	/**日期止*/
	private String dateTo;
	/**帐套*/
	private String ledger;
	/**发货日期*/
	private String ddate;
	/**付款条件*/
	private String paymentTerms;
	/**客户信用额度*/
	private BigDecimal customerCredit;
	/**付款方式*/
	private String paymentMethod;
	/**部门*/
	private String departName;
	/**业务员*/
	private String sales;
	/**人员代码*/
	private String personCode;
	/**销售订单号*/
	private String soCode;
	/**客户料号*/
	private String cusInvCode;
	/**品名*/
	private String partName;
	/**产品线*/
	private String productLine;
	/**数量*/
	private BigDecimal qty;
	/**币种*/
	private String currency;
	/**单价*/
	private BigDecimal unitPrice;
	/**含税单价*/
	private BigDecimal taxPrice;
	/**金额*/
	private BigDecimal amount;
	/**税率*/
	private BigDecimal taxRate;
	/**税额*/
	private BigDecimal tax;
	/**价税合计*/
	private BigDecimal taxAmount;
	/**汇率*/
	private BigDecimal exchRate;
	/**人民币金额*/
	private BigDecimal rmb;
	/**美元金额*/
	private BigDecimal usd;
	/**批号*/
	private String cbatch;
	/**仓库代码*/
	private String wareHouseCode;
	/**仓库名称*/
	private String wareHouseName;
	/**制单人*/
	private String maker;
	/**发票号*/
	private String newInvoiceNo;

	public String getUserEmail() {
		return userEmail;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	/**
	 * dlCode is one of the filter values; soCode, set further down, is a result column and not a
	 * filter.
	 */
	public String getDlCode() {
		return dlCode;
	}
	public void setDlCode(String dlCode) {
		this.dlCode = dlCode;
	}
	public String getCustCode() {
		return custCode;
	}
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getPartNo() {
		return partNo;
	}
	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}
	/**
	 * dateFrom and dateTo are text, so no parsing or ordering check happens here; a range with
	 * dateFrom after dateTo is stored as given.
	 */
	public String getDateFrom() {
		return dateFrom;
	}
	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}
	public String getDateTo() {
		return dateTo;
	}
	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}
	public String getLedger() {
		return ledger;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	public String getDdate() {
		return ddate;
	}
	public void setDdate(String ddate) {
		this.ddate = ddate;
	}
	/**
	 * paymentTerms and paymentMethod are free text, while customerCredit is a BigDecimal that is
	 * null when unset.
	 */
	public String getPaymentTerms() {
		return paymentTerms;
	}
	public void setPaymentTerms(String paymentTerms) {
		this.paymentTerms = paymentTerms;
	}
	public BigDecimal getCustomerCredit() {
		return customerCredit;
	}
	public void setCustomerCredit(BigDecimal customerCredit) {
		this.customerCredit = customerCredit;
	}
	public String getPaymentMethod() {
		return paymentMethod;
	}
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	public String getDepartName() {
		return departName;
	}
	public void setDepartName(String departName) {
		this.departName = departName;
	}
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	/**
	 * personCode is kept beside sales, so a line carries both the salesperson text and a person
	 * code; neither is checked against the other.
	 */
	public String getPersonCode() {
		return personCode;
	}
	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}
	public String getSoCode() {
		return soCode;
	}
	public void setSoCode(String soCode) {
		this.soCode = soCode;
	}
	public String getCusInvCode() {
		return cusInvCode;
	}
	public void setCusInvCode(String cusInvCode) {
		this.cusInvCode = cusInvCode;
	}
	public String getPartName() {
		return partName;
	}
	public void setPartName(String partName) {
		this.partName = partName;
	}
	public String getProductLine() {
		return productLine;
	}
	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
	/**
	 * qty is a BigDecimal, so fractional quantities are kept exactly; amount is not computed from
	 * qty times unitPrice here.
	 */
	public BigDecimal getQty() {
		return qty;
	}
	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public BigDecimal getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}
	/**
	 * The tax-inclusive unit price is named taxPrice in this class but taxUnitPrice in
	 * OutStandingOrder, so code that maps both beans by property name must use the two names.
	 */
	public BigDecimal getTaxPrice() {
		return taxPrice;
	}
	public void setTaxPrice(BigDecimal taxPrice) {
		this.taxPrice = taxPrice;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public BigDecimal getTaxRate() {
		return taxRate;
	}
	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}
	public BigDecimal getTax() {
		return tax;
	}
	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}
	/**
	 * taxAmount is stored as set; with amount 200 and tax 26 it reads 226 only if the source
	 * supplied 226.
	 */
	public BigDecimal getTaxAmount() {
		return taxAmount;
	}
	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}
	/**
	 * exchRate, rmb and usd are independent stored values; none is recomputed when another is
	 * changed.
	 */
	public BigDecimal getExchRate() {
		return exchRate;
	}
	public void setExchRate(BigDecimal exchRate) {
		this.exchRate = exchRate;
	}
	public BigDecimal getRmb() {
		return rmb;
	}
	public void setRmb(BigDecimal rmb) {
		this.rmb = rmb;
	}
	public BigDecimal getUsd() {
		return usd;
	}
	public void setUsd(BigDecimal usd) {
		this.usd = usd;
	}
	/**
	 * cbatch, the warehouse fields and newInvoiceNo are plain text that stays null when never set.
	 */
	public String getCbatch() {
		return cbatch;
	}
	public void setCbatch(String cbatch) {
		this.cbatch = cbatch;
	}
	public String getWareHouseCode() {
		return wareHouseCode;
	}
	public void setWareHouseCode(String wareHouseCode) {
		this.wareHouseCode = wareHouseCode;
	}
	public String getWareHouseName() {
		return wareHouseName;
	}
	public void setWareHouseName(String wareHouseName) {
		this.wareHouseName = wareHouseName;
	}
	public String getMaker() {
		return maker;
	}
	public void setMaker(String maker) {
		this.maker = maker;
	}
	public String getNewInvoiceNo() {
		return newInvoiceNo;
	}
	public void setNewInvoiceNo(String newInvoiceNo) {
		this.newInvoiceNo = newInvoiceNo;
	}
}
