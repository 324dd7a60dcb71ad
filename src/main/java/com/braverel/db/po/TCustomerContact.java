/*
 * Holds one contact person of a customer, with department, position, and phone, fax, mobile and
 * mail fields, plus flags for delivery contacts and soft deletion. TCustomerShipAddress refers to
 * a contact as its receiver, and isReceiver marks the contacts meant for that role.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 客户联系人（含收货联系人）
 */
public class TCustomerContact implements Serializable {

	private static final long serialVersionUID = 4210513056796869074L;

	private Integer id;
	/**
	 * For example, a customer coded C001 gives its third contact the code C001003; three digits
	 * allow at most 999 contacts per customer under this scheme.
	 */
	private String code; // 客户编码 + 三位序号
	private TCustomer TCustomer;
	private String name;
	private String department;
	private String position;
	private String email;
	private String phone;
	private String fax;
	private String mobile;
	private String zipcode;
	private String remark;
	/**
	 * This is a boxed Byte, so a contact with the flag unset reads null, not 0; a test for
	 * receivers should compare against 1.
	 */
	private Byte isReceiver; // 1 收货联系人
	private Byte isDelete; // 1 已删除

	public TCustomerContact() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public TCustomer getTCustomer() {
		return TCustomer;
	}

	public void setTCustomer(TCustomer TCustomer) {
		this.TCustomer = TCustomer;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Byte getIsReceiver() {
		return isReceiver;
	}

	public void setIsReceiver(Byte isReceiver) {
		this.isReceiver = isReceiver;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}
}
