/*
 * Holds the filters and sort options for a payment query, mostly stored as passed. The constructor
 * turns a numeric sort index into a field name and records whether the given user is a super
 * manager. The later setters can change any of these values.
 */
package com.braverel.payment.action;

import com.braverel.db.po.TUser;

import java.util.Date;

public class QueryCondition {
	
	private String vendorName;
	private String productLine;
	private Date start;
	private Date end;
	private Integer buId;
	private String statusCode;
	private Date paymentDate;
	
	/**
	 * seriesNum（登记序号） sumprice(合计) createTime(申请时间)
	 * checkUsers(审批人) paidTime(付款时间)
	 */
	private String[] sortFieldArray = { "seriesNum", "sumprice", "createTime", "checkUsers", "paidTime" };
	
	/**
	 * 排序域
	 */
	private String sortField;
	/**
	 * 升、降序
	 */
	private Integer sortOrder;
	
	/**
	 * 登录用户是否超级管理员
	 */
	private boolean loginUserIsSuperManager=false;
	
	
	public QueryCondition(String vendorName, String productLine, Date start,
			Date end, Integer buId, String statusCode, Integer sortField, Integer sortOrder, TUser user, Date paymentDate) {
		super();
		this.vendorName = vendorName;
		this.productLine = productLine;
		this.start = start;
		this.end = end;
		this.buId = buId;
		this.statusCode=statusCode;
		this.paymentDate = paymentDate;
		// Only indexes 0 to 4 are mapped; e.g. 2 gives createTime, while null, negative or larger
		// values leave sortField null.
		if(sortField!=null && sortField>=0 && sortField<=4){
			this.sortField=this.sortFieldArray[sortField];
		}
		// sortOrder is stored without any range check.
		this.sortOrder=sortOrder;
		// A null user leaves the super-manager flag at false.
		if(user!=null){
		loginUserIsSuperManager=user.isSuperManager();
		}
	}
	
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
	public String getProductLine() {
		return productLine;
	}
	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
	public Date getStart() {
		return start;
	}
	public void setStart(Date start) {
		this.start = start;
	}
	public Date getEnd() {
		return end;
	}
	public void setEnd(Date end) {
		this.end = end;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}
	public Integer getBuId(){
		return buId;
	}
	

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getSortField() {
		return sortField;
	}

	/**
	 * This setter does not use the array, so any field name can be set after construction.
	 */
	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public boolean isLoginUserIsSuperManager() {
		return loginUserIsSuperManager;
	}

	public void setLoginUserIsSuperManager(boolean loginUserIsSuperManager) {
		this.loginUserIsSuperManager = loginUserIsSuperManager;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

}
