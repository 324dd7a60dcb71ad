/*
 * One project request line holding an exact BigDecimal unit price and amount, tied to its header
 * by the integer mainId, with plain accessors.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * IT 项目申请明细。
 */
public class ITProjectApprovalDetail implements Serializable {

	private static final long serialVersionUID = 888687646183519337L;

	private Integer id;
	private BigDecimal realPrice;	// 实际单价
	/**
	 * Not derived from realPrice in this class; whoever fills the row sets both, so they can
	 * differ if only one is updated.
	 */
	private BigDecimal realSumPrice;	// 实际金额
	private Integer mainId;	// 主单 id

	public ITProjectApprovalDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public BigDecimal getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(BigDecimal realPrice) {
		this.realPrice = realPrice;
	}

	public BigDecimal getRealSumPrice() {
		return realSumPrice;
	}

	public void setRealSumPrice(BigDecimal realSumPrice) {
		this.realSumPrice = realSumPrice;
	}

	public Integer getMainId() {
		return mainId;
	}

	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}
}
