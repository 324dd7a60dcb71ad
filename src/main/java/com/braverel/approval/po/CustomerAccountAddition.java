/*
 * Holds the supplementary company profile of one customer account as a serializable bean: contact
 * details, founding and registration data, balance-sheet figures, a personal-guarantee flag and up
 * to three main suppliers. Every field is private and is reached only through a matching getter
 * and setter pair. None of these accessors validates or converts a value. The owning account is
 * referenced by its numeric id in customerAccountId rather than by an object reference, so loading
 * the account itself is left to the caller.
 */
package com.braverel.approval.po;

import com.braverel.util.WebSiteDictionary;

import java.io.Serializable;

public class CustomerAccountAddition implements Serializable {
	
	/**
	 * Fixed stream identifier for Java serialization; changing it makes instances serialized
	 * earlier fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1822434390568401233L;

	// 标识
	private Integer id;

	// 公司电话
	private String companyTel;
	
	// 公司传真
	private String companyFax;
	
	// 公司网址
	private String companySite;
	
	// 公司地址
	private String companyAddress;
	
	// 成立时间
	private String foundedTime;
	
	// 员工人数
	private String employeeNum;
	
	// 注册资本
	private String registeredCapital;
	
	// 登记机关
	private String registration;
	
	// 资产合计
	private String totalAssets;
	
	// 负债合计
	private String totalLiabilities;
	
	// 固定资产总值
	private String fixedAssets;
	
	// 净资产
	private String netWorth;
	
	// 个人担保人
	private Byte personalGuarantees = WebSiteDictionary.BYTE_NO;
	
	// 主材料供应商1
	private String mainSupplier1;
	
	// 主材料供应商2
	private String mainSupplier2;
	
	// 主材料供应商3
	private String mainSupplier3;
	
	// 客户账户
	private Integer customerAccountId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCompanyTel() {
		return companyTel;
	}

	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}

	public String getCompanyFax() {
		return companyFax;
	}

	public void setCompanyFax(String companyFax) {
		this.companyFax = companyFax;
	}

	public String getCompanySite() {
		return companySite;
	}

	public void setCompanySite(String companySite) {
		this.companySite = companySite;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getFoundedTime() {
		return foundedTime;
	}

	public void setFoundedTime(String foundedTime) {
		this.foundedTime = foundedTime;
	}

	public String getEmployeeNum() {
		return employeeNum;
	}

	public void setEmployeeNum(String employeeNum) {
		this.employeeNum = employeeNum;
	}

	/**
	 * This figure, like the asset, liability, fixed-asset and net-worth values below, is held as a
	 * plain String. Callers must parse it before doing any arithmetic or numeric comparison.
	 */
	public String getRegisteredCapital() {
		return registeredCapital;
	}

	public void setRegisteredCapital(String registeredCapital) {
		this.registeredCapital = registeredCapital;
	}

	public String getRegistration() {
		return registration;
	}

	public void setRegistration(String registration) {
		this.registration = registration;
	}

	public String getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(String totalAssets) {
		this.totalAssets = totalAssets;
	}

	public String getTotalLiabilities() {
		return totalLiabilities;
	}

	public void setTotalLiabilities(String totalLiabilities) {
		this.totalLiabilities = totalLiabilities;
	}

	public String getFixedAssets() {
		return fixedAssets;
	}

	public void setFixedAssets(String fixedAssets) {
		this.fixedAssets = fixedAssets;
	}

	public String getNetWorth() {
		return netWorth;
	}

	public void setNetWorth(String netWorth) {
		this.netWorth = netWorth;
	}

	/**
	 * Before the setter runs, this returns WebSiteDictionary.BYTE_NO for a new object. The other
	 * getters in this class return null until their setters are called.
	 */
	public Byte getPersonalGuarantees() {
		return personalGuarantees;
	}

	/**
	 * Stores whatever Byte is passed, including null, which replaces the BYTE_NO default.
	 */
	public void setPersonalGuarantees(Byte personalGuarantees) {
		this.personalGuarantees = personalGuarantees;
	}

	public String getMainSupplier1() {
		return mainSupplier1;
	}

	public void setMainSupplier1(String mainSupplier1) {
		this.mainSupplier1 = mainSupplier1;
	}

	public String getMainSupplier2() {
		return mainSupplier2;
	}

	public void setMainSupplier2(String mainSupplier2) {
		this.mainSupplier2 = mainSupplier2;
	}

	public String getMainSupplier3() {
		return mainSupplier3;
	}

	public void setMainSupplier3(String mainSupplier3) {
		this.mainSupplier3 = mainSupplier3;
	}

	/**
	 * Links the record to its customer account only by id; nothing here checks that such an
	 * account exists.
	 */
	public Integer getCustomerAccountId() {
		return customerAccountId;
	}

	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}
}
