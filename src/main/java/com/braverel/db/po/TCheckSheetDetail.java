/*
 * Holds one line of a customer statement: it links the parent TCheckSheet to the TDispatchDetail
 * it bills and carries the tax-inclusive amount, remarks, a soft-delete flag and update stamps. A
 * line points up to its sheet while the sheet keeps it in its detail set, so both sides must be
 * set for the link to be complete.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 对账单明细，对应一条发货明细
 */
public class TCheckSheetDetail implements Serializable {

	private static final long serialVersionUID = 3660193181210387985L;

	private Integer id;
	private TCheckSheet TCheckSheet;
	private TDispatchDetail TDispatchDetail;
	/**
	 * The parent sheet's sum is the total of these amounts, so changing one also means changing
	 * the sheet's sum.
	 */
	private Double taxSum; // 含税金额
	private String remarks;
	/**
	 * A line flagged as deleted stays in the parent's detail set, because nothing here removes it;
	 * totals include it unless the totalling code filters it out.
	 */
	private Byte isDelete; // 1 已删除
	private Date updateTime;
	private Integer updateUserId;

	public TCheckSheetDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TCheckSheet getTCheckSheet() {
		return TCheckSheet;
	}

	public void setTCheckSheet(TCheckSheet TCheckSheet) {
		this.TCheckSheet = TCheckSheet;
	}

	public TDispatchDetail getTDispatchDetail() {
		return TDispatchDetail;
	}

	public void setTDispatchDetail(TDispatchDetail TDispatchDetail) {
		this.TDispatchDetail = TDispatchDetail;
	}

	public Double getTaxSum() {
		return taxSum;
	}

	public void setTaxSum(Double taxSum) {
		this.taxSum = taxSum;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getUpdateUserId() {
		return updateUserId;
	}

	public void setUpdateUserId(Integer updateUserId) {
		this.updateUserId = updateUserId;
	}
}
