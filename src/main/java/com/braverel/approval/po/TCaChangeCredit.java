/*
 * Serializable bean for one credit-term row of a customer change request, holding the original and
 * requested term type and days plus two page-only inputs. It stores every string as given and
 * converts or checks none of them.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 客户变更申请的信用期限 T_CAChangeCredit
 */
public class TCaChangeCredit implements Serializable {

	private static final long serialVersionUID = 2694144129831682158L;

	private Integer id;
	/**
	 * Points back to the owning change request; nothing here keeps it consistent with that
	 * request's own collections.
	 */
	private Integer changeId;	// 所属变更申请
	private String productLine;
	private String periodType;	// 原账期类型
	/**
	 * Day counts are kept as text, so no numeric range or format is enforced in this class.
	 */
	private String periodDays;	// 原账期天数
	/**
	 * Boxed Integer, so a row without a number reads as null.
	 */
	private Integer rowNum;
	private String changePeriodType;	// 变更后账期类型 AMS/NET/...
	/**
	 * Holds the requested day count as text beside its type; the class does not tie the two
	 * together.
	 */
	private String changePeriodDays;
	private String amsValue;	// 页面输入的AMS天数，不入库
	private String netValue;	// 页面输入的NET天数，不入库

	public TCaChangeCredit() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getChangeId() {
		return changeId;
	}

	public void setChangeId(Integer changeId) {
		this.changeId = changeId;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public String getPeriodType() {
		return periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public String getPeriodDays() {
		return periodDays;
	}

	public void setPeriodDays(String periodDays) {
		this.periodDays = periodDays;
	}

	public Integer getRowNum() {
		return rowNum;
	}

	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	public String getChangePeriodType() {
		return changePeriodType;
	}

	public void setChangePeriodType(String changePeriodType) {
		this.changePeriodType = changePeriodType;
	}

	public String getChangePeriodDays() {
		return changePeriodDays;
	}

	public void setChangePeriodDays(String changePeriodDays) {
		this.changePeriodDays = changePeriodDays;
	}

	public String getAmsValue() {
		return amsValue;
	}

	public void setAmsValue(String amsValue) {
		this.amsValue = amsValue;
	}

	public String getNetValue() {
		return netValue;
	}

	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}
}
