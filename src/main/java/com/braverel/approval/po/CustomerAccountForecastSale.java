/*
 * Holds one month's forecast sales figure for a customer account, joined to it by
 * customerAccountId.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 客户开户：预测销售信息（按月）。
 */
public class CustomerAccountForecastSale implements Serializable {

	private static final long serialVersionUID = 1754968765244412768L;

	private Integer id;
	private Integer customerAccountId;
	/**
	 * month and ammount are Strings, so sorting or summing them needs parsing first; as text, "10"
	 * sorts before "9".
	 */
	private String month;
	private String ammount;

	public CustomerAccountForecastSale() {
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

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getAmmount() {
		return ammount;
	}

	public void setAmmount(String ammount) {
		this.ammount = ammount;
	}
}
