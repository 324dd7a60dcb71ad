/*
 * Plain bean holding one monthly count of customs declarations keyed by company, broker, year and
 * month; accessors only read and write fields.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Number of customs declarations per import company, broker, year and month.
 */
public class TCustomsCount implements Serializable {

	private static final long serialVersionUID = 1632112150738103091L;
	private Integer id;
	/**
	 * Company and broker are held as bare Integer ids, not linked objects, so the company's short
	 * name is kept in its own field.
	 */
	private Integer companyId;
	private String companyName; // 公司简称
	private Integer brokerId;
	private Integer year;
	/**
	 * Setters accept any value; nothing here checks that month lies in 1 to 12 or that the key
	 * fields are unique together.
	 */
	private Integer month;
	private Integer count; // 当月报关次数

	public TCustomsCount() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Integer getBrokerId() {
		return brokerId;
	}

	public void setBrokerId(Integer brokerId) {
		this.brokerId = brokerId;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
