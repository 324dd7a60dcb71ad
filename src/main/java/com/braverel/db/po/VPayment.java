/*
 * Carries one payment row, holding the customer and the currency both as objects and as ids, along
 * with voucher, amount and date fields. It extends BaseBean and decides isAuthorize from
 * BaseBean's isVerify flag and customer id list, so that BaseBean state must be filled in before
 * the check has any effect.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * The persistent class for the v_payment database table.
 */
public class VPayment  extends BaseBean  implements Serializable {
	/**
	 * Fixed at 1, so serialized instances stay loadable after compatible edits.
	 */
	private static final long serialVersionUID = 1L;
	private String mid;
	/**
	 * Named like its type, so the constructor and the setter assign it without this. because their
	 * parameter is called customer.
	 */
	private TCustomer TCustomer;
	private TCurrency TCurrency;
	private Date vouchDate;
	private Integer currencyId;
	private Double exchangeRate;
	private String coVouchType;
	private String dispatchNo;
	private String coVouchNo;
	private Double amountF;
	private Double preAmountF;
	private Integer id;
	private String approachType;
	private String remarks;
	/**
	 * Not set by the full constructor and not derived from TCustomer; it stays null until
	 * setCustomerId is called.
	 */
	private Integer customerId;
	private Date dvouchDateEnd;
	
	/**
	 * Takes fifteen values in field order, leaving out customerId. currencyId is stored as given
	 * and is not read from the currency object, so the two can disagree.
	 */
	public VPayment(String mid, TCustomer customer,
			TCurrency currency, Date vouchDate, Integer currencyId,
			Double exchangeRate, String coVouchType, String dispatchNo,
			String coVouchNo, Double amountF, Double preAmountF, Integer id,
			String approachType, String remarks,Date dvouchDateEnd) {
		super();
		this.mid = mid;
		TCustomer = customer;
		TCurrency = currency;
		this.vouchDate = vouchDate;
		this.currencyId = currencyId;
		this.exchangeRate = exchangeRate;
		this.coVouchType = coVouchType;
		this.dispatchNo = dispatchNo;
		this.coVouchNo = coVouchNo;
		this.amountF = amountF;
		this.preAmountF = preAmountF;
		this.id = id;
		this.approachType = approachType;
		this.remarks = remarks;
		this.dvouchDateEnd = dvouchDateEnd;
	}

	public VPayment() {
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public TCustomer getTCustomer() {
		return TCustomer;
	}

	public void setTCustomer(TCustomer customer) {
		TCustomer = customer;
	}

	public TCurrency getTCurrency() {
		return TCurrency;
	}

	public void setTCurrency(TCurrency currency) {
		TCurrency = currency;
	}

	public Date getVouchDate() {
		return vouchDate;
	}

	public void setVouchDate(Date vouchDate) {
		this.vouchDate = vouchDate;
	}

	public Integer getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}

	public Double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(Double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getCoVouchType() {
		return coVouchType;
	}

	public void setCoVouchType(String coVouchType) {
		this.coVouchType = coVouchType;
	}

	public String getDispatchNo() {
		return dispatchNo;
	}

	public void setDispatchNo(String dispatchNo) {
		this.dispatchNo = dispatchNo;
	}

	public String getCoVouchNo() {
		return coVouchNo;
	}

	public void setCoVouchNo(String coVouchNo) {
		this.coVouchNo = coVouchNo;
	}

	public Double getAmountF() {
		return amountF;
	}

	public void setAmountF(Double amountF) {
		this.amountF = amountF;
	}

	public Double getPreAmountF() {
		return preAmountF;
	}

	public void setPreAmountF(Double preAmountF) {
		this.preAmountF = preAmountF;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getApproachType() {
		return approachType;
	}

	public void setApproachType(String approachType) {
		this.approachType = approachType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Date getDvouchDateEnd() {
		return dvouchDateEnd;
	}

	public void setDvouchDateEnd(Date dvouchDateEnd) {
		this.dvouchDateEnd = dvouchDateEnd;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	/**
	 * When isVerify is false, access is granted outright. Otherwise the result depends only on
	 * whether BaseBean's customer id list has entries, not on which ids it holds or on this row's
	 * customerId. With verify on, an empty or null list gives false and a list of [7] gives true.
	 */
	@Override
	public boolean isAuthorize() {
		// 没有限定
		if (!this.isVerify()) {
			return true;
		}

		if (this.getCustomerIdList() != null && !this.getCustomerIdList().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
}
