/*
 * Shared constants for the site: page titles, the upload size cap, status codes for orders,
 * inquiries, quotations and payments, session and cookie key names, paging defaults and company
 * strings. Every field is public static final except CAS_SERVER and SERVER_NAME, which any caller
 * can reassign. The same number appears as byte, Byte, Short, int and Integer in different groups.
 * A constant must therefore match the boxed type of the value it is compared with:
 * Byte.valueOf((byte) 1).equals(1) is false, because 1 boxes to Integer.
 */
package com.braverel.util;

public class WebSiteDictionary {
	
	public static final String SERVER_PHONE = "(86) 400-0000-000";
	
	//网站标题配置
	public static final String INDEX_TITLE = "示例商城-IC元器件在线采购100%无假货";
	public static final String VIP_TITLE = "商城会员_示例商城";
	public static final String ADMIN_TITLE = "客服管理_示例商城";
	
	/**
	 * The product is computed in int arithmetic as 8,388,608 bytes and then widened to long; it is
	 * well inside the int range, so nothing overflows.
	 */
	public static final long FILE_MAXSIZE = 8*1024*1024; //8M= 8*1024*1024
	
	//商城主页 地址
	public static final String COGOBUYINDEXWEBADDRESS = "/";
	
	// 待审核订单的 状态代码
	public static final int CUSTOMERORDER_UNVERIFIED = 1;

	// 定义 CustomerOrder 表 status 的 三种状态
	public static final Integer ORDER_UNVERIFIED = 1;
	/**
	 * These are boxed Integers, so equals() compares their numeric values; a Byte status holding
	 * the same number does not match them under equals().
	 */
	public static final Integer ORDER_PASSED = 2;
	public static final Integer ORDER_UNPASSED = 3;

	// CustomerOrder.hasReceiveDispatchNotice 属性的值
	public static final int DISPATCHNOTICE_UNCONFIRM = 0;
	/**
	 * Holds the values of CustomerOrder.hasReceiveDispatchNotice as primitive ints, so they
	 * compare with == directly.
	 */
	public static final int DISPATCHNOTICE_CONFIRM = 1;

	// 定义 CustomerOrder 表 shipStatus 的 两种情况(0-未完成/1-完成)
	 
	public static final Byte SHIPSTATUS_UNCOMPLETE = 0;
	/**
	 * Byte constants, so they match only Byte fields when compared with equals().
	 */
	public static final Byte SHIPSTATUS_COMPLETE = 1;

	// 定义询价单 状态
	public static final Byte INQUIRY_VALID = 0; // 有效
	public static final Byte INQUIRY_INVALID = 1; // 无效
	public static final Byte INQUIRY_COMPLETE = 2; // 完成

	// 定义报价单 状态
	public static final Byte QUOTATION_VALID = 0; // 执行中
	public static final Byte QUOTATION_INVALID = 1; // 失效
	public static final Byte QUOTATION_COMPLETE = 2; // 成交
	/**
	 * The fourth quotation state, delete, is a separate code of 3 rather than a reuse of invalid.
	 */
	public static final Byte QUOTATION_DELETE = 3; // 删除

	// 定义报价单 类型
	public static final String QUOTATION_ONLINE = "O"; // 在线报价
	/**
	 * Quotation types are one-letter strings, not numbers, and compare with equals().
	 */
	public static final String QUOTATION_OFFLINE = "F"; // 传真报价

	// 定义报价单 回复状态
	public static final Byte REPLYSTATUS_UNREPLYED = 0; // 未回复
	public static final Byte REPLYSTATUS_REPLYED = 1; // 已回复

	// 常用数
	public static final byte NO = 0;
	/**
	 * Primitive bytes; BYTE_YES and BYTE_NO further down hold the same numbers boxed as Byte.
	 */
	public static final byte YES = 1;

	// 配送方式分类
	// 是否为默认地址
	public static final Byte SHIPADDRESS_DEF = 1; // 是
	public static final Byte SHIPADDRESS_UNDEF = 0; // 否
	// 是否逻辑删除
	public static final Byte SHIPADDRESS_DEL = 1; // 是
	public static final Byte SHIPADDRESS_UNDEL = 0; // 否

	// 订单账本
	public static final String ORDER_LEDGER_COOKIE = "orderLedgerCookie";
	/**
	 * The default ledger is kept as a String code, not a number.
	 */
	public static final String ORDER_LEDGER_DEFAULT = "801";// 默认账本
	public static final String ORDER_LEDGER_SESSION = "orderLedgerSession";
	public static final String SHOPPINGCART_SESSION = "shoppingcartsession";
	public static final String LEDGER_UNASSIGNED = "unassigned";// 未分配客户

	// 付款状态
	public static final Integer PAYMENT_STATUS_PENDING = 0;// 未付款
	public static final Integer PAYMENT_STATUS_APPROVAL = 1;// 已审核付款
	/**
	 * Per its comment, 2 means "all" rather than a stored payment state.
	 */
	public static final Integer PAYMENT_STATUS_ALL = 2;// 全部

	// 分页
	public static final int D_PAGE = 1; // 默认第一页
	public static final int D_PAGE_SIZE = 20;
	/**
	 * -1 marks paging info as not given, unlike D_PAGE and D_PAGE_SIZE, which hold real defaults
	 * of page 1 and 20 rows.
	 */
	public static final int D_PAGENO = -1; // 分页信息 默认值
	public static final int D_PAGESIZE = -1; // 分页信息 默认值

	// 账户信息
	public static final int USER_DEF_LOGINTIME = 0; // 用户的登录次数的默认值
	/**
	 * The deletion flag uses 1 for deleted and 0 for not deleted.
	 */
	public static final int ACCOUNT_ISDEL = 1;// 被删除的账号
	public static final int ACCOUNT_NODEL = 0;// 未被删除的账号

	// 公司代码
	public static final String COMPANYCODE_COGOBUY = "cogobuy";
	public static final String COMPANYNAME_COGOBUY = "示例";

	// Cookie
	public static final String COOKIE_DOMAIN = ".shop.example";
	public static final String COOKIE_TEST_DOMAIN = ".shop-test.example";

	/**
	 * Cookie and session attribute names follow; code that reads and writes the same cookie or
	 * session value must use the same constant.
	 */
	public static final String VIPUSER_ID_COOKIE = "vipUserId";// 用户id是否保存

	public static final String VIPUSER_EMAIL_COOKIE = "vipEmail";// 用户名保存Cookie
	public static final String VIPUSER_PWD_COOKIE = "vipPassword";// 密码保存Cookie

	public static final String PRODUCT_ID_COOKIE = "productId";// 在线询价商品Id

	// User登录业务
	public static final String VIPUSER_SESSION = "loginVipUser"; // 用户登录Session
	public static final String USER_EMAIL_COOKIE = "email";// 用户名保存Cookie
	public static final String USER_PWD_COOKIE = "password";// 密码保存Cookie
	public static final String USER_SESSION = "loginUser"; // 用户登录Session
	public static final String USER_RIGHT_URLS = "user_authority_url";// 用户权限路径
	/**
	 * Key for the full list of permission paths kept for the super administrator, beside the
	 * per-user list above.
	 */
	public static final String ALL_RIGHT_URLS = "all_authority_url";// 超级管理员所有权限路径
	// 发票信息
	// 发票种类
	public static final int TYPE_BUYER = 1;// 普通发票

	// Login User Type
	public static final int USER_TYPE_SERVER = 1;

	/**
	 * Boxed yes and no flags for Byte and Short fields, with 1 for yes and 0 for no.
	 */
	public static final Byte BYTE_YES = 1;
	public static final Byte BYTE_NO = 0;

	public static final Short SHORT_YES = 1;
	public static final Short SHORT_NO = 0;

	// 数据
	public static final String COMPANY_NAME = "示例信息技术有限公司";

	public static final int PAYMENTCHECK_NOT = 0;
	public static final int PAYMENTCHECK_YES = 1;

	public static final int INT_ZERO = 0;
	public static final int INT_ONE = 1;

	/**
	 * Invoice-responsible-person codes run from 1 to 4.
	 */
	public static final int CUSTOMERACCOUNT_ARTIFICIALPERSON = 1; // 发票负责人：法人
	public static final int CUSTOMERACCOUNT_MANAGEMENT = 2; // 发票负责人：经营者
	public static final int CUSTOMERACCOUNT_STOCK = 3; // 发票负责人：股东
	public static final int CUSTOMERACCOUNT_FINANCE = 4; // 发票负责人：财务主管

	/**
	 * Credit hold types are single-letter strings, "y" or "n".
	 */
	public static final String CREDITHOLDTYPE_HASDISPATCH = "y";//有连续订单配送
	public static final String CREDITHOLDTYPE_NODISPATCH = "n";//无连续订单配送
	public static final String BROKER_ZZ = "自主报关"; // 报关经纪：自主报关
	public static final String BROKER_HFY = "华富洋报关"; // 报关经纪：华富洋
	public static final String BROKER_JL = "九立报关"; // 报关经纪：九立

	/**
	 * The VAT rate is kept as text; new BigDecimal(ADDED_TAX) gives exactly 0.17, which a double
	 * cannot hold.
	 */
	public static final String ADDED_TAX = "0.17";// 增值税率
	
	/**
	 * Not final, so the key name can be changed at runtime.
	 */
	public static String CAS_SERVER = "casServer";
	public static String SERVER_NAME = "serverName";

}
