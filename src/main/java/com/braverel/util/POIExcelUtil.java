package com.braverel.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.NullValueInNestedPathException;

/**
 * Exports a list of beans as an .xls download.
 */
public class POIExcelUtil {

	/** data rows per sheet; an .xls sheet holds 65536 rows including the header */
	private static final int SHEET_SIZE = 65535;
	/** column width limit in characters */
	private static final int MAX_WIDTH = 60;

	/**
	 * Writes the list to the response as an Excel file named after the sheet, one row per
	 * element.
	 * 
	 * @param list
	 *            the rows; may be empty, which gives a header-only sheet
	 * @param fieldMap
	 *            property path of the element (nested paths such as "labProject.projectNo" are
	 *            allowed) to column header, in column order
	 * @param sheetName
	 *            sheet name and file name; longer lists go on to sheets "name2", "name3"...
	 * @param response
	 *            the response the file is written to
	 */
	public static <T> void listToExcel(List<T> list, LinkedHashMap<String, String> fieldMap, String sheetName,
			HttpServletResponse response) throws IOException {
		// A blank name falls back to "sheet", which is used for both the sheet and the file name.
		String name = (sheetName == null || sheetName.trim().length() == 0) ? "sheet" : sheetName.trim();
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFCellStyle headerStyle = headerStyle(wb);
		// One date style serves the whole workbook; .xls caps the number of cell styles, so
		// per-cell styles would run out on large lists.
		HSSFCellStyle dateStyle = wb.createCellStyle();
		dateStyle.setDataFormat(wb.createDataFormat().getFormat("yyyy-mm-dd"));

		int total = list == null ? 0 : list.size();
		// Ceiling division with at least one sheet: 70000 rows give 2 sheets of 65535 and 4465
		// rows; an empty list gives one header-only sheet.
		int sheets = Math.max(1, (total + SHEET_SIZE - 1) / SHEET_SIZE);
		// Column order follows the insertion order of the LinkedHashMap.
		String[] fields = fieldMap.keySet().toArray(new String[fieldMap.size()]);
		for (int s = 0; s < sheets; s++) {
			HSSFSheet sheet = wb.createSheet(s == 0 ? safeSheetName(name) : safeSheetName(name) + (s + 1));
			int[] widths = new int[fields.length];
			HSSFRow header = sheet.createRow(0);
			for (int c = 0; c < fields.length; c++) {
				HSSFCell cell = header.createCell(c);
				String title = fieldMap.get(fields[c]);
				cell.setCellValue(title == null ? fields[c] : title);
				cell.setCellStyle(headerStyle);
				// The column width starts from the header title.
				widths[c] = displayWidth(title);
			}
			int from = s * SHEET_SIZE;
			int to = Math.min(total, from + SHEET_SIZE);
			for (int i = from; i < to; i++) {
				// Row 0 is the header, so element i lands on row i - from + 1.
				HSSFRow row = sheet.createRow(i - from + 1);
				T item = list.get(i);
				for (int c = 0; c < fields.length; c++) {
					Object value = getValue(item, fields[c]);
					HSSFCell cell = row.createCell(c);
					widths[c] = Math.max(widths[c], setValue(cell, value, dateStyle));
				}
			}
			for (int c = 0; c < fields.length; c++) {
				// Widths are in 1/256 of a character, with two characters of padding and a cap of
				// 60: a 10-wide column gets 12 * 256 = 3072.
				sheet.setColumnWidth(c, (Math.min(widths[c], MAX_WIDTH) + 2) * 256);
			}
		}

		// reset drops headers and buffered output set earlier. It runs after the workbook is
		// built, so a failure while building leaves the response as it was. On a response already
		// committed it throws IllegalStateException.
		response.reset();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; " + fileNameHeader(name + ".xls"));
		OutputStream out = response.getOutputStream();
		try {
			wb.write(out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * The value at the property path, or null when the element or any step on the path is null.
	 * Map elements are read by key.
	 */
	private static Object getValue(Object item, String path) {
		if (item == null) {
			return null;
		}
		if (item instanceof Map) {
			// Map elements use the whole path as one key; nested paths are not followed.
			return ((Map<?, ?>) item).get(path);
		}
		BeanWrapper wrapper = new BeanWrapperImpl(item);
		try {
			return wrapper.getPropertyValue(path);
		} catch (NullValueInNestedPathException e) {
			return null;
		}
	}

	/**
	 * Numbers go in as numbers, dates as dates, booleans as booleans, anything else as its
	 * text. Returns the width the value needs.
	 */
	private static int setValue(HSSFCell cell, Object value, HSSFCellStyle dateStyle) {
		if (value == null) {
			return 0;
		}
		if (value instanceof Number) {
			cell.setCellValue(((Number) value).doubleValue());
			// The width is the length of toString: 1234.5 counts 6.
			return value.toString().length();
		}
		if (value instanceof Date) {
			cell.setCellValue((Date) value);
			cell.setCellStyle(dateStyle);
			// The fixed width of a yyyy-mm-dd date.
			return 10;
		}
		if (value instanceof Calendar) {
			cell.setCellValue((Calendar) value);
			cell.setCellStyle(dateStyle);
			return 10;
		}
		if (value instanceof Boolean) {
			cell.setCellValue(((Boolean) value).booleanValue());
			// The width of "FALSE".
			return 5;
		}
		String text = value.toString();
		cell.setCellValue(text);
		return displayWidth(text);
	}

	private static HSSFCellStyle headerStyle(HSSFWorkbook wb) {
		HSSFFont font = wb.createFont();
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		HSSFCellStyle style = wb.createCellStyle();
		style.setFont(font);
		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
		style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		return style;
	}

	/** Chinese characters take about two Latin widths. */
	private static int displayWidth(String text) {
		if (text == null) {
			return 0;
		}
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			// Characters above U+00FF, such as Chinese, count as two.
			width += text.charAt(i) > 0xff ? 2 : 1;
		}
		return width;
	}

	/** Sheet names: at most 31 characters, none of : \ / ? * [ ] */
	private static String safeSheetName(String name) {
		String safe = name.replaceAll("[:\\\\/?*\\[\\]]", "_");
		// Capped at 28 so that a sheet number of up to three digits, as in "name2", still fits
		// Excel's limit of 31.
		return safe.length() > 28 ? safe.substring(0, 28) : safe;
	}

	/** An ASCII fallback name plus the UTF-8 name (RFC 5987) for browsers that read it. */
	private static String fileNameHeader(String fileName) throws UnsupportedEncodingException {
		// URLEncoder writes spaces as "+", which filename* does not read as a space, so they
		// become %20.
		String encoded = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
		// The plain filename must be ASCII, so it is a timestamped name rather than the sheet
		// name.
		String fallback = "export_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".xls";
		return "filename=\"" + fallback + "\"; filename*=UTF-8''" + encoded;
	}
}
