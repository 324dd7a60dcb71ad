/*
 * Fixed strings for over-cost approval: its type code, parent name, and two requirement values.
 */
package com.braverel.approval.po;

public class OverCostConstants {

	public static final String APPROVAL_TYPE_CODE = "OVERCOST";
	public static final String PARENT_NAME = "T_OverCostApproval";
	/**
	 * 超售需求值
	 */
	public static final String USE_OVERCOST = "useOverCost";
	/**
	 * 平均成本需求值
	 */
	public static final String USE_COST = "useCost";
}
