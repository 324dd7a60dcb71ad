/*
 * Lists the excess-shipping approval steps, each with a short code, a display name and a select
 * flag that is false only for the applicant's submission step.
 */
package com.braverel.approval.po;

public enum ExcessShippingApprovalStatuss {

	APPROVAL_CREATE("create","申请人提交",false),APPROVAL_CT("ct","CT审批",true),
	APPROVAL_DONE("done","完成",true),APPROVAL_SCT("sct","SCT审批",true),
	APPROVAL_GM("gm","GM审批",true),APPROVAL_SALES("sales","SALES审批",true); 
	
	private String code;
	private String flowStatusName;
	private boolean select;
	
	ExcessShippingApprovalStatuss(String code, String flowStatusName,boolean select) {
		this.code = code;
		this.flowStatusName = flowStatusName;
		this.select = select;
	}

	public String getCode() {
		return code;
	}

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
	 * Enum constants are single shared instances, so calling any setter changes that constant for
	 * every user in the JVM.
	 */
	public void setSelect(boolean select) {
		this.select = select;
	}
	
}
