/*
 * Holds a saved draft of an expense claim. It keeps the owner, category and travel place, and it
 * flattens the claim's daily detail, daily traffic, travel detail and travel summary rows into one
 * string each. Delete flag and timestamps sit alongside them. The bean only stores those strings
 * and does no splitting or joining itself. It keeps no row objects, unlike CostApproval.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 费用报销草稿（T_CostApprovalCopy）：明细和汇总按 CostApprovalServiceImpl
 * 的格式拼成字符串保存。
 */
public class CostApprovalCopy implements Serializable {

	private static final long serialVersionUID = 2888428709239528120L;

	private Integer id;
	private String serialNo;
	/**
	 * The draft has string fields only for daily and travel rows. There is no field for department
	 * rows, so a dept claim's rows have no place here.
	 */
	private String category;	// daily / travel
	private Integer createUserId;	// 草稿所属用户
	/**
	 * A String here but an Integer on CostApproval, so copying between them needs Integer.valueOf
	 * or String.valueOf. Integer.valueOf throws NumberFormatException on non-numeric text such as
	 * "abc".
	 */
	private String travelPlaceId;	// 出差地点 id（字符串形式）
	/**
	 * Each of the four strings is null until set. Readers must check for null before splitting one
	 * back into rows.
	 */
	private String dailyDetailString;	// 日常每日明细
	private String dailyTrafficString;	// 日常每日交通
	private String travelDetailString;	// 差旅每日明细
	private String travelCollectString;	// 差旅汇总
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;
	private Integer backupId;	// 被替换的旧草稿 id，不持久化

	public CostApprovalCopy() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}

	public String getTravelPlaceId() {
		return travelPlaceId;
	}

	public void setTravelPlaceId(String travelPlaceId) {
		this.travelPlaceId = travelPlaceId;
	}

	public String getDailyDetailString() {
		return dailyDetailString;
	}

	public void setDailyDetailString(String dailyDetailString) {
		this.dailyDetailString = dailyDetailString;
	}

	public String getDailyTrafficString() {
		return dailyTrafficString;
	}

	public void setDailyTrafficString(String dailyTrafficString) {
		this.dailyTrafficString = dailyTrafficString;
	}

	public String getTravelDetailString() {
		return travelDetailString;
	}

	public void setTravelDetailString(String travelDetailString) {
		this.travelDetailString = travelDetailString;
	}

	public String getTravelCollectString() {
		return travelCollectString;
	}

	public void setTravelCollectString(String travelCollectString) {
		this.travelCollectString = travelCollectString;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getBackupId() {
		return backupId;
	}

	public void setBackupId(Integer backupId) {
		this.backupId = backupId;
	}
}
