/*
 * Fixed values for cost approvals: an amount limit, expense category keys, and the codes that
 * identify the cost approval type and its steps.
 */
package com.braverel.approval.po;

import java.math.BigDecimal;

public class CostConstants {

	public static final BigDecimal TOTAL_AMOUNT_LIMIT = new BigDecimal(3000);

	/**
	 * DEFAULT and OTHERS are both -1, so code that receives -1 cannot tell which of the two was
	 * meant.
	 */
	public static final Integer DEFAULT = -1;

	public static final Integer OTHERS = -1;

	public static final String TRAVEL = "travel";

	public static final String DAILY = "daily";

	public static final String DEPT = "dept";

	public static final String APPROVAL_TYPE_CODE = "COST";

	public static final String PARENT_NAME = "T_CostApproval";

	public static final String APPROVAL_SUB_CODE = "cost_def";

	/**
	 * This is a prefix of the step codes cost_assistan_vp and cost_assistan_gm. ENDSWITH_GM ("gm")
	 * likewise matches the end of cost_gm, cost_ogm and cost_assistan_gm.
	 */
	public static final String ASSISTANT_STARTWITH = "cost_assistan";

	public static final String ENDSWITH_GM = "gm";

	public static final String TRANSPORT = "transport";
	public static final String STAY = "stay";
	public static final String ENTERTAIN = "entertain";
	public static final String TICKET = "ticket";
	public static final String OTHER = "others";

	public static final String ENTER = "enter";
	public static final String COMMUNICATION = "communication";
	public static final String TRAFFIC = "traffic";
	public static final String TOTAL = "total";
}
