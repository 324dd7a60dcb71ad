/*
 * Bean for a department: codes, name, business-unit id, contact details, flag bytes for final
 * level, level and deletion, plus sets of ledger records, persons and orders, and a page checkbox
 * flag. Accessors only read and write fields; the three sets start empty and are kept out of JSON
 * output.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * 部门
 */
public class TDepartment implements Serializable {

	private static final long serialVersionUID = 3401174632362223592L;

	private Integer id;
	private String departmentCode;
	private String departmentName;
	/**
	 * buId is a bare Integer id, not a linked object.
	 */
	private Integer buId;
	private String address;
	private String email;
	private String phone;
	private String fax;
	private String postCode;
	/**
	 * These flags are boxed Bytes and null until set; code testing them must handle null.
	 */
	private Byte isFinal; // 是否末级
	private Byte level; // 级次
	private Byte isDelete; // 1 已删除
	private Set<TDepartmentLedger> dls = new HashSet<TDepartmentLedger>(0); // 各账套的部门
	private Set<TPerson> TPersons = new HashSet<TPerson>(0);
	/**
	 * Raw Set: the compiler fixes no element type, so callers cast each element when reading it.
	 */
	private Set TOrders = new HashSet(0);
	/**
	 * A primitive, so it is false on a new instance and never null.
	 */
	private boolean checked; // not persisted; 页面勾选

	public TDepartment() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public Byte getIsFinal() {
		return isFinal;
	}

	public void setIsFinal(Byte isFinal) {
		this.isFinal = isFinal;
	}

	public Byte getLevel() {
		return level;
	}

	public void setLevel(Byte level) {
		this.level = level;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * Kept out of the Struts2 JSON result, as are the persons and orders sets, so a department
	 * serializes with its scalar fields and checked flag only.
	 */
	@JSON(serialize = false)
	public Set<TDepartmentLedger> getDls() {
		return dls;
	}

	public void setDls(Set<TDepartmentLedger> dls) {
		this.dls = dls;
	}

	@JSON(serialize = false)
	public Set<TPerson> getTPersons() {
		return TPersons;
	}

	public void setTPersons(Set<TPerson> TPersons) {
		this.TPersons = TPersons;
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
