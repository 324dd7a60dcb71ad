/*
 * Fixed set of steps for a new CA application, each with a code string, a display name and a
 * select flag. values() returns the constants in declaration order, from the applicant submission
 * through the approval and ERP import steps to completion. Each constant is a single shared
 * instance, so the setters change that value for every user of the enum.
 */
package com.braverel.approval.po;

public enum CAApprovalStatuss {

	/**
	 * The only constant built with select set to false; every other step is true.
	 */
	CREATE_SALES("newCa_cs", "申请人提交", false),
	APPROVAL_MGR("newCa_mgr", "MGR审批", true),
	APPROVAL_SVP("newCa_vp", "VP审批", true),
	APPROVAL_GM("newCa_gm", "GM审批", true),
	APPROVAL_CT("newCa_ct", "CT审批", true),
	APPROVAL_PM("newCa_pm", "PM审批", true),
	APPROVAL_CTVP("newCa_ctvp", "CTVP审批", true),
	APPROVAL_ERP("newCa_erp", "导入ERP", true),
	APPROVAL_DONE("newCa_done", "完成", true);

	private String code;
	private String flowStatusName;
	private boolean select;

	/**
	 * Enum constructors are implicitly private; this one just stores the three arguments.
	 */
	private CAApprovalStatuss(String code, String flowStatusName, boolean select) {
		this.code = code;
		this.flowStatusName = flowStatusName;
		this.select = select;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Changes the code on the shared constant itself, so every holder of this constant sees the
	 * new value.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getFlowStatusName() {
		return flowStatusName;
	}

	public void setFlowStatusName(String flowStatusName) {
		this.flowStatusName = flowStatusName;
	}

	public boolean isSelect() {
		return select;
	}

	/**
	 * Like setCode, this mutates the single enum instance for the whole program.
	 */
	public void setSelect(boolean select) {
		this.select = select;
	}

}
