/*
 * Holds one direct-purchase inventory code as a plain serializable bean. It carries identity,
 * price and stock quantities, order terms, validity and audit times, each read and written through
 * a getter and setter pair with no checks or conversions. Because of its extra end date, one
 * instance can carry a date range as well as a single stored row.
 */
package com.braverel.weixin.model.po;

import java.io.Serializable;
import java.util.Date;

/**
 * An inventory code offered for direct purchase, with price and stock, imported from Excel.
 */
public class DirectPurchaseInvCode implements Serializable {

	private static final long serialVersionUID = -561904755256577673L;

	private Integer id;
	private String invCode;
	private String brand;
	/**
	 * A bare number whose unit is given by the separate currency text; nothing here converts
	 * between currencies.
	 */
	private Float price;
	private String currency;
	/**
	 * stock, mpq and moq are boxed Float, so each reads back null until it is set.
	 */
	private Float stock;
	private Float mpq; // minimum package quantity
	private Float moq; // minimum order quantity
	private String packing;
	private String icPackage;
	/**
	 * A count of whole weeks; boxed, so it is null when unset.
	 */
	private Integer orderLeadWeek;
	private Date expiryDate;
	private String remark;
	/**
	 * Boxed Boolean, so it can be null as well as true or false; testing it directly in an if
	 * statement unboxes it and throws NullPointerException when it is null.
	 */
	private Boolean isActive;
	/**
	 * java.util.Date is mutable, and the getters and setters hand the same object in and out
	 * without copying, so changing a returned date changes the bean.
	 */
	private Date addTime;
	private Date updateTime;
	private Date updateTimeEnd; // search: updated on or before (updateTime is the lower bound)

	public DirectPurchaseInvCode() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getInvCode() {
		return invCode;
	}

	public void setInvCode(String invCode) {
		this.invCode = invCode;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Float getStock() {
		return stock;
	}

	public void setStock(Float stock) {
		this.stock = stock;
	}

	public Float getMpq() {
		return mpq;
	}

	public void setMpq(Float mpq) {
		this.mpq = mpq;
	}

	public Float getMoq() {
		return moq;
	}

	public void setMoq(Float moq) {
		this.moq = moq;
	}

	public String getPacking() {
		return packing;
	}

	public void setPacking(String packing) {
		this.packing = packing;
	}

	public String getIcPackage() {
		return icPackage;
	}

	public void setIcPackage(String icPackage) {
		this.icPackage = icPackage;
	}

	public Integer getOrderLeadWeek() {
		return orderLeadWeek;
	}

	public void setOrderLeadWeek(Integer orderLeadWeek) {
		this.orderLeadWeek = orderLeadWeek;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Date getUpdateTimeEnd() {
		return updateTimeEnd;
	}

	public void setUpdateTimeEnd(Date updateTimeEnd) {
		this.updateTimeEnd = updateTimeEnd;
	}

}
