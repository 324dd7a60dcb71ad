/*
 * Lists the steps of the cost approval flow, each with a code string, a display name and a select
 * flag.
 */
package com.braverel.approval.po;

public enum CostApprovalStatuss {
	/**
	 * The codes of APPROVAL_AS_VP and APPROVAL_AS_GM start with "cost_assistan", which matches
	 * CostConstants.ASSISTANT_STARTWITH. The select flag is true only for APPROVAL_MGR,
	 * APPROVAL_VP, APPROVAL_GM, APPROVAL_F and APPROVAL_DONE.
	 */
	APPROVAL_EMP("cost_emp", "员工申请", false), APPROVAL_LEADER("cost_leader", "主管审批", false), APPROVAL_MGR("cost_mgr",
			"经理审批", true), APPROVAL_AS_VP("cost_assistan_vp", "VP助理审批", false), APPROVAL_VP("cost_vp", "VP审批",
					true), APPROVAL_AS_GM("cost_assistan_gm", "GM助理审批", false), APPROVAL_GM("cost_gm", "GM审批",
							true), APPROVAL_OGM("cost_ogm", "GM2审批", false), APPROVAL_OT("cost_ot", "其他协助",
									false), APPROVAL_F("cost_f", "财务付款", true), APPROVAL_DONE("cost_done", "完成", true);

	private String code;

	private String flowStatusName;

	private boolean select;

	private CostApprovalStatuss(String code, String flowStatusName, boolean select) {
		this.code = code;
		this.flowStatusName = flowStatusName;
		this.select = select;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Each enum constant is a single shared instance, so this setter and the other two change that
	 * step for every user in the running program.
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

	public void setSelect(boolean select) {
		this.select = select;
	}

}
