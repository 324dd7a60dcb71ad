/*
 * Holds the shared codes for payments, attachments and comments, plus a lookup of the payment
 * upload root directory. Most codes are one-letter or one-digit flags that are compared against
 * stored values.
 */
package com.braverel.payment.po;

import com.appleframework.config.core.PropertyConfigurer;

public class Constants {
	
	public static final String ACTION_DONE = "done";
	
	public static final String ACTION_INVALID = "invalid";
	
	public static final String ACTION_GIVEUP = "giveup";
	
	public static final String COMMENT_PARENT_PAYMENT = "T_Payment";
	
	public static final String COMMENT_PARENT_STOCK = "T_StockQuestion";
	
	/******** 付款类型  开始*********/
	public static final String PAYMENT_TYPE_URGENT = "U";
	
	public static final String PAYMENT_TYPE_NORMAL = "N";
	/******** 付款类型  结束*********/
	
	public static final String APPROVALED = "审核通过";
	
	public static final String COMMENT_STATUS_NORMAL = "1";
	
	public static final String EXPORTED_DONE = "E";
	public static final String EXPORTED_UNDONE = "N";
	
	public static final Integer APPROVAL_TYPE_PAYMENT = 1;
	
	/******** 付款单状态  开始*********/
	public static final String PAYMENT_STATUS_NORMAL = "N";
	/**
	 * The letters D and N recur with different meanings across payment status, attachment status,
	 * export flag and payment type, so a value only means something next to its own field.
	 */
	public static final String PAYMENT_STATUS_DELETE = "D";
	/******** 付款单状态  结束*********/
	
	public static final String SAVE_FILE_FIRST_NAME = "payment_";
	
	/******** 附件类型 开始*********/
	/**主要**/
	public static final String FILE_TYPE_MAJOR = "M";
	/**普通**/
	public static final String FILE_TYPE_ORDINARY = "O";
	/******** 附件类型 结束*********/
	
	
	/******** 附件等状态  开始*********/
	public static final String ATTACHMENT_STATUS_DEL = "D";
	
	public static final String ATTACHMENT_STATUS_NORMAL = "N";
	
	public static final String COMMENT_STATUS_DEL = "0";
	/******** 附件等状态  结束*********/
	
	public static String getFileRootDir(){
		// Looked up from the upload.path.payment property on every call rather than cached.
		return PropertyConfigurer.getString("upload.path.payment");
	}
	
}
