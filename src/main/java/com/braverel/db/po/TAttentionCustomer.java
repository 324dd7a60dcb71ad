/*
 * Holds one followed customer name with an id, a soft-delete flag and a creation time, each with a
 * plain getter and setter.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 关注的客户（按名称）
 */
public class TAttentionCustomer implements Serializable {

	private static final long serialVersionUID = 1160911383004776571L;

	private Integer id;
	private String name;
	/**
	 * This is a boxed Byte, so an unset flag reads as null rather than 0, and code that compares
	 * it must handle null.
	 */
	private Byte isDelete; // 1 已删除
	private Date createTime;

	public TAttentionCustomer() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
}
