/*
 * Serializable bean for a customer change request: company profile, credit and payment details,
 * audit fields, and collections of credit rows, comments, attachments and current approval nodes.
 * Credit rows come in two forms, a Set and a List, which this class keeps as separate fields and
 * never syncs. Comments and attachments start as empty HashSets while the other collections start
 * null, so those need a null check before iterating. Values are only stored; no field is validated
 * or derived here.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.braverel.payment.po.Attachment;

/**
 * 客户变更申请主表 T_CAChangeInfo
 */
public class TCaChangeInfo implements Serializable {

	/**
	 * Keeping this value fixed lets older serialized forms load; changing it makes them fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -5617251759287089273L;

	private Integer id;
	private String serial;	// 申请编号
	private String companyName;
	private String customerCode;
	private String licenseNo;
	private String ledger;
	private String currencyName;
	/**
	 * Kept as a String, so the amount is never parsed or range-checked in this class.
	 */
	private String credit;	// 当前信用额度
	private String personName;	// 业务员
	private String payTypeName;	// 付款条件
	/**
	 * Boxed Integer; null means unset, and unboxing it in arithmetic would throw
	 * NullPointerException.
	 */
	private Integer payTypeDate;	// 信用天数
	private Integer liZhang;
	/**
	 * java.util.Date is mutable and the getter returns the same instance, so edits through a
	 * returned date change this bean.
	 */
	private Date cusCreateDate;	// 客户在ERP中的建档时间
	private String isChangeing;	// 已有变更申请的状态，查询结果用
	private String investor;
	private String fieldScale;
	private String annualSales;
	private String majorProduct;
	private String majorCus;
	private String industryPosition;
	private String chance;
	/**
	 * Capital figures are free text here; no currency or numeric format is tied to them.
	 */
	private String registerCapital;
	private String paidInCapital;
	private String cusSourceFunds;	// 客户资金来源
	private Date foundedTime;
	private String employeeNum;
	/**
	 * Held as text; this class accepts any string, so the listed codes are not enforced here.
	 */
	private String status;	// D删除，B完成
	/**
	 * Boxed Byte flag kept apart from status; the class does not keep the two in step.
	 */
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	/**
	 * Starts null; a set has to be assigned before rows can be added to it.
	 */
	private Set<TCaChangeCredit> creditSet;
	/**
	 * Separate from creditSet: filling one leaves the other untouched, so code reading credit rows
	 * must pick the right one.
	 */
	private List<TCaChangeCredit> creditList;	// 页面提交的信用期限
	/**
	 * Initialised to an empty HashSet so getComments returns a usable set until a setter replaces
	 * it, possibly with null.
	 */
	private Set<Comment> comments = new HashSet<Comment>();
	/**
	 * Same empty-set start as comments; Attachment is the type from the payment package.
	 */
	private Set<Attachment> attachments = new HashSet<Attachment>();
	/**
	 * Starts null, unlike comments and attachments, so readers need a null check before iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Used with endDate as a range; nothing here checks that startDate is not after endDate.
	 */
	private Date startDate;	// 查询条件
	private Date endDate;	// 查询条件

	public TCaChangeInfo() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public Integer getPayTypeDate() {
		return payTypeDate;
	}

	public void setPayTypeDate(Integer payTypeDate) {
		this.payTypeDate = payTypeDate;
	}

	public Integer getLiZhang() {
		return liZhang;
	}

	public void setLiZhang(Integer liZhang) {
		this.liZhang = liZhang;
	}

	public Date getCusCreateDate() {
		return cusCreateDate;
	}

	public void setCusCreateDate(Date cusCreateDate) {
		this.cusCreateDate = cusCreateDate;
	}

	public String getIsChangeing() {
		return isChangeing;
	}

	public void setIsChangeing(String isChangeing) {
		this.isChangeing = isChangeing;
	}

	public String getInvestor() {
		return investor;
	}

	public void setInvestor(String investor) {
		this.investor = investor;
	}

	public String getFieldScale() {
		return fieldScale;
	}

	public void setFieldScale(String fieldScale) {
		this.fieldScale = fieldScale;
	}

	public String getAnnualSales() {
		return annualSales;
	}

	public void setAnnualSales(String annualSales) {
		this.annualSales = annualSales;
	}

	public String getMajorProduct() {
		return majorProduct;
	}

	public void setMajorProduct(String majorProduct) {
		this.majorProduct = majorProduct;
	}

	public String getMajorCus() {
		return majorCus;
	}

	public void setMajorCus(String majorCus) {
		this.majorCus = majorCus;
	}

	public String getIndustryPosition() {
		return industryPosition;
	}

	public void setIndustryPosition(String industryPosition) {
		this.industryPosition = industryPosition;
	}

	public String getChance() {
		return chance;
	}

	public void setChance(String chance) {
		this.chance = chance;
	}

	public String getRegisterCapital() {
		return registerCapital;
	}

	public void setRegisterCapital(String registerCapital) {
		this.registerCapital = registerCapital;
	}

	public String getPaidInCapital() {
		return paidInCapital;
	}

	public void setPaidInCapital(String paidInCapital) {
		this.paidInCapital = paidInCapital;
	}

	public String getCusSourceFunds() {
		return cusSourceFunds;
	}

	public void setCusSourceFunds(String cusSourceFunds) {
		this.cusSourceFunds = cusSourceFunds;
	}

	public Date getFoundedTime() {
		return foundedTime;
	}

	public void setFoundedTime(Date foundedTime) {
		this.foundedTime = foundedTime;
	}

	public String getEmployeeNum() {
		return employeeNum;
	}

	public void setEmployeeNum(String employeeNum) {
		this.employeeNum = employeeNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Set<TCaChangeCredit> getCreditSet() {
		return creditSet;
	}

	public void setCreditSet(Set<TCaChangeCredit> creditSet) {
		this.creditSet = creditSet;
	}

	public List<TCaChangeCredit> getCreditList() {
		return creditList;
	}

	public void setCreditList(List<TCaChangeCredit> creditList) {
		this.creditList = creditList;
	}

	public Set<Comment> getComments() {
		// Returns the live set, not a copy, so adding to it changes this bean's contents.
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		// Stores the given reference as is; passing null drops the empty-set default.
		this.attachments = attachments;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
