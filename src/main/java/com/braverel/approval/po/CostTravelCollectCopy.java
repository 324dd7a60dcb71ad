/*
 * Mirrors CostTravelCollect field for field, but holds every value except id as a String,
 * including the amount and both ids. Nothing here converts between the two classes. A sum such as
 * "12.50" stays text until some caller parses it into a BigDecimal.
 */
package com.braverel.approval.po;

import java.io.Serializable;

public class CostTravelCollectCopy implements Serializable {

	private static final long serialVersionUID = 2457132421094877234L;

	private Integer id;

	private String travelCostTypeId;

	private String travelCostTypeName;

	/**
	 * Because the amount is stored as text, an empty or non-numeric value is accepted here and
	 * fails only when something parses it.
	 */
	private String sum;// 金额

	private String remark;

	private String costApprovalId;

	private String rowNo;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTravelCostTypeId() {
		return travelCostTypeId;
	}

	public void setTravelCostTypeId(String travelCostTypeId) {
		this.travelCostTypeId = travelCostTypeId;
	}

	public String getTravelCostTypeName() {
		return travelCostTypeName;
	}

	public void setTravelCostTypeName(String travelCostTypeName) {
		this.travelCostTypeName = travelCostTypeName;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCostApprovalId() {
		return costApprovalId;
	}

	public void setCostApprovalId(String costApprovalId) {
		this.costApprovalId = costApprovalId;
	}

	public String getRowNo() {
		return rowNo;
	}

	public void setRowNo(String rowNo) {
		this.rowNo = rowNo;
	}

}
