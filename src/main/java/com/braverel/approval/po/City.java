/*
 * Describes a city by id and name. Its province is held twice: as the numeric provinceId and as a
 * Province object.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 市
 */
public class City implements Serializable {

	private static final long serialVersionUID = 4787716177798098785L;

	private Integer id;
	private String name;
	private Integer provinceId;
	/**
	 * Setting provinceId does not change province, and setting province does not change
	 * provinceId. Update both when the province changes.
	 */
	private Province province;	// 所属省（只读关联）

	public City() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public Province getProvince() {
		return province;
	}

	public void setProvince(Province province) {
		this.province = province;
	}
}
