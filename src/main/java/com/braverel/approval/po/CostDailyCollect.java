/*
 * Serializable row of a cost request's daily-expense summary: a category code and name, an amount,
 * a row number, and the owning request, held both as costApprovalId and as a CostApproval
 * reference.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;

public class CostDailyCollect implements Serializable{
	private static final long serialVersionUID = -7971076420554013628L;

	private Integer id;
	
	private String dailyCostCode;

	private String dailyCostName;

	private BigDecimal sum;// 金额

	/**
	 * costApprovalId and costApproval have separate setters, and nothing here keeps them in
	 * agreement. Code that fills one must also set the other if both will be read.
	 */
	private Integer costApprovalId;

	private Integer rowNo;
	
	private CostApproval costApproval;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public CostApproval getCostApproval() {
		return costApproval;
	}

	public void setCostApproval(CostApproval costApproval) {
		this.costApproval = costApproval;
	}

	public String getDailyCostCode() {
		return dailyCostCode;
	}

	public void setDailyCostCode(String dailyCostCode) {
		this.dailyCostCode = dailyCostCode;
	}
	
	public String getDailyCostName() {
		return dailyCostName;
	}

	public void setDailyCostName(String dailyCostName) {
		this.dailyCostName = dailyCostName;
	}

	public BigDecimal getSum() {
		return sum;
	}

	public void setSum(BigDecimal sum) {
		this.sum = sum;
	}

	public Integer getCostApprovalId() {
		return costApprovalId;
	}

	public void setCostApprovalId(Integer costApprovalId) {
		this.costApprovalId = costApprovalId;
	}

	public Integer getRowNo() {
		return rowNo;
	}

	public void setRowNo(Integer rowNo) {
		this.rowNo = rowNo;
	}
}
