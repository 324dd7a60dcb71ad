/*
 * Holds one pay condition: its code, name, credit period and two Byte flags, plus two collections
 * of linked rows. Both collections start empty, not null, so callers can iterate or add before any
 * setter runs; each setter replaces the whole set rather than merging into it. The two collection
 * getters are hidden from Struts JSON output, so a serialized condition carries only its own
 * scalar fields.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * Pay condition, linked to the ledgers that use it through pcls; the raw TOrders set needs casts
 * when read.
 */
public class TPayCondition implements Serializable {

	private static final long serialVersionUID = 2346746392038248566L;
	private Integer id;
	private String payCode;
	private String payName;
	/**
	 * Short caps the period at 32767 days; as a boxed value it is null until set.
	 */
	private Short creditPeriod; // 账期（天）
	private Byte isCommon;
	private Byte isDelete;
	private Set<TPayConditionLedger> pcls = new HashSet<TPayConditionLedger>();
	private Set TOrders = new HashSet(0);

	public TPayCondition() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public Short getCreditPeriod() {
		return creditPeriod;
	}

	public void setCreditPeriod(Short creditPeriod) {
		this.creditPeriod = creditPeriod;
	}

	public Byte getIsCommon() {
		return isCommon;
	}

	public void setIsCommon(Byte isCommon) {
		this.isCommon = isCommon;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * Skipped by Struts JSON because each TPayConditionLedger serializes its TPayCondition without
	 * restriction, so emitting this set would loop back through the same objects.
	 */
	@JSON(serialize = false)
	public Set<TPayConditionLedger> getPcls() {
		return pcls;
	}

	public void setPcls(Set<TPayConditionLedger> pcls) {
		this.pcls = pcls;
	}

	@JSON(serialize = false)
	public Set getTOrders() {
		return TOrders;
	}

	public void setTOrders(Set TOrders) {
		this.TOrders = TOrders;
	}
}
