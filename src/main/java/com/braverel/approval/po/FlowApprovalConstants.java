/*
 * Shared constants and two lookup enums for the approval flow. The flag letters and the Byte
 * yes/no values are what FlowApprovalProcess and FlowNodeInfo set and compare when they build and
 * display steps. AppType ties each approval type code to a second identifier and a display name,
 * and AppDefNodes holds the default start and done nodes. Nothing here holds logic; other classes
 * compare their own fields against these values.
 */
package com.braverel.approval.po;

public class FlowApprovalConstants {

	public static final String COGO_DUMMY_NAME_SATRT = "cogodummy";
	/**
	 * These are Byte wrappers for yes/no fields. FlowNodeInfo tests them with equals, so a null
	 * field matches neither value and is treated as not approved.
	 */
	public static final Byte BYTE_YES = 1;
	public static final Byte BYTE_NO = 0;

	/**
	 * These are step flags. FlowNodeInfo computes a time cost only for steps whose flag is neither
	 * FLAG_START nor FLAG_END, so a step flagged FLAG_NORMAL gets one, and so does a step with a
	 * null flag.
	 */
	public static final String FLAG_START = "S";
	public static final String FLAG_NORMAL = "N";
	public static final String FLAG_END = "E";

	/**
	 * Same text as the nodeCode of FlowApprovalSpecialNode.VENDOR_DEF.
	 */
	public static final String APPROVAL_SUB_CODE = "def";

	/**
	 * These are record status letters. N is also the FLAG_NORMAL letter, so a value only has a
	 * meaning relative to the field it was read from.
	 */
	public static final String DATA_STATUS_NORMAL = "N";
	public static final String DATA_STATUS_BAKE = "B";
	public static final String DATA_STATUS_DEL = "D";

	/**
	 * typeCode is the string that other data carries, and FlowApprovalSpecialNode uses the same
	 * strings. It is not always the constant name: ORDER has S_ORDER and CA has NEW_CA, so look
	 * types up by getTypeCode, not by valueOf.
	 */
	public enum AppType {

		ORDER("S_ORDER", "T_SalesOrder", "订单审批"),
		NEWPAYMENT("NEWPAYMENT", "T_NewPaymentApproval", "新付款审批"),
		PR("PR", "T_PrApprovalMain", "PR单审批"),
		COST("COST", "T_CostApproval", "费用审批"),
		CA("NEW_CA", "T_CAInfo", "客户开户"),
		CACHANGE("CACHANGE", "T_CAChangeInfo", "客户变更"),
		VENDOR("VENDOR", "T_VendorApprovalInfo", "供应商建档"),
		EXCESSSHIPPING("EXCESSSHIPPING", "T_ExcessShippingApproval", "超额超期发货"),
		EmpInfoChange("EmpInfoChange", "T_EmployeeInfoChange", "IT信息变更"),
		ITEQUIPMENT("ITEQUIPMENT", "T_ITEquipmentApproval", "IT设备需求申请"),
		HrCard("HrCard","T_HrCardApproval","hr名片打印审批"),
		STAFFENROLLING("STAFFENROLLING", "T_STAFFENROLLINGAPPROVAL", "入职审批"),
		ITPROJECT("ITPROJECT", "T_ITProjectApproval", "IT项目需求申请"),
		ERPOPERATE("ERPOPERATE", "T_ERPOperateApproval", "ERP操作权限申请"),
		EDPPORTAL("EDPPORTAL", "T_EDPPortalApproval", "EDPPortal权限申请"),
		O2OASSESS("O2OASSESS", "T_O2OMain", "O2O考核系统系统"),
		DIMISSION("DIMISSION", "T_DimissionApproval", "离职审批"),
		FILEACCESS("FILEACCESS","T_FileAccessApproval","文件权限申请"),
		BUDGETPLAN("BUDGETPLAN","T_BudgetApproval","项目预算申请"),
		BUDGETCOST("BUDGETCOST","T_BudgetCostApproval","项目预算报销"),
		STATIONERY("STATIONERY","T_StationeryApproval","行政文具申请"),
		ITSUPPLIES("ITSUPPLIES","T_ITSuppliesApproval","IT耗材需求申请"),
		D8REPORT("D8REPORT","T_8D_Report","8D报告"),
		CRMPORJECT("CRMPORJECT","T_CRM_Project","CRM项目"),
		CRMREPORT("CRMREPORT","T_CRM_VisitReport","CRM拜访报告"),
		CRMIOT("CRMIOT","T_CRM_IOT","CRM硬蛋项目"),
		CRMSERVICEFOLLOW("CRMSERVICEFOLLOW","T_CRM_ServiceFollow","CRM硬蛋项目服务机会"),
		SRMSUPPLIER("SRMSUPPLIER","T_SRM_SUPPLIER","SRM供应商"),
		SRMREPORT("SRMREPORT","T_SRM_VisitReport","SRM拜访报告"),
		VIDEOCOURSE("VIDEOCOURSE","T_VIDEOCOURSE","视频课程"),	
		FORWARDER("FORWARDER","T_ForwarderInfo","客户新建收货单位"),
		TASKCARD("TASKCARD", "T_Per_TaskCard", "绩效考核任务卡"),
		CHECK("CHECK", "T_Per_Check", "绩效考核"),
		POSITION("POSITION", "T_HREMP_PositionApproval", "HR职位申请"),
		EMPLOYEE("EMPLOYEE", "T_HREMP_EmployeeApproval", "HR录用申请"),
		PROJECT("PROJECT", "T_ProjectApproval", "立项申请"),
		NODE("NODE", "T_NodeApproval", "审批节点申请"),
		FUN_TEST_RELEASE("FUN_TEST_RELEASE", "T_FunctionTestReleaseApproval", "功能测试发布申请"),
		IOT_ORDER("IOT_ORDER","T_CRM_IOTORDER","硬蛋GMV订单"),
		LAB_PROJECT("LAB_PROJECT","lab_project","时间卡系统项目管理"),
		LAB_BUDGET("LAB_BUDGET","lab_project_budget","时间卡系统预算管理"),
		LAB_TIMECARD("LAB_TIMECARD","lab_time_card","时间卡系统");


		 
		private String typeCode;
		private String parentName;
		private String typeName;
		
		/**
		 * The arguments are code, parentName, name. The second value is T_-prefixed for most
		 * constants and lab_-prefixed for the last three.
		 */
		private AppType(String code, String parentName, String name) {
			this.typeCode = code;
			this.parentName=parentName;
			this.typeName = name;
		}

		
		public String getTypeCode() {
			return typeCode;
		}

		/**
		 * Enum constants are single shared instances, so these setters change the value that every
		 * caller sees for the rest of the run.
		 */
		public void setTypeCode(String typeCode) {
			this.typeCode = typeCode;
		}

		
		public String getTypeName() {
			return typeName;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}


		public String getParentName() {
			return parentName;
		}


		public void setParentName(String parentName) {
			this.parentName = parentName;
		}
		
	}
	
	/**
	 * These are the fixed first and last nodes of a flow, with the codes start and done and their
	 * display names.
	 */
	public enum AppDefNodes{
		START("start","申请人提交"),
		DONE("done","完成");
		
		private String nodeCode;
		private String nodeName;
		
		private AppDefNodes(String code,String name){
			this.nodeCode = code;
			this.nodeName = name;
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
	}

}
