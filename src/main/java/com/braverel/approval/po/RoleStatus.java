package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 角色可处理的审批状态
 */
public class RoleStatus implements Serializable {

	/**
	 * Each instance pairs one role with one status, so a role allowed several statuses needs
	 * several instances.
	 */
	private static final long serialVersionUID = 3878110496662992552L;

	private Integer id;
	private Integer roleId;
	private Integer statusId;	// ApprovalStatus的id

	public RoleStatus() {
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

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}
}
