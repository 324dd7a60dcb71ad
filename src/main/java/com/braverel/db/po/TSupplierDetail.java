/*
 * Holds a supplier's extended profile: English name, Chinese and English addresses, postcode,
 * contact person, phone, mobile, fax, email, website and description. It also records who created
 * it and when, and links to its TSupplierInfo object.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Contact details of a supplier.
 */
public class TSupplierDetail implements Serializable {

	private static final long serialVersionUID = 5827057105809628677L;
	private Integer id;
	/**
	 * The supplier is held as an object, so code reading it gets the TSupplierInfo directly
	 * instead of going through an id.
	 */
	private TSupplierInfo TSupplierInfo;
	private String enName;
	private String address;
	private String enAddress;
	private String zipcode;
	/**
	 * Contact fields are single strings, so one detail row holds one contact person and one number
	 * of each kind.
	 */
	private String contactPerson;
	private String phone;
	private String mobile;
	private String fax;
	private String email;
	/**
	 * The property is named webStie. Bean access and Struts2 JSON keys follow that name, through
	 * getWebStie and setWebStie.
	 */
	private String webStie;
	private String description;
	/**
	 * The creator is kept by id only. createDate is a plain Date that nothing in this class sets.
	 */
	private Integer createUserId;
	private Date createDate;

	public TSupplierDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TSupplierInfo getTSupplierInfo() {
		return TSupplierInfo;
	}

	public void setTSupplierInfo(TSupplierInfo TSupplierInfo) {
		this.TSupplierInfo = TSupplierInfo;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEnAddress() {
		return enAddress;
	}

	public void setEnAddress(String enAddress) {
		this.enAddress = enAddress;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebStie() {
		return webStie;
	}

	public void setWebStie(String webStie) {
		this.webStie = webStie;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
