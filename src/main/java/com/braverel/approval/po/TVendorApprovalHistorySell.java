/*
 * Holds one historical sales row of a vendor application, linked by infoId.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 供应商申请的历史销售额（按行）
 */
public class TVendorApprovalHistorySell implements Serializable {

	private static final long serialVersionUID = -8385316755974246713L;

	private Integer id;
	private Integer infoId;	// 所属TVendorApprovalInfo
	/**
	 * Stored as text; nothing here parses it, so a caller summing rows must convert and handle
	 * non-numeric input.
	 */
	private String value;	// 销售额

	public TVendorApprovalHistorySell() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getInfoId() {
		return infoId;
	}

	public void setInfoId(Integer infoId) {
		this.infoId = infoId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
