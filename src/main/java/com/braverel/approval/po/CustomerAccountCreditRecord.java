/*
 * Records one change to a credit assessment, tied to it through creditId and stamped with
 * updatetime and the modifier's name. The Short fields and their String companions (monthly with
 * monthlyValue, net with netValue) are stored independently. The accessors neither validate nor
 * link them.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户开户：信用评估的修改记录。
 */
public class CustomerAccountCreditRecord implements Serializable {

	private static final long serialVersionUID = -1733720456497455762L;

	private Integer id;
	private Integer creditId;
	/**
	 * The Short wrappers allow null besides a number, so callers must null-check before unboxing
	 * to short, or a NullPointerException follows.
	 */
	private Short cbd;
	private Short cod;
	private String credit;
	private Short monthly;
	private String monthlyValue;
	private Short net;
	private String netValue;
	private String notes;
	/**
	 * Set by the caller; the class does not record the time itself.
	 */
	private Date updatetime;
	private String name;	// 修改人

	public CustomerAccountCreditRecord() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCreditId() {
		return creditId;
	}

	public void setCreditId(Integer creditId) {
		this.creditId = creditId;
	}

	public Short getCbd() {
		return cbd;
	}

	public void setCbd(Short cbd) {
		this.cbd = cbd;
	}

	public Short getCod() {
		return cod;
	}

	public void setCod(Short cod) {
		this.cod = cod;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public Short getMonthly() {
		return monthly;
	}

	public void setMonthly(Short monthly) {
		this.monthly = monthly;
	}

	public String getMonthlyValue() {
		return monthlyValue;
	}

	public void setMonthlyValue(String monthlyValue) {
		this.monthlyValue = monthlyValue;
	}

	public Short getNet() {
		return net;
	}

	public void setNet(Short net) {
		this.net = net;
	}

	public String getNetValue() {
		return netValue;
	}

	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Date getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
