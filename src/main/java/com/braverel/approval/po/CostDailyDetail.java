/*
 * Holds one dated daily-expense line of a claim: cost type code and name, amount and description.
 * It is tied to its claim by costApprovalId. Unlike CostDailyDetailCopy, it has its own id and
 * keeps the amount as a BigDecimal.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 日常报销的每日明细（T_CostDailyDetail），字段与 CostDailyDetailCopy 对应。
 */
public class CostDailyDetail implements Serializable {

	private static final long serialVersionUID = -5533799114235856109L;

	private Integer id;
	private Date date;
	/**
	 * Code and name are stored side by side. Setting one does not update the other.
	 */
	private String dailyCostCode;	// 费用类型代码，见 DailyCostType
	private String dailyCostName;
	/**
	 * May be null until set, so check before adding it to a running total. Use compareTo rather
	 * than equals, because equals also compares scale.
	 */
	private BigDecimal sum;	// 金额（原币）
	private String description;
	/**
	 * Links to the claim by id only. The line holds no CostApproval object, so fetching the claim
	 * is up to the caller.
	 */
	private Integer costApprovalId;

	public CostDailyDetail() {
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
