/*
 * Plain bean for one budget line together with its write-off figures: ids that link it to other
 * records, a name, total budget, amount written off so far, a sequence index, status and type
 * strings, and a system cost name. All fields are boxed or object types, so any value never set
 * reads null. The accessors store and return values without checks.
 */
package com.braverel.approval.po;

import java.math.BigDecimal;

/**
 * 预算清单+冲销明细
 * */
public class BudgetCostDetail {

	/**
	 * Boxed id, so null marks a row that has not been given an id.
	 */
	private Integer id;
	/**
	 * Another Integer id held beside mainId and detailId; the class sets no rule between them.
	 */
	private Integer pid;
	private Integer mainId;
	private Integer detailId;
	private String memo;//名称
	/**
	 * Total and used amounts are separate BigDecimal values; the class does not compute or compare
	 * them.
	 */
	private BigDecimal budget;//总预算
	private BigDecimal useMoney;//已冲销金额
	/**
	 * Boxed index, so an unset position reads null rather than 0 as in the int index of
	 * ApprovalPrjBudgetAndCostList.
	 */
	private Integer subIndex;//序号
	/**
	 * Status and type are free strings with no fixed set of allowed values.
	 */
	private String status;
	private String type;
	
	private String costName;//系统费用名称
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getPid() {
		return pid;
	}
	public void setPid(Integer pid) {
		this.pid = pid;
	}
	public Integer getMainId() {
		return mainId;
	}
	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}
	public Integer getDetailId() {
		return detailId;
	}
	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public BigDecimal getBudget() {
		return budget;
	}
	public void setBudget(BigDecimal budget) {
		this.budget = budget;
	}
	public BigDecimal getUseMoney() {
		return useMoney;
	}
	public void setUseMoney(BigDecimal useMoney) {
		this.useMoney = useMoney;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Integer getSubIndex() {
		return subIndex;
	}
	public void setSubIndex(Integer subIndex) {
		this.subIndex = subIndex;
	}
	public String getCostName() {
		return costName;
	}
	public void setCostName(String costName) {
		this.costName = costName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
