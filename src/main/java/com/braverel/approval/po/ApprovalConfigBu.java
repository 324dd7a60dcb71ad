/*
 * Serializable record tying an approval configuration id to a business unit id and name under a
 * type code and sub code. It can be built empty, from an id alone, or fully through the
 * six-argument constructor. All three constructors leave unset fields null.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 审批流程配置事业部
 *
 */
public class ApprovalConfigBu implements Serializable{

	/**
	 * Fixed serial version for this class; changing it makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = -4631168212283730052L;
	
	private Integer id;
	private Integer approvalConfigId;
	private Integer buId;
	private String buName;
	private String typeCode;
	private String subCode;
	public ApprovalConfigBu(){}
	/**
	 * Sets only the id and leaves the link fields null, for use as a key-only instance.
	 */
	public ApprovalConfigBu(Integer id){
		this.id = id;
	}
	
	/**
	 * Fills every field in one step; arguments are stored as given, nulls included.
	 */
	public ApprovalConfigBu(Integer id, Integer approvalConfigId,
			Integer buId, String buName, String typeCode, String subCode) {
		// Explicit call to the Object constructor; it adds nothing beyond the implicit call.
		super();
		this.id = id;
		this.approvalConfigId = approvalConfigId;
		this.buId = buId;
		this.buName = buName;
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
