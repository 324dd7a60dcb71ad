/*
 * Serializable record of one user's spending limit for a given year and month, with a usable
 * amount and audit fields. Instances start empty from the no-arg constructor and are filled
 * through setters, or come from the positional constructor, which sets every field except id.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 用户每月费用额度 T_CostLimitUser
 */
public class TCostLimitUser implements Serializable {

	private static final long serialVersionUID = -1881271439047424491L;

	/**
	 * Only setId fills this; the positional constructor leaves it null.
	 */
	private Integer id;
	private Integer userId;
	private String userName;
	private Integer year;
	private Integer month;
	private BigDecimal limit;	// 当月额度
	private BigDecimal usable;	// 可用（结转）额度
	private Integer parentId;	// 上级用户，查询结果用
	private Integer level;	// 下级层次，查询结果用
	private Date createTime;
	/**
	 * Creator kept as a single String, unlike the id and name pair in the cost entry classes.
	 */
	private String createUser;
	/**
	 * Nullable Byte deletion flag; no value is interpreted here.
	 */
	private Byte isDelete;

	public TCostLimitUser() {
	}

	/**
	 * 按字段顺序赋值；parentId、level只在查询结果中有值，保存时可传null
	 */
	public TCostLimitUser(Integer userId, String userName, Integer year, Integer month,
			BigDecimal limit, BigDecimal usable, Integer parentId, Integer level, Date createTime,
			String createUser, Byte isDelete) {
		// Arguments are assigned in field order; year and month, and parentId and level, are
		// adjacent Integers, so swapping either pair still compiles and silently stores wrong
		// values.
		this.userId = userId;
		this.userName = userName;
		this.year = year;
		this.month = month;
		this.limit = limit;
		this.usable = usable;
		this.parentId = parentId;
		this.level = level;
		this.createTime = createTime;
		this.createUser = createUser;
		this.isDelete = isDelete;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public BigDecimal getLimit() {
		return limit;
	}

	public void setLimit(BigDecimal limit) {
		this.limit = limit;
	}

	public BigDecimal getUsable() {
		return usable;
	}

	public void setUsable(BigDecimal usable) {
		this.usable = usable;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}
}
