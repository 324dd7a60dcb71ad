/*
 * Stores one remark on a sunshine report: the report and user ids, the text, and when it was
 * added.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Remark added to a sunshine report; the id is a primitive because callers compare ids with ==.
 */
public class TSunShineRemark implements Serializable {

	private static final long serialVersionUID = 1410859469235446097L;
	/**
	 * Because the id is an int, an unsaved remark reads as id 0 rather than null. Passing a null
	 * Integer to setId throws NullPointerException on unboxing.
	 */
	private int id;
	private Integer sunShineId;
	private Integer userId;
	private String remark;
	private Date addTime;

	public TSunShineRemark() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getSunShineId() {
		return sunShineId;
	}

	public void setSunShineId(Integer sunShineId) {
		this.sunShineId = sunShineId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}
}
