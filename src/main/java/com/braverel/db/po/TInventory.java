/*
 * Represents one material, keyed by part number, with a link to its class and a set of per-ledger
 * records. Its getters feed the Struts2 JSON plugin. The relation getters and the two derived
 * views are marked serialize=false, so JSON output carries only partNo, cinvName and
 * inventoryClassId.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * @Description 物料表
 */
public class TInventory implements Serializable {

	private static final long serialVersionUID = 5943988128743099419L;
	private String partNo;
	private String cinvName;
	private TInventoryClass TInventoryClass;
	private Integer inventoryClassId;
	/**
	 * Starts empty, so callers of getTInventoryLedgers get a set rather than null until a setter
	 * replaces it; the two derived getters below check for null anyway.
	 */
	private Set<TInventoryLedger> TInventoryLedgers = new HashSet<TInventoryLedger>(0);

	public TInventory() {
	}

	public TInventory(String partNo, String cinvName, TInventoryClass TInventoryClass) {
		this.partNo = partNo;
		this.cinvName = cinvName;
		this.TInventoryClass = TInventoryClass;
	}

	public String getPartNo() {
		return this.partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public String getCinvName() {
		return this.cinvName;
	}

	public void setCinvName(String cinvName) {
		this.cinvName = cinvName;
	}

	@JSON(serialize=false)
	public TInventoryClass getTInventoryClass() {
		return TInventoryClass;
	}

	public void setTInventoryClass(TInventoryClass inventoryClass) {
		TInventoryClass = inventoryClass;
	}

	@JSON(serialize=false)
	public Set<TInventoryLedger> getTInventoryLedgers() {
		return this.TInventoryLedgers;
	}

	public void setTInventoryLedgers(Set<TInventoryLedger> TInventoryLedgers) {
		this.TInventoryLedgers = TInventoryLedgers;
	}

	public Integer getInventoryClassId() {
		return inventoryClassId;
	}

	public void setInventoryClassId(Integer inventoryClassId) {
		this.inventoryClassId = inventoryClassId;
	}

	/**
	 * Returns the first element the set's iterator yields, or null when the set is null or empty.
	 * With several ledger records, the HashSet's iteration order decides which one comes back.
	 */
	@JSON(serialize=false)
	public TInventoryLedger getTInventoryLedger() {
		if (this.TInventoryLedgers != null && !this.TInventoryLedgers.isEmpty()) { 
			for (TInventoryLedger object : this.TInventoryLedgers) {
				return object;
			}
		}
		return null;
	}
	
	/**
	 * Adds each record's ledger string in iteration order, so two records with the same ledger
	 * give two equal entries. Returns null, not an empty list, when there are no records.
	 */
	@JSON(serialize=false)
	public List<String> getLedgerList() {
		if (this.TInventoryLedgers != null && !this.TInventoryLedgers.isEmpty()) {
			List<String> list = new ArrayList<String>();
			for (TInventoryLedger object : this.TInventoryLedgers) {
				list.add(object.getLedger());
			}
			return list;
		}
		return null;
	}
	
}
