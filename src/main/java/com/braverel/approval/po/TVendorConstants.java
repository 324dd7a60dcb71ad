/*
 * Shared constants: Byte flags 1 and 0 for yes and no, String codes for payment-period types, and
 * String codes for vendor types.
 */
package com.braverel.approval.po;

/**
 * 厂商 常量
 *
 */
public class TVendorConstants {


	/**
	 * 修改为是
	 */
	public static final Byte BYTE_YES = 1;
	/**
	 * 修改为否
	 */
	public static final Byte BYTE_NO = 0;
	/**
	 * 算账期
	 */
	public static final String PERIOD_TYPE_AMS = "AMS";
	/**
	 * 算账期
	 */
	public static final String PERIOD_TYPE_NET="NET";
	/**
	 * 算款到发货
	 */
	public static final String PERIOD_TYPE_CBD="CBD";
	/**
	 * 算款到付款
	 */
	public static final String PERIOD_TYPE_COD="COD";

	/**
	 * Vendor-type code held as a String, so callers compare it with equals.
	 */
	public static final String VENDOR_TYPE_NEWPL="NEWPL";

	/**
	 * 是Capital Vendor
	 */
	public static final String VENDOR_TYPE_AC="AC";
}
