/*
 * Serializable record linking one approval configuration id to a region id and name under a type
 * code and sub code. It has the same shape and constructors as the business unit and product line
 * configuration records. The constructors and setters store values without checks.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 审批流程配置地区
 *
 */
public class ApprovalConfigRegion implements Serializable {

	/**
	 * Fixed serial version; keep it unchanged unless old serialized instances may be dropped.
	 */
	private static final long serialVersionUID = 1413466824332369542L;
	
	private Integer id;
	private Integer approvalConfigId;
	private Integer regionId;
	private String regionName;
	private String typeCode;
	private String subCode;
	
	/**
	 * Leaves every field null.
	 */
	public ApprovalConfigRegion(){}
	public ApprovalConfigRegion(Integer id){
		this.id = id;
	}
	/**
	 * Stores all six values in field order; null is accepted for any of them.
	 */
	public ApprovalConfigRegion(Integer id, Integer approvalConfigId,
			Integer regionId, String regionName, String typeCode,
			String subCode) {
		super();
		this.id = id;
		this.approvalConfigId = approvalConfigId;
		this.regionId = regionId;
		this.regionName = regionName;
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
	 * Boxed id, so a missing region reads null rather than 0.
	 */
	public Integer getRegionId() {
		return regionId;
	}
	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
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
