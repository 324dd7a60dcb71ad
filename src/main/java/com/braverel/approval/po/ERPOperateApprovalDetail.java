/*
 * Holds one detail row of an ERP operation request: its own id and the mainId that refers to the
 * parent request's id.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * ERP 操作权限申请明细。
 */
public class ERPOperateApprovalDetail implements Serializable {

	private static final long serialVersionUID = -7588853016201197016L;

	private Integer id;
	private Integer mainId;	// 主单 id

	public ERPOperateApprovalDetail() {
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
}
