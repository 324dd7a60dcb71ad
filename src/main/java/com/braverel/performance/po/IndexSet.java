/*
 * Holds one index definition (name, type and check way) and its target. The target is given either
 * by the three department names and role, or by userId and userName. The class does not check
 * which of the two is filled, or that only one is. It has plain accessors only.
 */
package com.braverel.performance.po;

import java.io.Serializable;
import java.util.Date;

/**
 * A performance index offered for task cards, either to a department and role or to one user.
 */
public class IndexSet implements Serializable {

	/**
	 * Fixed serialization id; changing it makes older serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -438575660112337170L;

	private Integer id;
	private String indexName;
	private String indexType;
	private String checkWay;
	private String firstDep;
	private String secondDep;
	private String thirdDep;
	private String role;
	/**
	 * Boxed, so it can be null; paired with userName, it names a single target user.
	 */
	private Integer userId;
	private String userName;
	/**
	 * An Integer here, while Check and Payment use Byte for their flags. Compare it with equals or
	 * after unboxing, because == on Integer compares references outside the small cached range. A
	 * null value must be checked before unboxing.
	 */
	private Integer isDelete; // 0 normal, 1 deleted
	/**
	 * Keeps only the creator's name and no id, so the creator cannot be looked up from this object
	 * alone.
	 */
	private String createUserName;
	private Date createTime;

	public IndexSet() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getIndexType() {
		return indexType;
	}

	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}

	public String getCheckWay() {
		return checkWay;
	}

	public void setCheckWay(String checkWay) {
		this.checkWay = checkWay;
	}

	public String getFirstDep() {
		return firstDep;
	}

	public void setFirstDep(String firstDep) {
		this.firstDep = firstDep;
	}

	public String getSecondDep() {
		return secondDep;
	}

	public void setSecondDep(String secondDep) {
		this.secondDep = secondDep;
	}

	public String getThirdDep() {
		return thirdDep;
	}

	public void setThirdDep(String thirdDep) {
		this.thirdDep = thirdDep;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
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

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
