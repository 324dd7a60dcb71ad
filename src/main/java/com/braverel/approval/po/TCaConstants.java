/*
 * Shared constants for CA approvals: byte and short yes/no flags (1 and 0), period type codes, the
 * approval type code and default sub code, and add/change markers as both integers (1, 2) and
 * letters (A, C).
 */
package com.braverel.approval.po;

public class TCaConstants {

    public static final Byte BYTE_YES = 1;
    
    public static final Byte BYTE_NO = 0;
	
	public static final Short SHORT_YES = 1;
	
	public static final Short SHORT_NO = 0;
	/** AMS **/
	public static final String PERIOD_TYPE_AMS = "AMS";
	
	/** NET **/
	public static final String PERIOD_TYPE_NET = "NET";
	
	/** CBD **/
	public static final String PERIOD_TYPE_CBD = "CBD";
	
	/** COD **/
	public static final String PERIOD_TYPE_COD = "COD";
	
	public static final String APPROVAL_TYPE_CODE = "NEW_CA"; // 定标版本的类别
	/** ADD **/
	public final static Integer ADD = 1;
	/** CHANGE **/
	public final static Integer CHANGE = 2;
	
	/** ADD **/
	public static String TYPE_ADD = "A";
	/** CHANGE **/
	public static String TYPE_CHANGE = "C";

	// 默认是所有bu
	public static final String APPROVAL_SUB_CODE = "default";
	
	
}
