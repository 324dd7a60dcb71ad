/*
 * Describes one salesperson shared across ledgers: codes, contact data, department, validity dates
 * and a delete flag. Three collections link the person to per-ledger copies, users and orders.
 * Each starts as an empty set and is hidden from Struts JSON output, so a serialized person
 * carries only its own fields and its department.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * 业务员
 */
public class TPerson implements Serializable {

	private static final long serialVersionUID = 1368748630293967712L;

	private Integer id;
	private String personCode;
	private String personName;
	private String email;
	private String phone;
	/**
	 * Department object is not hidden from JSON, so serializing a person also serializes its
	 * department.
	 */
	private TDepartment TDepartment;
	/**
	 * Together with inValidDate it bounds the span in which the person is in effect; either Date
	 * stays null until set.
	 */
	private Date validDate; // 生效日期
	private Date inValidDate; // 失效日期
	private Byte isDelete; // 1 已删除
	private Set<TPersonLedger> pls = new HashSet<TPersonLedger>(0); // 各账套的业务员
	private Set<TUserPerson> ups = new HashSet<TUserPerson>(0);
	/**
	 * Raw untyped Set; elements come back as Object and need a cast.
	 */
	private Set TOrders = new HashSet(0);
	private boolean checked; // not persisted; 页面勾选

	public TPerson() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPersonCode() {
		return personCode;
	}

	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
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

	public TDepartment getTDepartment() {
		return TDepartment;
	}

	public void setTDepartment(TDepartment TDepartment) {
		this.TDepartment = TDepartment;
	}

	public Date getValidDate() {
		return validDate;
	}

	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	public Date getInValidDate() {
		return inValidDate;
	}

	public void setInValidDate(Date inValidDate) {
		this.inValidDate = inValidDate;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * Hidden from JSON because each TPersonLedger points back to this TPerson unhidden, which
	 * would make the output loop.
	 */
	@JSON(serialize = false)
	public Set<TPersonLedger> getPls() {
		return pls;
	}

	public void setPls(Set<TPersonLedger> pls) {
		this.pls = pls;
	}

	/**
	 * Hidden so that user links are never emitted with the person; a setter call replaces the
	 * whole set.
	 */
	@JSON(serialize = false)
	public Set<TUserPerson> getUps() {
		return ups;
	}

	public void setUps(Set<TUserPerson> ups) {
		this.ups = ups;
	}

	@JSON(serialize = false)
	public Set getTOrders() {
		return TOrders;
	}

	public void setTOrders(Set TOrders) {
		this.TOrders = TOrders;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
