/*
 * Represents one voucher header with its descriptive fields, status codes and the list of
 * IRdRecords lines under it. Each field has a plain getter and setter with no checks, so code
 * strings such as matchStatus, stockStatus or rdType accept any value. Callers keep to the codes
 * in the field notes. A header can point to another header in two ways, by originalRecordId and by
 * the whole originalRdRecord object, and this class does nothing to keep the two in step. The
 * class is Serializable, so all its non-transient fields, including the line list and the nested
 * header, take part in Java serialization.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class IRdRecord implements Serializable {

    /**
     * A nullable key. The no-argument constructor leaves it null, and the one-argument constructor
     * sets only this field.
     */
    private Integer id ;
    private String ledger; //账套号
    /**
     * Stored beside ledger. originalLedger and originalErpId below form a second ledger-and-id
     * pair of the same types, and each of the four is set on its own.
     */
    private Integer erpId;
    private String vouchType; //单据类型
    private String busType;
    private String source;
    private String warehouse;
    /**
     * java.util.Date is mutable and the getter returns the stored object itself, so changing the
     * returned value changes this header.
     */
    private Date createdAt;
    private String department;
    private String person;
    private String customer;
    private String vendor;
    private String marker;
    private String memo;
    private String busCode; //U8
    private String define1; //自定义的批次的关联
    private String purchaseCode; //采购订单号
    private String invoiceNo;    //申请单号

    private String currency; //币种
    private Integer currencyId; //币种ID

    private String originalLedger;
    private Integer originalErpId;

    private Integer originalRecordId;//增加采购退回的时候存正的单据头ID
    private String  matchStatus; // 合并状态01：未合并 02:已合并 这个字段用来处理合并完之后的单据头的状态
    private String  stockStatus; //单据库存状态 01: 正常 02: 完错单据
    private String  errorContent; //完错的描述
    private String  rdType;   //关联仓库流水00：无，01：入库单 02：出库单
    private String  combinationStr; //合并退回单session_id

    /**
     * The listed codes are two-digit Strings, not enum values, and nothing in this class validates
     * them. Null means no code has been set, and callers compare these codes with equals.
     */
    private String ignoreType; //忽略标识 01：自动处理的忽略，02：手动单据抵消
    /**
     * These integer ids sit beside the String fields department, customer, vendor and person. Each
     * is set independently, so an id and the String on the same topic can disagree.
     */
    private Integer buId;
    private Integer departmentId;
    private Integer customerId;
    private Integer vendorId;
    private Integer personId;

    /**
     * A Long, so it is null until set; unboxing it into a long in that state throws
     * NullPointerException.
     */
    private Long quantity;
    /**
     * The setter keeps the given list object itself, so later changes to that list show through
     * getRdRecords.
     */
    private List<IRdRecords> rdRecords;
    /**
     * Refers to another header of the same type, so headers can form chains. Under Java
     * serialization the nested header and its own lines are written too.
     */
    private IRdRecord originalRdRecord;

    public IRdRecord() {
    }

    /**
     * Builds a header carrying only its key; every other field stays null.
     */
    public IRdRecord(Integer id) {
        this.id = id;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLedger() {
        return ledger;
    }

    public void setLedger(String ledger) {
        this.ledger = ledger;
    }

    public String getOriginalLedger() {
        return originalLedger;
    }

    public void setOriginalLedger(String originalLedger) {
        this.originalLedger = originalLedger;
    }

    public Integer getErpId() {
        return erpId;
    }

    public void setErpId(Integer erpId) {
        this.erpId = erpId;
    }

    public Integer getOriginalErpId() {
        return originalErpId;
    }

    public void setOriginalErpId(Integer originalErpId) {
        this.originalErpId = originalErpId;
    }

    public String getVouchType() {
        return vouchType;
    }

    public void setVouchType(String vouchType) {
        this.vouchType = vouchType;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public Integer getBuId() {
        return buId;
    }

    public void setBuId(Integer buId) {
        this.buId = buId;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    public String getErrorContent() {
        return errorContent;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setRdRecords(List<IRdRecords> rdRecords) {
        this.rdRecords = rdRecords;
    }

    public List<IRdRecords> getRdRecords() {
        return rdRecords;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public String getBusCode() {
        return busCode;
    }

    public void setRdType(String rdType) {
        this.rdType = rdType;
    }

    public String getRdType() {
        return rdType;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setOriginalRdRecord(IRdRecord originalRdRecord) {
        this.originalRdRecord = originalRdRecord;
    }

    public IRdRecord getOriginalRdRecord() {
        return originalRdRecord;
    }

    public void setOriginalRecordId(Integer originalRecordId) {
        this.originalRecordId = originalRecordId;
    }

    public Integer getOriginalRecordId() {
        return originalRecordId;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setCombinationStr(String combinationStr) {
        this.combinationStr = combinationStr;
    }

    public String getCombinationStr() {
        return combinationStr;
    }

    public void setDefine1(String define1) {
        this.define1 = define1;
    }

    public String getDefine1() {
        return define1;
    }

    public void setIgnoreType(String ignoreType) {
        this.ignoreType = ignoreType;
    }

    public String getIgnoreType() {
        return ignoreType;
    }

    public void setPurchaseCode(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }
}
