/*
 * Holds one directory account's attributes as plain strings, one field per attribute named in the
 * comments. Every field starts null and setters store values unchanged, so an attribute that was
 * never set reads back as null.
 */
package com.braverel.core.ldap;

import java.io.Serializable;

/**
 * A directory account as LdapUtil reads it from the domain's LDAP attributes.
 */
public class LdapUser implements Serializable {

	/**
	 * Fixed so serialized instances stay compatible; changing it breaks deserializing older ones.
	 */
	private static final long serialVersionUID = -6113905183250364437L;
	private String mail; // mail
	private String nickName; // sAMAccountName, the log-in account
	private String name; // name
	private String phone; // telephoneNumber
	private String enName; // displayName
	private String address; // streetaddress
	private String fax; // facsimiletelephonenumber
	private String userPrincipalName; // userPrincipalName, account@domain
	/**
	 * Kept apart from phone; no code here falls back from one to the other.
	 */
	private String mobile; // mobile

	/**
	 * No equals or hashCode is overridden, so two instances with the same attributes are unequal
	 * and both kept in a HashSet.
	 */
	public LdapUser() {
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getUserPrincipalName() {
		return userPrincipalName;
	}

	public void setUserPrincipalName(String userPrincipalName) {
		this.userPrincipalName = userPrincipalName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
