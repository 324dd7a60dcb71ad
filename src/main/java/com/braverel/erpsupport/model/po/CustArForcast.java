/*
 * Holds one customer's receivables forecast row: customer, salesperson and currency labels, the
 * outstanding balance, five weekly collection forecasts, and the month's forecast, actual
 * collections and difference. Values come in through the 18-argument constructor or the setters
 * and go out through the getters. No field is checked or derived from another, so divergenceAr and
 * the weekly amounts stay exactly as supplied. getBackRate is the one computed value, and it reads
 * only forcastARAmout and realARBackAmout.
 */
package com.braverel.erpsupport.model.po;

import java.text.DecimalFormat;

public class CustArForcast {
	private String queryDate;//更新时间
	private String bu;//事业部
	private String custCode;//客户代码
	private String custName;//客户名称
	private String paymentType;//账期
	private String realPayCond;//欠款组代码
	private String adUserId;//销售人员工号
	private String adUserName;//销售人员
	private String currency;//币种
	/**
	 * Amounts are boxed Double, so a missing value stays null; only getBackRate treats null as 0.
	 */
	private Double amoutOver;//欠款余额
	private Double weekAmout1;//客户预测本周回款
	private Double weekAmout2;//客户预测下周回款
	private Double weekAmout3;//客户预测后第3周回款
	private Double weekAmout4;//客户预测后第4周回款
	private Double weekAmout5;//客户预测后第5周回款
	private Double forcastARAmout;//本月预测回款
	private Double realARBackAmout;//实际回款
	private Double divergenceAr;//差异
	/**
	 * The full constructor leaves out queryCount and recalculate, so queryCount stays null and the
	 * primitive recalculate stays 0 until their setters run.
	 */
	private Integer queryCount;
	private int recalculate;
	
	public CustArForcast(){
		
	}
	/**
	 * Assigns the eighteen arguments to the fields of the same names with no checks; swapping two
	 * Double or String arguments still compiles, so callers must keep to this exact order.
	 */
	public CustArForcast(String queryDate, String bu, String custCode, String custName,
			String paymentType, String realPayCond, String adUserId,String adUserName,String currency,
			Double amoutOver, Double weekAmout1, Double weekAmout2,
			Double weekAmout3, Double weekAmout4, Double weekAmout5,
			Double forcastARAmout, Double realARBackAmout, Double divergenceAr) {
		super();
		this.queryDate = queryDate;
		this.bu = bu;
		this.custCode = custCode;
		this.custName = custName;
		this.paymentType = paymentType;
		this.realPayCond = realPayCond;
		this.adUserId = adUserId;
		this.adUserName = adUserName;
		this.currency = currency;
		this.amoutOver = amoutOver;
		this.weekAmout1 = weekAmout1;
		this.weekAmout2 = weekAmout2;
		this.weekAmout3 = weekAmout3;
		this.weekAmout4 = weekAmout4;
		this.weekAmout5 = weekAmout5;
		this.forcastARAmout = forcastARAmout;
		this.realARBackAmout = realARBackAmout;
		this.divergenceAr = divergenceAr;
	}
	public String getQueryDate() {
		return queryDate;
	}
	public void setQueryDate(String queryDate) {
		this.queryDate = queryDate;
	}
	public String getBu() {
		return bu;
	}
	public void setBu(String bu) {
		this.bu = bu;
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
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public String getAdUserId() {
		return adUserId;
	}
	public void setAdUserId(String adUserId) {
		this.adUserId = adUserId;
	}
	public String getAdUserName() {
		return adUserName;
	}
	public void setAdUserName(String adUserName) {
		this.adUserName = adUserName;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public Double getAmoutOver() {
		return amoutOver;
	}
	public void setAmoutOver(Double amoutOver) {
		this.amoutOver = amoutOver;
	}
	public Double getWeekAmout1() {
		return weekAmout1;
	}
	public void setWeekAmout1(Double weekAmout1) {
		this.weekAmout1 = weekAmout1;
	}
	public Double getWeekAmout2() {
		return weekAmout2;
	}
	public void setWeekAmout2(Double weekAmout2) {
		this.weekAmout2 = weekAmout2;
	}
	public Double getWeekAmout3() {
		return weekAmout3;
	}
	public void setWeekAmout3(Double weekAmout3) {
		this.weekAmout3 = weekAmout3;
	}
	public Double getWeekAmout4() {
		return weekAmout4;
	}
	public void setWeekAmout4(Double weekAmout4) {
		this.weekAmout4 = weekAmout4;
	}
	public Double getWeekAmout5() {
		return weekAmout5;
	}
	public void setWeekAmout5(Double weekAmout5) {
		this.weekAmout5 = weekAmout5;
	}
	public Double getForcastARAmout() {
		return forcastARAmout;
	}
	public void setForcastARAmout(Double forcastARAmout) {
		this.forcastARAmout = forcastARAmout;
	}
	public Double getRealARBackAmout() {
		return realARBackAmout;
	}
	public void setRealARBackAmout(Double realARBackAmout) {
		this.realARBackAmout = realARBackAmout;
	}
	public Double getDivergenceAr() {
		return divergenceAr;
	}
	public void setDivergenceAr(Double divergenceAr) {
		this.divergenceAr = divergenceAr;
	}
	public String getRealPayCond() {
		return realPayCond;
	}
	public void setRealPayCond(String realPayCond) {
		this.realPayCond = realPayCond;
	}
	public Integer getQueryCount() {
		return queryCount;
	}
	public void setQueryCount(Integer queryCount) {
		this.queryCount = queryCount;
	}
	public int getRecalculate() {
		return recalculate;
	}
	public void setRecalculate(int recalculate) {
		this.recalculate = recalculate;
	}
	/**
	 * Returns actual collections as a percentage of forecast, rounded to two decimals, or null
	 * when there is no forecast to divide by. A null realARBackAmout counts as 0, so a row with a
	 * forecast but no collections gives 0.0 rather than null.
	 */
	public Double getBackRate(){
		double rate = 0;
		double rAmout = realARBackAmout==null?0:realARBackAmout.doubleValue();
		double fAmout = forcastARAmout==null?0:forcastARAmout.doubleValue();
		DecimalFormat df = new DecimalFormat("##.00");
		// Only zero is excluded: a null forecast becomes 0 and returns null, while a negative
		// forecast still yields a rate, with its sign flipped.
		if(fAmout==0){
			return null;
		}
		rate = rAmout / fAmout *100;
		// Goes through text to cut the rate to two decimals, with DecimalFormat's default
		// half-even rounding: real 1 and forecast 3 give 33.333..., formatted "33.33" and parsed
		// back to 33.33. A rate under 1 formats without a leading zero, as ".50", which
		// parseDouble still reads as 0.5.
		rate = Double.parseDouble(df.format(rate));
		return rate;
	}
}
