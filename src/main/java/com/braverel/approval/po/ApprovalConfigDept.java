/*
 * Links one department to a configuration row by id, carrying the flow type and sub-flow codes
 * beside it.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 流程配置适用的部门。
 */
public class ApprovalConfigDept implements Serializable {

	private static final long serialVersionUID = 76665598819426853L;

	private Integer id;
	/**
	 * A plain id with no object reference; typeCode and subCode here are separate copies, and
	 * nothing in this class checks that they match the referenced row.
	 */
	private Integer approvalConfigId;
	private Integer deptId;
	private String typeCode;
	private String subCode;

	public ApprovalConfigDept() {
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

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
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
