/*
 * Serializable bean holding one change type with its display order and a deletion flag; it stores
 * whatever its setters receive and checks none of it.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 员工异动涉及的系统
 */
public class SystemInfoChange implements Serializable {

	private static final long serialVersionUID = -5783796446259636602L;

	private Integer id;
	private String changeType;	// 异动类型
	/**
	 * Boxed Integer, so an unset order reads as null, and unboxing it in a comparison would throw
	 * NullPointerException.
	 */
	private Integer sort;	// 显示顺序
	private Integer isDelete;

	public SystemInfoChange() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getChangeType() {
		return changeType;
	}

	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}
}
