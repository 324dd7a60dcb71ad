/*
 * Holds one year's past sales and gross profit for a customer account, joined to it by
 * customerAccountId.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 客户开户：历史销售信息（按年）。
 */
public class CustomerAccountHistorySell implements Serializable {

	private static final long serialVersionUID = 6173872681914151195L;

	private Integer id;
	private Integer customerAccountId;
	/**
	 * year, grossProfit and sales are all Strings. A ratio needs conversion first: grossProfit
	 * "200" over sales "1000" gives 0.2 only after both are parsed.
	 */
	private String year;
	private String grossProfit;
	private String sales;

	public CustomerAccountHistorySell() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCustomerAccountId() {
		return customerAccountId;
	}

	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getGrossProfit() {
		return grossProfit;
	}

	public void setGrossProfit(String grossProfit) {
		this.grossProfit = grossProfit;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}
}
