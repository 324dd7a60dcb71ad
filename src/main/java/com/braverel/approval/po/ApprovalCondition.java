/*
 * Mutable bean that gathers the filter values for an approval query: organisation ids, ledger and
 * account codes, the user and superior, region and office, plus permission flags and the product
 * lines the logged-in user is responsible for. Every field is set and read on its own through
 * plain accessors, with no checks, defaults or derived values. An unset Integer, String or List
 * therefore reads null, and an unset flag reads false. The two product line lists are kept by
 * reference.
 */
package com.braverel.approval.po;

import java.util.List;

/**
 * 审批条件
 *
 */
public class ApprovalCondition {
	//事业部Id
	private Integer buId;
	//业务归属事业部Id
	private Integer costBuId;
	//产品线Id
	private Integer productLineId;
	//分类账类型
	private String ledger;
	//部门Id
	private Integer departmentId;
	
	/**
	 * Held apart from departmentId; setting one never changes the other.
	 */
	private Integer costDeptId;
	
	/**
	 * Code string stored as given, with no validation; null until set.
	 */
	private String typeCode;
	
	/**
	 * String form kept beside the Integer parentId; the class never keeps the two in step.
	 */
	private String parent;

	//用户顶头上司
	private Integer parentId;
	
	//销售Id
	private Integer salesId;
	//2级科目代码
	private String subCode;
	//2级科目库房
	private Integer officeId;
	
	/**
	 * Free-form string with no allowed-value check.
	 */
	private String accountType;
	
	/**
	 * Text value held apart from regionId; each has its own setter and neither updates the other.
	 */
	private String region;
	
	//审批状态
	private String approvalStatus;
	
	/**
	 * Boxed, so null means no region was given, which differs from a region id of 0.
	 */
	private Integer regionId;
	
	/**
	 * Primitive flag, so it reads false until set to true, unlike the boxed fields, which read
	 * null.
	 */
	private boolean costApproval = false;
	
	/**
	 * Same default-false rule as costApproval; the two flags are independent and may both be true.
	 */
	private boolean overCostApproval = false; 
	private boolean paymentApproval = false; //付款申请审批 false: 没有权限
	private boolean caApproval=false; //ca审批 false: 该CA申请不是新CA申请

	//用户Id
	private Integer userId;

	//new authority
	private boolean newAuthority = false;
	
	//登录用户负责的产品线Name
	private List<String> productLineNameList;
	//登录用户负责的产品线Id
	private List<Integer> productLineIdList;
	
	public Integer getBuId() {
		return buId;
	}
	public void setBuId(Integer buId) {
		this.buId = buId;
	}
	public Integer getProductLineId() {
		return productLineId;
	}
	public void setProductLineId(Integer productLineId) {
		this.productLineId = productLineId;
	}
	public String getLedger() {
		return ledger;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	public Integer getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public void setParent(String parent) {
		this.parent = parent;
	}
	public String getParent() {
		return parent;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	public Integer getParentId() {
		return parentId;
	}
	public void setSalesId(Integer salesId) {
		this.salesId = salesId;
	}
	public Integer getSalesId() {
		return salesId;
	}
	/**
	 * Returns the stored list reference, so edits made through it change this condition.
	 */
	public List<Integer> getProductLineIdList() {
		return productLineIdList;
	}
	/**
	 * Keeps the caller's list rather than copying it; null is accepted and later returned
	 * unchanged.
	 */
	public void setProductLineIdList(List<Integer> productLineIdList) {
		this.productLineIdList = productLineIdList;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public String getSubCode() {
		return subCode;
	}
	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}
	public Integer getOfficeId() {
		return officeId;
	}
	public void setOfficeId(Integer officeId) {
		this.officeId = officeId;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getApprovalStatus() {
		return approvalStatus;
	}
	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}
	public Integer getCostBuId() {
		return costBuId;
	}
	public void setCostBuId(Integer costBuId) {
		this.costBuId = costBuId;
	}
	public Integer getCostDeptId() {
		return costDeptId;
	}
	public void setCostDeptId(Integer costDeptId) {
		this.costDeptId = costDeptId;
	}
	/**
	 * Boolean getters use the is prefix, as bean tools expect for primitive boolean properties.
	 */
	public boolean isCostApproval() {
		return costApproval;
	}
	public void setCostApproval(boolean costApproval) {
		this.costApproval = costApproval;
	}
	public boolean isOverCostApproval() {
		return overCostApproval;
	}
	public void setOverCostApproval(boolean overCostApproval) {
		this.overCostApproval = overCostApproval;
	}
	public Integer getRegionId() {
		return regionId;
	}
	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}
	public List<String> getProductLineNameList() {
		return productLineNameList;
	}
	public void setProductLineNameList(List<String> productLineNameList) {
		this.productLineNameList = productLineNameList;
	}
	public boolean isNewAuthority() {
		return newAuthority;
	}
	public void setNewAuthority(boolean newAuthority) {
		this.newAuthority = newAuthority;
	}
	public boolean isPaymentApproval() {
		return paymentApproval;
	}
	public void setPaymentApproval(boolean paymentApproval) {
		this.paymentApproval = paymentApproval;
	}
	public boolean isCaApproval() {
		return caApproval;
	}
	public void setCaApproval(boolean caApproval) {
		this.caApproval = caApproval;
	}
	
}
