/*
 * Represents a material class in a tree: parentId holds the parent's id and level is stored
 * alongside it, while isDelete is a nullable Byte. The class owns its materials, its per-ledger
 * variants and its user links as sets. The ledger and user sets are hidden from Struts2 JSON
 * output, but the material set and userNameList are not.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * @Description 物料分类表
 */
public class TInventoryClass implements Serializable {

	private static final long serialVersionUID = 704269670345203946L;
	private Integer id;
	private String code;
	private String name;
	private Integer parentId;
	private Integer level;
	private Byte isDelete;
	private Set<TInventoryClassLedger> icls = new HashSet<TInventoryClassLedger>();
	private Set<TInventory> TInventorys = new HashSet<TInventory>(0);
	private Set<TReUserInventoryClass> reUserInventoryClasses = new HashSet<TReUserInventoryClass>();
	
	/**
	 * Not filled from any other field here; it starts empty, a caller sets it, and it is
	 * serialized to JSON as a plain list.
	 */
	private List<String>userNameList = new ArrayList<String>();

	public TInventoryClass() {
	}

	/**
	 * Replaces the default empty material set with the one passed, which may be null. parentId,
	 * level and isDelete stay null, and the other two sets keep their empty defaults.
	 */
	public TInventoryClass(Integer id, String code, String name, Set<TInventory> TInventorys) {
		this.id = id;
		this.code = code;
		this.name = name;
		this.TInventorys = TInventorys;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Unlike the other relation getters, this one has no serialize=false, so JSON output walks
	 * into each TInventory; that class excludes its own class link, so the walk does not loop back
	 * here.
	 */
	public Set<TInventory> getTInventorys() {
		return this.TInventorys;
	}

	public void setTInventorys(Set<TInventory> TInventorys) {
		this.TInventorys = TInventorys;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	@JSON(serialize=false)
	public Set<TInventoryClassLedger> getIcls() {
		return icls;
	}

	public void setIcls(Set<TInventoryClassLedger> icls) {
		this.icls = icls;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}
	
	@JSON(serialize=false)
	public Set<TReUserInventoryClass> getReUserInventoryClasses() {
		return reUserInventoryClasses;
	}

	public void setReUserInventoryClasses(
			Set<TReUserInventoryClass> reUserInventoryClasses) {
		this.reUserInventoryClasses = reUserInventoryClasses;
	}

	public List<String> getUserNameList() {
		return userNameList;
	}

	public void setUserNameList(List<String> userNameList) {
		this.userNameList = userNameList;
	}
	
}
