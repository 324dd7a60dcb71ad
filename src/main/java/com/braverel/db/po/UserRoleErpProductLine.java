/*
 * Scopes one user's role to one product line identified only by its name string. Unlike the Bu,
 * office and department variants, there is no product-line id, so any lookup has only plName to go
 * on.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户某角色的数据范围：ERP 产品线（按名称）
 */
public class UserRoleErpProductLine implements Serializable {

	private static final long serialVersionUID = 2890252030371164075L;

	private Integer id;
	private Integer userId;
	/**
	 * userName and roleName are copies kept beside userId and roleId; setting an id leaves the
	 * matching name unchanged.
	 */
	private String userName;
	private Integer roleId;
	private String roleName;
	private String plName;

	public UserRoleErpProductLine() {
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

	public String getPlName() {
		return plName;
	}

	public void setPlName(String plName) {
		this.plName = plName;
	}
}
