/*
 * Holds stock figures for one inventory code and batch in a warehouse as a serializable bean: the
 * current quantity, the in, out and transfer quantities, the year, the ledger and an ERP id. It
 * can also carry the related TInventory and Warehouse objects, a list of inventory codes, and
 * three maps from string keys to Double totals. Only getQuantity does any work, turning a missing
 * quantity into zero. Every other getter returns its field as stored.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TInventory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Stock implements Serializable {

	private Integer id;
	private Integer warehouseId;
	private String inventoryCode; // 物料编码
	private String batchNo; // 在库批次

	private Double quantity;
	private Double outQuantity;
	private Double inQuantity;
	private Double transInQuantity;
	private Double transOutQuantity;
	private Integer year;
	private String ledger;

	private Integer erpId;

	/**
	 * No constructor sets it, so it is null until setInventoryCodeList runs.
	 */
	private List<String> inventoryCodeList;
	private TInventory inventory;
	private Warehouse warehouse;

	// 存放库房名称以及数量
	private Map<String, Double> warehouseMap = new HashMap<String, Double>();
	/**
	 * Like warehouseMap, this map and purchaseSumMap start as empty HashMaps, so callers can put
	 * entries at once. The setters may replace them, even with null, and the getters hand out the
	 * live map rather than a copy.
	 */
	private Map<String, Double> saleOrderSumMap = new HashMap<String, Double>();
	private Map<String, Double> purchaseSumMap = new HashMap<String, Double>();

	public Stock() {
		super();
	}

	/**
	 * Sets the id, inventory code and batch only. All quantities stay null, so getQuantity gives 0
	 * and the other quantity getters give null.
	 */
	public Stock(Integer id, String inventoryCode, String batchNo) {
		super();
		this.id = id;
		this.inventoryCode = inventoryCode;
		this.batchNo = batchNo;
	}

	/**
	 * Sets the twelve scalar fields. inventoryCodeList, inventory and warehouse stay null, while
	 * the three maps keep their empty starting values.
	 */
	public Stock(Integer id, Integer warehouseId, String inventoryCode,
			String batchNo, Double quantity, Double outQuantity,
			Double inQuantity, Double transInQuantity, Double transOutQuantity,
			Integer year, String ledger, Integer erpId) {
		super();
		this.id = id;
		this.warehouseId = warehouseId;
		this.inventoryCode = inventoryCode;
		this.batchNo = batchNo;
		this.quantity = quantity;
		this.outQuantity = outQuantity;
		this.inQuantity = inQuantity;
		this.transInQuantity = transInQuantity;
		this.transOutQuantity = transOutQuantity;
		this.year = year;
		this.ledger = ledger;
		this.erpId = erpId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(Integer warehouseId) {
		this.warehouseId = warehouseId;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public Double getQuantity() {
		// A null quantity reads as 0.0, so totals over stock rows need no null check for this
		// field. The stored field is not changed, and setQuantity(null) still stores null.
		if (this.quantity == null)
			return new Double(0);

		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	/**
	 * Returns null when unset, unlike getQuantity, so callers must check before unboxing.
	 */
	public Double getOutQuantity() {
		return outQuantity;
	}

	public void setOutQuantity(Double outQuantity) {
		this.outQuantity = outQuantity;
	}

	public Double getInQuantity() {
		return inQuantity;
	}

	public void setInQuantity(Double inQuantity) {
		this.inQuantity = inQuantity;
	}

	public Double getTransInQuantity() {
		return transInQuantity;
	}

	public void setTransInQuantity(Double transInQuantity) {
		this.transInQuantity = transInQuantity;
	}

	public Double getTransOutQuantity() {
		return transOutQuantity;
	}

	public void setTransOutQuantity(Double transOutQuantity) {
		this.transOutQuantity = transOutQuantity;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Integer getErpId() {
		return erpId;
	}

	public void setErpId(Integer erpId) {
		this.erpId = erpId;
	}

   

	public List<String> getInventoryCodeList() {
		return inventoryCodeList;
	}

	public void setInventoryCodeList(List<String> inventoryCodeList) {
		this.inventoryCodeList = inventoryCodeList;
	}

   

	public TInventory getInventory() {
		return inventory;
	}

	public void setInventory(TInventory inventory) {
		this.inventory = inventory;
	}

	public Warehouse getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(Warehouse warehouse) {
		this.warehouse = warehouse;
	}

	public Map<String, Double> getWarehouseMap() {
		return warehouseMap;
	}

	public void setWarehouseMap(Map<String, Double> warehouseMap) {
		this.warehouseMap = warehouseMap;
	}

	public Map<String, Double> getSaleOrderSumMap() {
		return saleOrderSumMap;
	}

	public void setSaleOrderSumMap(Map<String, Double> saleOrderSumMap) {
		this.saleOrderSumMap = saleOrderSumMap;
	}

	public void setPurchaseSumMap(Map<String, Double> purchaseSumMap) {
		this.purchaseSumMap = purchaseSumMap;
	}

	public Map<String, Double> getPurchaseSumMap() {
		return purchaseSumMap;
	}

}
