/*
 * Holds one per-customer result row: organisation, customer and salesperson labels, payment terms,
 * credit limit, currency, balances, the earliest due date, and the month's expected and actual
 * collections. It is a plain holder with only the default constructor and a getter and setter per
 * field, so every field starts null and nothing is computed or checked here.
 */
package com.braverel.erpsupport.model.po;

import java.math.BigDecimal;
import java.util.Date;

public class CustOverARResult {
	/**
	 * fid is held as a String, so whoever fills it must convert any numeric id to text.
	 */
	private String fid;//自增ID
	private String inputDate;//记录日期
	private String bu;//事业部
	private String deptName;//部门
	private String cusCode;//客户代码
	private String cusName;//客户名称
	private String salesADUserId;//销售人员工号
	private String salesName;//销售人员
	private String payCond;//收款类型
	/**
	 * Amounts are BigDecimal, so compare them with compareTo rather than equals when scale may
	 * differ: 1.0 and 1.00 are unequal under equals but compare as 0.
	 */
	private BigDecimal creditLimit;//信用额度
	private String exchName;//币种
	private BigDecimal isum;
	private BigDecimal overAmount;//本币金额
	/**
	 * Dates are mutable java.util.Date objects stored and returned by reference, so callers share
	 * them with this row.
	 */
	private Date overMinDate;//最小账期日期
	private BigDecimal arForMonth;//本月应回款
	private BigDecimal arBackForMonth;//本月实际回款
	private Date maintDate;
	private String masterCode;
	/**
	 * realPayCond sits alongside payCond as an independent field; nothing here keeps the two in
	 * step.
	 */
	private String realPayCond;//正式账期
	
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getInputDate() {
		return inputDate;
	}
	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}
	public String getBu() {
		return bu;
	}
	public void setBu(String bu) {
		this.bu = bu;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getCusCode() {
		return cusCode;
	}
	public void setCusCode(String cusCode) {
		this.cusCode = cusCode;
	}
	public String getCusName() {
		return cusName;
	}
	public void setCusName(String cusName) {
		this.cusName = cusName;
	}
	public String getSalesADUserId() {
		return salesADUserId;
	}
	public void setSalesADUserId(String salesADUserId) {
		this.salesADUserId = salesADUserId;
	}
	public String getSalesName() {
		return salesName;
	}
	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}
	public String getPayCond() {
		return payCond;
	}
	public void setPayCond(String payCond) {
		this.payCond = payCond;
	}
	public BigDecimal getCreditLimit() {
		return creditLimit;
	}
	public void setCreditLimit(BigDecimal creditLimit) {
		this.creditLimit = creditLimit;
	}
	public String getExchName() {
		return exchName;
	}
	public void setExchName(String exchName) {
		this.exchName = exchName;
	}
	public BigDecimal getIsum() {
		return isum;
	}
	public void setIsum(BigDecimal isum) {
		this.isum = isum;
	}
	public BigDecimal getOverAmount() {
		return overAmount;
	}
	public void setOverAmount(BigDecimal overAmount) {
		this.overAmount = overAmount;
	}
	public Date getOverMinDate() {
		return overMinDate;
	}
	public void setOverMinDate(Date overMinDate) {
		this.overMinDate = overMinDate;
	}
	public BigDecimal getArForMonth() {
		return arForMonth;
	}
	public void setArForMonth(BigDecimal arForMonth) {
		this.arForMonth = arForMonth;
	}
	public BigDecimal getArBackForMonth() {
		return arBackForMonth;
	}
	public void setArBackForMonth(BigDecimal arBackForMonth) {
		this.arBackForMonth = arBackForMonth;
	}
	public Date getMaintDate() {
		return maintDate;
	}
	public void setMaintDate(Date maintDate) {
		this.maintDate = maintDate;
	}
	public String getMasterCode() {
		return masterCode;
	}
	public void setMasterCode(String masterCode) {
		this.masterCode = masterCode;
	}
	public String getRealPayCond() {
		return realPayCond;
	}
	public void setRealPayCond(String realPayCond) {
		this.realPayCond = realPayCond;
	}

}
