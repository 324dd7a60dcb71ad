/*
 * Plain serializable bean for one specification consultation, holding an id, the model, the
 * company name and an approval flag, each reached only through its getter and setter.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 技术规范咨询，待审批或已审批
 */
public class Consultative implements Serializable {

	private static final long serialVersionUID = 4516859507594431780L;

	private Integer id;
	private String manuModel; // 型号
	private String companyName;
	/**
	 * Boxed Integer, so a flag that was never set is null rather than 0, and values other than 0
	 * and 1 are stored unchanged.
	 */
	private Integer isApproval; // 0 待审批，1 已审批

	public Consultative() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getManuModel() {
		return manuModel;
	}

	public void setManuModel(String manuModel) {
		this.manuModel = manuModel;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Integer getIsApproval() {
		return isApproval;
	}

	public void setIsApproval(Integer isApproval) {
		this.isApproval = isApproval;
	}
}
