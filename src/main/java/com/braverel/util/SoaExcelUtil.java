/*
 * Builds an .xls statement workbook in memory, one sheet per SoaUtilPo, and hands it back as a
 * stream. The list entry point calls init to create a fresh workbook, its shared cell styles and
 * an empty sheet-name set. It then runs writeSheet for each non-null element and serializes the
 * result with toStream. writeSheet and sheetName depend on the instance fields that init sets, so
 * they only work after init has run. Each call replaces those fields.
 */
package com.braverel.util;

import com.braverel.db.po.SoaDetailPo;
import com.braverel.db.po.SoaUtilPo;
import com.braverel.db.po.TSoaCompany;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Statement of account (SOA) workbooks: one sheet per customer with its company header, the
 * delivery lines and their totals. Chinese or English labels as SoaUtilPo.isChian says.
 */
public class SoaExcelUtil {

	/**
	 * Column count for the detail table; HEAD_CN, HEAD_EN and WIDTHS are indexed 0..COLUMNS-1, so
	 * all four must change together.
	 */
	private static final int COLUMNS = 14;
	private static final String[] HEAD_CN = { "日期", "送货单号", "订单号", "客户料号", "品名", "型号", "数量", "单位", "单价",
			"金额", "税率", "税额", "价税合计", "备注" };
	private static final String[] HEAD_EN = { "Date", "D/N No.", "PO No.", "Customer P/N", "Description", "Part No.",
			"Qty", "Unit", "Unit Price", "Amount", "Tax Rate", "Tax", "Total", "Remark" };
	/**
	 * Widths are in characters; writeSheet multiplies them by 256 because POI measures column
	 * width in 1/256 of a character.
	 */
	private static final int[] WIDTHS = { 12, 16, 16, 18, 24, 20, 10, 6, 12, 14, 8, 12, 14, 20 };

	/**
	 * The styles below are created once per workbook in init and shared by every sheet, since an
	 * .xls workbook allows only about 4000 cell styles.
	 */
	private HSSFWorkbook wb;
	private HSSFCellStyle titleStyle;
	private HSSFCellStyle labelStyle;
	private HSSFCellStyle headStyle;
	private HSSFCellStyle textStyle;
	private HSSFCellStyle dateStyle;
	private HSSFCellStyle intStyle;
	private HSSFCellStyle priceStyle;
	private HSSFCellStyle moneyStyle;
	private HSSFCellStyle rateStyle;
	private HSSFCellStyle totalStyle;
	/**
	 * Holds lower-cased names because Excel treats sheet names that differ only in case as the
	 * same name.
	 */
	private Set<String> sheetNames;

	/**
	 * One workbook holding a statement sheet per element.
	 * 
	 * @return the .xls file as a stream; null when the list is null or empty
	 */
	public InputStream getExcelISForSoa(List<SoaUtilPo> supList) throws IOException {
		if (supList == null || supList.isEmpty()) {
			return null;
		}
		init();
		for (SoaUtilPo sup : supList) {
			if (sup != null) {
				writeSheet(sup);
			}
		}
		// This is reached when every element is null, e.g. a list holding only null, which yields
		// no sheets.
		if (wb.getNumberOfSheets() == 0) {
			return null;
		}
		return toStream();
	}

	/**
	 * A workbook with the statement of one customer.
	 * 
	 * @return the .xls file as a stream; null for null
	 */
	public InputStream getExcelISForSoa(SoaUtilPo sup) throws IOException {
		if (sup == null) {
			return null;
		}
		// Wrapping the element in a list sends the single case through the same init and
		// serialization path.
		return getExcelISForSoa(Collections.singletonList(sup));
	}

	private void writeSheet(SoaUtilPo sup) {
		boolean cn = sup.isChian();
		TSoaCompany company = sup.getSoaCompany();
		String toName = company == null ? null : company.getToName();
		HSSFSheet sheet = wb.createSheet(sheetName(toName));
		for (int c = 0; c < COLUMNS; c++) {
			sheet.setColumnWidth(c, WIDTHS[c] * 256);
		}

		// title
		HSSFRow row = sheet.createRow(0);
		row.setHeightInPoints(24);
		text(row, 0, cn ? "对账单" : "STATEMENT OF ACCOUNT", titleStyle);
		// The title spans columns 0 to 13, the full width of the detail table.
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, COLUMNS - 1));

		// company header
		row = sheet.createRow(1);
		text(row, 0, cn ? "客户：" : "To:", labelStyle);
		text(row, 1, toName, null);
		sheet.addMergedRegion(new CellRangeAddress(1, 1, 1, 5));
		text(row, 11, cn ? "日期：" : "Date:", labelStyle);
		// The date is the day of export, written as text rather than a date cell.
		text(row, 12, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), null);
		row = sheet.createRow(2);
		text(row, 0, cn ? "联系人：" : "Attn:", labelStyle);
		text(row, 1, company == null ? null : company.getContactPerson(), null);
		text(row, 4, cn ? "电话：" : "Tel:", labelStyle);
		text(row, 5, company == null ? null : company.getPhone(), null);
		text(row, 8, cn ? "传真：" : "Fax:", labelStyle);
		text(row, 9, company == null ? null : company.getFax(), null);
		sheet.addMergedRegion(new CellRangeAddress(2, 2, 9, 10));

		// detail table
		int r = 4;
		row = sheet.createRow(r++);
		String[] head = cn ? HEAD_CN : HEAD_EN;
		for (int c = 0; c < COLUMNS; c++) {
			text(row, c, head[c], headStyle);
		}
		BigDecimal qty = BigDecimal.ZERO;
		BigDecimal sum = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		BigDecimal taxSum = BigDecimal.ZERO;
		String person = null;
		List<SoaDetailPo> details = sup.getSoaList();
		if (details != null) {
			for (SoaDetailPo d : details) {
				if (d == null) {
					continue;
				}
				row = sheet.createRow(r++);
				date(row, 0, d.getDate());
				text(row, 1, d.getNo(), textStyle);
				text(row, 2, d.getOrderNo(), textStyle);
				text(row, 3, d.getCusNo(), textStyle);
				text(row, 4, d.getpDes(), textStyle);
				text(row, 5, d.getpCode(), textStyle);
				number(row, 6, d.getNumber(), intStyle);
				text(row, 7, d.getUnit(), textStyle);
				number(row, 8, d.getPrice(), priceStyle);
				number(row, 9, d.getSum(), moneyStyle);
				number(row, 10, d.getRate(), rateStyle);
				number(row, 11, d.getTax(), moneyStyle);
				number(row, 12, d.getTaxSum(), moneyStyle);
				text(row, 13, d.getRemark(), textStyle);
				// Sums go through BigDecimal built from toString, so 0.1 + 0.2 totals 0.3 rather
				// than the double result 0.30000000000000004. A null field adds nothing.
				qty = add(qty, d.getNumber());
				sum = add(sum, d.getSum());
				tax = add(tax, d.getTax());
				taxSum = add(taxSum, d.getTaxSum());
				// The salesperson shown under the table is the first non-blank person, trimmed,
				// among the lines.
				if (person == null && d.getPerson() != null && d.getPerson().trim().length() > 0) {
					person = d.getPerson().trim();
				}
			}
		}

		// totals
		row = sheet.createRow(r);
		// Every totals cell is created and styled first, so the merged label area and the blank
		// columns also get borders. text and number then reuse these cells.
		for (int c = 0; c < COLUMNS; c++) {
			text(row, c, null, totalStyle);
		}
		text(row, 0, cn ? "合计" : "Total", totalStyle);
		sheet.addMergedRegion(new CellRangeAddress(r, r, 0, 5));
		// totalStyle carries the money format, so the quantity total also shows two decimals.
		number(row, 6, qty, totalStyle);
		number(row, 9, sum, totalStyle);
		number(row, 11, tax, totalStyle);
		number(row, 12, taxSum, totalStyle);
		// Skips one blank row before the signature block.
		r += 2;

		// sales person and customer confirmation
		row = sheet.createRow(r);
		text(row, 0, cn ? "业务员：" : "Sales:", labelStyle);
		text(row, 1, person, null);
		text(row, 8, cn ? "客户确认（签章）：" : "Confirmed by (stamp):", labelStyle);
		sheet.addMergedRegion(new CellRangeAddress(r, r, 8, 10));
		row = sheet.createRow(r + 2);
		text(row, 8, cn ? "确认日期：" : "Date:", labelStyle);
		sheet.addMergedRegion(new CellRangeAddress(r + 2, r + 2, 8, 10));
	}

	private void init() {
		wb = new HSSFWorkbook();
		sheetNames = new HashSet<String>();
		short dateFmt = wb.createDataFormat().getFormat("yyyy-mm-dd");
		short intFmt = wb.createDataFormat().getFormat("#,##0");
		short priceFmt = wb.createDataFormat().getFormat("#,##0.00####");
		short moneyFmt = wb.createDataFormat().getFormat("#,##0.00");
		short rateFmt = wb.createDataFormat().getFormat("0.####");

		HSSFFont bold = wb.createFont();
		bold.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		HSSFFont big = wb.createFont();
		big.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		big.setFontHeightInPoints((short) 16);

		titleStyle = wb.createCellStyle();
		titleStyle.setFont(big);
		titleStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		titleStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		labelStyle = wb.createCellStyle();
		labelStyle.setFont(bold);
		headStyle = bordered(null);
		headStyle.setFont(bold);
		headStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		headStyle.setWrapText(true);
		textStyle = bordered(null);
		dateStyle = bordered(dateFmt);
		intStyle = bordered(intFmt);
		priceStyle = bordered(priceFmt);
		moneyStyle = bordered(moneyFmt);
		rateStyle = bordered(rateFmt);
		totalStyle = bordered(moneyFmt);
		totalStyle.setFont(bold);
	}

	/**
	 * A null format leaves Excel's default General format and adds only the thin borders.
	 */
	private HSSFCellStyle bordered(Short format) {
		HSSFCellStyle style = wb.createCellStyle();
		style.setBorderTop(HSSFCellStyle.BORDER_THIN);
		style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		style.setBorderRight(HSSFCellStyle.BORDER_THIN);
		if (format != null) {
			style.setDataFormat(format.shortValue());
		}
		return style;
	}

	/** Customer name (or SOA), without characters Excel forbids, unique in the workbook. */
	private String sheetName(String toName) {
		// A null or blank name becomes "SOA". The characters : \ / ? * [ ] are replaced with
		// underscores.
		String base = toName == null || toName.trim().length() == 0 ? "SOA" : toName.trim()
				.replaceAll("[:\\\\/?*\\[\\]]", "_");
		// Cutting the name to 25 characters leaves room for a suffix within Excel's 31-character
		// limit, e.g. 25 + "(10)" gives 29.
		if (base.length() > 25) {
			base = base.substring(0, 25);
		}
		String name = base;
		// Numbering starts at 2. For example, customers "ABC", "abc" and "Abc" get the sheets
		// "ABC", "abc(2)" and "Abc(3)".
		for (int i = 2; sheetNames.contains(name.toLowerCase()); i++) {
			name = base + "(" + i + ")";
		}
		sheetNames.add(name.toLowerCase());
		return name;
	}

	private static void text(HSSFRow row, int col, String value, HSSFCellStyle style) {
		// Reusing an existing cell keeps the totals pre-fill. A null value leaves the cell blank,
		// and a null style keeps the cell's current style.
		HSSFCell cell = row.getCell(col) != null ? row.getCell(col) : row.createCell(col);
		if (value != null) {
			cell.setCellValue(value);
		}
		if (style != null) {
			cell.setCellStyle(style);
		}
	}

	private void date(HSSFRow row, int col, Date value) {
		HSSFCell cell = row.createCell(col);
		if (value != null) {
			cell.setCellValue(value);
		}
		// The style is applied even without a date, so empty date cells still get borders.
		cell.setCellStyle(dateStyle);
	}

	private static void number(HSSFRow row, int col, Number value, HSSFCellStyle style) {
		HSSFCell cell = row.getCell(col) != null ? row.getCell(col) : row.createCell(col);
		if (value != null) {
			cell.setCellValue(value.doubleValue());
		}
		cell.setCellStyle(style);
	}

	private static BigDecimal add(BigDecimal total, Number value) {
		return value == null ? total : total.add(new BigDecimal(value.toString()));
	}

	private InputStream toStream() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		out.close();
		// The whole workbook sits in memory. Closing a ByteArrayOutputStream has no effect, and
		// its bytes stay readable.
		return new ByteArrayInputStream(out.toByteArray());
	}
}
