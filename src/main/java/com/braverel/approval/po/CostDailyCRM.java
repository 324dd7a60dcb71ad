/*
 * Holds one CRM record linked to a cost request by costId. It stores the customer name, the
 * content, the contact's name and email, and two dates: the call-on date and the date the CRM
 * entry was created.
 */
package com.braverel.approval.po;

import com.braverel.util.CommonUtil;

import java.util.Date;

public class CostDailyCRM {
	private Integer id;

	private Integer costId;

	private Date createDate;

	private Date crmCallOn;

	private Date crmCreateOn;

	private String crmCusName;

	private String crmContent;

	private String crmCsName;

	private String crmCsEmail;
	
	/**
	 * Passes the call-on date first and the CRM creation date second to CommonUtil.getDiffDate and
	 * returns its answer unchanged. Because this is a boolean getter named with "get", JavaBeans
	 * property readers treat it as a read-only property called diffDate and will call it.
	 */
	public boolean getDiffDate() {
		return CommonUtil.getDiffDate(this.crmCallOn, this.crmCreateOn);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCostId() {
		return costId;
	}

	public void setCostId(Integer costId) {
		this.costId = costId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getCrmCreateOn() {
		return crmCreateOn;
	}

	public void setCrmCreateOn(Date crmCreateOn) {
		this.crmCreateOn = crmCreateOn;
	}

	public String getCrmCusName() {
		return crmCusName;
	}

	public void setCrmCusName(String crmCusName) {
		this.crmCusName = crmCusName;
	}

	public String getCrmContent() {
		return crmContent;
	}

	public void setCrmContent(String crmContent) {
		this.crmContent = crmContent;
	}

	public String getCrmCsName() {
		return crmCsName;
	}

	public void setCrmCsName(String crmCsName) {
		this.crmCsName = crmCsName;
	}

	public String getCrmCsEmail() {
		return crmCsEmail;
	}

	public void setCrmCsEmail(String crmCsEmail) {
		this.crmCsEmail = crmCsEmail;
	}

	public Date getCrmCallOn() {
		return crmCallOn;
	}

	public void setCrmCallOn(Date crmCallOn) {
		this.crmCallOn = crmCallOn;
	}
}
