/*
 * Fills a caller-supplied template map from a list of order rows, with one method per document
 * layout. Three methods copy chosen fields of each row into new OrderInfoErp objects and store
 * that list with the first row's PO number and date and a summed total. getHUAWE1 instead flattens
 * all rows into column strings joined by a WordprocessingML paragraph break and splits each amount
 * into one column per decimal digit. Every method reads element 0 after its loop, so an empty list
 * throws IndexOutOfBoundsException, and the qty and total running sums live in instance fields
 * shared by all calls on one object.
 */
package com.braverel.erpsupport.report;

import com.braverel.erpsupport.model.po.OrderInfoErp;
import com.braverel.util.MoneyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Methods fill a template data map from order rows. qty and total are instance fields that each
 * method resets at its start, so each call's total covers only its own rows.
 */
public class PurchaseOrderWord {
	private Double qty = 0D;
	private Double total = 0D;

	/**
	 * Builds a numbered line list holding unit price and arrival date, plus a grand total summed
	 * from each row's isum. The caller's map is changed in place and nothing is returned.
	 */
	public void getGIGAD2(Map<Object, Object> dataMap, List<OrderInfoErp> orderInfoErps) {
		qty = 0D;
		total = 0D;
		List<OrderInfoErp> orderInfoList = new ArrayList<OrderInfoErp>();
		for (int i = 0; i < orderInfoErps.size(); i++) {
			OrderInfoErp orderInfoErp = new OrderInfoErp();
			qty = qty + orderInfoErps.get(i).getIquantity();
			total = total + orderInfoErps.get(i).getIsum();
			// Line numbers are one-based strings, so the first row becomes "1".
			orderInfoErp.setNumber(i + 1 + "");
			// A null cdefine22 is swapped for "" so the template gets an empty string for that
			// field rather than null.
			if (orderInfoErps.get(i).getCdefine22() == null) {
				orderInfoErp.setCdefine22("");
			} else {
				orderInfoErp.setCdefine22(orderInfoErps.get(i).getCdefine22());
			}
			orderInfoErp.setCinvcode(orderInfoErps.get(i).getCinvcode());
			orderInfoErp.setIquantity(orderInfoErps.get(i).getIquantity());
			orderInfoErp.setIunitPrice(orderInfoErps.get(i).getIunitPrice());
			orderInfoErp.setIsum(orderInfoErps.get(i).getIsum());
			orderInfoErp.setDarriveDate(orderInfoErps.get(i).getDarriveDate());
			orderInfoList.add(orderInfoErp);
		}

		// PO number and date come from the first row only, on the assumption that all rows belong
		// to one order.
		dataMap.put("PO", orderInfoErps.get(0).getCpoid());
		dataMap.put("Date", orderInfoErps.get(0).getDpodate());
		dataMap.put("orderInfoErps", orderInfoList);
		// The qty key receives a fixed label text; the summed quantity is not stored in the map.
		dataMap.put("qty", "总计");
		dataMap.put("total", total);
	}

	/**
	 * Same row copy as getGIGAD2 except that the tax-inclusive price is copied instead of the unit
	 * price, and no qty key is written.
	 */
	public void getBJZY45(Map<Object, Object> dataMap, List<OrderInfoErp> orderInfoErps) {
		qty = 0D;
		total = 0D;
		List<OrderInfoErp> orderInfoList = new ArrayList<OrderInfoErp>();
		for (int i = 0; i < orderInfoErps.size(); i++) {
			OrderInfoErp orderInfoErp = new OrderInfoErp();
			qty = qty + orderInfoErps.get(i).getIquantity();
			total = total + orderInfoErps.get(i).getIsum();
			orderInfoErp.setNumber(i + 1 + "");
			if (orderInfoErps.get(i).getCdefine22() == null) {
				orderInfoErp.setCdefine22("");
			} else {
				orderInfoErp.setCdefine22(orderInfoErps.get(i).getCdefine22());
			}
			orderInfoErp.setCinvcode(orderInfoErps.get(i).getCinvcode());
			orderInfoErp.setIquantity(orderInfoErps.get(i).getIquantity());
			orderInfoErp.setItaxPrice(orderInfoErps.get(i).getItaxPrice());
			orderInfoErp.setIsum(orderInfoErps.get(i).getIsum());
			orderInfoErp.setDarriveDate(orderInfoErps.get(i).getDarriveDate());
			orderInfoList.add(orderInfoErp);
		}

		dataMap.put("PO", orderInfoErps.get(0).getCpoid());
		dataMap.put("Date", orderInfoErps.get(0).getDpodate());
		dataMap.put("orderInfoErps", orderInfoList);
		dataMap.put("total", total);
	}

	/**
	 * Copies only code, quantity, unit price and isum for each row, without line numbers,
	 * cdefine22 or arrival dates, and also stores the grand total converted by
	 * MoneyUtil.toChinese.
	 */
	public void getHUAWE2(Map<Object, Object> dataMap, List<OrderInfoErp> orderInfoErps) {
		qty = 0D;
		total = 0D;
		List<OrderInfoErp> orderInfoList = new ArrayList<OrderInfoErp>();
		for (int i = 0; i < orderInfoErps.size(); i++) {
			OrderInfoErp orderInfoErp = new OrderInfoErp();
			total = total + orderInfoErps.get(i).getIsum();
			orderInfoErp.setCinvcode(orderInfoErps.get(i).getCinvcode());
			orderInfoErp.setIquantity(orderInfoErps.get(i).getIquantity());
			orderInfoErp.setIunitPrice(orderInfoErps.get(i).getIunitPrice());
			orderInfoErp.setIsum(orderInfoErps.get(i).getIsum());
			orderInfoList.add(orderInfoErp);
		}

		dataMap.put("PO", orderInfoErps.get(0).getCpoid());
		// The date key here is lowercase, unlike the "Date" key written by the first two methods,
		// so each template must use its own spelling.
		dataMap.put("date", orderInfoErps.get(0).getDpodate());
		dataMap.put("USD", "USD");

		dataMap.put("orderInfoErps", orderInfoList);
		dataMap.put("qty", "合計：");
		dataMap.put("total", total);
		// total is a Double, so its string form keeps a decimal part: a sum of 1500 is passed on
		// as "1500.0".
		dataMap.put("daxietotal", MoneyUtil.toChinese(total + ""));

	}

	/**
	 * Puts no row list into the map; each column becomes one string holding every row's value
	 * followed by a paragraph break, and amounts use inatSum rather than isum. Each monetary
	 * amount is split into eight digit columns from ten-millions down to units.
	 */
	public void getHUAWE1(Map<Object, Object> dataMap, List<OrderInfoErp> orderInfoErps) {
		qty = 0D;
		total = 0D;
		// 商品总计
		String qianwan = "";
		String baiwan = "";
		String shiwan = "";
		String wan = "";
		String qian = "";
		String bai = "";
		String shi = "";
		String yuan = "";
		// 合计
		String totalqianwan = "";
		String totalbaiwan = "";
		String totalshiwan = "";
		String totalwan = "";
		String totalqian = "";
		String totalbai = "";
		String totalshi = "";
		String totalyuan = "";

		// Text columns, each built by appending one value per row.
		String cinvCode = "";
		String cinvName = "";
		String quantity = "";
		String unitprice = "";
		// 每行之间插入的 Word XML 段落分隔
		String replaceStr = "</w:t></w:r></w:p><w:p><w:pPr><w:rPr><w:rFonts w:hint=\"fareast\"/><w:b /><w:color w:val=\"00B0F0\" /></w:rPr></w:pPr><w:r><w:rPr><w:rFonts w:hint=\"fareast\"/><w:b /><w:color w:val=\"00B0F0\" /></w:rPr><w:t>";
		for (int i = 0; i < orderInfoErps.size(); i++) {

			// Every value, the last one included, is followed by replaceStr, so each column ends
			// with an empty trailing paragraph.
			cinvName = cinvName + orderInfoErps.get(i).getCinvName() + replaceStr;
			cinvCode = cinvCode + orderInfoErps.get(i).getCinvcode() + replaceStr;
			quantity = quantity + orderInfoErps.get(i).getIquantity() + replaceStr;
			total = total + orderInfoErps.get(i).getInatSum();

			// Unit price is derived rather than read: an inatSum of 500 on a quantity of 4 gives
			// 125.0 in the RMB column.
			unitprice = unitprice + orderInfoErps.get(i).getInatSum() / orderInfoErps.get(i).getIquantity() + replaceStr;

			// 按位拆分金额整数部分，位数不足的高位留空
			String[] sum = (orderInfoErps.get(i).getInatSum() + "").split("\\.");
			if (sum[0].length() == 8) {
				qianwan = qianwan + sum[0].charAt(0) + replaceStr;
				baiwan = baiwan + sum[0].charAt(1) + replaceStr;
				shiwan = shiwan + sum[0].charAt(2) + replaceStr;
				wan = wan + sum[0].charAt(3) + replaceStr;
				qian = qian + sum[0].charAt(4) + replaceStr;
				bai = bai + sum[0].charAt(5) + replaceStr;
				shi = shi + sum[0].charAt(6) + replaceStr;
				yuan = yuan + sum[0].charAt(7) + replaceStr;
			} else if (sum[0].length() == 7) {
				// Columns above the number's highest digit still get a separator with no digit, so
				// the Nth cell of every column stays on the same row. An integer part longer than
				// eight characters matches no branch and adds nothing to any column for that row.
				qianwan = qianwan + replaceStr;
				baiwan = baiwan + sum[0].charAt(0) + replaceStr;
				shiwan = shiwan + sum[0].charAt(1) + replaceStr;
				wan = wan + sum[0].charAt(2) + replaceStr;
				qian = qian + sum[0].charAt(3) + replaceStr;
				bai = bai + sum[0].charAt(4) + replaceStr;
				shi = shi + sum[0].charAt(5) + replaceStr;
				yuan = yuan + sum[0].charAt(6) + replaceStr;
			} else if (sum[0].length() == 6) {
				qianwan = qianwan + replaceStr;
				baiwan = baiwan + replaceStr;
				shiwan = shiwan + sum[0].charAt(0) + replaceStr;
				wan = wan + sum[0].charAt(1) + replaceStr;
				qian = qian + sum[0].charAt(2) + replaceStr;
				bai = bai + sum[0].charAt(3) + replaceStr;
				shi = shi + sum[0].charAt(4) + replaceStr;
				yuan = yuan + sum[0].charAt(5) + replaceStr;
			} else if (sum[0].length() == 5) {
				qianwan = qianwan + replaceStr;
				baiwan = baiwan + replaceStr;
				shiwan = shiwan + replaceStr;
				wan = wan + sum[0].charAt(0) + replaceStr;
				qian = qian + sum[0].charAt(1) + replaceStr;
				bai = bai + sum[0].charAt(2) + replaceStr;
				shi = shi + sum[0].charAt(3) + replaceStr;
				yuan = yuan + sum[0].charAt(4) + replaceStr;
			} else if (sum[0].length() == 4) {
				qianwan = qianwan + replaceStr;
				baiwan = baiwan + replaceStr;
				shiwan = shiwan + replaceStr;
				wan = wan + replaceStr;
				qian = qian + sum[0].charAt(0) + replaceStr;
				bai = bai + sum[0].charAt(1) + replaceStr;
				shi = shi + sum[0].charAt(2) + replaceStr;
				yuan = yuan + sum[0].charAt(3) + replaceStr;
			} else if (sum[0].length() == 3) {
				qianwan = qianwan + replaceStr;
				baiwan = baiwan + replaceStr;
				shiwan = shiwan + replaceStr;
				wan = wan + replaceStr;
				qian = qian + replaceStr;
				bai = bai + sum[0].charAt(0) + replaceStr;
				shi = shi + sum[0].charAt(1) + replaceStr;
				yuan = yuan + sum[0].charAt(2) + replaceStr;
			} else if (sum[0].length() == 2) {
				qianwan = qianwan + replaceStr;
				baiwan = baiwan + replaceStr;
				shiwan = shiwan + replaceStr;
				wan = wan + replaceStr;
				qian = qian + replaceStr;
				bai = bai + replaceStr;
				shi = shi + sum[0].charAt(0) + replaceStr;
				yuan = yuan + sum[0].charAt(1) + replaceStr;
			} else if (sum[0].length() == 1) {
				qianwan = qianwan + replaceStr;
				baiwan = baiwan + replaceStr;
				shiwan = shiwan + replaceStr;
				wan = wan + replaceStr;
				qian = qian + replaceStr;
				bai = bai + replaceStr;
				shi = shi + replaceStr;
				yuan = yuan + sum[0].charAt(0) + replaceStr;
			}
		}

		// Example: a total of 3500.0 splits into "3500" and "0", so the length-4 branch fills
		// totalqian through totalyuan with 3, 5, 0 and 0.
		String[] amount = (total + "").split("\\.");

		// Unlike the per-row columns, no separator is appended here, and columns above the highest
		// digit stay as "".
		if (amount[0].length() == 8) {
			totalqianwan = totalqianwan + amount[0].charAt(0);
			totalbaiwan = totalbaiwan + amount[0].charAt(1);
			totalshiwan = totalshiwan + amount[0].charAt(2);
			totalwan = totalwan + amount[0].charAt(3);
			totalqian = totalqian + amount[0].charAt(4);
			totalbai = totalbai + amount[0].charAt(5);
			totalshi = totalshi + amount[0].charAt(6);
			totalyuan = totalyuan + amount[0].charAt(7);
		} else if (amount[0].length() == 7) {
			totalbaiwan = totalbaiwan + amount[0].charAt(0);
			totalshiwan = totalshiwan + amount[0].charAt(1);
			totalwan = totalwan + amount[0].charAt(2);
			totalqian = totalqian + amount[0].charAt(3);
			totalbai = totalbai + amount[0].charAt(4);
			totalshi = totalshi + amount[0].charAt(5);
			totalyuan = totalyuan + amount[0].charAt(6);
		} else if (amount[0].length() == 6) {
			totalshiwan = totalshiwan + amount[0].charAt(0);
			totalwan = totalwan + amount[0].charAt(1);
			totalqian = totalqian + amount[0].charAt(2);
			totalbai = totalbai + amount[0].charAt(3);
			totalshi = totalshi + amount[0].charAt(4);
			totalyuan = totalyuan + amount[0].charAt(5);
		} else if (amount[0].length() == 5) {
			totalwan = totalwan + amount[0].charAt(0);
			totalqian = totalqian + amount[0].charAt(1);
			totalbai = totalbai + amount[0].charAt(2);
			totalshi = totalshi + amount[0].charAt(3);
			totalyuan = totalyuan + amount[0].charAt(4);
		} else if (amount[0].length() == 4) {
			totalqian = totalqian + amount[0].charAt(0);
			totalbai = totalbai + amount[0].charAt(1);
			totalshi = totalshi + amount[0].charAt(2);
			totalyuan = totalyuan + amount[0].charAt(3);
		} else if (amount[0].length() == 3) {
			totalbai = totalbai + amount[0].charAt(0);
			totalshi = totalshi + amount[0].charAt(1);
			totalyuan = totalyuan + amount[0].charAt(2);
		} else if (amount[0].length() == 2) {
			totalshi = totalshi + amount[0].charAt(0);
			totalyuan = totalyuan + amount[0].charAt(1);
		} else if (amount[0].length() == 1) {
			totalyuan = totalyuan + amount[0].charAt(0);
		}
		// Only the integer digits of the total reach MoneyUtil.toChinese, so any fractional part
		// is not passed.
		String moneyChiese = MoneyUtil.toChinese(amount[0]);
		// Keys written here must match the placeholders in the layout's template.
		dataMap.put("PO", orderInfoErps.get(0).getCpoid());
		dataMap.put("date", orderInfoErps.get(0).getDpodate());
		dataMap.put("cinvcode", cinvCode);
		dataMap.put("cinvName", cinvName);
		dataMap.put("qty", quantity);
		dataMap.put("RMB", unitprice);
		dataMap.put("qianwan", qianwan);
		dataMap.put("baiwan", baiwan);
		dataMap.put("shiwan", shiwan);
		dataMap.put("wan", wan);
		dataMap.put("qian", qian);
		dataMap.put("bai", bai);
		dataMap.put("shi", shi);
		dataMap.put("yuan", yuan);
		dataMap.put("totalqianwan", totalqianwan);
		dataMap.put("totalbaiwan", totalbaiwan);
		dataMap.put("totalshiwan", totalshiwan);
		dataMap.put("totalwan", totalwan);
		dataMap.put("totalqian", totalqian);
		dataMap.put("totalbai", totalbai);
		dataMap.put("totalshi", totalshi);
		dataMap.put("totalyuan", totalyuan);
		dataMap.put("daxietotal", moneyChiese);
	}

}
