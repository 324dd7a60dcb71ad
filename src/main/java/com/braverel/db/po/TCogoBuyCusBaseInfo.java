/*
 * Holds the payment and reconciliation settings kept for one supplier: payment type, actual
 * payment term, how the term starts, how accounts are reconciled, a remark and a last-update
 * stamp. Several settings are stored twice, once as an integer code and once as a linked lookup
 * object. Each field changes only through its own setter, so nothing keeps these pairs in step.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

public class TCogoBuyCusBaseInfo implements Serializable {

	private static final long serialVersionUID = -5524161553381721418L;
	private Integer id;
	private Integer supplierId; // 供应商ID
	private TCompany company;
	private String paymentType;// 支付方式
	private String realityPayment;// 真实账期
	/**
	 * beginType and paymentBeginType describe the same setting. Changing the code does not update
	 * the linked object, so callers must set both.
	 */
	private Integer beginType;// 真实账期开始计算方式 1 入库 2 开票 3 其他
	private TCogoBuyPaymentBeginType paymentBeginType;//真实账期开始计算方式 basemanage 表
	private Integer liZhangInfo;// 对账方式 1 月末 2 季末 3 半年 4 年末 5 其他
	/**
	 * Like beginType, liZhangInfo and cusLiZhangInfo are set independently of each other.
	 */
	private TCogoBuyLiZhangInfo cusLiZhangInfo; //对账方式 basemanage 表
	private String payTypeInfo;// 支付方式 1 月结30天 2 月结60天 3 月结90天 4 6个月承兑汇票 5 现金 6
								// 其他
	private String remark;
	private Date updateTime;
	private String updateUser;
	/**
	 * cclId is a primitive int, so it reads 0 rather than null when never set, unlike the Integer
	 * ids.
	 */
	private int cclId;

	public TCogoBuyCusBaseInfo() {
	}

	/**
	 * Sets only id, leaving every other object field null and cclId at 0.
	 */
	public TCogoBuyCusBaseInfo(Integer id) {
		super();
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getRealityPayment() {
		return realityPayment;
	}

	public void setRealityPayment(String realityPayment) {
		this.realityPayment = realityPayment;
	}

	public Integer getBeginType() {
		return beginType;
	}

	public void setBeginType(Integer beginType) {
		this.beginType = beginType;
	}

	public Integer getLiZhangInfo() {
		return liZhangInfo;
	}

	public void setLiZhangInfo(Integer liZhangInfo) {
		this.liZhangInfo = liZhangInfo;
	}

	public String getPayTypeInfo() {
		return payTypeInfo;
	}

	public void setPayTypeInfo(String payTypeInfo) {
		this.payTypeInfo = payTypeInfo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public TCompany getCompany() {
		return company;
	}

	public void setCompany(TCompany company) {
		this.company = company;
	}


	public TCogoBuyPaymentBeginType getPaymentBeginType() {
		return paymentBeginType;
	}

	public void setPaymentBeginType(TCogoBuyPaymentBeginType paymentBeginType) {
		this.paymentBeginType = paymentBeginType;
	}

	public TCogoBuyLiZhangInfo getCusLiZhangInfo() {
		return cusLiZhangInfo;
	}

	public void setCusLiZhangInfo(TCogoBuyLiZhangInfo cusLiZhangInfo) {
		this.cusLiZhangInfo = cusLiZhangInfo;
	}

	public int getCclId() {
		return cclId;
	}

	public void setCclId(int cclId) {
		this.cclId = cclId;
	}

}
