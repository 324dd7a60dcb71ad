/*
 * Staging record for vendor-submitted company name, address and capital, with a status, a delete
 * flag and creation and update times. Every accessor passes its value through unchanged.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Vendor data changed by the vendor itself, waiting for approval.
 */
public class TVendorTemp implements Serializable {

	private static final long serialVersionUID = 6244839142596495366L;
	private Integer id;
	private String companyName;
	private String address;
	/**
	 * The setter stores exactly what it receives, so a value of 50 is saved as 500000.0 only if
	 * the caller has already multiplied it.
	 */
	private Double capital; // 注册资本，保存时乘以 10000
	/**
	 * status is a nullable boxed Integer, and this class defines no value other than 0, so tests
	 * should use equals after a null check.
	 */
	private Integer status; // 0 待审批
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;

	public TVendorTemp() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Double getCapital() {
		return capital;
	}

	public void setCapital(Double capital) {
		this.capital = capital;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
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
}
