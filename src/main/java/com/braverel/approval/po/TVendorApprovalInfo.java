/*
 * Holds one vendor application as a serializable bean: company profile, payment and delivery
 * terms, two groups of bank details, stored file names of uploaded documents, workflow and audit
 * fields, comments and current approval nodes, plus two search filter fields. Every member is a
 * private field behind an unchecked getter and setter, so nulls and free text pass through as
 * given. Numeric-looking values such as credit, employee count and period days are kept as
 * strings. Only comments starts as an empty set; currentStatuss and all other fields start null.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 供应商申请主表 T_VendorApprovalInfo
 */
public class TVendorApprovalInfo implements Serializable {

	/**
	 * Fixed value; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 7837174173343777528L;

	private Integer id;
	private String serialNo;	// 申请编号
	/**
	 * Any string is accepted; nothing here restricts it to the values named in the comment, and
	 * null is allowed.
	 */
	private String type;	// 供应商类型，NEWPL/AC
	/**
	 * A bare id rather than an object reference; this class never loads or checks the linked
	 * record.
	 */
	private Integer vendorTempId;	// 来源的注册供应商
	private String enName;
	private String chName;
	/**
	 * Stored unchecked; no URL format is enforced here.
	 */
	private String webSite;
	private String zipCode;
	private String address;
	/**
	 * Kept as text rather than a Date, so no date parsing or validation happens here.
	 */
	private String foundedTime;
	/**
	 * Text, not a number; a caller doing arithmetic must parse it and handle blanks and
	 * non-digits.
	 */
	private String employeeNum;
	private String stockCode;	// 股票代码
	private String parentName;	// 母公司
	private String product;	// 主要产品
	private String customer;	// 主要客户
	/**
	 * Code and name are separate fields set independently; nothing here keeps payTypeName
	 * consistent with payTypeCode, and the same holds for the currency and deliver type pairs.
	 */
	private String payTypeCode;
	private String payTypeName;
	/**
	 * Text, not BigDecimal; any amount format the page sends is stored unchanged.
	 */
	private String credit;	// 信用额度
	/**
	 * Free string; nothing here checks it against the listed codes or ties it to periodDays.
	 */
	private String periodType;	// 账期类型，AMS/NET/CBD/COD
	/**
	 * Text day count; no code in this class copies amsValue or netValue into it.
	 */
	private String periodDays;
	private String amsValue;	// 页面输入的AMS天数，不入库
	private String netValue;	// 页面输入的NET天数，不入库
	private String currencyCode;
	private String currencyName;
	private String deliverTypeCode;
	private String deliverTypeName;
	/**
	 * buId and buName are set independently, with no lookup to keep them matched.
	 */
	private Integer buId;
	private String buName;
	/**
	 * Text; nothing here parses or range-checks it.
	 */
	private String grossMargin;
	private String supplyChainFinance;
	private String agentPurchasing;
	/**
	 * First of two independent bank groups; nothing ties either group to currencyCode or requires
	 * one to be filled.
	 */
	private String rmbBankChName;
	private String rmbBankbranchChName;
	private String rmbBankAddress;
	private String rmbAccountName;
	/**
	 * Account numbers stay strings, which keeps leading zeros that a numeric type would drop.
	 */
	private String rmbAccount;
	private String rmbTinumber;
	private String rmbTaxNumber;
	/**
	 * Second bank group; its fields are independent of the rmb-prefixed ones above and of each
	 * other.
	 */
	private String bankCompanyName;
	private String bankName;
	private String bankBranchName;
	private String bankCode;
	private String bankBranchCode;
	private String bankAddress;
	private String bankCity;
	private String bankZipCode;
	private String bankNation;
	private String bankAccount;
	private String bankSsCode;
	/**
	 * A single String per slot: setting it again overwrites the previous name, so each slot keeps
	 * at most one file.
	 */
	private String businessLicense;	// 附件：营业执照（保存的文件名）
	private String taxLicense;	// 附件：税务登记证
	private String ooc;	// 附件：组织机构代码证
	private String businessRegistration;	// 附件：商业登记证
	private String compact;	// 附件：合同
	private String other;	// 附件：其它
	/**
	 * Boxed Byte; unboxing a null into byte throws NullPointerException, so compare against null
	 * before reading it as a primitive.
	 */
	private Byte infoStatus;	// 1已提交审批
	/**
	 * Independent of infoStatus and isDelete; this class never updates one when another changes.
	 */
	private String status;	// D删除，B完成
	private Byte isDelete;
	/**
	 * Named createdBy and createdTime here, unlike createUserId and createTime in the request
	 * classes, so code copying audit fields by property name must map them.
	 */
	private Integer createdBy;
	private String createUserName;
	private Date createdTime;
	private Date updateTime;
	/**
	 * Starts as an empty HashSet so comments can be added at once; setComments(null) replaces it
	 * and the getter then returns null.
	 */
	private Set<Comment> comments = new HashSet<Comment>();
	/**
	 * Starts null, unlike comments, so callers must check before iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Search filters only; nothing in this class reads them, and they differ in name from
	 * startDate and endDate on the request class.
	 */
	private Date beginTime;	// 查询条件
	private Date endTime;	// 查询条件

	/**
	 * Leaves every field at its default; comments is the only member that is non-null after
	 * construction.
	 */
	public TVendorApprovalInfo() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getVendorTempId() {
		return vendorTempId;
	}

	public void setVendorTempId(Integer vendorTempId) {
		this.vendorTempId = vendorTempId;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getChName() {
		return chName;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFoundedTime() {
		return foundedTime;
	}

	public void setFoundedTime(String foundedTime) {
		this.foundedTime = foundedTime;
	}

	public String getEmployeeNum() {
		return employeeNum;
	}

	public void setEmployeeNum(String employeeNum) {
		this.employeeNum = employeeNum;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getPayTypeCode() {
		return payTypeCode;
	}

	public void setPayTypeCode(String payTypeCode) {
		this.payTypeCode = payTypeCode;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getPeriodType() {
		return periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public String getPeriodDays() {
		return periodDays;
	}

	public void setPeriodDays(String periodDays) {
		this.periodDays = periodDays;
	}

	public String getAmsValue() {
		return amsValue;
	}

	public void setAmsValue(String amsValue) {
		this.amsValue = amsValue;
	}

	public String getNetValue() {
		return netValue;
	}

	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getDeliverTypeCode() {
		return deliverTypeCode;
	}

	public void setDeliverTypeCode(String deliverTypeCode) {
		this.deliverTypeCode = deliverTypeCode;
	}

	public String getDeliverTypeName() {
		return deliverTypeName;
	}

	public void setDeliverTypeName(String deliverTypeName) {
		this.deliverTypeName = deliverTypeName;
	}

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public String getBuName() {
		return buName;
	}

	public void setBuName(String buName) {
		this.buName = buName;
	}

	public String getGrossMargin() {
		return grossMargin;
	}

	public void setGrossMargin(String grossMargin) {
		this.grossMargin = grossMargin;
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

	public String getRmbBankChName() {
		return rmbBankChName;
	}

	public void setRmbBankChName(String rmbBankChName) {
		this.rmbBankChName = rmbBankChName;
	}

	public String getRmbBankbranchChName() {
		return rmbBankbranchChName;
	}

	public void setRmbBankbranchChName(String rmbBankbranchChName) {
		this.rmbBankbranchChName = rmbBankbranchChName;
	}

	public String getRmbBankAddress() {
		return rmbBankAddress;
	}

	public void setRmbBankAddress(String rmbBankAddress) {
		this.rmbBankAddress = rmbBankAddress;
	}

	public String getRmbAccountName() {
		return rmbAccountName;
	}

	public void setRmbAccountName(String rmbAccountName) {
		this.rmbAccountName = rmbAccountName;
	}

	public String getRmbAccount() {
		return rmbAccount;
	}

	public void setRmbAccount(String rmbAccount) {
		this.rmbAccount = rmbAccount;
	}

	public String getRmbTinumber() {
		return rmbTinumber;
	}

	public void setRmbTinumber(String rmbTinumber) {
		this.rmbTinumber = rmbTinumber;
	}

	public String getRmbTaxNumber() {
		return rmbTaxNumber;
	}

	public void setRmbTaxNumber(String rmbTaxNumber) {
		this.rmbTaxNumber = rmbTaxNumber;
	}

	public String getBankCompanyName() {
		return bankCompanyName;
	}

	public void setBankCompanyName(String bankCompanyName) {
		this.bankCompanyName = bankCompanyName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankBranchCode() {
		return bankBranchCode;
	}

	public void setBankBranchCode(String bankBranchCode) {
		this.bankBranchCode = bankBranchCode;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

	public String getBankCity() {
		return bankCity;
	}

	public void setBankCity(String bankCity) {
		this.bankCity = bankCity;
	}

	public String getBankZipCode() {
		return bankZipCode;
	}

	public void setBankZipCode(String bankZipCode) {
		this.bankZipCode = bankZipCode;
	}

	public String getBankNation() {
		return bankNation;
	}

	public void setBankNation(String bankNation) {
		this.bankNation = bankNation;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	/**
	 * Stores the string as given, including surrounding spaces; no trimming happens here.
	 */
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankSsCode() {
		return bankSsCode;
	}

	public void setBankSsCode(String bankSsCode) {
		this.bankSsCode = bankSsCode;
	}

	public String getBusinessLicense() {
		return businessLicense;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}

	public String getTaxLicense() {
		return taxLicense;
	}

	public void setTaxLicense(String taxLicense) {
		this.taxLicense = taxLicense;
	}

	public String getOoc() {
		return ooc;
	}

	public void setOoc(String ooc) {
		this.ooc = ooc;
	}

	public String getBusinessRegistration() {
		return businessRegistration;
	}

	public void setBusinessRegistration(String businessRegistration) {
		this.businessRegistration = businessRegistration;
	}

	public String getCompact() {
		return compact;
	}

	public void setCompact(String compact) {
		this.compact = compact;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public Byte getInfoStatus() {
		return infoStatus;
	}

	/**
	 * Accepts any byte value; only 1 has a meaning given in the field comment, and nothing here
	 * rejects others.
	 */
	public void setInfoStatus(Byte infoStatus) {
		this.infoStatus = infoStatus;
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

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	/**
	 * Not set automatically; updateTime changes only when a caller invokes this setter.
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Set<Comment> getComments() {
		// Returns the live set, not a copy; adding to it changes this object's comments directly.
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	/**
	 * Stores the caller's set itself, so later changes to that set show through this object.
	 */
	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	/**
	 * No check that endTime is after beginTime; a reversed range is stored as given.
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
