/*
 * Row giving one user, under one role, a data range of one Bu. It carries the user, role and Bu
 * ids together with copies of their names, and no setter keeps a name in step with its id.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户某角色的数据范围：Bu
 */
public class UserRoleBu implements Serializable {

	private static final long serialVersionUID = 4123684706133415L;

	private Integer id;
	private Integer userId;
	/**
	 * The name fields sit beside the ids as plain strings. Nothing ties a name to its id, so the
	 * caller must set both whenever an id changes.
	 */
	private String userName;
	private Integer roleId;
	private String roleName;
	private Integer buId;
	private String buName;

	public UserRoleBu() {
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

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public String getBuName() {
		return buName;
	}

	public void setBuName(String buName) {
		this.buName = buName;
	}
}
