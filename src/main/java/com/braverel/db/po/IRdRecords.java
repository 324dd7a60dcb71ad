/*
 * Represents one voucher line: inventory code, quantity, cost, currency and batch. It links back
 * to its header through recordId, erpRecordId and the iRdRecord object. The split, ignore and
 * cost-source status fields are unchecked Strings whose codes are listed beside them. copyToSplit
 * builds a new line that shares identity and pricing with this one but has no quantity or status,
 * so a caller can give each part its own amounts. The storage fields hold a second date, ledger,
 * unit cost, currency and price next to the line's own values.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

public class IRdRecords implements Serializable {

    private Integer id;
    private String ledger;
    private Integer erpId;
    private String inventoryCode;
    private Long quantity;
    /**
     * validQuantity is kept apart from quantity and is not derived from it here; setting one never
     * changes the other.
     */
    private Long validQuantity; //未关联数量
    /**
     * unitcost and sum are Doubles, so binary floating-point rounding applies. sum is stored as
     * given, not computed from unitcost and quantity.
     */
    private Double unitcost;
    private Integer currencyId;
    private Double sum;
    private String batch;
    private Double taxRate;
    private Date settleDate;
    /**
     * recordId and erpRecordId are plain integers and iRdRecord is an object link. Setting one
     * leaves the others unchanged, so they can reference different headers.
     */
    private Integer recordId; //头id
    private Integer erpRecordId;

    private String splitStatus; //拆单状态，00 未拆单  01 已拆单完成 02 选中未完成
    private String ignoreType; //忽略标识 12专用新增  01 忽略 通用 02不忽略 13 专用忽略 01 忽略 02 不忽略
    private String costSource; //成本来源：01入库 02采购入库 03生产入库 04应付 05采购发票  11其他入库 12出库 21销售出库 22出库调整 31成本调整

    private Date storageDate; //入库日期
    private String storageLedger; //库存账套
    private Double storageUnitCost;
    private Integer storageCurrencyId;
    private Double storagePrice;

    private String originalLedger;
    private Integer originalErpId;
    private Integer originalRecordsId;
    /**
     * If the linked header's rdRecords list also holds this line, the two objects form a reference
     * cycle.
     */
    private IRdRecord iRdRecord;

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public IRdRecords() {
    }

    public IRdRecords(Integer id) {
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

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Double getUnitcost() {
        return unitcost;
    }

    public void setUnitcost(Double unitcost) {
        this.unitcost = unitcost;
    }

    public Double getSum() {
        return sum;
    }

    public void setSum(Double sum) {
        this.sum = sum;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public Double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }

    public Date getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(Date settleDate) {
        this.settleDate = settleDate;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public void setErpRecordId(Integer erpRecordId) {
        this.erpRecordId = erpRecordId;
    }

    public Integer getErpRecordId() {
        return erpRecordId;
    }

    public void setiRdRecord(IRdRecord iRdRecord) {
        this.iRdRecord = iRdRecord;
    }

    public IRdRecord getiRdRecord() {
        return iRdRecord;
    }

    public void setValidQuantity(Long validQuantity) {
        this.validQuantity = validQuantity;
    }

    public Long getValidQuantity() {
        return validQuantity;
    }

    public void setOriginalRecordsId(Integer originalRecordsId) {
        this.originalRecordsId = originalRecordsId;
    }

    public Integer getOriginalRecordsId() {
        return originalRecordsId;
    }

    public void setSplitStatus(String splitStatus) {
        this.splitStatus = splitStatus;
    }

    public String getSplitStatus() {
        return splitStatus;
    }

    public void setCostSource(String costSource) {
        this.costSource = costSource;
    }

    public String getCostSource() {
        return costSource;
    }

    public void setIgnoreType(String ignoreType) {
        this.ignoreType = ignoreType;
    }

    public String getIgnoreType() {
        return ignoreType;
    }

    public void setStorageDate(Date storageDate) {
        this.storageDate = storageDate;
    }

    public Date getStorageDate() {
        return storageDate;
    }

    public void setStorageLedger(String storageLedger) {
        this.storageLedger = storageLedger;
    }

    public String getStorageLedger() {
        return storageLedger;
    }

    public void setStorageUnitCost(Double storageUnitCost) {
        this.storageUnitCost = storageUnitCost;
    }

    public Double getStorageUnitCost() {
        return storageUnitCost;
    }


    /**
     * Returns a new line with these fields copied: ledger, erpId, originalErpId, originalLedger,
     * batch, erpRecordId, inventory code, originalRecordsId, recordId, settle date, tax rate, unit
     * cost and currency. The following stay null: id, quantity, validQuantity, sum, split, ignore
     * and cost-source codes, storage fields and iRdRecord. For example, a line of quantity 10
     * divided into 6 and 4 takes two copies, each given its own quantity. Each copy also has no
     * sum until one is set.
     */
    public IRdRecords copyToSplit(){
        IRdRecords iRdRecords = new IRdRecords();

        iRdRecords.setLedger(this.ledger);
        iRdRecords.setOriginalErpId(this.originalErpId);
        iRdRecords.setOriginalLedger(this.originalLedger);
        iRdRecords.setBatch(this.batch);
        iRdRecords.setErpId(this.erpId);
        iRdRecords.setErpRecordId(this.erpRecordId);
        iRdRecords.setInventoryCode(this.inventoryCode);
        iRdRecords.setOriginalRecordsId(this.originalRecordsId);
        iRdRecords.setRecordId(this.recordId);
        // Both lines then reference the same Date object, so mutating it through one changes the
        // other.
        iRdRecords.setSettleDate(this.settleDate);
        iRdRecords.setTaxRate(this.taxRate);
        iRdRecords.setUnitcost(this.unitcost);
        iRdRecords.setCurrencyId(this.currencyId);
        return iRdRecords;
    }

    public void setStorageCurrencyId(Integer storageCurrencyId) {
        this.storageCurrencyId = storageCurrencyId;
    }

    public Integer getStorageCurrencyId() {
        return storageCurrencyId;
    }

    public void setStoragePrice(Double storagePrice) {
        this.storagePrice = storagePrice;
    }

    public Double getStoragePrice() {
        return storagePrice;
    }
}
