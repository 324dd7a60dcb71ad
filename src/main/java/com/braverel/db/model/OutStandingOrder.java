/*
 * Carries one open sales order line from a ledger, with the filter values that select such lines
 * held in the same object. Dates such as ddate, dpdate and cfdate are kept as text, so their
 * format is whatever the source supplies. Every getter returns its field unchanged and every
 * setter stores its argument without checks, so no value here is derived from another.
 */
package com.braverel.db.model;

import java.math.BigDecimal;

/**
 * 未交订单 Bean类；userEmail 至 dateTo 为查询条件（按位置传给存储过程）
 */
public class OutStandingOrder {

	/**用户Email*/
	private String userEmail;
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
	/**销售订单号*/
	private String soCode;
	/**订单日期*/
	private String ddate;
	/**部门*/
	private String departName;
	/**业务员*/
	private String sales;
	/**客户料号*/
	private String cusInvCode;
	/**品名*/
	private String partName;
	/**产品线*/
	private String productLine;
	/**品牌*/
	private String brand;
	/**订单数量*/
	private BigDecimal orderQty;
	/**已发数量*/
	private BigDecimal shippedQty;
	/**未发数量*/
	private BigDecimal balanceQty;
	/**币种*/
	private String currency;
	/**单价*/
	private BigDecimal unitPrice;
	/**含税单价*/
	private BigDecimal taxUnitPrice;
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
	/**预发货日期*/
	private String dpdate;
	/**确认日期*/
	private String cfdate;
	/**制单人*/
	private String maker;

	/**
	 * userEmail is held as text and not checked for an address format.
	 */
	public String getUserEmail() {
		return userEmail;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	/**
	 * custCode, custName and partNo are independent filters; the bean requires none of them and
	 * accepts null or empty text.
	 */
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
	 * dateFrom and dateTo are strings, not dates, so nothing here parses them or checks that
	 * dateFrom comes before dateTo.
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
	public String getSoCode() {
		return soCode;
	}
	public void setSoCode(String soCode) {
		this.soCode = soCode;
	}
	public String getDdate() {
		return ddate;
	}
	public void setDdate(String ddate) {
		this.ddate = ddate;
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
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	/**
	 * balanceQty is not computed from orderQty minus shippedQty here; for example orderQty 100 and
	 * shippedQty 40 leave balanceQty at whatever was set, reading 60 only if the source supplied
	 * 60.
	 */
	public BigDecimal getOrderQty() {
		return orderQty;
	}
	public void setOrderQty(BigDecimal orderQty) {
		this.orderQty = orderQty;
	}
	public BigDecimal getShippedQty() {
		return shippedQty;
	}
	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}
	public BigDecimal getBalanceQty() {
		return balanceQty;
	}
	public void setBalanceQty(BigDecimal balanceQty) {
		this.balanceQty = balanceQty;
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
	 * taxUnitPrice and unitPrice are set separately; the bean does not apply taxRate to derive one
	 * from the other.
	 */
	public BigDecimal getTaxUnitPrice() {
		return taxUnitPrice;
	}
	public void setTaxUnitPrice(BigDecimal taxUnitPrice) {
		this.taxUnitPrice = taxUnitPrice;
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
	 * taxAmount is stored, not summed: with amount 100 and tax 13 the bean holds whatever
	 * taxAmount was set, and 113 only if the source sent it.
	 */
	public BigDecimal getTaxAmount() {
		return taxAmount;
	}
	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}
	/**
	 * rmb and usd are likewise stored values; exchRate is not multiplied into either by this
	 * class.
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
	 * dpdate and cfdate are text like ddate, so comparing them as dates needs parsing by the
	 * caller.
	 */
	public String getDpdate() {
		return dpdate;
	}
	public void setDpdate(String dpdate) {
		this.dpdate = dpdate;
	}
	public String getCfdate() {
		return cfdate;
	}
	public void setCfdate(String cfdate) {
		this.cfdate = cfdate;
	}
	public String getMaker() {
		return maker;
	}
	public void setMaker(String maker) {
		this.maker = maker;
	}
}
