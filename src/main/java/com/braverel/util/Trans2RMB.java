package com.braverel.util;

/**
 * 金额转人民币大写
 */
public class Trans2RMB {

	/**
	 * 例：1005.07 转为 壹仟零伍元零柒分
	 */
	public static String converDouble(Double amount) {
		// The amount goes over as Double.toString text, e.g. "1005.07".
		return MoneyUtil.toChinese(String.valueOf(amount));
	}
}
