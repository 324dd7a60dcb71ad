/*
 * Defines named approval nodes for particular approval types. Each node carries the type code it
 * belongs to, a node code, a display name and a remark. The type codes are the AppType.getTypeCode
 * strings (S_ORDER, not ORDER), so a node is identified by matching typeCode and nodeCode
 * together.
 */
package com.braverel.approval.po;

/**
 * 业务审批流程-包括PM审批、VP审批等一些定制的流程数据
 *
 */
public enum FlowApprovalSpecialNode {

	ORDER_DEF("S_ORDER", "so_def", "负责人审批", "订单审批中审批人默认节点名称"),
	ORDER_PM("S_ORDER", "so_pm", "PM审批", "PM具有审批、填写POST价格、交期维护等权限"),
	ORDER_VP("S_ORDER", "so_vp", "VP审批", "订单审批中，VP不加入默认邮件列表"),
	ORDER_CT("S_ORDER", "so_ct", "CT审批", "CT具有直接审批到完成、需要下一审批人审批等权限"),

	NEWPAYMENT_DEF("NEWPAYMENT", "payment_def", "负责人审批", "新付款审批中审批人默认节点名称"),

	NEWPAYMENT_AP("NEWPAYMENT", "payment_ap", "A/P审批", "A/P审批"),
	NEWPAYMENT_PM("NEWPAYMENT", "payment_pm", "PM审批", "PM审批"),
	NEWPAYMENT_GM("NEWPAYMENT", "payment_gm", "GM审批", "GM审批"),
	NEWPAYMENT_CT("NEWPAYMENT", "payment_ct", "CT审批", "CT审批"),
	NEWPAYMENT_SCT("NEWPAYMENT", "payment_sct", "SCT审批", "SCT审批"),
	NEWPAYMENT_SVP("NEWPAYMENT", "payment_svp", "SALES_VP审批", "SALES_VP审批"),
	NEWPAYMENT_CW("NEWPAYMENT", "payment_cw", "财务付款", "财务付款"),

	/**
	 * PR node codes have no type prefix, unlike the so_ and payment_ ones. A lookup by nodeCode
	 * alone therefore cannot tell which type a code belongs to, and matching must include
	 * typeCode.
	 */
	PR_PM("PR", "pm", "PM审批", "PM审批"),
	PR_CT("PR", "ct", "CT审批", "CT审批"),
	PR_CTVP("PR", "ctvp", "CTVP审批", "CTVP审批"),
	PR_VP("PR", "vp", "VP审批", "VP审批"),
	PR_CSR("PR", "csr", "导入ERP", "CSR有选择账套等权限"),

	VENDOR_DEF("VENDOR", "def", "负责人审批", "供应商建档审批中审批人默认节点名称"),



	O2OASSESS_CREATE("O2OASSESS", "o2o_sf", "创建人申请", "创建人申请"),
	O2OASSESS_PM("O2OASSESS", "o2o_pm", "pm审批", "PM审批"),
	O2OASSESS_VP("O2OASSESS", "o2o_vp", "vp审批", "VP审批"),
	O2OASSESS_ORDER("O2OASSESS", "o2o_order", "填写订单", "填写订单"),

	//IT设备需求申请审批节点
	ITEQUIPMENT_ITCHECK("ITEQUIPMENT", "", "it_check", "IT设备需求申请中IT部门检查、填写实际价格等权限"),
	ITEQUIPMENT_PURMAG("ITEQUIPMENT", "", "pur_mag", "IT设备需求申请中采购部经理节点、选择供应商权限"),
	ITEQUIPMENT_DEF("ITEQUIPMENT","","ite_def","IT设备需求申请中审批人默认节点名称");
	
	private String typeCode;
	private String nodeCode;
	private String nodeName;
	private String remark;

	private FlowApprovalSpecialNode(String typeCode, String nodeCode, String nodeName, String remark) {
		this.typeCode = typeCode;
		this.nodeCode = nodeCode;
		this.nodeName = nodeName;
		this.remark = remark;
	}

	public String getTypeCode() {
		return typeCode;
	}

	/**
	 * These setters change the shared enum constant for all callers.
	 */
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
