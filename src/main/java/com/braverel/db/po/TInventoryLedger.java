/*
 * Links one material to one ledger, holding a part number, addcode, name and ledger string, plus a
 * reference to a TInventoryClassLedger record.
 */
package com.braverel.db.po;

import java.io.Serializable;

import org.apache.struts2.json.annotations.JSON;

/**
 * @Description 物料-账套关系表
 */
public class TInventoryLedger implements Serializable {

	private static final long serialVersionUID = 6467002550515563956L;
	private Integer id;
	private String partNo;
	private String addcode;
	private String name;
	private String ledger;
	/**
	 * Held both as an object and as inventoryClassLedgerId. The two setters are independent, so
	 * keeping them in step is up to the caller.
	 */
	private TInventoryClassLedger TInventoryClassLedger;
	private Integer inventoryClassLedgerId;
	private Integer inventoryId;
	
	/**
	 * Only a no-argument constructor exists; every field starts null and is filled through
	 * setters.
	 */
	public TInventoryLedger() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public String getAddcode() {
		return addcode;
	}

	public void setAddcode(String addcode) {
		this.addcode = addcode;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	/**
	 * Excluded from Struts2 JSON output, so serializing this record leaves out the class-ledger
	 * and everything that hangs off it.
	 */
	@JSON(serialize=false)
	public TInventoryClassLedger getTInventoryClassLedger() {
		return TInventoryClassLedger;
	}

	public void setTInventoryClassLedger(TInventoryClassLedger tInventoryClassLedger) {
		TInventoryClassLedger = tInventoryClassLedger;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getInventoryClassLedgerId() {
		return inventoryClassLedgerId;
	}

	public void setInventoryClassLedgerId(Integer inventoryClassLedgerId) {
		this.inventoryClassLedgerId = inventoryClassLedgerId;
	}

	public Integer getInventoryId() {
		return inventoryId;
	}

	public void setInventoryId(Integer inventoryId) {
		this.inventoryId = inventoryId;
	}
	
}
