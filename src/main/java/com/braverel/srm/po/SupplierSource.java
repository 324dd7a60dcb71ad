/*
 * Holds one supplier-source record as a serializable bean, with a plain getter and setter for
 * every field and no checks or conversion, so each value, null included, is stored and returned as
 * given. Alongside the record's own fields sit four date fields that carry only search bounds, so
 * one instance can act both as a row and as a query filter.
 */
package com.braverel.srm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * A supplier downloaded from the Ingdan site (T_SRM_SupplierSource), waiting to be allotted to a
 * follower; once allotted, supplierId points at the Supplier made from it.
 */
public class SupplierSource implements Serializable {

	/**
	 * A fixed serialization version, so that instances serialized earlier stay readable after
	 * compatible field changes.
	 */
	private static final long serialVersionUID = -519657411924709034L;

	/**
	 * Boxed like the other numbers, so an unsaved record, or a filter that skips this criterion,
	 * can leave it null.
	 */
	private Integer id;
	private Integer ingdanId;
	private Integer supplierId;
	private String name;
	private String supplierType;
	private String province;
	private String city;
	private String address;
	private String website;
	private String contactName;
	private String contactPhone;
	private String contactEmail;
	private String channel;
	private String source;
	private String referee;
	private String payType; // 支付宝 or 微信
	private Integer isVip;
	private Integer recommendCount;
	private Integer allotState; // 1 allotted
	private Date allotTime;
	private String followUser;
	private Integer hasCall;
	private Integer hasSendMes;
	/**
	 * Held as Byte while the other flags are Integer, so callers must compare it with a Byte
	 * value; Byte.equals on an Integer is always false.
	 */
	private Byte isDelete;
	private Date registTime;
	private Date upgradeTime;
	private Date createTime;
	private Date startDate; // search: registered on or after
	private Date endDate; // search: registered on or before
	private Date startDate2; // search: became member on or after
	private Date endDate2; // search: became member on or before

	/**
	 * Leaves every field null; values arrive only through the setters.
	 */
	public SupplierSource() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getIngdanId() {
		return ingdanId;
	}

	public void setIngdanId(Integer ingdanId) {
		this.ingdanId = ingdanId;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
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

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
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

	public Integer getIsVip() {
		return isVip;
	}

	public void setIsVip(Integer isVip) {
		this.isVip = isVip;
	}

	public Integer getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	public Integer getAllotState() {
		return allotState;
	}

	public void setAllotState(Integer allotState) {
		this.allotState = allotState;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it changes this record.
	 */
	public Date getAllotTime() {
		return allotTime;
	}

	/**
	 * Keeps the caller's Date object rather than a copy, so later changes to it show up here.
	 */
	public void setAllotTime(Date allotTime) {
		this.allotTime = allotTime;
	}

	public String getFollowUser() {
		return followUser;
	}

	public void setFollowUser(String followUser) {
		this.followUser = followUser;
	}

	/**
	 * May return null when no value was set, and unboxing that null to int throws
	 * NullPointerException.
	 */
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

	/**
	 * Unboxing a null result to byte throws NullPointerException.
	 */
	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Part of the search criteria, not of the record. Nothing here checks it against endDate, so a
	 * start later than the end is kept as given.
	 */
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

	public Date getStartDate2() {
		return startDate2;
	}

	public void setStartDate2(Date startDate2) {
		this.startDate2 = startDate2;
	}

	public Date getEndDate2() {
		return endDate2;
	}

	/**
	 * Like startDate2, it is stored without any check against its partner bound.
	 */
	public void setEndDate2(Date endDate2) {
		this.endDate2 = endDate2;
	}

}
