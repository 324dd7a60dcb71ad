/*
 * Models a customer statement: header fields for the customer, currency, batch, due date, total,
 * remarks and audit stamps, plus its set of detail lines. Three extra fields carry search criteria
 * only. It extends BaseBean, whose members are not repeated here. The detail set is left out of
 * Struts2 JSON output, so a JSON response carries the header without its lines.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * 客户对账单；customerName、beginDate、endDate 只是查询条件
 */
public class TCheckSheet extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1117964531548851774L;

	private Integer id;
	private Integer customerId;
	/**
	 * Because the note marks this side read-only, assigning a different TCustomer alone does not
	 * change the stored customer; set customerId to change it.
	 */
	private TCustomer TCustomer; // 与 customerId 同一列，只读
	private TCurrency TCurrency;
	private TCheckSheetBatch TCheckSheetBatch;
	private Date payDate; // 到期付款日
	/**
	 * This is the total of the detail lines' taxSum, and nothing in this class recomputes it, so
	 * code that adds, removes or edits details must update it as well.
	 */
	private Double sum; // 明细含税金额合计
	private String remarks;
	private Date createdAt;
	private Integer createdBy;
	private Date updateTime;
	private Integer updateUserId;
	/**
	 * The set starts empty rather than null, so details can be added to a new sheet at once; the
	 * setter can still replace it with null.
	 */
	private Set<TCheckSheetDetail> TCheckSheetDetails = new HashSet<TCheckSheetDetail>(0);
	/**
	 * customerName, beginDate and endDate carry values from a search form to the query code; they
	 * hold no stored data, so they are null on loaded sheets unless set.
	 */
	private String customerName; // not persisted; 查询条件：客户全称
	private Date beginDate; // not persisted; 查询条件：到期日起
	private Date endDate; // not persisted; 查询条件：到期日止

	public TCheckSheet() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public TCustomer getTCustomer() {
		return TCustomer;
	}

	public void setTCustomer(TCustomer TCustomer) {
		this.TCustomer = TCustomer;
	}

	public TCurrency getTCurrency() {
		return TCurrency;
	}

	public void setTCurrency(TCurrency TCurrency) {
		this.TCurrency = TCurrency;
	}

	public TCheckSheetBatch getTCheckSheetBatch() {
		return TCheckSheetBatch;
	}

	public void setTCheckSheetBatch(TCheckSheetBatch TCheckSheetBatch) {
		this.TCheckSheetBatch = TCheckSheetBatch;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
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

	/**
	 * Kept out of Struts2 JSON results so that serializing a sheet does not walk every detail
	 * line, and from each line back through its TCheckSheet reference to this sheet again.
	 */
	@JSON(serialize = false)
	public Set<TCheckSheetDetail> getTCheckSheetDetails() {
		return TCheckSheetDetails;
	}

	public void setTCheckSheetDetails(Set<TCheckSheetDetail> TCheckSheetDetails) {
		this.TCheckSheetDetails = TCheckSheetDetails;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
