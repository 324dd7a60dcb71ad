/*
 * Classifies a customer account's company as a serializable bean. It records whether the company
 * is listed, with listing place and date; whether it has a parent company, with a text value; and
 * which business roles it plays, each as a Short flag. An other flag with detail text covers
 * remaining cases. Flags default to WebSiteDictionary.SHORT_NO and text fields to null. Dates and
 * names are stored as plain strings with no format check, and each flag is set independently of
 * its detail field.
 */
package com.braverel.approval.po;

import com.braverel.util.WebSiteDictionary;

import java.io.Serializable;

public class CustomerAccountCompanyType implements Serializable {
	
	private static final long serialVersionUID = 2984729293847398270L;

	// 标识
	private Integer id;
	
	// 是否上市
	private Short isListed = WebSiteDictionary.SHORT_NO;
	
	// 上市地
	private String listedLocation;
	
	// 上市日
	private String listedDate;
	
	// 母公司
	private Short parentCompany = WebSiteDictionary.SHORT_NO;
	
	// 母公司值
	private String parentCompanyValue;
	
	// 贸易/分销商/销售代表
	private Short trading = WebSiteDictionary.SHORT_NO;
	
	// 工厂
	private Short factory = WebSiteDictionary.SHORT_NO;
	
	// 工程支持
	private Short engineeringSupport = WebSiteDictionary.SHORT_NO;
	
	// 经销商
	private Short distributor = WebSiteDictionary.SHORT_NO;
	
	// 公共设施
	private Short utilities = WebSiteDictionary.SHORT_NO;
	
	// 其他
	private Short other = WebSiteDictionary.SHORT_NO;
	
	// 其他详细
	private String otherDetail;
	
	// 客户账户
	private Integer customerAccountId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Returns a Short, not a boolean, so callers compare it with the WebSiteDictionary constants
	 * instead of testing it directly. Bean tools see the property as isListed.
	 */
	public Short getIsListed() {
		return isListed;
	}

	public void setIsListed(Short isListed) {
		this.isListed = isListed;
	}

	public Short getTrading() {
		return trading;
	}

	public void setTrading(Short trading) {
		this.trading = trading;
	}

	public Short getFactory() {
		return factory;
	}

	public void setFactory(Short factory) {
		this.factory = factory;
	}

	public Short getEngineeringSupport() {
		return engineeringSupport;
	}

	public void setEngineeringSupport(Short engineeringSupport) {
		this.engineeringSupport = engineeringSupport;
	}

	public Short getDistributor() {
		return distributor;
	}

	public void setDistributor(Short distributor) {
		this.distributor = distributor;
	}

	public Short getUtilities() {
		return utilities;
	}

	public void setUtilities(Short utilities) {
		this.utilities = utilities;
	}

	public Short getOther() {
		return other;
	}

	public void setOther(Short other) {
		this.other = other;
	}

	public String getOtherDetail() {
		return otherDetail;
	}

	public void setOtherDetail(String otherDetail) {
		this.otherDetail = otherDetail;
	}

	public Integer getCustomerAccountId() {
		return customerAccountId;
	}

	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}

	/**
	 * The listing and parent-company accessors are grouped at the end of the class, out of
	 * declaration order, but behave like the rest.
	 */
	public String getListedLocation() {
		return listedLocation;
	}

	public void setListedLocation(String listedLocation) {
		this.listedLocation = listedLocation;
	}

	public String getListedDate() {
		return listedDate;
	}

	/**
	 * The date is taken as any String without parsing, so an empty or malformed date is stored
	 * unchanged.
	 */
	public void setListedDate(String listedDate) {
		this.listedDate = listedDate;
	}

	public Short getParentCompany() {
		return parentCompany;
	}

	public void setParentCompany(Short parentCompany) {
		this.parentCompany = parentCompany;
	}

	public String getParentCompanyValue() {
		return parentCompanyValue;
	}

	public void setParentCompanyValue(String parentCompanyValue) {
		this.parentCompanyValue = parentCompanyValue;
	}
}
