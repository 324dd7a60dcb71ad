/*
 * Describes one shared sale type with a code, name and delete flag. Its per-ledger copies sit in
 * stls, which starts as an empty set and is hidden from Struts JSON output.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * Sale type, linked to the ledgers that use it through stls.
 */
public class TSaleType implements Serializable {

	private static final long serialVersionUID = 1288072094261841110L;
	private Integer id;
	private String code;
	private String name;
	private Byte isDelete;
	private Set<TSaleTypeLedger> stls = new HashSet<TSaleTypeLedger>();

	public TSaleType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * Hidden because each TSaleTypeLedger serializes its TSaleType unhidden, which would otherwise
	 * lead back into this set.
	 */
	@JSON(serialize = false)
	public Set<TSaleTypeLedger> getStls() {
		return stls;
	}

	public void setStls(Set<TSaleTypeLedger> stls) {
		this.stls = stls;
	}
}
