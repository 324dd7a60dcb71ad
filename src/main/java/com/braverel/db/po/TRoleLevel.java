/*
 * Records one parent-child link between two roles by id only; neither role object is held, so
 * walking the hierarchy means looking roles up by these ids.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 角色上下级关系
 */
public class TRoleLevel implements Serializable {

	private static final long serialVersionUID = 1869213180437148165L;

	private Integer id;
	private Integer roleId; // 下级角色
	private Integer parentRoleId; // 上级角色

	public TRoleLevel() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getParentRoleId() {
		return parentRoleId;
	}

	public void setParentRoleId(Integer parentRoleId) {
		this.parentRoleId = parentRoleId;
	}
}
