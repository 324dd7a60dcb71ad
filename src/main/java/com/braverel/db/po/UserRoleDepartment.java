/*
 * Records that a user's role reaches one department, holding the user, role and department ids
 * together with their display names. It is a plain bean with no lookups, like the Bu and office
 * variants.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户某角色的数据范围：Department
 */
public class UserRoleDepartment implements Serializable {

	private static final long serialVersionUID = 2265533023893651890L;

	private Integer id;
	private Integer userId;
	/**
	 * Each name field is an independent string. Changing deptId, roleId or userId leaves the
	 * matching name as it was, so both must be set together to keep a row consistent.
	 */
	private String userName;
	private Integer roleId;
	private String roleName;
	private Integer deptId;
	private String deptName;

	public UserRoleDepartment() {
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

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
}
