/*
 * Scope row tying one user and role to one office, stored as three ids, each followed by a copy of
 * its name. The accessors read and write single fields only.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户某角色的数据范围：Office
 */
public class UserRoleOffice implements Serializable {

	private static final long serialVersionUID = 281083644666339226L;

	private Integer id;
	private Integer userId;
	private String userName;
	private Integer roleId;
	private String roleName;
	/**
	 * officeId and officeName are separate fields with no link in code, so a caller that moves a
	 * row to another office must set both. A null officeId throws NullPointerException if it is
	 * used as an int.
	 */
	private Integer officeId;
	private String officeName;

	public UserRoleOffice() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public Integer getOfficeId() {
		return officeId;
	}

	public void setOfficeId(Integer officeId) {
		this.officeId = officeId;
	}

	public String getOfficeName() {
		return officeName;
	}

	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}
}
