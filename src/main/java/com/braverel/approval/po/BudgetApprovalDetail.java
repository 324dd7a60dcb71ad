/*
 * Holds one line of a project budget: the budgeted amount, how much of it is used, a type code and
 * a description. The line points to its budget record through the numeric mainId rather than an
 * object reference. It is a plain serializable bean whose fields are read and written only through
 * getter and setter pairs.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 项目预算明细（T_BudgetApprovalDetail）。
 */
public class BudgetApprovalDetail implements Serializable {

	private static final long serialVersionUID = -8495063085482781692L;

	private Integer id;
	/**
	 * Both amounts are BigDecimal. Compare them with compareTo, because equals also compares
	 * scale, so 1.0 and 1.00 are not equal.
	 */
	private BigDecimal useSum;	// 已使用金额
	private BigDecimal budget;	// 预算金额
	private String type;	// "0" 新增
	private String description;
	private Integer mainId;	// 预算单 id

	public BudgetApprovalDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public BigDecimal getUseSum() {
		return useSum;
	}

	public void setUseSum(BigDecimal useSum) {
		this.useSum = useSum;
	}

	public BigDecimal getBudget() {
		return budget;
	}

	public void setBudget(BigDecimal budget) {
		this.budget = budget;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getMainId() {
		return mainId;
	}

	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}
}
