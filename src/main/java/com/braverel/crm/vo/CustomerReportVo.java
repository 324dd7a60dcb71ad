/*
 * One customer row of the customer report, with names, city, follow status, creator and creation
 * time. It also carries a count of visits and a single joined string of follower names.
 */
package com.braverel.crm.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the customer report.
 */
public class CustomerReportVo implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading rows serialized before.
	 */
	private static final long serialVersionUID = -124998564619534665L;

	private Integer id;
	private String chName;
	private String enName;
	private String regional;
	/**
	 * An Integer code; the meanings of its values are not defined in this class.
	 */
	private Integer followStatus;
	/**
	 * A count despite the name; e.g. three visit reports in the period give 3.
	 */
	private Integer visitTime; // number of visit reports in the chosen period
	private String createUserName;
	private Date createTime;
	/**
	 * Every name ends with a comma, so two followers appear as "A,B,", and code that splits or
	 * displays the string must allow for the trailing comma.
	 */
	private String followers; // follower names, each followed by a comma

	public CustomerReportVo() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getChName() {
		return chName;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getRegional() {
		return regional;
	}

	public void setRegional(String regional) {
		this.regional = regional;
	}

	public Integer getFollowStatus() {
		return followStatus;
	}

	public void setFollowStatus(Integer followStatus) {
		this.followStatus = followStatus;
	}

	public Integer getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(Integer visitTime) {
		this.visitTime = visitTime;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getFollowers() {
		return followers;
	}

	public void setFollowers(String followers) {
		this.followers = followers;
	}

}
