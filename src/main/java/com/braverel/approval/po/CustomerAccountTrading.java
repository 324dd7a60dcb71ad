/*
 * Holds one trading-terms record as a serializable bean, reached from CustomerAccountInfo through
 * its tradings set. Its choices are Short flags grouped as delivery place, trade term, carrier,
 * payment method and settlement currency, plus a VAT invoice flag. Every flag starts at
 * WebSiteDictionary.SHORT_NO, so an unfilled choice reads as that value rather than null. The
 * free-text answers (product type, supplier, expected profit and VAT details) are plain Strings
 * with no parsing or checks.
 */
package com.braverel.approval.po;

import com.braverel.util.WebSiteDictionary;

import java.io.Serializable;

public class CustomerAccountTrading implements Serializable {

	private static final long serialVersionUID = -3164452033884946457L;

	private Integer id;
	/**
	 * Flags within a group are separate fields, so nothing here stops two delivery places, or two
	 * currencies, from both being set.
	 */
	private Short deliveryPlaceInternal=WebSiteDictionary.SHORT_NO; // 内贸仓库
	private Short deliveryPlaceHk=WebSiteDictionary.SHORT_NO;	    // 外贸仓库
	/**
	 * Six trade-term flags follow; their order has no meaning to the code, since each is read and
	 * written only by its own accessor pair.
	 */
	private Short deliveryTypeCf=WebSiteDictionary.SHORT_NO;        // 成本加运费
	private Short deliveryTypeCif=WebSiteDictionary.SHORT_NO;		// 成本加运费加保险费
	private Short deliveryTypeDdp=WebSiteDictionary.SHORT_NO;	    // 完税后交货
	private Short deliveryTypeDdu=WebSiteDictionary.SHORT_NO;	    // 未完税运送到指定区域交货	
	private Short deliveryTypeFob=WebSiteDictionary.SHORT_NO;	    // 船边交货
	private Short deliveryTypeCi=WebSiteDictionary.SHORT_NO;	    // 保险费加成本
	/**
	 * Three carrier flags; whether at most one is set is left to callers.
	 */
	private Short deliveryCompanyCustomer=WebSiteDictionary.SHORT_NO;	// 客户自取
	private Short deliveryCompanyLogistics=WebSiteDictionary.SHORT_NO; // 物流运输
	private Short deliveryCompanyEntrust=WebSiteDictionary.SHORT_NO;	// 委托我司伙伴运输
	/**
	 * Free text; the product type is not restricted to any list.
	 */
	private String mainProductType;									// 主营产品
	private String supplier;											// 采购渠道
	/**
	 * Kept as a String, so a profit figure is stored as typed and never parsed or range-checked
	 * here.
	 */
	private String profit;											// 预计毛利润
	/**
	 * Payment-method flags; as with the other groups, any mix of them can be set.
	 */
	private Short payTypeLc=WebSiteDictionary.SHORT_NO;	// 信用证
	private Short payTypeTt=WebSiteDictionary.SHORT_NO;	// T/T 电汇
	private Short payTypeBill=WebSiteDictionary.SHORT_NO;	// Bill to Bill ACH
	private Short payTypeCheck=WebSiteDictionary.SHORT_NO;	// 支票
	
	/**
	 * Plain Integer id with no object reference back to the account.
	 */
	private Integer customerAccountId;
	
	/**
	 * Currency flags; several may hold a non-default value at once, so a reader cannot assume a
	 * single settlement currency.
	 */
	private Short settleCurrencyUsd=WebSiteDictionary.SHORT_NO;	// 美金
	private Short settleCurrencyRmb=WebSiteDictionary.SHORT_NO;	// 人民币
	private Short settleCurrencyHkd=WebSiteDictionary.SHORT_NO;	// 港币
	private Short settleCurrencyJpy=WebSiteDictionary.SHORT_NO;	// 日元
	private Short settleCurrencyEur=WebSiteDictionary.SHORT_NO;	// 欧元
	
	/**
	 * Starts at WebSiteDictionary.SHORT_NO like the other flags; setNeedVat accepts any Short,
	 * null included, not only the two values listed.
	 */
	private Short needVat=WebSiteDictionary.SHORT_NO;	//是否需要发增值税专用发票   1是   0否
	/**
	 * May be filled or null whatever needVat holds; the class ties the two together in no way.
	 */
	private String vatRule;//增值税专用发票抬头、账号、地址、电话 
	
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Short getDeliveryPlaceInternal() {
		return deliveryPlaceInternal;
	}
	public void setDeliveryPlaceInternal(Short deliveryPlaceInternal) {
		this.deliveryPlaceInternal = deliveryPlaceInternal;
	}
	public Short getDeliveryPlaceHk() {
		return deliveryPlaceHk;
	}
	public void setDeliveryPlaceHk(Short deliveryPlaceHk) {
		this.deliveryPlaceHk = deliveryPlaceHk;
	}
	
	public Short getDeliveryTypeCf() {
		return deliveryTypeCf;
	}
	public void setDeliveryTypeCf(Short deliveryTypeCf) {
		this.deliveryTypeCf = deliveryTypeCf;
	}
	public Short getDeliveryTypeCif() {
		return deliveryTypeCif;
	}
	public void setDeliveryTypeCif(Short deliveryTypeCif) {
		this.deliveryTypeCif = deliveryTypeCif;
	}
	public Short getDeliveryTypeDdp() {
		return deliveryTypeDdp;
	}
	public void setDeliveryTypeDdp(Short deliveryTypeDdp) {
		this.deliveryTypeDdp = deliveryTypeDdp;
	}
	public Short getDeliveryTypeDdu() {
		return deliveryTypeDdu;
	}
	public void setDeliveryTypeDdu(Short deliveryTypeDdu) {
		this.deliveryTypeDdu = deliveryTypeDdu;
	}
	public Short getDeliveryTypeFob() {
		return deliveryTypeFob;
	}
	public void setDeliveryTypeFob(Short deliveryTypeFob) {
		this.deliveryTypeFob = deliveryTypeFob;
	}
	
	public Short getDeliveryTypeCi() {
		return deliveryTypeCi;
	}
	public void setDeliveryTypeCi(Short deliveryTypeCi) {
		this.deliveryTypeCi = deliveryTypeCi;
	}
	public Short getDeliveryCompanyCustomer() {
		return deliveryCompanyCustomer;
	}
	public void setDeliveryCompanyCustomer(Short deliveryCompanyCustomer) {
		this.deliveryCompanyCustomer = deliveryCompanyCustomer;
	}
	public Short getDeliveryCompanyLogistics() {
		return deliveryCompanyLogistics;
	}
	public void setDeliveryCompanyLogistics(Short deliveryCompanyLogistics) {
		this.deliveryCompanyLogistics = deliveryCompanyLogistics;
	}
	
	public Short getDeliveryCompanyEntrust() {
		return deliveryCompanyEntrust;
	}
	public void setDeliveryCompanyEntrust(Short deliveryCompanyEntrust) {
		this.deliveryCompanyEntrust = deliveryCompanyEntrust;
	}
	public String getMainProductType() {
		return mainProductType;
	}
	public void setMainProductType(String mainProductType) {
		this.mainProductType = mainProductType;
	}
	public String getSupplier() {
		return supplier;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
	public Short getPayTypeLc() {
		return payTypeLc;
	}
	public void setPayTypeLc(Short payTypeLc) {
		this.payTypeLc = payTypeLc;
	}
	public Short getPayTypeTt() {
		return payTypeTt;
	}
	public void setPayTypeTt(Short payTypeTt) {
		this.payTypeTt = payTypeTt;
	}
	public Short getPayTypeBill() {
		return payTypeBill;
	}
	public void setPayTypeBill(Short payTypeBill) {
		this.payTypeBill = payTypeBill;
	}
	public Short getPayTypeCheck() {
		return payTypeCheck;
	}
	public void setPayTypeCheck(Short payTypeCheck) {
		this.payTypeCheck = payTypeCheck;
	}
	
	public Integer getCustomerAccountId() {
		return customerAccountId;
	}
	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}
	public Short getSettleCurrencyUsd() {
		return settleCurrencyUsd;
	}
	public void setSettleCurrencyUsd(Short settleCurrencyUsd) {
		this.settleCurrencyUsd = settleCurrencyUsd;
	}
	public Short getSettleCurrencyRmb() {
		return settleCurrencyRmb;
	}
	public void setSettleCurrencyRmb(Short settleCurrencyRmb) {
		this.settleCurrencyRmb = settleCurrencyRmb;
	}
	public Short getSettleCurrencyHkd() {
		return settleCurrencyHkd;
	}
	public void setSettleCurrencyHkd(Short settleCurrencyHkd) {
		this.settleCurrencyHkd = settleCurrencyHkd;
	}
	public Short getSettleCurrencyJpy() {
		return settleCurrencyJpy;
	}
	public void setSettleCurrencyJpy(Short settleCurrencyJpy) {
		this.settleCurrencyJpy = settleCurrencyJpy;
	}
	public Short getSettleCurrencyEur() {
		return settleCurrencyEur;
	}
	public void setSettleCurrencyEur(Short settleCurrencyEur) {
		this.settleCurrencyEur = settleCurrencyEur;
	}
	public Short getNeedVat() {
		return needVat;
	}
	public void setNeedVat(Short needVat) {
		this.needVat = needVat;
	}
	public String getVatRule() {
		return vatRule;
	}
	public void setVatRule(String vatRule) {
		this.vatRule = vatRule;
	}
	public String getProfit() {
		return profit;
	}
	/**
	 * Stores the string as given; no format is enforced.
	 */
	public void setProfit(String profit) {
		this.profit = profit;
	}
	
	
}
