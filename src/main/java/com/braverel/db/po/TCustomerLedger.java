/*
 * Holds a customer's finance settings in one ledger: its customer code there, payment condition,
 * currency, shipping type, salesperson, credit limit, creation stamps and soft deletion. Most
 * references are kept twice, as a raw id and as an object on the same column. Per the notes the
 * objects are read-only, so changes go through the id setters.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户在各账套中的财务信息
 */
public class TCustomerLedger implements Serializable {

	private static final long serialVersionUID = 705807586238710903L;

	private Integer id;
	private Integer customerId;
	/**
	 * Unlike the other pairs, the note here does not say read-only, so both customerId and
	 * TCustomer may be written; keep them pointing at the same customer.
	 */
	private TCustomer TCustomer; // 与 customerId 同一列
	private String customerCode;
	private String ledger;
	private Integer payConditionId;
	/**
	 * The id and the object are separate fields in memory, so after setPayConditionId the object
	 * still shows the old condition until it is loaded again; the same holds for the currency,
	 * shipping-type and person pairs.
	 */
	private TPayCondition TPayCondition; // 与 payConditionId 同一列，只读
	private Integer currencyId;
	private TCurrency TCurrency; // 与 currencyId 同一列，只读
	private Integer shippingTypeId; // 运输方式
	private TShippingType TShippingType; // 与 shippingTypeId 同一列，只读
	private Integer personId; // 业务员
	private TPerson TPerson; // 与 personId 同一列，只读
	/**
	 * This is a Long, so the limit is a whole number with no fraction, unlike the Double amounts
	 * on statements; it may be null when unset.
	 */
	private Long credit; // 信用额度
	private Byte isDelete; // 1 已删除
	private Date createDate;
	private Integer createUserId;

	public TCustomerLedger() {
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

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Integer getPayConditionId() {
		return payConditionId;
	}

	public void setPayConditionId(Integer payConditionId) {
		this.payConditionId = payConditionId;
	}

	public TPayCondition getTPayCondition() {
		return TPayCondition;
	}

	public void setTPayCondition(TPayCondition TPayCondition) {
		this.TPayCondition = TPayCondition;
	}

	public Integer getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}

	public TCurrency getTCurrency() {
		return TCurrency;
	}

	public void setTCurrency(TCurrency TCurrency) {
		this.TCurrency = TCurrency;
	}

	public Integer getShippingTypeId() {
		return shippingTypeId;
	}

	public void setShippingTypeId(Integer shippingTypeId) {
		this.shippingTypeId = shippingTypeId;
	}

	public TShippingType getTShippingType() {
		return TShippingType;
	}

	public void setTShippingType(TShippingType TShippingType) {
		this.TShippingType = TShippingType;
	}

	public Integer getPersonId() {
		return personId;
	}

	public void setPersonId(Integer personId) {
		this.personId = personId;
	}

	public TPerson getTPerson() {
		return TPerson;
	}

	public void setTPerson(TPerson TPerson) {
		this.TPerson = TPerson;
	}

	public Long getCredit() {
		return credit;
	}

	public void setCredit(Long credit) {
		this.credit = credit;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}
}
