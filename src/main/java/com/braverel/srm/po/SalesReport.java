/*
 * Serializable row for one salesperson's supplier figures in a given year and month: counts of
 * real, invalid, VIP and deleted suppliers. Year and month are kept as strings. The counts are
 * Integer objects, so an unset count is null rather than 0, and readers summing them must handle
 * null.
 */
package com.braverel.srm.po;

import java.io.Serializable;

public class SalesReport implements Serializable{

	private static final long serialVersionUID = 1L;

	private String salesName;
	
	private String year;
	
	private String month;
	
	private Integer realSupplier;
	
	private Integer invalidSupplier;
	
	private Integer vipSupplier;
	
	private Integer deleteSupplier;
	
	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public Integer getRealSupplier() {
		return realSupplier;
	}

	public void setRealSupplier(Integer realSupplier) {
		this.realSupplier = realSupplier;
	}

	public Integer getInvalidSupplier() {
		return invalidSupplier;
	}

	public void setInvalidSupplier(Integer invalidSupplier) {
		this.invalidSupplier = invalidSupplier;
	}

	public Integer getVipSupplier() {
		return vipSupplier;
	}

	public void setVipSupplier(Integer vipSupplier) {
		this.vipSupplier = vipSupplier;
	}

	public Integer getDeleteSupplier() {
		return deleteSupplier;
	}

	public void setDeleteSupplier(Integer deleteSupplier) {
		this.deleteSupplier = deleteSupplier;
	}
}
