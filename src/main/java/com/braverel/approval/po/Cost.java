/*
 * Carries one cost request's id, status code and RMB total, and is the element type of
 * CostStatistics' list; it has only getters and setters.
 */
package com.braverel.approval.po;

import java.math.BigDecimal;

public class Cost {
	private Integer costId;

	private String status;

	private BigDecimal RMBSum;

	public Integer getCostId() {
		return costId;
	}

	public void setCostId(Integer costId) {
		this.costId = costId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getRMBSum() {
		return RMBSum;
	}

	public void setRMBSum(BigDecimal rMBSum) {
		RMBSum = rMBSum;
	}

}
