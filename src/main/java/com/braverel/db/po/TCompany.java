/*
 * Holds one of our own companies, with a full name, a short name and two flags: one marks the
 * customs role and one the import or export direction.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 我方公司（报关的进出口公司等）
 */
public class TCompany implements Serializable {

	private static final long serialVersionUID = 3727637459301318286L;

	private Integer id;
	private String name;
	private String shortName;
	/**
	 * Two values, 1 and 3, both mark a customs company, so a check for that role must test both
	 * values rather than compare with 1 alone.
	 */
	private Byte isCustoms; // 1、3 为我方报关公司
	private Byte isImport; // 0 出口，1 进口

	public TCompany() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public Byte getIsCustoms() {
		return isCustoms;
	}

	public void setIsCustoms(Byte isCustoms) {
		this.isCustoms = isCustoms;
	}

	public Byte getIsImport() {
		return isImport;
	}

	public void setIsImport(Byte isImport) {
		this.isImport = isImport;
	}
}
