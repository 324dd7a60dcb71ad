/*
 * Shared codes for the approval module: one-letter status and flag strings, action names, the
 * parent entity names that tag approval records, boxed Byte status codes, a purchase-type lookup
 * and a map from import column headers to property names. Several groups reuse the same letter
 * ("N" is FLAG_NORMAL, STATUS_NO and DATA_STATUS_NORMAL; "S" is FLAG_START and DATA_STATUS_STOP),
 * so a value only means something next to the group it is compared against. Only the two maps and
 * the upload directory lookup have behaviour.
 */
package com.braverel.approval.po;

import com.appleframework.config.core.PropertyConfigurer;

import java.util.HashMap;
import java.util.Map;

public class Constants {
	
	// base
	public final static String ORDERAPPROVAL_STATUS_PENDING = "P"; 	// 待审批
	public final static String ORDERAPPROVAL_STATUS_ALL = "A"; 	// 全部
	
	// parent entity
	public final static String PARENT_ORDERAPPROVAL = "T_OrderApproval"; 	// 订单审批
	public final static String PARENT_SALESINQUIRY = "T_SalesInquiry"; 	// 询价上报
	public final static String APPROVALNAME_ORDERAPPROVAL = "订单审核"; 	// 订单审核
	public final static String COMMENT_PARENT_PAYMENTCHECK = "T_PaymentCheck";  //开票审批
	public final static String PARENT_PAYMMENT = "T_Payment";  //收款审批
	public final static String PARENT_CREDIT_HOLD = "T_CreditHoldApproval";  // 信用额度
	public final static String PARENT_RETURN_PURCHASE = "T_ReturnPurchaseApproval";  // 返货采购
	public final static String PARENT_BORROW_STOCK = "T_BorrowStockApproval";  // 外借库存
	public final static String PARENT_PURCHASE_REQUEST = "T_PurchaseReqApproval"; 	// 采购申请
	public final static String APPROVALNAME_PURCHASE_REQUEST = "采购审批";
	public final static String PARENT_CUSTOMER_ACCOUNT = "T_CustomerAccountInfo"; 	// 客户信息维护
	public final static String PARENT_COST = "T_CostApproval";  //费用类申请单
	public final static String PARENT_OVERCOST = "T_OverCostApproval";  //超额费用
	public final static String PARENT_SALESORDER= "T_SalesOrder";
	
	// status flag
	public final static String FLAG_START = "S"; // start 
	public final static String FLAG_NORMAL = "N"; // normal
	public final static String FLAG_END = "E"; // end
	
	// action type
	public final static String ACTION_DONE = "done"; // 审批通过
	public final static String ACTION_INVALID = "invalid"; // 审批不通过
	public final static String ACTION_GIVEUP = "giveup"; // 审批放弃申请
	public final static String ACTION_BACK = "back"; // 退回
	public final static String ACTION_STOP = "stop"; // 审批终止
	public final static String ACTION_UNSTOP = "unstop"; // 审批重启
	public final static String ACTION_BACKED = "backed"; // 已退回
	
	//采购类型 
	private static Map<String, String> PURCHASE_TYPE = null;
	
	public static final String DATA_STATUS_NORMAL="N";
	public static final String DATA_STATUS_BAKE="B";
	public static final String DATA_STATUS_DEL="D";
	public static final String DATA_STATUS_STOP="S";
	
	/**
	 * Builds the map on the first call and returns that same instance on every later call, so an
	 * entry a caller adds or removes is seen by every other caller. The keys are the purchase type
	 * codes "S", "B" and "F"; get() returns null for any other code.
	 */
	public final static  Map<String, String> getPurchaseType(){
		if(PURCHASE_TYPE==null){
			PURCHASE_TYPE =new HashMap<String, String>();
			PURCHASE_TYPE.put("S", "销售订单");
			PURCHASE_TYPE.put("B", "备货");
			PURCHASE_TYPE.put("F", "Forecast");
		}
		return PURCHASE_TYPE;
	}
	
	//收货情况 
	public final static Byte RECEIVEDSTATUS_UNCOMPLETE = 0; 	// 未收货
	public final static Byte RECEIVEDSTATUS_COMPLETE = 1; 	// 完全收货
		
	// 待销售回复
	public final static Byte REPLYSTATUS_All_UNCOMPLETE = 0; 	// 未回复
	public final static Byte REPLYSTATUS_SOME_UNCOMPLETE = 1; 	// 部分回复
	public final static Byte REPLYSTATUS_ALL_COMPLETE = 2; 	// 完全回复
	
	// 询价管理
	public final static Byte INQUIRY_VALID = 0; 	// 有效
	public final static Byte INQUIRY_INVALID = 1; 	// 无效
	public final static Byte INQUIRY_COMPLETE = 2; 	// 已完成
	public final static Byte INQUIRY_REJECT = 3; 	// 已拒绝
	
	// 状态
	public final static String STATUS_YES = "Y"; 	// 是
	public final static String STATUS_NO = "N"; 	// 否
	public final static String STATUS_BACK = "B"; 	// 退回
	
	// 角色代码
	public final static String ROLECODE_SALES = "sales"; 
	public final static String ROLECODE_PM = "pm"; 
	
	// 是否
	public final static Byte YES = 1; 
	public final static Byte NO = 0; 
	
	// 储存保存文件的根目录  
	public static String getFileRootDir() {
		return PropertyConfigurer.getString("upload.path.payment");
	}
	// 保存文件名的前缀
	public static final String SAVE_FILE_FIRST_NAME = "approval_";  
	
	// 询价上报导入的附表字段
	public final static Map<String, String> PRICE_COLUMN_MAP = new HashMap<String, String>();
	static{
		PRICE_COLUMN_MAP.put("厂商型号", "inventoryCode");
		PRICE_COLUMN_MAP.put("产品描述", "inventoryName");
		PRICE_COLUMN_MAP.put("最小包装", "package_");
		PRICE_COLUMN_MAP.put("币种", "currency");
		PRICE_COLUMN_MAP.put("单价", "unitPrice");
		PRICE_COLUMN_MAP.put("厂商名称", "supplierName");
	}
	
	// 库存的种类
	public final static String TRANSTYPE_INNER = "I";
	public final static String TRANSTYPE_OTHER = "O";
	
	public final static String SUBCODE_DEFAULT = "default";
}
