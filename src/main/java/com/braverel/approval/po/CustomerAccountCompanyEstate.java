/*
 * Records which kinds of real estate a customer account holds, as four Short flags plus a
 * free-text value, in a serializable bean tied to its account by customerAccountId. Each flag
 * starts at WebSiteDictionary.SHORT_NO, so an unset flag reads as that constant rather than null,
 * while value and both ids start as null.
 */
package com.braverel.approval.po;

import com.braverel.util.WebSiteDictionary;

import java.io.Serializable;

public class CustomerAccountCompanyEstate implements Serializable {
	
	private static final long serialVersionUID = 4350646212553420151L;

	// 标识
	private Integer id;

	// 工厂建筑
	private Short factoryBuilding = WebSiteDictionary.SHORT_NO;
	
	// 办公场所
	private Short office = WebSiteDictionary.SHORT_NO;
	
	// 住房
	private Short housing = WebSiteDictionary.SHORT_NO;
	
	// 土地
	private Short land = WebSiteDictionary.SHORT_NO;
	
	// 价值
	private String value;
	
	// 客户账户
	private Integer customerAccountId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Short getFactoryBuilding() {
		return factoryBuilding;
	}

	public void setFactoryBuilding(Short factoryBuilding) {
		this.factoryBuilding = factoryBuilding;
	}

	public Short getOffice() {
		return office;
	}

	public void setOffice(Short office) {
		this.office = office;
	}

	public Short getHousing() {
		return housing;
	}

	public void setHousing(Short housing) {
		this.housing = housing;
	}

	public Short getLand() {
		return land;
	}

	public void setLand(Short land) {
		this.land = land;
	}

	/**
	 * The value is kept as text and is not tied to any one flag; it is the same single field
	 * whichever flags are set.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Integer getCustomerAccountId() {
		return customerAccountId;
	}

	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}
}
