/*
 * Holds one configuration row that scopes a sub-flow of a flow type by business unit, product
 * line, region and a total-money range, and names an approval user by both id and name. It is a
 * plain bean: no method checks the fields against each other or against a request.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 流程配置：某流程类型（typeCode）的子流程（subCode）适用的 BU、产品线、区域和金额范围。
 */
public class ApprovalConfig implements Serializable {

	private static final long serialVersionUID = -4081256451169535262L;

	private Integer id;
	private String typeCode;
	private String subCode;
	private Integer buId;
	private Integer productLineId;
	private String region;
	/**
	 * Id and name are stored separately; setting one never updates the other.
	 */
	private Integer approvalUserId;
	private String approvalUserName;
	/**
	 * Both bounds are BigDecimal and may be null; this class does not compare them, so whether a
	 * bound is inclusive and what null means is decided wherever the range is matched.
	 */
	private BigDecimal minTotalMoney;
	private BigDecimal maxTotalMoney;
	/**
	 * A Byte flag that is null until set, so unboxing it for a comparison with a primitive throws
	 * NullPointerException when unset.
	 */
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;

	public ApprovalConfig() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public Integer getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(Integer productLineId) {
		this.productLineId = productLineId;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public String getApprovalUserName() {
		return approvalUserName;
	}

	public void setApprovalUserName(String approvalUserName) {
		this.approvalUserName = approvalUserName;
	}

	public BigDecimal getMinTotalMoney() {
		return minTotalMoney;
	}

	public void setMinTotalMoney(BigDecimal minTotalMoney) {
		this.minTotalMoney = minTotalMoney;
	}

	public BigDecimal getMaxTotalMoney() {
		return maxTotalMoney;
	}

	public void setMaxTotalMoney(BigDecimal maxTotalMoney) {
		this.maxTotalMoney = maxTotalMoney;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
