/*
 * Holds a search form's conditions as raw strings, with no parsing or checks; the three
 * comma-separated fields also have ForSql getters that rebuild them as SQL IN-list bodies through
 * SqlInList.toSql.
 */
package com.braverel.crm.vo;

import java.io.Serializable;

/**
 * Conditions of the service follow report; "全部" in statusList or serviceOpportunities means all.
 */
public class ServiceFollowSearchVo implements Serializable {

	private static final long serialVersionUID = -125027916825107065L;

	private String projectOrCompanyName;
	private String personName; // creator, follower or person in charge
	private String regionList; // comma-separated cities
	/**
	 * The start and end creation times stay strings here; nothing in this class parses or compares
	 * them.
	 */
	private String createTimeS;
	private String createTimeE;
	private String statusList; // comma-separated statuses
	private String serviceOpportunities; // comma-separated service label ids

	public ServiceFollowSearchVo() {
	}

	public String getProjectOrCompanyName() {
		return projectOrCompanyName;
	}

	public void setProjectOrCompanyName(String projectOrCompanyName) {
		this.projectOrCompanyName = projectOrCompanyName;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getRegionList() {
		return regionList;
	}

	public void setRegionList(String regionList) {
		this.regionList = regionList;
	}

	public String getCreateTimeS() {
		return createTimeS;
	}

	public void setCreateTimeS(String createTimeS) {
		this.createTimeS = createTimeS;
	}

	public String getCreateTimeE() {
		return createTimeE;
	}

	public void setCreateTimeE(String createTimeE) {
		this.createTimeE = createTimeE;
	}

	public String getStatusList() {
		return statusList;
	}

	public void setStatusList(String statusList) {
		this.statusList = statusList;
	}

	public String getServiceOpportunities() {
		return serviceOpportunities;
	}

	public void setServiceOpportunities(String serviceOpportunities) {
		this.serviceOpportunities = serviceOpportunities;
	}

	/**
	 * Worked through toSql, " it's, 7,, " becomes "'it''s',7": blank items are dropped, the number
	 * is left bare and the quote is doubled; a null or all-blank field gives null.
	 */
	public String getRegionListForSql() {
		return SqlInList.toSql(regionList);
	}

	/**
	 * toSql gives "全部" no special meaning: it comes out as the single item '全部', so the all-choice
	 * can be seen only on the raw field.
	 */
	public String getStatusListForSql() {
		return SqlInList.toSql(statusList);
	}

	public String getServiceOpportunitiesForSql() {
		return SqlInList.toSql(serviceOpportunities);
	}

}
