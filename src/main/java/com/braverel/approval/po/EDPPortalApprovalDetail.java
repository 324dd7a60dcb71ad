/*
 * Holds one detail row of a portal access request: its own id and the mainId that points back to
 * the parent request's id.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * EDP 门户权限申请明细。
 */
public class EDPPortalApprovalDetail implements Serializable {

	private static final long serialVersionUID = 4827610703901902841L;

	private Integer id;
	private Integer mainId;	// 主单 id

	public EDPPortalApprovalDetail() {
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
