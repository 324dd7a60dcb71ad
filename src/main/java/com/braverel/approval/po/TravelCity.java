/*
 * Holds a travel city's id and its country's English name; both start null and setters store
 * values unchanged, without trimming or validation.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 出差城市
 */
public class TravelCity implements Serializable {

	private static final long serialVersionUID = -8746606259150905113L;

	private Integer id;
	private String countryEn;	// 国家英文名

	public TravelCity() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCountryEn() {
		return countryEn;
	}

	public void setCountryEn(String countryEn) {
		this.countryEn = countryEn;
	}
}
