/*
 * Serializable bean for one indicator line of a performance check: the planned indicator copied
 * from a task card detail, plus up to four scores entered later. CheckServiceImpl links it to its
 * parent Check through mainId and sums each score column into that Check's totals.
 */
package com.braverel.performance.po;

import java.io.Serializable;
import java.util.Date;

public class CheckDetail implements Serializable{

	private static final long serialVersionUID = -8867414485797617386L;
	
	private Integer id;
	/**
	 * Id of the owning Check; it is null right after copying from a task card and is filled in by
	 * saveOrUpdateDetail once the Check has an id.
	 */
	private Integer mainId;
	private String indexName;//指标名称
	private String description;
	private String checkWay;
	private Integer weight;
	private String planMonth;
	private Date createTime;
	/**
	 * The four scores start null; updateDetail overwrites only those present in its input, and
	 * each non-zero sum goes to the matching total on the Check.
	 */
	private Integer selfScore;
	private Integer directScore;
	private Integer indirectScore;
	private Integer gmScore;
	
	
	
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
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Integer getDirectScore() {
		return directScore;
	}
	public void setDirectScore(Integer directScore) {
		this.directScore = directScore;
	}
	public Integer getIndirectScore() {
		return indirectScore;
	}
	public void setIndirectScore(Integer indirectScore) {
		this.indirectScore = indirectScore;
	}
	public Integer getSelfScore() {
		return selfScore;
	}
	public void setSelfScore(Integer selfScore) {
		this.selfScore = selfScore;
	}
	public Integer getGmScore() {
		return gmScore;
	}
	public void setGmScore(Integer gmScore) {
		this.gmScore = gmScore;
	}
	
	

}
