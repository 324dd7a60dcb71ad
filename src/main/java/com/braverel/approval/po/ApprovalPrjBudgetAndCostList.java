/*
 * Flat row that joins the fields of a project budget list entry with those of the matching cost
 * application, so one object carries both for display or export. The budget side holds a number, a
 * name, descriptions, dates, people, organisation names, currency, amount and bank details. The
 * cost side repeats the organisation and currency names under a cost prefix. Accessors store and
 * return values unchanged, and nothing ties the two sides together or checks budget against the
 * written-off amount. Primitive int fields read 0 until set, while object fields read null.
 */
package com.braverel.approval.po;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 预算清单+成本申请
 * */
public class ApprovalPrjBudgetAndCostList {
	
	private String budgetNo;
	private String name;
	private String description;
	private String typeName;
	
	/**
	 * java.util.Date is mutable, and the getter returns this same object, so a caller that changes
	 * it changes this row.
	 */
	private Date startDate;
	private Date submitDate;
	private String approvalUserName;
	private String chargePerson;
	private String submitPersonName;	
	private String buName;
	private String departmentName;
	private String regionName;
	private String currencyName;
	private String budgetDescription;
	/**
	 * Amount kept as BigDecimal to avoid binary rounding; null until set.
	 */
	private BigDecimal budget;
	
	/**
	 * Primitive int, so an unset index reads 0 and cannot be told apart from an index of 0.
	 */
	private int subIndex;
	private String bankAccount;
	private String accountName;
	
	//成本申请
	private String costSubmitPersonName;	
	/**
	 * The cost-prefixed names are set independently of buName, departmentName, regionName and
	 * currencyName, so the two sides may differ.
	 */
	private String costBuName;
	private String costDepartmentName;
	private String costRegionName;
	private String costCurrencyName;
	
	/**
	 * Primitive int that reads 0 until set; the class gives no meaning to any particular value.
	 */
	private int payType;
	
	/**
	 * Unlike the Integer ids in BudgetCostDetail, these ids are primitive, so a missing id reads 0
	 * rather than null.
	 */
	private int mainId;
	private int detailId;
	/**
	 * Free text string, stored as given.
	 */
	private String demo;
	
	//已冲销金额
	private BigDecimal useMoney;
	
	public String getBudgetNo() {
		return budgetNo;
	}
	public void setBudgetNo(String budgetNo) {
		this.budgetNo = budgetNo;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	/**
	 * Returns the held Date reference itself, not a copy.
	 */
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getSubmitDate() {
		return submitDate;
	}
	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}
	public String getApprovalUserName() {
		return approvalUserName;
	}
	public void setApprovalUserName(String approvalUserName) {
		this.approvalUserName = approvalUserName;
	}
	public String getChargePerson() {
		return chargePerson;
	}
	public void setChargePerson(String chargePerson) {
		this.chargePerson = chargePerson;
	}
	public String getSubmitPersonName() {
		return submitPersonName;
	}
	public void setSubmitPersonName(String submitPersonName) {
		this.submitPersonName = submitPersonName;
	}
	public String getBuName() {
		return buName;
	}
	public void setBuName(String buName) {
		this.buName = buName;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public String getCurrencyName() {
		return currencyName;
	}
	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}
	public String getBudgetDescription() {
		return budgetDescription;
	}
	public void setBudgetDescription(String budgetDescription) {
		this.budgetDescription = budgetDescription;
	}
	public int getSubIndex() {
		return subIndex;
	}
	public void setSubIndex(int subIndex) {
		this.subIndex = subIndex;
	}
	public String getBankAccount() {
		return bankAccount;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getCostBuName() {
		return costBuName;
	}
	public void setCostBuName(String costBuName) {
		this.costBuName = costBuName;
	}
	public String getCostDepartmentName() {
		return costDepartmentName;
	}
	public void setCostDepartmentName(String costDepartmentName) {
		this.costDepartmentName = costDepartmentName;
	}
	public String getCostRegionName() {
		return costRegionName;
	}
	public void setCostRegionName(String costRegionName) {
		this.costRegionName = costRegionName;
	}
	public String getCostCurrencyName() {
		return costCurrencyName;
	}
	public void setCostCurrencyName(String costCurrencyName) {
		this.costCurrencyName = costCurrencyName;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public int getMainId() {
		return mainId;
	}
	public void setMainId(int mainId) {
		this.mainId = mainId;
	}
	public int getDetailId() {
		return detailId;
	}
	public void setDetailId(int detailId) {
		this.detailId = detailId;
	}
	public String getDemo() {
		return demo;
	}
	public void setDemo(String demo) {
		this.demo = demo;
	}
	public BigDecimal getBudget() {
		return budget;
	}
	public void setBudget(BigDecimal budget) {
		this.budget = budget;
	}
	/**
	 * No check keeps this amount within budget; both are set separately.
	 */
	public BigDecimal getUseMoney() {
		return useMoney;
	}
	public void setUseMoney(BigDecimal useMoney) {
		this.useMoney = useMoney;
	}
	/**
	 * Kept apart from submitPersonName, so the cost application and the budget entry may name
	 * different submitters.
	 */
	public String getCostSubmitPersonName() {
		return costSubmitPersonName;
	}
	public void setCostSubmitPersonName(String costSubmitPersonName) {
		this.costSubmitPersonName = costSubmitPersonName;
	}
	
	

}
