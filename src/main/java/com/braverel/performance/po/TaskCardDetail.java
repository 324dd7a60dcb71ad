/*
 * Holds one line of a task card as a plain bean, linked to its card only by the mainId number;
 * every accessor only stores or returns its field.
 */
package com.braverel.performance.po;

import java.io.Serializable;

/**
 * One index (goal) of a task card (mainId).
 */
public class TaskCardDetail implements Serializable {

	private static final long serialVersionUID = 388221364978749129L;

	private Integer id;
	/**
	 * A bare card id. Nothing here ties it to a TaskCard object or keeps it in step with that
	 * card's details set.
	 */
	private Integer mainId;
	private String indexName;
	private String description;
	private String checkWay;
	/**
	 * Integer wrapper, so an unset weight is null. No range, and no total over a card's lines, is
	 * checked here.
	 */
	private Integer weight;
	private String planMonth;
	private Byte isDelete;

	public TaskCardDetail() {
	}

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

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCheckWay() {
		return checkWay;
	}

	public void setCheckWay(String checkWay) {
		this.checkWay = checkWay;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public String getPlanMonth() {
		return planMonth;
	}

	public void setPlanMonth(String planMonth) {
		this.planMonth = planMonth;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

}
