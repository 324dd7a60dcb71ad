/*
 * Holds RMB and USD local-currency subtotals as BigDecimal. It sums nothing itself, so whoever
 * fills it must add the rows, and an unset total stays null.
 */
package com.braverel.db.model;

import java.math.BigDecimal;

/**
 * 销售发货 小计
 *
 */
public class ErpDispatchUtil {
	/**本币金额Rmb小计*/
	private BigDecimal natMoneyRmbSum;
	/**本币金额Usd小计*/
	private BigDecimal natMoneyUsdSum;
	
	
	public BigDecimal getNatMoneyRmbSum() {
		return natMoneyRmbSum;
	}
	public void setNatMoneyRmbSum(BigDecimal natMoneyRmbSum) {
		this.natMoneyRmbSum = natMoneyRmbSum;
	}
	public BigDecimal getNatMoneyUsdSum() {
		return natMoneyUsdSum;
	}
	public void setNatMoneyUsdSum(BigDecimal natMoneyUsdSum) {
		this.natMoneyUsdSum = natMoneyUsdSum;
	}
}
