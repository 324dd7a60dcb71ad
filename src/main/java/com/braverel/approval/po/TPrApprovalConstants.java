/*
 * Integer selectors 0 and 1 that choose whether to include return orders in a query, plus byte
 * yes/no flags 1 and 0.
 */
package com.braverel.approval.po;

/**
 * 申请单常量
 */
public class TPrApprovalConstants {
	
	/** SELECT_SATATUS_OOS 不查询退货货退货单 */
	public static final Integer SELECT_SATATUS_OOS = 0;
	
	/** SELECT_SATATUS_ALL 查询退货货退货单 */
	public static final Integer SELECT_SATATUS_ALL = 1;
	
    public static final Byte BYTE_YES = 1;
    
    public static final Byte BYTE_NO = 0;
}
