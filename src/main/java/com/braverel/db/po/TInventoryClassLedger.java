/*
 * Represents one material class as it appears in a single ledger, with its own code, name and
 * isMain value, a link back to the shared class, and a set of product-line links.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * @Description 物料分类-账套表
 */
public class TInventoryClassLedger implements Serializable{

	private static final long serialVersionUID = -1228329931824553696L;
	private Integer id;
	private String code;
	private String name;
	private String ledger;
	/**
	 * Kept alongside inventoryClassId; setting either one does not update the other.
	 */
	private TInventoryClass TInventoryClass;
	private Integer inventoryClassId;
	private String isMain;
	private Set<TProductLineInventoryClass> plIcSet=new HashSet<TProductLineInventoryClass>();

	
	
	/**
	 * Walks the whole set and keeps the last product line seen, so with several links the
	 * iteration order picks the result. Returns null for a null or empty set, and also when that
	 * last link's product line is null.
	 */
	public TProductLine getProductLine(){
		if (plIcSet != null && !plIcSet.isEmpty()) {
			TProductLine pl = null;
			for (TProductLineInventoryClass plic : plIcSet) {
				pl = plic.getProductLine();
			}
			return pl;
		}
		return null;
	}
	
	
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TInventoryClass getTInventoryClass() {
		return TInventoryClass;
	}

	public void setTInventoryClass(TInventoryClass inventoryClass) {
		this.TInventoryClass = inventoryClass;
	}

	public Integer getInventoryClassId() {
		return inventoryClassId;
	}

	public void setInventoryClassId(Integer inventoryClassId) {
		this.inventoryClassId = inventoryClassId;
	}

	public String getIsMain() {
		return isMain;
	}

	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}

	public Set<TProductLineInventoryClass> getPlIcSet() {
		return plIcSet;
	}

	public void setPlIcSet(Set<TProductLineInventoryClass> plIcSet) {
		this.plIcSet = plIcSet;
	}



}
