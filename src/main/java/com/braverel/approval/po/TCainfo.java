/*
 * Serializable bean for a customer account-opening application, holding the applicant company, a
 * bonding company whose fields mirror the applicant's license and capital fields, credit terms,
 * bank and contact data, business profile, sales owner, delivery choices, approval status and
 * audit fields. Several text fields pack more than one choice into a single delimited string, and
 * this class neither splits nor checks them. Comments start as an empty HashSet while creditSet
 * and currentStatuss start null, so readers must test those two for null. beginTime and endTime
 * sit beside the record fields and carry filter bounds rather than application data.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 客户开户（定标版CA）申请主表 T_CAInfo
 */
public class TCainfo implements Serializable {

	/**
	 * Keeps earlier serialized forms readable; changing it makes them fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7140462874644240018L;

	private Integer id;
	private String serial;	// 申请编号
	/**
	 * Plain String, so values other than the defined type codes are accepted here.
	 */
	private String type;	// A新增，C变更（TCaConstants.TYPE_*）
	private String customerCode;
	private String ledger;	// 账套
	/**
	 * Boxed key, so it may be null; nothing here loads or checks the referenced record.
	 */
	private Integer cusTempId;	// 来源的注册客户（TCustomerTemp）
	/**
	 * Boxed Integer; codes other than those listed are not rejected, and null is allowed.
	 */
	private Integer companyType;	// 1只需英文名，2无营业执照
	/**
	 * Company name and English name are separate texts; nothing here requires either one, whatever
	 * companyType says.
	 */
	private String companyName;
	private String companyEnName;
	private String licenseNo;	// 营业执照号
	/**
	 * Validity is plain text, not a Date, so no expiry comparison happens in this class.
	 */
	private String licenseValidity;
	/**
	 * Free text copied as entered; no value list is checked.
	 */
	private String lastRhpj;	// 最近人行评级
	/**
	 * Capital amounts are free text; the paired currency code and name fields are set separately
	 * and not cross-checked.
	 */
	private String registeredCapital;
	private String rcCurrencyCode;	// 注册资本币种
	private String rcCurrencyName;
	private String paidUpCapital;
	private String registration;
	/**
	 * Currency code and name are independent fields, so setting one does not update the other.
	 */
	private String currencyCode;	// 信用额度币种
	private String currencyName;
	/**
	 * Stored as text, so the credit amount is never parsed or range-checked here.
	 */
	private String credit;	// 信用额度
	/**
	 * Business company and clearing currency are plain text, set independently of the credit lines
	 * in creditSet.
	 */
	private String businessCompany;
	private String clearingCurrency;
	/**
	 * This and the following bc fields repeat the applicant's identity and capital fields for a
	 * second company; all are plain text that may be null.
	 */
	private String bondingCompanyName;	// 担保公司
	private String bondingCompanyEnName;
	private String bcLicenseNo;
	private String bcLicenseValidity;
	private String bcLastRhpj;
	private String bcRegisteredCapital;
	private String bcRcCurrencyCode;
	private String bcRcCurrencyName;
	private String bcPaidUpCapital;
	/**
	 * Free text; this class does not test whether it contains the monthly marker or read
	 * paymentForDay.
	 */
	private String customerPaymentTime;	// 客户付款时间，含“每月”时按paymentForDay
	/**
	 * Joined text only; this class never splits it, so any split into single days is left to the
	 * code that reads it.
	 */
	private String paymentForDay;	// 每月付款日，逗号分隔
	/**
	 * Stored as text, whatever its content; no parsing happens here.
	 */
	private String customerLiZhang;
	/**
	 * Holds a choice and its note in one string; nothing here separates or validates the two
	 * parts.
	 */
	private String paymentBegin;	// 账期计算日，“其它|说明”
	/**
	 * Several methods packed in one delimited string; the class stores it whole.
	 */
	private String paymentMethod;	// 付款方式，分号分隔
	/**
	 * Same packed choice-and-note layout as paymentBegin, stored unparsed.
	 */
	private String needVat;	// “选项|说明”
	private String bankName;
	private String bankAddress;
	private String bankAccountName;
	private String bankAccount;
	/**
	 * Bank identifiers are kept as text, so leading zeros and separators survive unchanged.
	 */
	private String bankTin;
	private String bankVatNumber;
	private String bankTel;
	/**
	 * Contact name and phone are unvalidated text; no phone format is checked.
	 */
	private String contactsName;
	private String contactsTel;
	/**
	 * Ids and names for province and city are separate fields and are not kept in step here.
	 */
	private Integer provinceId;
	private String provinceName;
	private Integer cityId;
	private String cityName;
	/**
	 * Free-form address, independent of the province and city fields.
	 */
	private String companyAddress;
	/**
	 * Mutable Date returned by reference, so changing the returned object changes this bean.
	 */
	private Date foundedTime;	// 成立时间
	/**
	 * Text, not a number, so no arithmetic or range check applies to it here.
	 */
	private String employeeNum;
	private String investor;
	private String fieldScale;
	private String annualSales;
	private String majorProduct;
	private String majorCus;
	private String industryPosition;
	private String chance;	// 我们产品线的机会
	/**
	 * Multiple selections joined into one string; the nob fields below hold extra detail and are
	 * set independently.
	 */
	private String natureOfBusiness;	// 企业性质，分号分隔
	/**
	 * Detail for natureOfBusiness; kept as text even for the ratio, so no percentage check
	 * applies.
	 */
	private String nobCounry;
	private String nobRatio;
	private String nobOther;
	/**
	 * Packed selections like natureOfBusiness; the toc fields that follow add detail and are not
	 * validated against it.
	 */
	private String typeOfCompany;	// 公司类型，分号分隔
	private String tocOther;
	private String tocPlace;	// 上市地点
	private String tocMum;	// 母公司
	/**
	 * Account identifier held as text, paired with personName; the two are not checked against
	 * each other.
	 */
	private String personId;	// 业务员AD账号
	private String personName;
	/**
	 * Boxed key with a separate name field; nothing here keeps buId and buName consistent.
	 */
	private Integer buId;
	private String buName;
	private String remark;
	/**
	 * Supply and delivery options from here on are plain strings; this class does not restrict
	 * their values.
	 */
	private String supplyChainFinance;
	private String agentPurchasing;
	private String deliveryPoints;
	private String deliveryType;
	private String deliveryCompany;
	/**
	 * Boxed Integer, so null marks that no choice has been stored yet; unboxing null would throw.
	 */
	private Integer isOriginalReg;	// 是否原厂注册（PM审批时选择）
	/**
	 * Boxed Byte status flag, separate from the text status field; unboxing a null value throws
	 * NullPointerException.
	 */
	private Byte caStatus;	// 1已提交审批
	/**
	 * Text with no enforced set of values; this class accepts any string.
	 */
	private String status;	// D删除，B完成
	/**
	 * Kept apart from status; setting one leaves the other as it was.
	 */
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	/**
	 * Audit timestamps are plain fields; nothing here fills them, so they stay null until set.
	 */
	private Date createTime;
	/**
	 * Only changes when setUpdateTime is called; no other setter touches it.
	 */
	private Date updateTime;
	/**
	 * Starts as an empty HashSet so getComments is usable at once; setComments can replace it with
	 * another set or null.
	 */
	private Set<Comment> comments = new HashSet<Comment>();
	/**
	 * Starts null, so rows can be added only after a set is assigned.
	 */
	private Set<TCacredit> creditSet;
	/**
	 * Also starts null; check before iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Paired with endTime as a filter range; no order between the two is checked here.
	 */
	private Date beginTime;	// 查询条件
	private Date endTime;	// 查询条件

	public TCainfo() {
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		// Accepts any string, so unknown type codes pass through unchanged.
		this.type = type;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Integer getCusTempId() {
		return cusTempId;
	}

	public void setCusTempId(Integer cusTempId) {
		this.cusTempId = cusTempId;
	}

	public Integer getCompanyType() {
		return companyType;
	}

	public void setCompanyType(Integer companyType) {
		this.companyType = companyType;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyEnName() {
		return companyEnName;
	}

	public void setCompanyEnName(String companyEnName) {
		this.companyEnName = companyEnName;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getLicenseValidity() {
		return licenseValidity;
	}

	public void setLicenseValidity(String licenseValidity) {
		this.licenseValidity = licenseValidity;
	}

	public String getLastRhpj() {
		return lastRhpj;
	}

	public void setLastRhpj(String lastRhpj) {
		this.lastRhpj = lastRhpj;
	}

	public String getRegisteredCapital() {
		return registeredCapital;
	}

	public void setRegisteredCapital(String registeredCapital) {
		this.registeredCapital = registeredCapital;
	}

	public String getRcCurrencyCode() {
		return rcCurrencyCode;
	}

	public void setRcCurrencyCode(String rcCurrencyCode) {
		this.rcCurrencyCode = rcCurrencyCode;
	}

	public String getRcCurrencyName() {
		return rcCurrencyName;
	}

	public void setRcCurrencyName(String rcCurrencyName) {
		this.rcCurrencyName = rcCurrencyName;
	}

	public String getPaidUpCapital() {
		return paidUpCapital;
	}

	public void setPaidUpCapital(String paidUpCapital) {
		this.paidUpCapital = paidUpCapital;
	}

	public String getRegistration() {
		return registration;
	}

	public void setRegistration(String registration) {
		this.registration = registration;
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

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getBusinessCompany() {
		return businessCompany;
	}

	public void setBusinessCompany(String businessCompany) {
		this.businessCompany = businessCompany;
	}

	public String getClearingCurrency() {
		return clearingCurrency;
	}

	public void setClearingCurrency(String clearingCurrency) {
		this.clearingCurrency = clearingCurrency;
	}

	public String getBondingCompanyName() {
		return bondingCompanyName;
	}

	public void setBondingCompanyName(String bondingCompanyName) {
		this.bondingCompanyName = bondingCompanyName;
	}

	public String getBondingCompanyEnName() {
		return bondingCompanyEnName;
	}

	public void setBondingCompanyEnName(String bondingCompanyEnName) {
		this.bondingCompanyEnName = bondingCompanyEnName;
	}

	public String getBcLicenseNo() {
		return bcLicenseNo;
	}

	public void setBcLicenseNo(String bcLicenseNo) {
		this.bcLicenseNo = bcLicenseNo;
	}

	public String getBcLicenseValidity() {
		return bcLicenseValidity;
	}

	public void setBcLicenseValidity(String bcLicenseValidity) {
		this.bcLicenseValidity = bcLicenseValidity;
	}

	public String getBcLastRhpj() {
		return bcLastRhpj;
	}

	public void setBcLastRhpj(String bcLastRhpj) {
		this.bcLastRhpj = bcLastRhpj;
	}

	public String getBcRegisteredCapital() {
		return bcRegisteredCapital;
	}

	public void setBcRegisteredCapital(String bcRegisteredCapital) {
		this.bcRegisteredCapital = bcRegisteredCapital;
	}

	public String getBcRcCurrencyCode() {
		return bcRcCurrencyCode;
	}

	public void setBcRcCurrencyCode(String bcRcCurrencyCode) {
		this.bcRcCurrencyCode = bcRcCurrencyCode;
	}

	public String getBcRcCurrencyName() {
		return bcRcCurrencyName;
	}

	public void setBcRcCurrencyName(String bcRcCurrencyName) {
		this.bcRcCurrencyName = bcRcCurrencyName;
	}

	public String getBcPaidUpCapital() {
		return bcPaidUpCapital;
	}

	public void setBcPaidUpCapital(String bcPaidUpCapital) {
		this.bcPaidUpCapital = bcPaidUpCapital;
	}

	public String getCustomerPaymentTime() {
		return customerPaymentTime;
	}

	public void setCustomerPaymentTime(String customerPaymentTime) {
		this.customerPaymentTime = customerPaymentTime;
	}

	public String getPaymentForDay() {
		return paymentForDay;
	}

	public void setPaymentForDay(String paymentForDay) {
		// Takes the joined string whole; no trimming or splitting.
		this.paymentForDay = paymentForDay;
	}

	public String getCustomerLiZhang() {
		return customerLiZhang;
	}

	public void setCustomerLiZhang(String customerLiZhang) {
		this.customerLiZhang = customerLiZhang;
	}

	public String getPaymentBegin() {
		return paymentBegin;
	}

	public void setPaymentBegin(String paymentBegin) {
		this.paymentBegin = paymentBegin;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getNeedVat() {
		return needVat;
	}

	public void setNeedVat(String needVat) {
		this.needVat = needVat;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

	public String getBankAccountName() {
		return bankAccountName;
	}

	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankTin() {
		return bankTin;
	}

	public void setBankTin(String bankTin) {
		this.bankTin = bankTin;
	}

	public String getBankVatNumber() {
		return bankVatNumber;
	}

	public void setBankVatNumber(String bankVatNumber) {
		this.bankVatNumber = bankVatNumber;
	}

	public String getBankTel() {
		return bankTel;
	}

	public void setBankTel(String bankTel) {
		this.bankTel = bankTel;
	}

	public String getContactsName() {
		return contactsName;
	}

	public void setContactsName(String contactsName) {
		this.contactsName = contactsName;
	}

	public String getContactsTel() {
		return contactsTel;
	}

	public void setContactsTel(String contactsTel) {
		this.contactsTel = contactsTel;
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public Date getFoundedTime() {
		return foundedTime;
	}

	public void setFoundedTime(Date foundedTime) {
		// Keeps the caller's Date instance, so the caller's later changes to it also change this
		// bean.
		this.foundedTime = foundedTime;
	}

	public String getEmployeeNum() {
		return employeeNum;
	}

	public void setEmployeeNum(String employeeNum) {
		this.employeeNum = employeeNum;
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

	public String getNatureOfBusiness() {
		return natureOfBusiness;
	}

	public void setNatureOfBusiness(String natureOfBusiness) {
		this.natureOfBusiness = natureOfBusiness;
	}

	public String getNobCounry() {
		return nobCounry;
	}

	public void setNobCounry(String nobCounry) {
		this.nobCounry = nobCounry;
	}

	public String getNobRatio() {
		return nobRatio;
	}

	public void setNobRatio(String nobRatio) {
		this.nobRatio = nobRatio;
	}

	public String getNobOther() {
		return nobOther;
	}

	public void setNobOther(String nobOther) {
		this.nobOther = nobOther;
	}

	public String getTypeOfCompany() {
		return typeOfCompany;
	}

	public void setTypeOfCompany(String typeOfCompany) {
		this.typeOfCompany = typeOfCompany;
	}

	public String getTocOther() {
		return tocOther;
	}

	public void setTocOther(String tocOther) {
		this.tocOther = tocOther;
	}

	public String getTocPlace() {
		return tocPlace;
	}

	public void setTocPlace(String tocPlace) {
		this.tocPlace = tocPlace;
	}

	public String getTocMum() {
		return tocMum;
	}

	public void setTocMum(String tocMum) {
		this.tocMum = tocMum;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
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

	public String getDeliveryPoints() {
		return deliveryPoints;
	}

	public void setDeliveryPoints(String deliveryPoints) {
		this.deliveryPoints = deliveryPoints;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public String getDeliveryCompany() {
		return deliveryCompany;
	}

	public void setDeliveryCompany(String deliveryCompany) {
		this.deliveryCompany = deliveryCompany;
	}

	public Integer getIsOriginalReg() {
		return isOriginalReg;
	}

	public void setIsOriginalReg(Integer isOriginalReg) {
		this.isOriginalReg = isOriginalReg;
	}

	public Byte getCaStatus() {
		return caStatus;
	}

	public void setCaStatus(Byte caStatus) {
		// Any byte value or null is accepted; no status transition is enforced.
		this.caStatus = caStatus;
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
		// The caller's Date is kept by reference, not copied.
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Set<Comment> getComments() {
		// Hands back the live set, so adding or removing through it changes this bean.
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Set<TCacredit> getCreditSet() {
		return creditSet;
	}

	public void setCreditSet(Set<TCacredit> creditSet) {
		// Keeps the caller's set by reference; later changes to that set show up here.
		this.creditSet = creditSet;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		// Stores the reference as given; null is accepted.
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

	public void setEndTime(Date endTime) {
		// Stored as given; a value before beginTime is not rejected.
		this.endTime = endTime;
	}
}
