package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 销售策略价（T_SalesOrderTactics查询结果，亦用于汇率换算结果）
 */
public class SalesOrderTactics implements Serializable {

	/**
	 * This class has no id field, so instances are told apart only by their contents.
	 */
	private static final long serialVersionUID = -282665822312670247L;

	private String customerCode;
	private String customerFullName;
	private String licensecode;
	private String currencyCode;
	private String pn;	// 物料编码
	/**
	 * Double is binary floating point, so converted prices carry rounding error. Round before
	 * comparing or showing them.
	 */
	private Double price;	// 已换算到所需币种的价格
	/**
	 * Date is mutable, and the getter hands out the stored instance.
	 */
	private Date createDate;

	public SalesOrderTactics() {
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerFullName() {
		return customerFullName;
	}

	public void setCustomerFullName(String customerFullName) {
		this.customerFullName = customerFullName;
	}

	public String getLicensecode() {
		return licensecode;
	}

	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getPn() {
		return pn;
	}

	public void setPn(String pn) {
		this.pn = pn;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
