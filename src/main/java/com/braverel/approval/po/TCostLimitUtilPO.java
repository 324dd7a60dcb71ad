/*
 * Serializable view model for one user's limits across a whole year, with each month's limit and
 * usable amount in its own named BigDecimal field and no month index. Child users hang off subList
 * as instances of the same type, so a result forms a tree whose nodes also carry parentId and
 * level; nothing in the class keeps those fields consistent with the list. Every field starts null
 * and is set only through its setter.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 一个用户一年12个月的费用额度（页面用，不入库）
 */
public class TCostLimitUtilPO implements Serializable {

	private static final long serialVersionUID = 7145113140821831621L;

	/**
	 * One year applies to all twenty-four month fields of this node.
	 */
	private Integer year;
	private Integer userId;
	private String userName;
	/**
	 * Parent link kept beside subList; setting one does not update the other.
	 */
	private Integer parentId;
	private Integer level;	// 1为最上层
	/**
	 * Months come in pairs, limit then usable, from jan to dec; with no array, code mapping a
	 * month number 1-12 must branch twelve ways, e.g. month 3 goes to mar and marUsable.
	 */
	private BigDecimal jan;
	/**
	 * Any of the 24 amounts may be null since nothing initialises them; summing a year needs a
	 * null check before each add, or BigDecimal.add throws NullPointerException.
	 */
	private BigDecimal janUsable;
	private BigDecimal feb;
	private BigDecimal febUsable;
	private BigDecimal mar;
	private BigDecimal marUsable;
	private BigDecimal apr;
	private BigDecimal aprUsable;
	private BigDecimal may;
	private BigDecimal mayUsable;
	private BigDecimal jun;
	private BigDecimal junUsable;
	private BigDecimal jul;
	private BigDecimal julUsable;
	private BigDecimal aug;
	private BigDecimal augUsable;
	private BigDecimal sep;
	private BigDecimal sepUsable;
	private BigDecimal oct;
	private BigDecimal octUsable;
	private BigDecimal nov;
	private BigDecimal novUsable;
	private BigDecimal dec;
	private BigDecimal decUsable;
	/**
	 * Same type as the parent, so depth is unbounded; null until set, and setSubList stores the
	 * caller's list reference, so later changes to that list show up here.
	 */
	private List<TCostLimitUtilPO> subList;	// 下级用户

	public TCostLimitUtilPO() {
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public BigDecimal getJan() {
		return jan;
	}

	public void setJan(BigDecimal jan) {
		this.jan = jan;
	}

	public BigDecimal getJanUsable() {
		return janUsable;
	}

	public void setJanUsable(BigDecimal janUsable) {
		this.janUsable = janUsable;
	}

	public BigDecimal getFeb() {
		return feb;
	}

	public void setFeb(BigDecimal feb) {
		this.feb = feb;
	}

	public BigDecimal getFebUsable() {
		return febUsable;
	}

	public void setFebUsable(BigDecimal febUsable) {
		this.febUsable = febUsable;
	}

	public BigDecimal getMar() {
		return mar;
	}

	public void setMar(BigDecimal mar) {
		this.mar = mar;
	}

	public BigDecimal getMarUsable() {
		return marUsable;
	}

	public void setMarUsable(BigDecimal marUsable) {
		this.marUsable = marUsable;
	}

	public BigDecimal getApr() {
		return apr;
	}

	public void setApr(BigDecimal apr) {
		this.apr = apr;
	}

	public BigDecimal getAprUsable() {
		return aprUsable;
	}

	public void setAprUsable(BigDecimal aprUsable) {
		this.aprUsable = aprUsable;
	}

	public BigDecimal getMay() {
		return may;
	}

	public void setMay(BigDecimal may) {
		this.may = may;
	}

	public BigDecimal getMayUsable() {
		return mayUsable;
	}

	public void setMayUsable(BigDecimal mayUsable) {
		this.mayUsable = mayUsable;
	}

	public BigDecimal getJun() {
		return jun;
	}

	public void setJun(BigDecimal jun) {
		this.jun = jun;
	}

	public BigDecimal getJunUsable() {
		return junUsable;
	}

	public void setJunUsable(BigDecimal junUsable) {
		this.junUsable = junUsable;
	}

	public BigDecimal getJul() {
		return jul;
	}

	public void setJul(BigDecimal jul) {
		this.jul = jul;
	}

	public BigDecimal getJulUsable() {
		return julUsable;
	}

	public void setJulUsable(BigDecimal julUsable) {
		this.julUsable = julUsable;
	}

	public BigDecimal getAug() {
		return aug;
	}

	public void setAug(BigDecimal aug) {
		this.aug = aug;
	}

	public BigDecimal getAugUsable() {
		return augUsable;
	}

	public void setAugUsable(BigDecimal augUsable) {
		this.augUsable = augUsable;
	}

	public BigDecimal getSep() {
		return sep;
	}

	public void setSep(BigDecimal sep) {
		this.sep = sep;
	}

	public BigDecimal getSepUsable() {
		return sepUsable;
	}

	public void setSepUsable(BigDecimal sepUsable) {
		this.sepUsable = sepUsable;
	}

	public BigDecimal getOct() {
		return oct;
	}

	public void setOct(BigDecimal oct) {
		this.oct = oct;
	}

	public BigDecimal getOctUsable() {
		return octUsable;
	}

	public void setOctUsable(BigDecimal octUsable) {
		this.octUsable = octUsable;
	}

	public BigDecimal getNov() {
		return nov;
	}

	public void setNov(BigDecimal nov) {
		this.nov = nov;
	}

	public BigDecimal getNovUsable() {
		return novUsable;
	}

	public void setNovUsable(BigDecimal novUsable) {
		this.novUsable = novUsable;
	}

	public BigDecimal getDec() {
		return dec;
	}

	public void setDec(BigDecimal dec) {
		this.dec = dec;
	}

	public BigDecimal getDecUsable() {
		return decUsable;
	}

	public void setDecUsable(BigDecimal decUsable) {
		this.decUsable = decUsable;
	}

	/**
	 * Returns the held list, or null when never set, so a recursive walk must check null as well
	 * as empty before descending.
	 */
	public List<TCostLimitUtilPO> getSubList() {
		return subList;
	}

	public void setSubList(List<TCostLimitUtilPO> subList) {
		this.subList = subList;
	}
}
