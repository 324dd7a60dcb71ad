/*
 * Holds one contact of a customer account, joined by customerAccountId. Nothing here limits how
 * many contacts share one account id.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 客户开户：联系人信息。
 */
public class CustomerAccountPerson implements Serializable {

	private static final long serialVersionUID = 8422346275165284621L;

	private Integer id;
	private Integer customerAccountId;
	/**
	 * Integer code whose meanings are not defined in this class; it is null until set.
	 */
	private Integer personType;	// 联系人类型
	private String name;
	private String post;
	/**
	 * tel and mail are unvalidated Strings.
	 */
	private String tel;
	private String mail;

	public CustomerAccountPerson() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCustomerAccountId() {
		return customerAccountId;
	}

	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}

	public Integer getPersonType() {
		return personType;
	}

	public void setPersonType(Integer personType) {
		this.personType = personType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}
}
