/*
 * Holds one record line: its id, the id of its parent record, current and original ledger and ERP
 * ids, an inventory code, a whole-number quantity, a unit cost and sum, a batch, a tax rate and a
 * settle date. Three constructors are provided: empty, id only, or every field at once. No method
 * computes or checks one value against another; each field holds what it was given.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

public class TRdRecords implements Serializable{
    private Integer id;
    private Integer rdRecordId;
    private String ledger;
    /**
     * Stored alongside ledger rather than derived from it, and no setter copies one into the
     * other. The same holds for originalErpId and erpId.
     */
    private String originalLedger;
    private Integer erpId;
    private Integer originalErpId;
    private String inventoryCode;
    /**
     * A Long, so this line can carry only whole quantities, unlike the Double quantity on
     * quotation lines.
     */
    private Long quantity;
    private Double unitcost;
    /**
     * Nothing keeps sum equal to quantity times unitcost. With quantity 10 and unitcost 2.5, sum
     * stays whatever was set rather than becoming 25.
     */
    private Double sum;
    private String batch;
    private Double taxRate;
    private Date settleDate;
    
    public TRdRecords() {
		super();
	}

	/**
	 * Builds an instance carrying only its id; every other field stays null.
	 */
	public TRdRecords(Integer id) {
		super();
		this.id = id;
	}    
  
	/**
	 * Assigns all thirteen fields exactly as given, with no conversion, trimming or checks.
	 */
	public TRdRecords(Integer id, Integer rdRecordId, String ledger,
			String originalLedger, Integer erpId, Integer originalErpId,
			String inventoryCode, Long quantity, Double unitcost, Double sum,
			String batch, Double taxRate, Date settleDate) {
		super();
		this.id = id;
		this.rdRecordId = rdRecordId;
		this.ledger = ledger;
		this.originalLedger = originalLedger;
		this.erpId = erpId;
		this.originalErpId = originalErpId;
		this.inventoryCode = inventoryCode;
		this.quantity = quantity;
		this.unitcost = unitcost;
		this.sum = sum;
		this.batch = batch;
		this.taxRate = taxRate;
		this.settleDate = settleDate;
	}

	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRdRecordId() {
        return rdRecordId;
    }

    public void setRdRecordId(Integer rdRecordId) {
        this.rdRecordId = rdRecordId;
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
}
