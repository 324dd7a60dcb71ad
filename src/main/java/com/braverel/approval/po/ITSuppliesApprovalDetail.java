/*
 * A supplies request line reduced to its own id and the header's id in mainId, with plain
 * accessors.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * IT 耗材申请明细。
 */
public class ITSuppliesApprovalDetail implements Serializable {

	private static final long serialVersionUID = 1968189144010924020L;

	private Integer id;
	private Integer mainId;	// 主单 id

	public ITSuppliesApprovalDetail() {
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
