/*
 * Holds one supplier contact as a plain bean whose persisted fields sit next to display-only
 * values (supplierName, supplier) and a free-text search condition. The contact points to its
 * supplier by the sid number. The supplier object field is separate, and nothing here keeps the
 * two in step. Each accessor just stores or returns its field.
 */
package com.braverel.srm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Contact person of an SRM supplier (sid).
 */
public class SRMContact implements Serializable {

	private static final long serialVersionUID = 546729200761951381L;

	private Integer id;
	private Integer sid; // supplier id
	private String name;
	private String phone;
	private String email;
	private String weixin;
	private String position;
	/**
	 * Integer flags that stay null until set, so compare them with equals or check for null before
	 * unboxing.
	 */
	private Integer hasCall;
	private Integer hasSendMes;
	private String createUser; // name of the creating user
	private Date createTime;
	private String supplierName; // transient
	private Supplier supplier; // transient
	/**
	 * One text meant to be matched against several columns. A null or empty value is stored as it
	 * is; this class only carries it.
	 */
	private String condition; // search: name, mail, phone, weixin, supplier or creator

	public SRMContact() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSid() {
		return sid;
	}

	public void setSid(Integer sid) {
		this.sid = sid;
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

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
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

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public Supplier getSupplier() {
		return supplier;
	}

	public void setSupplier(Supplier supplier) {
		this.supplier = supplier;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

}
