/*
 * Carries a contact person as bean properties that mix three kinds of field: stored columns,
 * display values filled in for lists, and search inputs read from a query form. The class holds no
 * logic, and every accessor returns or stores its field unchanged. Owner links are plain integer
 * IDs, and nothing here requires cid or iid to be set or stops both from being set.
 */
package com.braverel.crm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * CRM contact person (T_CRM_Contact) of a customer (cid) or Iot project (iid).
 */
public class Contact implements Serializable {

	private static final long serialVersionUID = -289397821388780098L;

	private Integer id;
	/**
	 * cid and iid are boxed, so either can be null; a reader must check before unboxing.
	 */
	private Integer cid; // customer id
	private Integer iid; // Iot project id
	/**
	 * Names and contact channels are free text with no format checks; both an empty string and
	 * null are kept as given.
	 */
	private String chName;
	private String enName;
	private String sex;
	private String phone;
	private String tel;
	private String email;
	private String weixin;
	private String qq;
	private String org;
	private String position;
	private String role;
	private String companyName;
	private String companyCode;
	/**
	 * The creator appears both as an ID and, in createUser, as a name; the setters update each on
	 * its own, so the two can disagree.
	 */
	private Integer createUserId;
	private String createUser; // name of the creating user
	/**
	 * Only an ID is kept for the last updater, with no matching name field.
	 */
	private Integer endUpdateUserId;
	/**
	 * createTime and updateTime hold the Date objects passed in by reference, so a caller that
	 * later mutates such a Date also changes this contact's value.
	 */
	private Date createTime;
	private Date updateTime;
	/**
	 * From here down the fields fill display rows or carry search input; none is marked transient
	 * for Java serialization, so they are serialized along with the stored fields.
	 */
	private String customerName; // transient: customer's Chinese name
	private String customerEnName; // transient
	private String followUser; // transient: follower's name
	private Date followDate; // transient: when the follower got access
	private String condition1; // search: customer, contact or follower name
	private String condition2; // search: phone or tel
	/**
	 * The date bounds are strings, not Dates; this class parses nothing, so the code that reads
	 * them decides the accepted format and what an empty value means.
	 */
	private String startDate; // search: follow date after
	private String endDate; // search: follow date before

	public Contact() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public String getChName() {
		return chName;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Integer getEndUpdateUserId() {
		return endUpdateUserId;
	}

	public void setEndUpdateUserId(Integer endUpdateUserId) {
		this.endUpdateUserId = endUpdateUserId;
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

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerEnName() {
		return customerEnName;
	}

	public void setCustomerEnName(String customerEnName) {
		this.customerEnName = customerEnName;
	}

	public String getFollowUser() {
		return followUser;
	}

	public void setFollowUser(String followUser) {
		this.followUser = followUser;
	}

	public Date getFollowDate() {
		return followDate;
	}

	public void setFollowDate(Date followDate) {
		this.followDate = followDate;
	}

	public String getCondition1() {
		return condition1;
	}

	public void setCondition1(String condition1) {
		this.condition1 = condition1;
	}

	public String getCondition2() {
		return condition2;
	}

	public void setCondition2(String condition2) {
		this.condition2 = condition2;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

}
