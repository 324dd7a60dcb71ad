/*
 * One Iot project row of the report. It pairs the project with its customer's id, names, province
 * and city, and adds its class, the names of its service opportunity labels, its creator and its
 * follower.
 */
package com.braverel.crm.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the Iot project report.
 */
public class IotProjectReportVo implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading rows serialized earlier.
	 */
	private static final long serialVersionUID = 57888762716939586L;

	private Integer id;
	private String projectName;
	private Integer cid;
	private String chName;
	private String enName;
	private String province;
	private String regional;
	private String classify;
	/**
	 * One string, not a list; e.g. two labels give "A,B". This carries label names, whereas
	 * IotProjectSearchVo.serviceOpportunities carries label ids.
	 */
	private String serviceOpportunity; // label names, comma-separated
	private String createUserName;
	private Date createTime;
	/**
	 * A single String; this class does not set how several followers would be joined.
	 */
	private String followUser;

	public IotProjectReportVo() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getRegional() {
		return regional;
	}

	public void setRegional(String regional) {
		this.regional = regional;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getServiceOpportunity() {
		return serviceOpportunity;
	}

	public void setServiceOpportunity(String serviceOpportunity) {
		this.serviceOpportunity = serviceOpportunity;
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

	public String getFollowUser() {
		return followUser;
	}

	public void setFollowUser(String followUser) {
		this.followUser = followUser;
	}

}
