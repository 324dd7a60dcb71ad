/*
 * Holds one dated department-expense line of a claim: cost type code and name, amount and
 * description. It is tied to its claim by costApprovalId. It matches CostDailyDetail field for
 * field but is a separate class. A change to one class does not carry over to the other.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 部门报销的每日明细（T_CostDepartmentDetail），字段与日常明细相同。
 */
public class CostDepartmentDetail implements Serializable {

	private static final long serialVersionUID = -3941241938919747447L;

	private Integer id;
	private Date date;
	private String dailyCostCode;	// 费用类型代码
	private String dailyCostName;
	/**
	 * A BigDecimal that may be null until set. Use compareTo for comparisons, since equals also
	 * compares scale.
	 */
	private BigDecimal sum;	// 金额（原币）
	private String description;
	/**
	 * Only the claim's id is stored. The line holds no CostApproval object and no link back from
	 * it.
	 */
	private Integer costApprovalId;

	public CostDepartmentDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getCostApprovalId() {
		return costApprovalId;
	}

	public void setCostApprovalId(Integer costApprovalId) {
		this.costApprovalId = costApprovalId;
	}
}
