/*
 * Carries the main record of a node approval, adding to BaseApprovalPo the applicant, application
 * type and name, business unit and department names with their ids, product line, supply chain
 * finance, purchasing agent, remark, account type and condition4. It holds detail rows in two
 * separate fields, a List in details and a Set in detail, each with its own getter and setter.
 * Nothing in this class keeps the two in step.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 节点主流程类
 */
public class NodeApproval extends BaseApprovalPo implements Serializable{

	/**
	 * Fixed at 1; changing it stops older serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;
	private String employee;		//员工名称
	private Integer empUserId;		//员工id
	private String employeeUserName;//员工用户名
	private String approvalType;	//申请类型
	private String approvalName;	//申请名称
	private String bu;		 
	private Integer buId;
	private String dept;
	private Integer deptId;		 	 
	private String productLineBu; 
	private String productLine; 
	private String supplyChainFinance;
	private String agentPurchasing;	//采购代理
	private String remark;			//备注信息
	private Integer accountType;	//账户类型
	private String condition4;	//零售业务分类状态，转移前状态
	
	//for FlowProcessEntity from class parents 
	private List<NodeApprovalDetail> details;
	//for FlowProcess 的子流程属性
	private Set<NodeApprovalDetail> detail;
	
	public String getEmployee() {
		return employee;
	}
	public void setEmployee(String employee) {
		this.employee = employee;
	}
	public Integer getEmpUserId() {
		return empUserId;
	}
	public void setEmpUserId(Integer empUserId) {
		this.empUserId = empUserId;
	}
	public String getApprovalType() {
		return approvalType;
	}
	public void setApprovalType(String approvalType) {
		this.approvalType = approvalType;
	}
	public String getApprovalName() {
		return approvalName;
	}
	public void setApprovalName(String approvalName) {
		this.approvalName = approvalName;
	}
	public String getBu() {
		return bu;
	}
	public void setBu(String bu) {
		this.bu = bu;
	}
	/**
	 * buId and deptId are Integer, so they read as null until set rather than as 0.
	 */
	public Integer getBuId() {
		return buId;
	}
	public void setBuId(Integer buId) {
		this.buId = buId;
	}
	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
	public Integer getDeptId() {
		return deptId;
	}
	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}
	 
	public String getProductLine() {
		return productLine;
	}
	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
	/**
	 * Returns the stored List itself, so changes made through it alter this object.
	 */
	public List<NodeApprovalDetail> getDetails() {
		return details;
	}
	public void setDetails(List<NodeApprovalDetail> details) {
		this.details = details;
	}
	/**
	 * As a Set, detail keeps rows according to NodeApprovalDetail's equals and hashCode, so it can
	 * hold fewer rows than details.
	 */
	public Set<NodeApprovalDetail> getDetail() {
		return detail;
	}
	public void setDetail(Set<NodeApprovalDetail> detail) {
		this.detail = detail;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getSupplyChainFinance() {
		return supplyChainFinance;
	}
	public void setSupplyChainFinance(String supplyChainFinance) {
		this.supplyChainFinance = supplyChainFinance;
	}
	public String getAgentPurchasing() {
		return agentPurchasing;
	}
	public void setAgentPurchasing(String agentPurchasing) {
		this.agentPurchasing = agentPurchasing;
	}
	/**
	 * Integer rather than int, so an unset account type reads as null.
	 */
	public Integer getAccountType() {
		return accountType;
	}
	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}
	public String getCondition4() {
		return condition4;
	}
	public void setCondition4(String condition4) {
		this.condition4 = condition4;
	}
	public String getEmployeeUserName() {
		return employeeUserName;
	}
	public void setEmployeeUserName(String employeeUserName) {
		this.employeeUserName = employeeUserName;
	}
	public String getProductLineBu() {
		return productLineBu;
	}
	public void setProductLineBu(String productLineBu) {
		this.productLineBu = productLineBu;
	}
}
