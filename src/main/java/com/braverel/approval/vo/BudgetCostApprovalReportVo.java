/*
 * Carries one row of a budget cost approval report as a flat serializable bean, holding project
 * attributes, budget request attributes, amounts and display strings. Fields are only set and read
 * through plain getters and setters, and no method derives one field from another. The Date fields
 * and their *Str counterparts, and accountType with accountTypeName, are filled independently, so
 * whoever builds the row must set both forms for them to agree.
 */
package com.braverel.approval.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class BudgetCostApprovalReportVo  implements Serializable{
	/**
	 * Fixed at 1 so Java serialization uses this value instead of computing one from the class
	 * shape; streams written before a field change still deserialize, with any new fields left at
	 * their defaults.
	 */
	private static final long serialVersionUID = 1L;
	private Date budgetSubmitDate;   //申请日期
	private String budgetNo;         //申请编号
	private String projectName;           //项目名称
	private String projectDescription;    //项目摘要
	private String projectTypeName;       //项目类型
	private Date projectStartDate;        //项目开始日期
	private Date projectSubmitDate;       //项目申请日期
	private String projectApprovalUserName;		   //项目审批人
	private String projectSubmitPersonName;	       //项目提交人
	private String projectSubmitPersonEnName;	   //提交人拼音
	private String projectBuName;		  //项目所属事业群
	private String projectDepartmentName; //部门
	private String projectRegionName;     //大区
	private String projectCurrencyName;   //币种
	
	private String budgetDescription;     //申请摘要
	/**
	 * Null until set. BigDecimal keeps its scale, so 100.50 and 100.5 compare equal with compareTo
	 * but not with equals.
	 */
	private BigDecimal budgetSum;          //申请金额
	private String budgetBankAccount;     //银行帐号
	private String budgetBankName;        //银行倒账开户行
	private String budgetSubmitPersonName;      //申请人
	private String budgetBuName;	 //预算所属事业群
	private String budgetDepartmentName; //部门
	private String budgetRegionName;     //大区
	private String budgetCurrencyName;   //币种
	/**
	 * A primitive int, so a row that was never given a value reads 0 rather than null, and a
	 * reader cannot tell an unset value from a real 0.
	 */
	private int accountType;           //归还类型
	private String budgetTypes;    //预算类型，拼接数据
	private String budgetCostTypes;//预算费用，拼接数据
	private String memo;             //备注   可能 持有带付款预算的申请单
	/**
	 * Kept separately from budgetSum, and nothing here computes a remainder; a balance such as
	 * 1000 minus 250 = 750 has to be worked out by the caller.
	 */
	private BigDecimal useSum;        //已消耗金额
	private String status;				//状态
	private Date payMonth; //付款月
	
	/**
	 * These String forms start as null and are never formatted from their Date fields here; the
	 * code that fills the report chooses the pattern and must set them itself.
	 */
	private String budgetSubmitDateStr;   //申请日期
	private String projectStartDateStr;        //项目开始日期
	private String projectSubmitDateStr;       //项目申请日期
	private String payMonthStr; //付款月
	
	/**
	 * Holds a label for accountType but is never computed from it, so changing accountType alone
	 * leaves this label stale.
	 */
	private String accountTypeName;           //归还类型名称
	private String statusType;           //获取预算节点状态
	/**
	 * Returns the stored Date object itself, not a copy, so changing the returned Date changes
	 * this row too; every Date getter and setter in this class behaves the same way.
	 */
	public Date getBudgetSubmitDate() {
		return budgetSubmitDate;
	}
	public void setBudgetSubmitDate(Date budgetSubmitDate) {
		this.budgetSubmitDate = budgetSubmitDate;
	}
	public String getBudgetNo() {
		return budgetNo;
	}
	public void setBudgetNo(String budgetNo) {
		this.budgetNo = budgetNo;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getProjectDescription() {
		return projectDescription;
	}
	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}
	public String getProjectTypeName() {
		return projectTypeName;
	}
	public void setProjectTypeName(String projectTypeName) {
		this.projectTypeName = projectTypeName;
	}
	public Date getProjectStartDate() {
		return projectStartDate;
	}
	public void setProjectStartDate(Date projectStartDate) {
		this.projectStartDate = projectStartDate;
	}
	public Date getProjectSubmitDate() {
		return projectSubmitDate;
	}
	public void setProjectSubmitDate(Date projectSubmitDate) {
		this.projectSubmitDate = projectSubmitDate;
	}
	public String getProjectApprovalUserName() {
		return projectApprovalUserName;
	}
	public void setProjectApprovalUserName(String projectApprovalUserName) {
		this.projectApprovalUserName = projectApprovalUserName;
	}
	public String getProjectSubmitPersonName() {
		return projectSubmitPersonName;
	}
	public void setProjectSubmitPersonName(String projectSubmitPersonName) {
		this.projectSubmitPersonName = projectSubmitPersonName;
	}
	public String getProjectSubmitPersonEnName() {
		return projectSubmitPersonEnName;
	}
	public void setProjectSubmitPersonEnName(String projectSubmitPersonEnName) {
		this.projectSubmitPersonEnName = projectSubmitPersonEnName;
	}
	public String getProjectBuName() {
		return projectBuName;
	}
	public void setProjectBuName(String projectBuName) {
		this.projectBuName = projectBuName;
	}
	public String getProjectDepartmentName() {
		return projectDepartmentName;
	}
	public void setProjectDepartmentName(String projectDepartmentName) {
		this.projectDepartmentName = projectDepartmentName;
	}
	public String getProjectRegionName() {
		return projectRegionName;
	}
	public void setProjectRegionName(String projectRegionName) {
		this.projectRegionName = projectRegionName;
	}
	public String getProjectCurrencyName() {
		return projectCurrencyName;
	}
	public void setProjectCurrencyName(String projectCurrencyName) {
		this.projectCurrencyName = projectCurrencyName;
	}
	public String getBudgetDescription() {
		return budgetDescription;
	}
	public void setBudgetDescription(String budgetDescription) {
		this.budgetDescription = budgetDescription;
	}
	public BigDecimal getBudgetSum() {
		return budgetSum;
	}
	public void setBudgetSum(BigDecimal budgetSum) {
		this.budgetSum = budgetSum;
	}
	public String getBudgetBankAccount() {
		return budgetBankAccount;
	}
	public void setBudgetBankAccount(String budgetBankAccount) {
		this.budgetBankAccount = budgetBankAccount;
	}
	public String getBudgetBankName() {
		return budgetBankName;
	}
	public void setBudgetBankName(String budgetBankName) {
		this.budgetBankName = budgetBankName;
	}
	public String getBudgetSubmitPersonName() {
		return budgetSubmitPersonName;
	}
	public void setBudgetSubmitPersonName(String budgetSubmitPersonName) {
		this.budgetSubmitPersonName = budgetSubmitPersonName;
	}
	public String getBudgetBuName() {
		return budgetBuName;
	}
	public void setBudgetBuName(String budgetBuName) {
		this.budgetBuName = budgetBuName;
	}
	public String getBudgetDepartmentName() {
		return budgetDepartmentName;
	}
	public void setBudgetDepartmentName(String budgetDepartmentName) {
		this.budgetDepartmentName = budgetDepartmentName;
	}
	public String getBudgetRegionName() {
		return budgetRegionName;
	}
	public void setBudgetRegionName(String budgetRegionName) {
		this.budgetRegionName = budgetRegionName;
	}
	public String getBudgetCurrencyName() {
		return budgetCurrencyName;
	}
	public void setBudgetCurrencyName(String budgetCurrencyName) {
		this.budgetCurrencyName = budgetCurrencyName;
	}
	public int getAccountType() {
		return accountType;
	}
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public BigDecimal getUseSum() {
		return useSum;
	}
	public void setUseSum(BigDecimal useSum) {
		this.useSum = useSum;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Stored as a full Date; nothing here truncates it to the first day of a month.
	 */
	public Date getPayMonth() {
		return payMonth;
	}
	public void setPayMonth(Date payMonth) {
		this.payMonth = payMonth;
	}
	public String getBudgetSubmitDateStr() {
		return budgetSubmitDateStr;
	}
	public void setBudgetSubmitDateStr(String budgetSubmitDateStr) {
		this.budgetSubmitDateStr = budgetSubmitDateStr;
	}
	public String getProjectStartDateStr() {
		return projectStartDateStr;
	}
	public void setProjectStartDateStr(String projectStartDateStr) {
		this.projectStartDateStr = projectStartDateStr;
	}
	public String getProjectSubmitDateStr() {
		return projectSubmitDateStr;
	}
	public void setProjectSubmitDateStr(String projectSubmitDateStr) {
		this.projectSubmitDateStr = projectSubmitDateStr;
	}
	public String getPayMonthStr() {
		return payMonthStr;
	}
	public void setPayMonthStr(String payMonthStr) {
		this.payMonthStr = payMonthStr;
	}
	public String getAccountTypeName() {
		return accountTypeName;
	}
	public void setAccountTypeName(String accountTypeName) {
		this.accountTypeName = accountTypeName;
	}
	public String getStatusType() {
		return statusType;
	}
	public void setStatusType(String statusType) {
		this.statusType = statusType;
	}
	/**
	 * Returned exactly as stored; splitting the joined value back into separate types, and the
	 * separator used, are left to whoever builds and reads the row.
	 */
	public String getBudgetTypes() {
		return budgetTypes;
	}
	public void setBudgetTypes(String budgetTypes) {
		this.budgetTypes = budgetTypes;
	}
	public String getBudgetCostTypes() {
		return budgetCostTypes;
	}
	public void setBudgetCostTypes(String budgetCostTypes) {
		this.budgetCostTypes = budgetCostTypes;
	}
}
