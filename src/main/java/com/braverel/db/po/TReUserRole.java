/*
 * Joins one user to one role. The role is reachable both as a TRole object and as roleId, and the
 * id-only constructor fills in just the row's own id, leaving every link null.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户与角色的关系
 */
public class TReUserRole implements Serializable {

	private static final long serialVersionUID = 3415706054256755904L;

	private Integer id;
	private TUser TUser;
	private TRole TRole;
	private Integer roleId; // 与 TRole 同一列，只读

	public TReUserRole() {
	}

	public TReUserRole(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TUser getTUser() {
		return TUser;
	}

	public void setTUser(TUser TUser) {
		this.TUser = TUser;
	}

	public TRole getTRole() {
		return TRole;
	}

	public void setTRole(TRole TRole) {
		this.TRole = TRole;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}
}
