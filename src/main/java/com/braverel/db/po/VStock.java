/*
 * Carries one stock row of inventory, batch, invoice, vendor and warehouse values with plain
 * accessors. Identity comes from five fields only, batchNo, inventoryCode, ledger, vendorId and
 * warehouseName, which equals and hashCode both use. Rows that differ only in quantity, prices,
 * dates or other fields therefore count as the same in hash-based sets and maps. The class
 * declares no serialVersionUID, so Java serialization derives one from the class shape.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * The persistent class for the v_stock database table.
 */
public class VStock implements Serializable {
	private String mid;
	private Integer erpId;	
	private String inventoryCode;
	private Double quantity;
	private String batchNo;
	private String purchaseOrderNo;
	private Date invoiceDate;
	private String invoiceNo;
	private String remarks;
	private Integer vendorId;
	private Double remainQuantity;
	private String warehouseName;
	private String ledger;
	private Integer receiveSendRecordDetailId;
	/**
	 * Not part of equals or hashCode, like quantity and remainQuantity.
	 */
	private Double originalTaxSum;
	private Double originalTaxUnitPrice;
	private String vendorName;
	/**
	 * Reachable only through setInvoiceDateEnd, since no constructor takes it.
	 */
	private Date invoiceDateEnd;
	
	public VStock(){}
	
	/**
	 * Sets only inventoryCode, one of the five equality fields. Two rows built this way with the
	 * same code are equal, since the other four fields are null on both.
	 */
	public VStock(String inventoryCode){
		this.inventoryCode = inventoryCode;
	}
	
	/**
	 * Fills twelve fields, while ledger, receiveSendRecordDetailId, the two tax fields, vendorName
	 * and invoiceDateEnd stay null, so ledger takes part in equals as null.
	 */
	public VStock(String mid, Integer erpId, String inventoryCode,
			Double quantity, String batchNo, String purchaseOrderNo,
			Date invoiceDate, String invoiceNo, String remarks,
			Integer vendorId, Double remainQuantity, String warehouseName) {
		super();
		this.mid = mid;
		this.erpId = erpId;
		this.inventoryCode = inventoryCode;
		this.quantity = quantity;
		this.batchNo = batchNo;
		this.purchaseOrderNo = purchaseOrderNo;
		this.invoiceDate = invoiceDate;
		this.invoiceNo = invoiceNo;
		this.remarks = remarks;
		this.vendorId = vendorId;
		this.remainQuantity = remainQuantity;
		this.warehouseName = warehouseName;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public Integer getErpId() {
		return erpId;
	}

	public void setErpId(Integer erpId) {
		this.erpId = erpId;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}


	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getPurchaseOrderNo() {
		return purchaseOrderNo;
	}

	public void setPurchaseOrderNo(String purchaseOrderNo) {
		this.purchaseOrderNo = purchaseOrderNo;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

	public Double getRemainQuantity() {
		return remainQuantity;
	}

	public void setRemainQuantity(Double remainQuantity) {
		this.remainQuantity = remainQuantity;
	}

	public Date getInvoiceDateEnd() {
		return invoiceDateEnd;
	}

	public void setInvoiceDateEnd(Date invoiceDateEnd) {
		this.invoiceDateEnd = invoiceDateEnd;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Integer getReceiveSendRecordDetailId() {
		return receiveSendRecordDetailId;
	}

	public void setReceiveSendRecordDetailId(Integer receiveSendRecordDetailId) {
		this.receiveSendRecordDetailId = receiveSendRecordDetailId;
	}

	
	
	/**
	 * Mixes the same five fields as equals, each null counting as 0, by result = 31 * result +
	 * fieldHash in int arithmetic that may wrap. With all five fields null the result is 31^5 =
	 * 28629151. Changing any of the five after the row is put in a HashSet or used as a HashMap
	 * key leaves it under the old hash, where lookups miss it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((batchNo == null) ? 0 : batchNo.hashCode());
		result = prime * result
				+ ((inventoryCode == null) ? 0 : inventoryCode.hashCode());
		result = prime * result + ((ledger == null) ? 0 : ledger.hashCode());
		result = prime * result
				+ ((vendorId == null) ? 0 : vendorId.hashCode());
		result = prime * result
				+ ((warehouseName == null) ? 0 : warehouseName.hashCode());
		return result;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a VStock. Each of
	 * the five fields must match by equals, and two nulls count as a match; vendorName is not
	 * compared, even though vendorId is.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VStock other = (VStock) obj;
		if (batchNo == null) {
			if (other.batchNo != null)
				return false;
		} else if (!batchNo.equals(other.batchNo))
			return false;
		if (inventoryCode == null) {
			if (other.inventoryCode != null)
				return false;
		} else if (!inventoryCode.equals(other.inventoryCode))
			return false;
		if (ledger == null) {
			if (other.ledger != null)
				return false;
		} else if (!ledger.equals(other.ledger))
			return false;
		if (vendorId == null) {
			if (other.vendorId != null)
				return false;
		} else if (!vendorId.equals(other.vendorId))
			return false;
		if (warehouseName == null) {
			if (other.warehouseName != null)
				return false;
		} else if (!warehouseName.equals(other.warehouseName))
			return false;
		return true;
	}

	public Double getOriginalTaxSum() {
		return originalTaxSum;
	}

	public void setOriginalTaxSum(Double originalTaxSum) {
		this.originalTaxSum = originalTaxSum;
	}

	public Double getOriginalTaxUnitPrice() {
		return originalTaxUnitPrice;
	}

	public void setOriginalTaxUnitPrice(Double originalTaxUnitPrice) {
		this.originalTaxUnitPrice = originalTaxUnitPrice;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	
}
