/*
 * Serializable record linking one approval configuration id to an AD user id and name under a type
 * code and sub code. It is filled through setters or the id-only constructor.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 审批流程配置AD/ERP账号
 *
 */
public class ApprovalConfigBizADERPUser implements Serializable{

	/**
	 * Fixed serial version, so serialized forms stay compatible while this value is unchanged.
	 */
	private static final long serialVersionUID = 5547147965070427897L;
	
	private Integer id;
	private Integer approvalConfigId;
	private String ADUserid;
	private String ADUserName;
	private String typeCode;
	private String subCode;
	/**
	 * Leaves every field null, so a bean tool can create the object first and fill it afterwards.
	 */
	public ApprovalConfigBizADERPUser(){}
	public ApprovalConfigBizADERPUser(Integer id){
		this.id = id;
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
	public String getADUserid() {
		return ADUserid;
	}
	/**
	 * The parameter differs from the field only in case, so the field is assigned without this.
	 */
	public void setADUserid(String aDUserid) {
		ADUserid = aDUserid;
	}
	public String getADUserName() {
		return ADUserName;
	}
	public void setADUserName(String aDUserName) {
		ADUserName = aDUserName;
	}
	
}
