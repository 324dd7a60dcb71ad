package com.braverel.crm.vo;

import java.io.Serializable;

/**
 * Conditions of the customer report.
 */
public class CustomerSearchVo implements Serializable {

	private static final long serialVersionUID = -1978968722696306L;

	private String searchCompanyName; // part of the Chinese or English name
	private String searchUserName; // creator or follower name
	private Integer followStatus;
	private String regionList; // comma-separated cities
	/**
	 * Both dates are kept as text, not Date, so nothing here checks the yyyy-MM-dd format or that
	 * the start is not after the end. They bound the visit count reported as
	 * CustomerReportVo.visitTime.
	 */
	private String visitDateS; // visits counted from this day (yyyy-MM-dd)
	private String visitDateE; // visits counted up to this day

	public CustomerSearchVo() {
	}

	public String getSearchCompanyName() {
		return searchCompanyName;
	}

	public void setSearchCompanyName(String searchCompanyName) {
		this.searchCompanyName = searchCompanyName;
	}

	public String getSearchUserName() {
		return searchUserName;
	}

	public void setSearchUserName(String searchUserName) {
		this.searchUserName = searchUserName;
	}

	public Integer getFollowStatus() {
		return followStatus;
	}

	public void setFollowStatus(Integer followStatus) {
		this.followStatus = followStatus;
	}

	public String getRegionList() {
		return regionList;
	}

	public void setRegionList(String regionList) {
		this.regionList = regionList;
	}

	public String getVisitDateS() {
		return visitDateS;
	}

	public void setVisitDateS(String visitDateS) {
		this.visitDateS = visitDateS;
	}

	public String getVisitDateE() {
		return visitDateE;
	}

	public void setVisitDateE(String visitDateE) {
		this.visitDateE = visitDateE;
	}

	/**
	 * regionList as the body of an SQL IN list, e.g. "'上海','北京'".
	 */
	public String getRegionListForSql() {
		// Recomputed from regionList on each call, so it reflects later setters. It is a read-only
		// property with no field or setter.
		return SqlInList.toSql(regionList);
	}

}
