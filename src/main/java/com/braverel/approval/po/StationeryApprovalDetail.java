/*
 * Holds one stationery item of an approval request as a serializable bean: its name, quantity, use
 * and description, tied to the main record by mainId. All fields are nullable wrappers with plain
 * getters and setters and no checks.
 */
package com.braverel.approval.po;

import java.io.Serializable;

public class StationeryApprovalDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer mainId;// 关联主表ID
	private String stationeryName;// 文具名称
	/**
	 * Held as a whole Integer count, unlike the Double quantities used by other beans in this
	 * package.
	 */
	private Integer quantity;// 数量
	private String useing;// 用途
	private String description;// 描述

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMainId() {
		return mainId;
	}

	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}

	public String getStationeryName() {
		return stationeryName;
	}

	public void setStationeryName(String stationeryName) {
		this.stationeryName = stationeryName;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public String getUseing() {
		return useing;
	}

	public void setUseing(String useing) {
		this.useing = useing;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
