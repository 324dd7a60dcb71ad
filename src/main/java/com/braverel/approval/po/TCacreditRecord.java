/*
 * Snapshot of one credit line taken when credit is added or changed, together with who did it and
 * when. The three-argument constructor copies the line's fields and the user's key and name, then
 * stamps the current time; the remaining fields are filled through setters. Nothing here links the
 * record back to the live TCacredit once it is built.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import com.braverel.db.po.TUser;

/**
 * 定标授信的历史记录：每次新增或变更授信时按授信行各记一条
 */
public class TCacreditRecord implements Serializable {

	private static final long serialVersionUID = 432163007421027523L;

	private Integer id;
	private Integer caid;	// 所属客户开户申请
	private String productLine;
	private String businessCompany;
	private String periodType;
	private String periodDays;
	private String clearingCurrency;
	private String remark;
	/**
	 * Boxed Integer holding the operation code passed to the constructor; null is accepted without
	 * a check.
	 */
	private Integer done;	// 操作：TCaConstants.ADD新增，CHANGE变更
	private String currencyName;	// 当时的信用额度币种
	/**
	 * Text, not a number, so the amount is copied as written and never parsed here.
	 */
	private String credit;	// 当时的信用额度
	private Integer createUserId;
	private String createUserName;
	private Date createTime;

	public TCacreditRecord() {
	}

	/**
	 * 按一条授信记录、操作类型和操作人建立记录；币种和额度由调用方另行设置
	 */
	public TCacreditRecord(TCacredit credit, Integer done, TUser user) {
		// A null credit is allowed: the line fields then stay null while the operation, user and
		// time are still filled in.
		if (credit != null) {
			// Each value is read once; since these are Integer and String values, later edits to
			// the source TCacredit do not reach this record.
			this.caid = credit.getCaid();
			this.productLine = credit.getProductLine();
			this.businessCompany = credit.getBusinessCompany();
			this.periodType = credit.getPeriodType();
			this.periodDays = credit.getPeriodDays();
			this.clearingCurrency = credit.getClearingCurrency();
			this.remark = credit.getRemark();
		}
		// Assigned even when credit or user is null, so every record built this way carries the
		// operation code it was given.
		this.done = done;
		// A null user leaves both creator fields null rather than failing.
		if (user != null) {
			this.createUserId = user.getId();
			this.createUserName = user.getName();
		}
		// Stamped with the clock at construction; setCreateTime can overwrite it.
		this.createTime = new Date();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCaid() {
		return caid;
	}

	public void setCaid(Integer caid) {
		this.caid = caid;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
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

	public Integer getDone() {
		return done;
	}

	public void setDone(Integer done) {
		this.done = done;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
