/*
 * Lists the payment approval stages; each has a code string and a display name.
 */
package com.braverel.payment.action;

public enum PaymentApprovalStatuss {
	
	
	    APPROVAL_AP("payment_ap","A/P审批"),
	    APPROVAL_PM("payment_pm","PM审批"), 
        APPROVAL_GM("payment_gm","GM_审批"),
	    APPROVAL_CW("payment_cw", "财务付款"),
	    APPROVAL_CONTROLLER("payment_controller", "Controller审批"), 
	    APPROVAL_DONE("payment_done", "完成");
        
	    private String  code ;
	    
	    private String flowStatusName;
	    
	  
	    
		private PaymentApprovalStatuss(String code, String flowStatusName) {
			this.code = code;
			this.flowStatusName = flowStatusName;
		}

		public String getCode() {
			return code;
		}

		/**
		 * The setters change the shared enum constant, so a new code or name is seen everywhere
		 * that constant is used.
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
}
