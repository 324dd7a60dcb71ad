package com.braverel.approval.po;

/**
 * 客户销售订单常量定义
 */
public class SalesOrderConstants {

	/**
	 * 默认客户销售订单总账号
	 */
	public static final String SALES_ORDER_DEF_LEDGER= "122";
}
