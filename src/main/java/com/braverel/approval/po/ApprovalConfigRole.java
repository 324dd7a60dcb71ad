/*
 * Serializable record linking one approval configuration id to a role id and name under a type
 * code and sub code. Like its sibling configuration records, it is a plain bean with three
 * constructors and unchecked accessors.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 审批流程配置角色
 *
 */
public class ApprovalConfigRole implements Serializable{

	/**
	 * Fixed serial version that must stay unchanged for old serialized forms to load.
	 */
	private static final long serialVersionUID = -3040154408559758706L;
	
	private Integer id;
	
	private Integer approvalConfigId;
	
	private Integer roleId;
	
	private String roleName;
	
	private String typeCode;
	
	private String subCode;
	public ApprovalConfigRole(){}
	/**
	 * Id-only constructor; the role and link fields stay null.
	 */
	public ApprovalConfigRole(Integer id){
		this.id = id;
	}
	
	/**
	 * Takes the values in field order and stores each one as given.
	 */
	public ApprovalConfigRole(Integer id, Integer approvalConfigId,
			Integer roleId, String roleName, String typeCode, String subCode) {
		super();
		this.id = id;
		this.approvalConfigId = approvalConfigId;
		this.roleId = roleId;
		this.roleName = roleName;
		this.typeCode = typeCode;
		this.subCode = subCode;
	}

	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getApprovalConfigId() {
		return approvalConfigId;
	}
	
	public void setApprovalConfigId(Integer approvalConfigId) {
		this.approvalConfigId = approvalConfigId;
	}
	
	/**
	 * Null until set, since the field is boxed.
	 */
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
	public String getTypeCode() {
		return typeCode;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public String getSubCode() {
		return subCode;
	}
	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}
	
	
}
