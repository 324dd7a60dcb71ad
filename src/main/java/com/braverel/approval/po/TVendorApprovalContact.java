/*
 * Holds one contact row of a vendor application, linked by infoId, with an emptiness test over
 * name and phone.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 供应商申请的联系人（按行：销售、账务等）
 */
public class TVendorApprovalContact implements Serializable {

	private static final long serialVersionUID = -2794945640655721591L;

	private Integer id;
	private Integer infoId;	// 所属TVendorApprovalInfo
	private String name;	// 姓名
	private String tel;	// 电话

	public TVendorApprovalContact() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * 姓名或电话未填时为true（页面要求销售或账务联系人至少有一位填全姓名和电话）。
	 */
	public boolean isEmpty() {
		// Blank counts as missing: a name of "x" with tel "  " trims to length 0 and returns true;
		// the null checks come first so trim never runs on null.
		return name == null || name.trim().length() == 0 || tel == null || tel.trim().length() == 0;
	}
}
