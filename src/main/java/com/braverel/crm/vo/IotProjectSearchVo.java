/*
 * Carries the conditions of the Iot project report. Each of the three comma-separated fields has a
 * getter that converts it through SqlInList.toSql. The text and date fields are returned as given.
 */
package com.braverel.crm.vo;

import java.io.Serializable;

/**
 * Conditions of the Iot project report.
 */
public class IotProjectSearchVo implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading conditions serialized before.
	 */
	private static final long serialVersionUID = 461893342846667210L;

	private String hostName; // project, customer or creator name
	private String followUser;
	private String regions; // comma-separated cities
	/**
	 * Dates are kept as text and not parsed here, so a malformed value is passed on unchecked.
	 */
	private String createTimeS;
	private String createTimeE;
	private String classifies; // comma-separated Iot classes
	private String serviceOpportunities; // comma-separated service label ids

	public IotProjectSearchVo() {
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getFollowUser() {
		return followUser;
	}

	public void setFollowUser(String followUser) {
		this.followUser = followUser;
	}

	public String getRegions() {
		return regions;
	}

	public void setRegions(String regions) {
		this.regions = regions;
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

	public String getClassifies() {
		return classifies;
	}

	public void setClassifies(String classifies) {
		this.classifies = classifies;
	}

	public String getServiceOpportunities() {
		return serviceOpportunities;
	}

	public void setServiceOpportunities(String serviceOpportunities) {
		this.serviceOpportunities = serviceOpportunities;
	}

	/**
	 * Converted from the current regions value on each call, in the same way as
	 * ServiceFollow.getRegionListForSql.
	 */
	public String getRegionsForSql() {
		return SqlInList.toSql(regions);
	}

	public String getClassifiesForSql() {
		return SqlInList.toSql(classifies);
	}

	/**
	 * Label ids go through the same conversion as city names, so they also come back in the
	 * IN-list form.
	 */
	public String getServiceOpportunitiesForSql() {
		return SqlInList.toSql(serviceOpportunities);
	}

}
