/*
 * Mirrors an order record as a flat bean. Related records are held only as Integer ids, flags as
 * Byte, amounts and rates as Double, and the update time as a String, while the creation and
 * verify times are Dates. An instance is filled either through setters after the no-argument
 * constructor or through one of two field-by-field constructors. No field is computed from
 * another. Unlike TOrder, it has no BaseBean parent and holds no collections or object references.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a member changes that value, and instances serialized before the change can
 * no longer be read back.
 */
public class TOrderCopy implements Serializable {

    /**
     * Every field is a boxed type, so each one is null until assigned and must be checked before
     * it is unboxed to a primitive.
     */
    private Integer id;

    /**
     * The id fields hold plain keys; nothing here loads or validates the records they point to.
     */
    private Integer customerId;

    private Integer departmentId;

    private Integer personId;

    private Integer saleTypeId;

    private Integer payConditionId;

    private Integer shippingTypeId;

    private Integer currencyId;

    /**
     * The purchase and tax sums and the quantity totals are stored exactly as given. This class
     * never recomputes them from the detail data, exchangeRate or taxRate.
     */
    private Double totalPurchaseSum;

    private Double totalTaxSum;

    private Double totalShipQuantity;

    private Double totalQuantity;

    private Integer verifyStatus;

    /**
     * The Byte flags (shipStatus, isSynchronize, isReturn, isCashsale) carry whatever code values
     * callers store; no values are defined or checked here.
     */
    private Byte shipStatus;

    private String maker;

    private Integer vipUserId;

    private Integer userId;

    private Integer quotationId;

    private Integer orderId;

    private String ledger;

    private String cogoOrderNo;

    private Byte isSynchronize;

    private Date invoiceDate;

    private String saleOrderNo;

    /**
     * exchangeRate and taxRate are plain stored numbers; nothing in this class applies them to any
     * amount.
     */
    private Double exchangeRate;

    private Double taxRate;

    private String remarks;

    private String payType;

    private Byte isReturn;

    /**
     * Kept as a String, unlike createTime and verifyTime, so any text is accepted and nothing
     * parses it here.
     */
    private String updateTime;

    private Byte isCashsale;

    private String businessType;

    private Integer customerShipAddressId;

    private Date createTime;

    private Date verifyTime;

    private Integer supplierId;

    /**
     * The only field that no constructor sets; it can be filled only through setSaleProtocal.
     */
    private String saleProtocal;

    /**
     * Leaves every field null, so code that creates the bean reflectively can fill it afterwards
     * through setters.
     */
    public TOrderCopy() {
    }

    public TOrderCopy(TOrder saleManagerEntity) {

    }

    /**
     * Fills only the six listed fields. All the rest, including customerId, the totals and the
     * timestamps, stay null, so this form suits lightweight instances that carry just the id,
     * ledger, invoice date, order number, return flag and business type.
     */
    public TOrderCopy(Integer id, String ledger, Date invoiceDate, String saleOrderNo, Byte isReturn, String businessType) {
	this.id = id;
	this.ledger = ledger;
	this.invoiceDate = invoiceDate;
	this.saleOrderNo = saleOrderNo;
	this.isReturn = isReturn;
	this.businessType = businessType;
    }

    /**
     * Assigns every field except saleProtocal from its matching parameter, in declaration order.
     * Arguments bind by position, and many neighbouring parameters share a type: eight Integers
     * open the list, followed by four Doubles. Swapping two of them still compiles but silently
     * stores values in the wrong fields, so check each call and each edit against the field order.
     */
    public TOrderCopy(Integer id, Integer customerId, Integer departmentId, Integer personId, Integer saleTypeId, Integer payConditionId,
	    Integer shippingTypeId, Integer currencyId, Double totalPurchaseSum, Double totalTaxSum, Double totalShipQuantity,
	    Double totalQuantity, Integer verifyStatus, Byte shipStatus, String maker, Integer vipUserId, Integer userId, Integer quotationId,
	    Integer orderId, String ledger, String cogoOrderNo, Byte isSynchronize, Date invoiceDate, String saleOrderNo, Double exchangeRate,
	    Double taxRate, String remarks, String payType, Byte isReturn, String updateTime, Byte isCashsale, String businessType,
	    Integer customerShipAddressId, Date createTime, Date verifyTime, Integer supplierId) {
	this.id = id;
	this.customerId = customerId;
	this.departmentId = departmentId;
	this.personId = personId;
	this.saleTypeId = saleTypeId;
	this.payConditionId = payConditionId;
	this.shippingTypeId = shippingTypeId;
	this.currencyId = currencyId;
	this.totalPurchaseSum = totalPurchaseSum;
	this.totalTaxSum = totalTaxSum;
	this.totalShipQuantity = totalShipQuantity;
	this.totalQuantity = totalQuantity;
	this.verifyStatus = verifyStatus;
	this.shipStatus = shipStatus;
	this.maker = maker;
	this.vipUserId = vipUserId;
	this.userId = userId;
	this.quotationId = quotationId;
	this.orderId = orderId;
	this.ledger = ledger;
	this.cogoOrderNo = cogoOrderNo;
	this.isSynchronize = isSynchronize;
	this.invoiceDate = invoiceDate;
	this.saleOrderNo = saleOrderNo;
	this.exchangeRate = exchangeRate;
	this.taxRate = taxRate;
	this.remarks = remarks;
	this.payType = payType;
	this.isReturn = isReturn;
	// Stored as passed, with no conversion to a Date.
	this.updateTime = updateTime;
	this.isCashsale = isCashsale;
	this.businessType = businessType;
	this.customerShipAddressId = customerShipAddressId;
	this.createTime = createTime;
	this.verifyTime = verifyTime;
	this.supplierId = supplierId;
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

    public Integer getDepartmentId() {
	return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
	this.departmentId = departmentId;
    }

    public Integer getPersonId() {
	return personId;
    }

    public void setPersonId(Integer personId) {
	this.personId = personId;
    }

    public Integer getSaleTypeId() {
	return saleTypeId;
    }

    public void setSaleTypeId(Integer saleTypeId) {
	this.saleTypeId = saleTypeId;
    }

    public Integer getPayConditionId() {
	return payConditionId;
    }

    public void setPayConditionId(Integer payConditionId) {
	this.payConditionId = payConditionId;
    }

    public Integer getShippingTypeId() {
	return shippingTypeId;
    }

    public void setShippingTypeId(Integer shippingTypeId) {
	this.shippingTypeId = shippingTypeId;
    }

    public Integer getCurrencyId() {
	return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
	this.currencyId = currencyId;
    }

    public Double getTotalPurchaseSum() {
	return totalPurchaseSum;
    }

    public void setTotalPurchaseSum(Double totalPurchaseSum) {
	this.totalPurchaseSum = totalPurchaseSum;
    }

    public Double getTotalTaxSum() {
	return totalTaxSum;
    }

    public void setTotalTaxSum(Double totalTaxSum) {
	this.totalTaxSum = totalTaxSum;
    }

    public Double getTotalShipQuantity() {
	return totalShipQuantity;
    }

    public void setTotalShipQuantity(Double totalShipQuantity) {
	this.totalShipQuantity = totalShipQuantity;
    }

    public Double getTotalQuantity() {
	return totalQuantity;
    }

    public void setTotalQuantity(Double totalQuantity) {
	this.totalQuantity = totalQuantity;
    }

    public Integer getVerifyStatus() {
	return verifyStatus;
    }

    public void setVerifyStatus(Integer verifyStatus) {
	this.verifyStatus = verifyStatus;
    }

    public Byte getShipStatus() {
	return shipStatus;
    }

    public void setShipStatus(Byte shipStatus) {
	this.shipStatus = shipStatus;
    }

    public String getMaker() {
	return maker;
    }

    public void setMaker(String maker) {
	this.maker = maker;
    }

    public Integer getVipUserId() {
	return vipUserId;
    }

    public void setVipUserId(Integer vipUserId) {
	this.vipUserId = vipUserId;
    }

    public Integer getUserId() {
	return userId;
    }

    public void setUserId(Integer userId) {
	this.userId = userId;
    }

    public Integer getQuotationId() {
	return quotationId;
    }

    public void setQuotationId(Integer quotationId) {
	this.quotationId = quotationId;
    }

    public Integer getOrderId() {
	return orderId;
    }

    public void setOrderId(Integer orderId) {
	this.orderId = orderId;
    }

    public String getLedger() {
	return ledger;
    }

    public void setLedger(String ledger) {
	this.ledger = ledger;
    }

    public String getCogoOrderNo() {
	return cogoOrderNo;
    }

    public void setCogoOrderNo(String cogoOrderNo) {
	this.cogoOrderNo = cogoOrderNo;
    }

    public Byte getIsSynchronize() {
	return isSynchronize;
    }

    public void setIsSynchronize(Byte isSynchronize) {
	this.isSynchronize = isSynchronize;
    }

    public Date getInvoiceDate() {
	return invoiceDate;
    }

    /**
     * Keeps the caller's Date reference itself, so if the caller later mutates that Date, this
     * field changes too. The same applies to createTime and verifyTime.
     */
    public void setInvoiceDate(Date invoiceDate) {
	this.invoiceDate = invoiceDate;
    }

    public String getSaleOrderNo() {
	return saleOrderNo;
    }

    public void setSaleOrderNo(String saleOrderNo) {
	this.saleOrderNo = saleOrderNo;
    }

    public Double getExchangeRate() {
	return exchangeRate;
    }

    public void setExchangeRate(Double exchangeRate) {
	this.exchangeRate = exchangeRate;
    }

    public Double getTaxRate() {
	return taxRate;
    }

    public void setTaxRate(Double taxRate) {
	this.taxRate = taxRate;
    }

    public String getRemarks() {
	return remarks;
    }

    public void setRemarks(String remarks) {
	this.remarks = remarks;
    }

    public String getPayType() {
	return payType;
    }

    public void setPayType(String payType) {
	this.payType = payType;
    }

    public Byte getIsReturn() {
	return isReturn;
    }

    public void setIsReturn(Byte isReturn) {
	this.isReturn = isReturn;
    }

    public String getUpdateTime() {
	return updateTime;
    }

    /**
     * Takes a String, so a caller holding a Date, such as the value from TOrder.getUpdateTime,
     * must format it before calling.
     */
    public void setUpdateTime(String updateTime) {
	this.updateTime = updateTime;
    }

    public Byte getIsCashsale() {
	return isCashsale;
    }

    public void setIsCashsale(Byte isCashsale) {
	this.isCashsale = isCashsale;
    }

    public String getBusinessType() {
	return businessType;
    }

    public void setBusinessType(String businessType) {
	this.businessType = businessType;
    }

    public Integer getCustomerShipAddressId() {
	return customerShipAddressId;
    }

    public void setCustomerShipAddressId(Integer customerShipAddressId) {
	this.customerShipAddressId = customerShipAddressId;
    }

    public Date getCreateTime() {
	return createTime;
    }

    public void setCreateTime(Date createTime) {
	this.createTime = createTime;
    }

    public Date getVerifyTime() {
	return verifyTime;
    }

    public void setVerifyTime(Date verifyTime) {
	this.verifyTime = verifyTime;
    }

    public Integer getSupplierId() {
	return supplierId;
    }

    public void setSupplierId(Integer supplierId) {
	this.supplierId = supplierId;
    }

    /**
     * Returns null unless setSaleProtocal was called, whichever constructor built the object.
     */
    public String getSaleProtocal() {
	return saleProtocal;
    }

    public void setSaleProtocal(String saleProtocal) {
	this.saleProtocal = saleProtocal;
    }
}
