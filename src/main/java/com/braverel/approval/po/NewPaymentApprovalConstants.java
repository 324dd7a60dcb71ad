/*
 * String codes for payment urgency, the ALL marker for extension fees, and the exported-done
 * status.
 */
package com.braverel.approval.po;

public class NewPaymentApprovalConstants{

	public static final String PAYMENT_TYPE_URGENT = "U";	//紧急
	public static final String PAYMENT_TYPE_NORMAL = "N";	//非紧急
	public static final String EXTEND_ALL = "ALL";	//付款方式中的ALL标示，表示项目选择所有拓展费用
	public static final String EXPORTED_DONE = "E";	//程序插入U8已处理
	 
}
