/*
 * Records one user's role on a lab project as a serializable bean. It holds the project id and
 * name, the user's id, names and mail, a numeric member type and the creator's details. It refers
 * to its project by id only. Because it defines no equals or hashCode, sets of members such as
 * LabProject's members set compare instances by identity.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 实验室项目成员
 */
public class LabProjectMember implements Serializable {

	private static final long serialVersionUID = 146667620180169624L;

	private Integer id;
	private Integer projectId;
	private String projectName;
	private Integer userId;
	/**
	 * userName, userMail and userEnName are copies held on this row, and nothing here ties them to
	 * userId.
	 */
	private String userName;
	private String userMail;
	private String userEnName;
	/**
	 * Boxed Integer with no range check here, so null and values outside the three listed roles
	 * are both stored as given.
	 */
	private Integer memberType; // 1 项目负责人，2 项目经理，3 现场执行人（参与人员）
	private Integer createById;
	private String createByName;
	private Date createTime;

	public LabProjectMember() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getProjectId() {
		return projectId;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserMail() {
		return userMail;
	}

	public void setUserMail(String userMail) {
		this.userMail = userMail;
	}

	public String getUserEnName() {
		return userEnName;
	}

	public void setUserEnName(String userEnName) {
		this.userEnName = userEnName;
	}

	public Integer getMemberType() {
		return memberType;
	}

	public void setMemberType(Integer memberType) {
		this.memberType = memberType;
	}

	public Integer getCreateById() {
		return createById;
	}

	public void setCreateById(Integer createById) {
		this.createById = createById;
	}

	public String getCreateByName() {
		return createByName;
	}

	public void setCreateByName(String createByName) {
		this.createByName = createByName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
