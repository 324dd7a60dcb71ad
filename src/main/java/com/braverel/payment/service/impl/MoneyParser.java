/*
 * Turns an amount into the spaced Chinese capital-numeral form used on payment documents, and maps
 * currency names to symbols. parse2Big rounds the amount to two decimals with roundString. It then
 * formats the integer and fraction parts separately with numFormat and joins them. Every unit is
 * written out, including leading 零 slots, each as digit, space, unit and four spaces.
 */
package com.braverel.payment.service.impl;

import java.text.DecimalFormat;

/**
 * 金额转大写
 */
public class MoneyParser {

	/**
	 * 将浮点型的小写金额转换为中文大写型
	 * 
	 * @param d
	 *            浮点型的小写金额
	 * @return 返回银行大写采用汉字，壹，貳，参，肆，伍，陆，柒，捌，玖，拾，佰，仟，万，元，角，分，零
	 */
	public static String parse2Big(Double d) {
		String number = "0";
		// A null amount is treated as zero.
		if (d != null) {
			number = roundString(d.toString());
		}

		String[] temp;
		// Splits off the fraction. The integer part takes at least eight unit slots (元 up to 仟万),
		// one more for each further digit, and slots with no digit are filled with 零.
		temp = number.split("\\.");
		String str = temp[0];
		// Example 0.51: roundString gives "0.51", the integer "0" fills eight slots from 零 仟 down
		// to 零 元, and the fraction "51" yields 伍 角 壹 分.
		str = numFormat(1, str);
		// 加上小数部分
		if (temp.length > 1) {
			str = str + numFormat(2, temp[1]);
		} else {
			// With no fraction part, the 角 and 分 slots are both 零.
			str = str + numFormat(2, "0");
		}
		return str;
	}

	/**
	 * 进行四舍五入操作，并且最多支持13位数整数,两位小数
	 */
	private static String roundString(String number) {
		if ("".equals(number)) {
			return "0";
		}
		double num = Double.parseDouble(number);
		DecimalFormat df = new DecimalFormat("##0.00");
		number = df.format(num);
		int intNum = number.indexOf(".");
		String loStr = number.substring(0, intNum);
		// Integer parts longer than 13 digits return an empty string, matching the 13 places in
		// the unit table.
		if (loStr.length() > 13) {
			System.out.println("输入数据过大！（整数部分最多13位！）");
			return "";
		} else {

			String rightStr = number.substring(intNum + 1);

			if (rightStr.length() > 2) {
				String roundStr = rightStr.substring(0, 2);
				number = loStr + "." + roundStr;
			}
		}
		return number;
	}

	// 转换为大写形式
	private static String numFormat(int type, String number) {
		int len = number.length();
		String[] words = new String[] { "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖" };
		String[] wordsUnits = new String[] { "元", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "万" };
		String[] wordsDigits = new String[] { "分", "角" };
		String stringOr = "";
		String result = "";
		if (type == 1) { // 整数字段部分
			// Walks the digits from the rightmost and prepends each one, so the highest unit ends
			// up first; positions beyond the number's length become 零.
			for (int i = 0; i < Math.max(8, len); i++) {
				if (i > len - 1) { // 位数包含0的情况
					stringOr = words[0];
				} else {
					// Subtracting 48, the code of '0', turns the character into its index in
					// words.
					int num = number.charAt(len - i - 1) - 48;
					stringOr = words[num];
				}

				stringOr = stringOr + " " + wordsUnits[i] + "    "; // 添加单位
				result = stringOr + result;
			}
		} else { // 小数部分
			for (int i = 0; i < wordsDigits.length; i++) {
				if (i > len - 1) { // 位数包含0的情况
					stringOr = words[0];
				} else {
					// The last fraction digit maps to 分 and the one before it to 角.
					int num = number.charAt(len - i - 1) - 48;
					stringOr = words[num];
				}

				stringOr = stringOr + " " + wordsDigits[i] + "    "; // 添加单位
				result = stringOr + result;
			}
		}
		return result;
	}
	
	/**
	 * 获取币别的符号
	 * @param currencyName
	 * @return
	 */
	public static String getCurrencySign(String currencyName) {
		String sign = "";
		// Null, 人民币, 日元 and any unlisted name all give ¥.
		if(currencyName == null) {
			sign = "¥";
		}
		else if(currencyName.equals("人民币")) {
			sign = "¥";
		}
		else if(currencyName.equals("港币") || currencyName.equals("港元")) {
			sign = "HK$";
		}
		else if(currencyName.equals("美元")) {
			sign = "$";
		}
		else if(currencyName.equals("欧元")) {
			sign = "€";
		}
		else if(currencyName.equals("日元")) {
			sign = "¥";
		}
		else if(currencyName.equals("澳元")) {
			sign = "AU$";
		}
		else {
			sign = "¥";
		}
		return sign;
	}

	public static void main(String[] args) {
		System.out.println(MoneyParser.parse2Big(0.51));
	}
}
