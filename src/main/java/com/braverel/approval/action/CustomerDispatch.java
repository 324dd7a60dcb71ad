package com.braverel.approval.action;

/**
 * Carries one customer's dispatch figures as returned by `getCustomerDispatch`: the count (0 by
 * default) and two money totals that may be null.
 */
public class CustomerDispatch {

	private int dispatchCount;
	private Double totalMoney;
	private Double totalHoldMoney;
	public int getDispatchCount() {
		return dispatchCount;
	}
	public void setDispatchCount(int dispatchCount) {
		this.dispatchCount = dispatchCount;
	}
	public Double getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(Double totalMoney) {
		this.totalMoney = totalMoney;
	}
	public Double getTotalHoldMoney() {
		return totalHoldMoney;
	}
	public void setTotalHoldMoney(Double totalHoldMoney) {
		this.totalHoldMoney = totalHoldMoney;
	}
	
	
}
