/*
 * Describes the ownership form of a customer account's company as a serializable bean. It holds a
 * row of Short flags for ownership categories, text fields for the joint-venture country and
 * investment ratio, and text for an other description. Every flag starts at
 * WebSiteDictionary.SHORT_NO. The class sets no rule on how many flags may be on together, so
 * several may hold another value at once. No tie between the text fields and the flags is enforced
 * here: for example, otherValue can be set while other stays at SHORT_NO.
 */
package com.braverel.approval.po;

import com.braverel.util.WebSiteDictionary;

import java.io.Serializable;

public class CustomerAccountCompanyProperty implements Serializable {
	
	private static final long serialVersionUID = -7488016068803065960L;

	// 标识
	private Integer id;

	// 国有企业
	private Short nationalized = WebSiteDictionary.SHORT_NO;
	
	// 民营
	private Short private_ = WebSiteDictionary.SHORT_NO;
	
	// 上市企业
	private Short stock = WebSiteDictionary.SHORT_NO;
	
	// 民办非企业
	private Short association = WebSiteDictionary.SHORT_NO;
	
	// 三来一补
	private Short threeToFill = WebSiteDictionary.SHORT_NO;
	
	// 独资企业
	private Short whollyForeignOwned = WebSiteDictionary.SHORT_NO;
	
	// 合资企业 - 国家
	private String country;
	
	// 合资企业 - 中外合资股份
	private Short sinoForeignJoint = WebSiteDictionary.SHORT_NO;
	
	// 合资企业 - 中外合资合作
	private Short sinoForeignCooperative = WebSiteDictionary.SHORT_NO;
	
	// 合资企业 - 投资比率
	private String investmentRatio;
	
	// 其他
	private Short other = WebSiteDictionary.SHORT_NO;
	
	// 其他值
	private String otherValue;
	
	// 客户账户
	private Integer customerAccountId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Short getNationalized() {
		return nationalized;
	}

	public void setNationalized(Short nationalized) {
		this.nationalized = nationalized;
	}

	/**
	 * The trailing underscore is needed because private is a Java keyword and cannot name a field.
	 * Bean tools therefore see this property as private_.
	 */
	public Short getPrivate_() {
		return private_;
	}

	public void setPrivate_(Short private_) {
		this.private_ = private_;
	}

	public Short getStock() {
		return stock;
	}

	public void setStock(Short stock) {
		this.stock = stock;
	}

	public Short getAssociation() {
		return association;
	}

	public void setAssociation(Short association) {
		this.association = association;
	}

	public Short getThreeToFill() {
		return threeToFill;
	}

	public void setThreeToFill(Short threeToFill) {
		this.threeToFill = threeToFill;
	}

	public Short getWhollyForeignOwned() {
		return whollyForeignOwned;
	}

	public void setWhollyForeignOwned(Short whollyForeignOwned) {
		this.whollyForeignOwned = whollyForeignOwned;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public Short getSinoForeignJoint() {
		return sinoForeignJoint;
	}

	public void setSinoForeignJoint(Short sinoForeignJoint) {
		this.sinoForeignJoint = sinoForeignJoint;
	}

	public Short getSinoForeignCooperative() {
		return sinoForeignCooperative;
	}

	public void setSinoForeignCooperative(Short sinoForeignCooperative) {
		this.sinoForeignCooperative = sinoForeignCooperative;
	}

	/**
	 * The ratio is free text, so no range or numeric format is checked when it is set or read.
	 */
	public String getInvestmentRatio() {
		return investmentRatio;
	}

	public void setInvestmentRatio(String investmentRatio) {
		this.investmentRatio = investmentRatio;
	}

	public Short getOther() {
		return other;
	}

	public void setOther(Short other) {
		this.other = other;
	}

	public String getOtherValue() {
		return otherValue;
	}

	public void setOtherValue(String otherValue) {
		this.otherValue = otherValue;
	}

	/**
	 * Refers to the owning account by id only, with no check that the id matches an existing
	 * account.
	 */
	public Integer getCustomerAccountId() {
		return customerAccountId;
	}

	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}
}
