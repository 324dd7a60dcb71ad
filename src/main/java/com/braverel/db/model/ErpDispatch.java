/*
 * Holds one sales dispatch line: dispatch and order numbers, customer, salesperson and item text,
 * quantity and prices, and amounts in the original currency, the local currency and separate RMB
 * and USD columns. Each field has a plain getter and setter. No amount is derived here, so
 * natMoney, natSum, natMoneyRMB and natMoneyUSD hold whatever the caller stores. ErpDispatchUtil
 * keeps the RMB and USD subtotals apart from these rows.
 */
package com.braverel.db.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 销售发货 Bean类
 */
public class ErpDispatch {
	/**服务器帐套*/
	private String u8ledger;
	/**发货单号*/
	 private String dispatchCode;
	 /**发票日期*/
	 private Date dispatchDate;
	 /**订单号*/
	 private String salesOrderCode;
	 /**币种*/
	 private String exchName;
	 /**客商简称*/
	 private String cusAbbName;
	 /**业务员*/
	 private String personName;
	 /**存货编码*/
	 private String invCode;
	 /**存货名称*/
	 private String invCName;
	 /**规格型号*/
	 private String invName;
	 /**开始时间*/
	 private Date startDate;
	 /**结束时间*/
	 private Date endDate;
	 /**数量*/
	 private BigDecimal qty;
	 /**原币含税单价*/
	 private BigDecimal unitPrice;
	 /**原币金额*/
	 private BigDecimal money;
	 /**本币含税单价*/
	 private BigDecimal natUnitPrice;
	 /**本币金额*/
	 private BigDecimal natMoney;
	 /**本币合计*/
	 private BigDecimal natSum;
	 /**本币金额(RMB)*/
	 private BigDecimal natMoneyRMB;
	/**本币金额(USD)*/
	 private BigDecimal natMoneyUSD;
	public String getU8ledger() {
		return u8ledger;
	}
	public void setU8ledger(String u8ledger) {
		this.u8ledger = u8ledger;
	}
	public String getDispatchCode() {
		return dispatchCode;
	}
	public void setDispatchCode(String dispatchCode) {
		this.dispatchCode = dispatchCode;
	}
	/**
	 * Date setters store the reference they receive and getters return it. Changing a Date object
	 * afterwards therefore also changes this bean's value.
	 */
	public Date getDispatchDate() {
		return dispatchDate;
	}
	public void setDispatchDate(Date dispatchDate) {
		this.dispatchDate = dispatchDate;
	}
	public String getSalesOrderCode() {
		return salesOrderCode;
	}
	public void setSalesOrderCode(String salesOrderCode) {
		this.salesOrderCode = salesOrderCode;
	}
	public String getExchName() {
		return exchName;
	}
	public void setExchName(String exchName) {
		this.exchName = exchName;
	}
	public String getCusAbbName() {
		return cusAbbName;
	}
	public void setCusAbbName(String cusAbbName) {
		this.cusAbbName = cusAbbName;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getInvCode() {
		return invCode;
	}
	public void setInvCode(String invCode) {
		this.invCode = invCode;
	}
	public String getInvCName() {
		return invCName;
	}
	public void setInvCName(String invCName) {
		this.invCName = invCName;
	}
	public String getInvName() {
		return invName;
	}
	public void setInvName(String invName) {
		this.invName = invName;
	}
	/**
	 * startDate and endDate sit beside the per-line data; nothing in the class relates them to
	 * dispatchDate.
	 */
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	/**
	 * qty times unitPrice is not checked against money; each value is stored as given.
	 */
	public BigDecimal getQty() {
		return qty;
	}
	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}
	public BigDecimal getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}
	public BigDecimal getMoney() {
		return money;
	}
	public void setMoney(BigDecimal money) {
		this.money = money;
	}
	/**
	 * natUnitPrice and natMoney are the local-currency counterparts of unitPrice and money, but
	 * each is set separately.
	 */
	public BigDecimal getNatUnitPrice() {
		return natUnitPrice;
	}
	public void setNatUnitPrice(BigDecimal natUnitPrice) {
		this.natUnitPrice = natUnitPrice;
	}
	public BigDecimal getNatMoney() {
		return natMoney;
	}
	public void setNatMoney(BigDecimal natMoney) {
		this.natMoney = natMoney;
	}
	public BigDecimal getNatSum() {
		return natSum;
	}
	public void setNatSum(BigDecimal natSum) {
		this.natSum = natSum;
	}
	/**
	 * natMoneyRMB and natMoneyUSD are independent fields. No exchange conversion happens here, and
	 * either can be null.
	 */
	public BigDecimal getNatMoneyRMB() {
		return natMoneyRMB;
	}
	public void setNatMoneyRMB(BigDecimal natMoneyRMB) {
		this.natMoneyRMB = natMoneyRMB;
	}
	public BigDecimal getNatMoneyUSD() {
		return natMoneyUSD;
	}
	public void setNatMoneyUSD(BigDecimal natMoneyUSD) {
		this.natMoneyUSD = natMoneyUSD;
	}
}
