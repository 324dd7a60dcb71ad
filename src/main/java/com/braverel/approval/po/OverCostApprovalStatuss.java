/*
 * Lists the three over-cost flow stages, each pairing a status code with a display name.
 */
package com.braverel.approval.po;

public enum OverCostApprovalStatuss{
	
	APPROVAL_CS("overcost_cs","员工申请"), APPROVAL_SM("overcost_sm", "GM审批"),
	APPROVAL_DONE("overcost_done","完成");

	private String code;
	private String flowStatusName;
	OverCostApprovalStatuss(String code, String flowStatusName){
		this.code = code;
		this.flowStatusName = flowStatusName;
	}
	public String getCode(){
		return code;
	}
	/**
	 * Each enum constant exists once per JVM, so these setters change the code and name for every
	 * caller.
	 */
	public void setCode(String code){
		this.code = code;
	}
	public String getFlowStatusName() {
		return flowStatusName;
	}
	public void setFlowStatusName(String flowStatusName) {
		this.flowStatusName = flowStatusName;
	}
	
}
