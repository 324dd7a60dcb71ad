/*
 * A serializable credit row for a CA, linked by caid and keyed by product line and business
 * company. It holds the current period type and days, the clearing currency, a remark, a change
 * marker, the changed period type and days, and AMS and NET growth values. Every value except the
 * ids is a String, so callers must parse numeric ones such as days or growth themselves. The
 * documented type values C and A are the same letters as TCaConstants.TYPE_CHANGE and TYPE_ADD.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * TCacredit 定标授信表
 * 
 * @ClassName: TCacredit
 * @Description: 定标授信表
 * 
 */
public class TCacredit implements Serializable {

    /** 序列化ID */
    private static final long serialVersionUID = -5655486108303713304L;
    /** ID */
    private Integer id;
    /** 产品线 */
    private String productLine;
    /** CA ID */
    private Integer caid;
    /** Business Company */
    private String businessCompany;
    /** 账期类型 */
    private String periodType;
    /** 账期天数 */
    private String periodDays;
    /** 清算币种 */
    private String clearingCurrency;
    /** 备注 */
    private String remark;
    /** 账期类型 */
    private String changePeriodType;
    /** 账期天数 */
    private String changePeriodDays;
    /** 类型 C,A */
    private String type;
    /** AMS 增长率 */
    private String amsValue;
    /** NET 增长率 */
    private String netValue;


    /**
     * All fields start null.
     */
    public TCacredit() {
    }

    /**
     * Sets only the id; every credit value and caid stay null.
     */
    public TCacredit(Integer id) {
        super();
        this.id = id;
    }

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public Integer getCaid() {
		return caid;
	}

	public void setCaid(Integer caid) {
		this.caid = caid;
	}

	public String getBusinessCompany() {
		return businessCompany;
	}

	public void setBusinessCompany(String businessCompany) {
		this.businessCompany = businessCompany;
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

	public String getClearingCurrency() {
		return clearingCurrency;
	}

	public void setClearingCurrency(String clearingCurrency) {
		this.clearingCurrency = clearingCurrency;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	/**
	 * @return the changePeriodType
	 */
	public String getChangePeriodType() {
		return changePeriodType;
	}
	/**
	 * @param changePeriodType the changePeriodType to set
	 */
	public void setChangePeriodType(String changePeriodType) {
		this.changePeriodType = changePeriodType;
	}

	/**
	 * @return the changePeriodDays
	 */
	public String getChangePeriodDays() {
		return changePeriodDays;
	}

	/**
	 * @param changePeriodDays the changePeriodDays to set
	 */
	public void setChangePeriodDays(String changePeriodDays) {
		this.changePeriodDays = changePeriodDays;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

}
