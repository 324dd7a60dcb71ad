/*
 * Holds one IoT project record as a serializable bean of private fields, each with a getter and a
 * setter, and no logic beyond storing values. Raw ids such as cid, oldCid and allotUserId sit
 * beside attached objects such as customer, contact, contacts, serviceOpportunitys and
 * attachments, and nothing in the class keeps the two in step. Name fields such as customerName
 * and customerEnName are plain strings, separate from the customer object.
 */
package com.braverel.crm.po;

import com.braverel.payment.po.Attachment;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Iot implements Serializable {

	/**
	 * Fixed serialization id; keep it unchanged when fields are added, or instances serialized
	 * earlier can no longer be read.
	 */
	private static final long serialVersionUID = 9059041770017246708L;
	
	private Integer id;
	private String iotId;
	private String projectName;
	private String classify;
	private String state;
	/**
	 * Holds only the id: setCid does not touch customer and setCustomer does not touch cid, so a
	 * caller that changes one must update the other.
	 */
	private Integer cid;
	private Date createTime;
	private String createUserName;
	private String inActivity;
	/**
	 * Integer rather than int, so null can stand for unset; isIngdanFound, allotState and
	 * allotUserId are boxed in the same way.
	 */
	private Integer isAlliance;
	private String link;
	private String discription;
	/**
	 * Byte, not boolean, so the field can also be null when unset.
	 */
	private Byte isDelete;
	private Customer customer;
	private Contact contact;
	/**
	 * Set on its own; it is not computed from contacts, so contactCount and contacts.size() can
	 * differ.
	 */
	private Integer contactCount;
	private String area;
	private String customerName;
	private String customerEnName;
	private String mainConInfo;
	/**
	 * The getter hands back this same list and the setter keeps the caller's list, so changes on
	 * either side show in the bean.
	 */
	private List<Contact> contacts;
	private Integer isIngdanFound;
	private String ingDanSaleSer;
	private String remark;
	private String market;
	private String saleType;
	private String incalidReason;
	private String progress;
	private String followUser;
	private Integer allotState;
	private Integer allotUserId;
	private String condition1;
	private String buinessChance;
	/**
	 * startDate and endDate are plain fields; nothing checks that the start comes before the end.
	 */
	private Date startDate;
	private Date endDate;
	private String videoLink;
	private String erpCusCode;
	/**
	 * Reads a field declared further down; Java allows a method body to use fields declared later
	 * in the class.
	 */
	public String getServiceOpportunityName() {
		return serviceOpportunityName;
	}

	public void setServiceOpportunityName(String serviceOpportunityName) {
		this.serviceOpportunityName = serviceOpportunityName;
	}

	public String getErpCusCode() {
		return erpCusCode;
	}

	public void setErpCusCode(String erpCusCode) {
		this.erpCusCode = erpCusCode;
	}

	public String getErpCusName() {
		return erpCusName;
	}

	public void setErpCusName(String erpCusName) {
		this.erpCusName = erpCusName;
	}

	public String getErpUser() {
		return erpUser;
	}

	public void setErpUser(String erpUser) {
		this.erpUser = erpUser;
	}

	private String erpCusName;
	private String erpUser;
	private Integer oldCid;
	private List<ServiceOpportunity> serviceOpportunitys;
	private String serviceOpportunityName;
	
	public List<ServiceOpportunity> getServiceOpportunitys() {
		return serviceOpportunitys;
	}

	public void setServiceOpportunitys(List<ServiceOpportunity> serviceOpportunitys) {
		this.serviceOpportunitys = serviceOpportunitys;
	}

	/**
	 * Starts as an empty HashSet, so getAttachments returns non-null until setAttachments is
	 * passed null; the set keeps one entry per Attachment, as decided by Attachment's equals and
	 * hashCode.
	 */
	private Set<Attachment> attachments = new HashSet<>();
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}


	public String getIotId() {
		return iotId;
	}

	public void setIotId(String iotId) {
		this.iotId = iotId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getInActivity() {
		return inActivity;
	}

	public void setInActivity(String inActivity) {
		this.inActivity = inActivity;
	}

	public Integer getIsAlliance() {
		return isAlliance;
	}

	public void setIsAlliance(Integer isAlliance) {
		this.isAlliance = isAlliance;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDiscription() {
		return discription;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public Integer getContactCount() {
		return contactCount;
	}

	public void setContactCount(Integer contactCount) {
		this.contactCount = contactCount;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCondition1() {
		return condition1;
	}

	public void setCondition1(String condition1) {
		this.condition1 = condition1;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getFollowUser() {
		return followUser;
	}

	public void setFollowUser(String followUser) {
		this.followUser = followUser;
	}

	public Integer getAllotState() {
		return allotState;
	}

	public void setAllotState(Integer allotState) {
		this.allotState = allotState;
	}

	public Integer getAllotUserId() {
		return allotUserId;
	}

	public void setAllotUserId(Integer allotUserId) {
		this.allotUserId = allotUserId;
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

	public String getBuinessChance() {
		return buinessChance;
	}

	public void setBuinessChance(String buinessChance) {
		this.buinessChance = buinessChance;
	}

	public String getMainConInfo() {
		return mainConInfo;
	}

	public void setMainConInfo(String mainConInfo) {
		this.mainConInfo = mainConInfo;
	}

	public List<Contact> getContacts() {
		return contacts;
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}

	public String getIncalidReason() {
		return incalidReason;
	}

	public void setIncalidReason(String incalidReason) {
		this.incalidReason = incalidReason;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public String getVideoLink() {
		return videoLink;
	}

	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	/**
	 * Returns the live set, not a copy, so adding to the result adds to the bean.
	 */
	public Set<Attachment> getAttachments() {
		return attachments;
	}

	/**
	 * Stores the caller's set itself rather than copying its entries, so later changes to that set
	 * change the bean.
	 */
	public void setAttachments(Set<Attachment> attachments) {
		this.attachments = attachments;
	}

	public Integer getIsIngdanFound() {
		return isIngdanFound;
	}

	public void setIsIngdanFound(Integer isIngdanFound) {
		this.isIngdanFound = isIngdanFound;
	}

	public String getIngDanSaleSer() {
		return ingDanSaleSer;
	}

	public void setIngDanSaleSer(String ingDanSaleSer) {
		this.ingDanSaleSer = ingDanSaleSer;
	}

	public Integer getOldCid() {
		return oldCid;
	}

	public void setOldCid(Integer oldCid) {
		this.oldCid = oldCid;
	}
	
	public String getCustomerEnName() {
		return customerEnName;
	}

	public void setCustomerEnName(String customerEnName) {
		this.customerEnName = customerEnName;
	}

}
