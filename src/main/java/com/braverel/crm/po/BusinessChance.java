/*
 * Holds one business chance as mutable bean properties with no validation or logic. The link to
 * its customer is only the cid integer, not an object reference, so the customer must be loaded
 * separately when it is needed.
 */
package com.braverel.crm.po;

import java.io.Serializable;

/**
 * A business chance of a customer (T_CRM_BusinessChance).
 */
public class BusinessChance implements Serializable {

	private static final long serialVersionUID = 480148937380630399L;

	private Integer id;
	private Integer cid;
	private String chanceName;
	private String chanceDetail;
	private String description;
	/**
	 * Stored as free text; nothing here restricts its values, so code that tests it must agree on
	 * the exact strings.
	 */
	private String haveChance;

	public BusinessChance() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getChanceName() {
		return chanceName;
	}

	public void setChanceName(String chanceName) {
		this.chanceName = chanceName;
	}

	public String getChanceDetail() {
		return chanceDetail;
	}

	public void setChanceDetail(String chanceDetail) {
		this.chanceDetail = chanceDetail;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHaveChance() {
		return haveChance;
	}

	public void setHaveChance(String haveChance) {
		this.haveChance = haveChance;
	}

}
