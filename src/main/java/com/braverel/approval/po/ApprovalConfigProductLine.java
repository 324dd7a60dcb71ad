/*
 * Serializable record linking one approval configuration id to a product line id and name under a
 * type code and sub code. It mirrors the business unit, region and role configuration records
 * field for field, except that product line fields take the place of the scope fields. Instances
 * can be built empty, from an id, or with all six values.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 审批流程配置产品线
 *
 */
public class ApprovalConfigProductLine implements Serializable{

	/**
	 * Fixed serial version for this class, separate from the sibling configuration records.
	 */
	private static final long serialVersionUID = 1819828531012387010L;
	
	private Integer id;
	private Integer approvalConfigId;
	private Integer productLineId;
	private String productLineName;
	private String typeCode;
	private String subCode;
	
	public ApprovalConfigProductLine(){}
	/**
	 * Sets only the id and leaves the other five fields null.
	 */
	public ApprovalConfigProductLine(Integer id){
		this.id = id;
	}
	
	/**
	 * Arguments are taken in field order and stored without checks.
	 */
	public ApprovalConfigProductLine(Integer id, Integer approvalConfigId,
			Integer productLineId, String productLineName, String typeCode,
			String subCode) {
		super();
		this.id = id;
		this.approvalConfigId = approvalConfigId;
		this.productLineId = productLineId;
		this.productLineName = productLineName;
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
	 * Null until set, since the field is boxed rather than primitive.
	 */
	public Integer getProductLineId() {
		return productLineId;
	}
	public void setProductLineId(Integer productLineId) {
		this.productLineId = productLineId;
	}
	public String getProductLineName() {
		return productLineName;
	}
	public void setProductLineName(String productLineName) {
		this.productLineName = productLineName;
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
