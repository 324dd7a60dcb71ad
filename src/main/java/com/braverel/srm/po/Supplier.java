/*
 * Holds one SRM supplier as a plain bean, with persisted fields and transient display or search
 * values side by side; each accessor only stores or returns its field, without checks. Several
 * details come in pairs of a plain value and a real value (name, supplier type, province, city),
 * and the two are stored independently. Status is spread over integer flags (supplierState,
 * finalState, isVip, hasCall, hasSendMes) that stay null until set. The attachments set starts
 * empty, while the contact and report fields start null. Contacts and visit reports point back to
 * a supplier by its id in their sid field, and SupplierAccess rows do the same in parentId.
 */
package com.braverel.srm.po;

import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * SRM supplier (T_SRM_Supplier), taken over from a supplier source (sourceId) and followed by a sales
 * user. The fields marked transient are filled for display or read as search conditions.
 */
public class Supplier implements Serializable {

	/**
	 * Fixed serial version, so Java serialization does not derive one from the class shape; it
	 * should change only when a field change makes older serialized suppliers unreadable.
	 */
	private static final long serialVersionUID = -196102595907394490L;

	private Integer id;
	/**
	 * Holds only the number; no SupplierSource object is kept here.
	 */
	private Integer sourceId; // SupplierSource id
	private String name;
	private String realName;
	private String supplierType;
	/**
	 * Like realName, realProvince and realCity, this is stored next to its plain counterpart.
	 * Nothing here decides which of the two wins, or checks whether they differ.
	 */
	private String realSupplierType;
	private String province;
	private String city;
	private String realProvince;
	private String realCity;
	private String address;
	private String website;
	private String contactName;
	private String contactPhone;
	private String contactEmail;
	/**
	 * A separate number from contactPhone; both are free text with no format check.
	 */
	private String tellNum;
	private String legalPerson;
	private String licenseCode;
	/**
	 * Kept as text rather than a number, so it must be parsed before any sum or comparison.
	 */
	private String capital;
	private Date setUpTime;
	/**
	 * Kept as text; nothing here parses or checks it.
	 */
	private String stuffNumber;
	private String targetMarket;
	private String advantage;
	/**
	 * Integer wrapper, so a supplier never given a state is null, which is neither valid nor
	 * invalid. Code comparing it with 1 must check for null or use equals.
	 */
	private Integer supplierState; // 1 valid, 0 invalid
	/**
	 * Nothing here clears this text when supplierState goes back to 1, so it can outlive the
	 * invalid state.
	 */
	private String invalidResult; // why it is invalid
	private String callStatus;
	/**
	 * For example, over four suppliers with values 1, 2, 0 and -1, two count. A null value, never
	 * set, is in neither listed group.
	 */
	private Integer finalState; // decision of the sales report: 1 or 2 counted, 0 or -1 not
	/**
	 * Set independently of upgradeTime. Nothing here keeps upgradeTime null while isVip is not 1.
	 */
	private Integer isVip; // 1 when the supplier became a member
	private Integer hasCall; // 1 once called
	private Integer hasSendMes; // 1 once a short message was sent
	/**
	 * Both this and source hold user names, not ids, so renaming a user does not update them.
	 */
	private String followUser; // name of the following user
	private String source; // name of the user who brought it in
	private String referee;
	private String payType;
	/**
	 * Integer wrapper, so it is null when never counted rather than 0.
	 */
	private Integer recommendCount;
	private Date registTime;
	private Date upgradeTime; // when it became a member
	/**
	 * allotTime and allotUserId are separate fields; setting one leaves the other untouched.
	 */
	private Date allotTime;
	private Integer allotUserId;
	private String createUserName;
	private Date createTime;
	/**
	 * Starts empty, so getAttachments returns a set rather than null until setAttachments(null).
	 * Duplicate detection in the set rests on Attachment's equals and hashCode.
	 */
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	/**
	 * A single object kept next to the contactCount number. Nothing here keeps the count in line
	 * with anything else, and both start null.
	 */
	private SRMContact contact; // transient: newest contact
	private Integer contactCount; // transient
	/**
	 * Same rule as contact: the object and reportCount are set separately and both start null.
	 */
	private SRMVisitReport report; // transient: newest visit report
	private Integer reportCount; // transient
	/**
	 * Only a search value held as text, not a PhoneRemark object.
	 */
	private String phoneRemark; // search: text of a phone remark on its number
	/**
	 * Either bound may be null, and nothing here checks that startDate is not after endDate.
	 */
	private Date startDate; // search: registered on or after
	private Date endDate; // search: registered on or before

	public Supplier() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSourceId() {
		return sourceId;
	}

	public void setSourceId(Integer sourceId) {
		this.sourceId = sourceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}

	public String getRealSupplierType() {
		return realSupplierType;
	}

	public void setRealSupplierType(String realSupplierType) {
		this.realSupplierType = realSupplierType;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRealProvince() {
		return realProvince;
	}

	public void setRealProvince(String realProvince) {
		this.realProvince = realProvince;
	}

	public String getRealCity() {
		return realCity;
	}

	public void setRealCity(String realCity) {
		this.realCity = realCity;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getTellNum() {
		return tellNum;
	}

	public void setTellNum(String tellNum) {
		this.tellNum = tellNum;
	}

	public String getLegalPerson() {
		return legalPerson;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public String getLicenseCode() {
		return licenseCode;
	}

	public void setLicenseCode(String licenseCode) {
		this.licenseCode = licenseCode;
	}

	public String getCapital() {
		return capital;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}

	public Date getSetUpTime() {
		return setUpTime;
	}

	public void setSetUpTime(Date setUpTime) {
		this.setUpTime = setUpTime;
	}

	public String getStuffNumber() {
		return stuffNumber;
	}

	public void setStuffNumber(String stuffNumber) {
		this.stuffNumber = stuffNumber;
	}

	public String getTargetMarket() {
		return targetMarket;
	}

	public void setTargetMarket(String targetMarket) {
		this.targetMarket = targetMarket;
	}

	public String getAdvantage() {
		return advantage;
	}

	public void setAdvantage(String advantage) {
		this.advantage = advantage;
	}

	public Integer getSupplierState() {
		return supplierState;
	}

	public void setSupplierState(Integer supplierState) {
		this.supplierState = supplierState;
	}

	public String getInvalidResult() {
		return invalidResult;
	}

	public void setInvalidResult(String invalidResult) {
		this.invalidResult = invalidResult;
	}

	public String getCallStatus() {
		return callStatus;
	}

	public void setCallStatus(String callStatus) {
		this.callStatus = callStatus;
	}

	public Integer getFinalState() {
		return finalState;
	}

	public void setFinalState(Integer finalState) {
		this.finalState = finalState;
	}

	public Integer getIsVip() {
		return isVip;
	}

	public void setIsVip(Integer isVip) {
		this.isVip = isVip;
	}

	public Integer getHasCall() {
		return hasCall;
	}

	public void setHasCall(Integer hasCall) {
		this.hasCall = hasCall;
	}

	public Integer getHasSendMes() {
		return hasSendMes;
	}

	public void setHasSendMes(Integer hasSendMes) {
		this.hasSendMes = hasSendMes;
	}

	public String getFollowUser() {
		return followUser;
	}

	public void setFollowUser(String followUser) {
		this.followUser = followUser;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getReferee() {
		return referee;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public Integer getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	public Date getRegistTime() {
		return registTime;
	}

	public void setRegistTime(Date registTime) {
		this.registTime = registTime;
	}

	public Date getUpgradeTime() {
		return upgradeTime;
	}

	public void setUpgradeTime(Date upgradeTime) {
		this.upgradeTime = upgradeTime;
	}

	public Date getAllotTime() {
		return allotTime;
	}

	public void setAllotTime(Date allotTime) {
		this.allotTime = allotTime;
	}

	public Integer getAllotUserId() {
		return allotUserId;
	}

	public void setAllotUserId(Integer allotUserId) {
		this.allotUserId = allotUserId;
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

	/**
	 * Returns the live set, not a copy, so adding attachments through it changes this supplier.
	 */
	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		this.attachments = attachments;
	}

	/**
	 * Returns whatever was last set, possibly null, with no loading of the newest contact here.
	 */
	public SRMContact getContact() {
		return contact;
	}

	public void setContact(SRMContact contact) {
		this.contact = contact;
	}

	public Integer getContactCount() {
		return contactCount;
	}

	public void setContactCount(Integer contactCount) {
		this.contactCount = contactCount;
	}

	public SRMVisitReport getReport() {
		return report;
	}

	public void setReport(SRMVisitReport report) {
		this.report = report;
	}

	public Integer getReportCount() {
		return reportCount;
	}

	public void setReportCount(Integer reportCount) {
		this.reportCount = reportCount;
	}

	public String getPhoneRemark() {
		return phoneRemark;
	}

	public void setPhoneRemark(String phoneRemark) {
		this.phoneRemark = phoneRemark;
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
