/*
 * Serializable row of a travel-expense summary: a travel cost type id and name, an amount, a
 * remark, a row number and the owning request's id. Unlike the daily and department rows, it keeps
 * only costApprovalId and has no CostApproval reference.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;

public class CostTravelCollect implements Serializable {

	private static final long serialVersionUID = 6546829344503425562L;

	private Integer id;

	/**
	 * This is an Integer here but a String in CostTravelCollectCopy, as are sum, costApprovalId
	 * and rowNo, so values passed between the two classes need explicit parsing.
	 */
	private Integer travelCostTypeId;

	private String travelCostTypeName;

	private BigDecimal sum;// 金额

	private String remark;

	private Integer costApprovalId;

	private Integer rowNo;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTravelCostTypeId() {
		return travelCostTypeId;
	}

	public void setTravelCostTypeId(Integer travelCostTypeId) {
		this.travelCostTypeId = travelCostTypeId;
	}

	public String getTravelCostTypeName() {
		return travelCostTypeName;
	}

	public void setTravelCostTypeName(String travelCostTypeName) {
		this.travelCostTypeName = travelCostTypeName;
	}

	public BigDecimal getSum() {
		return sum;
	}

	public void setSum(BigDecimal sum) {
		this.sum = sum;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
