/*
 * Holds one row of per-type pending counts: an id, the group name it belongs to and the count,
 * which is boxed and may be null.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 一个审批类型及当前用户的待办数（存储过程 approvalCount 的一行）。
 */
public class ApprovalType implements Serializable {

	private static final long serialVersionUID = -552568817214007041L;

	private Integer id;
	private String type;	// 所属分组名称，见 ApprovalCenter.Type
	private Integer peCount;	// 待办数

	public ApprovalType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getPeCount() {
		return peCount;
	}

	/**
	 * Accepts null, so sums over several types need a null check.
	 */
	public void setPeCount(Integer peCount) {
		this.peCount = peCount;
	}
}
