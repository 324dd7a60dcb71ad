package com.braverel.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.struts2.ServletActionContext;

/**
 * Helpers for writing .xls exports with POI HSSF: cells with values and styles, merged areas,
 * ready-made border styles and sending the finished workbook to the browser.
 *
 * createCell always makes a new cell (replacing one at that column) and returns it; setCell
 * fills the cell a template row already has and keeps its style unless a style is given. Dates
 * get a date format: a given style that already has one is used as it is, otherwise a copy of it
 * (or a plain style) with the format is used. Those copies are made once per workbook, style and
 * format, since an .xls file holds at most 4000 styles.
 */
public class ExportExcelUtil {

	/** Date format used when the caller names none. */
	private static final String DEFAULT_DATE_FORMAT = "yyyy-mm-dd";

	/** Date styles already made, per workbook, keyed by base style index and format. */
	private static final Map<Workbook, Map<String, CellStyle>> DATE_STYLES = new WeakHashMap<Workbook, Map<String, CellStyle>>();

	private ExportExcelUtil() {}

	/* ---------------------------------------------------------------- text and numbers */

	public static HSSFCell createCell(HSSFRow row, int column, String value) {
		// row.createCell replaces any cell already at that column, its style included. Use setCell
		// for template rows.
		HSSFCell cell = row.createCell(column);
		cell.setCellValue(value);
		return cell;
	}

	public static HSSFCell createCell(HSSFRow row, int column, String value, HSSFCellStyle style) {
		HSSFCell cell = row.createCell(column);
		cell.setCellValue(value);
		setStyle(cell, style);
		return cell;
	}

	public static HSSFCell createCell(HSSFRow row, int column, double value) {
		HSSFCell cell = row.createCell(column);
		cell.setCellValue(value);
		return cell;
	}

	public static HSSFCell createCell(HSSFRow row, int column, double value, HSSFCellStyle style) {
		HSSFCell cell = row.createCell(column);
		cell.setCellValue(value);
		setStyle(cell, style);
		return cell;
	}

	/**
	 * A null value leaves the styled cell blank.
	 */
	public static HSSFCell createCell(HSSFRow row, int column, Double value, HSSFCellStyle style) {
		// The style is applied even without a value, so a blank cell keeps its borders.
		HSSFCell cell = row.createCell(column);
		if (value != null) {
			cell.setCellValue(value.doubleValue());
		}
		setStyle(cell, style);
		return cell;
	}

	/* ---------------------------------------------------------------- dates */

	public static HSSFCell createCell(HSSFRow row, int column, Date value, HSSFCellStyle style) {
		return writeDate(row.getSheet().getWorkbook(), row.createCell(column), value, style, null);
	}

	public static HSSFCell createCell(HSSFWorkbook wb, HSSFRow row, int column, Date value) {
		return writeDate(wb, row.createCell(column), value, null, null);
	}

	public static HSSFCell createCell(HSSFWorkbook wb, HSSFRow row, int column, Date value, HSSFCellStyle style) {
		return writeDate(wb, row.createCell(column), value, style, null);
	}

	/**
	 * format is an Excel number format such as "dd/mmm/yy".
	 */
	public static HSSFCell createCell(HSSFWorkbook wb, HSSFRow row, int column, Date value, String format) {
		return writeDate(wb, row.createCell(column), value, null, format);
	}

	public static HSSFCell createCell(HSSFWorkbook wb, HSSFRow row, int column, Date value, HSSFCellStyle style,
			String format) {
		return writeDate(wb, row.createCell(column), value, style, format);
	}

	/* ---------------------------------------------------------------- template cells */

	public static void setCell(HSSFRow row, int column, String value) {
		getOrCreateCell(row, column).setCellValue(value);
	}

	public static void setCell(HSSFRow row, int column, String value, HSSFCellStyle style) {
		HSSFCell cell = getOrCreateCell(row, column);
		cell.setCellValue(value);
		setStyle(cell, style);
	}

	public static void setCell(HSSFRow row, int column, Date value) {
		HSSFCell cell = getOrCreateCell(row, column);
		// The cell's own style is passed in, so a template's font and borders survive. A copy with
		// yyyy-mm-dd is used when that style has no date format.
		writeDate(row.getSheet().getWorkbook(), cell, value, cell.getCellStyle(), null);
	}

	public static void setCell(HSSFRow row, int column, Date value, HSSFCellStyle style) {
		writeDate(row.getSheet().getWorkbook(), getOrCreateCell(row, column), value, style, null);
	}

	/* ---------------------------------------------------------------- sheet layout */

	/**
	 * Merges the cells from (firstRow, firstColumn) to (lastRow, lastColumn), all 0-based and
	 * inclusive.
	 */
	public static void mergeRegion(HSSFSheet sheet, int firstRow, int firstColumn, int lastRow, int lastColumn) {
		// CellRangeAddress takes both rows first and then both columns, unlike this method's
		// argument order. A merged area shows only its top-left value.
		sheet.addMergedRegion(new CellRangeAddress(firstRow, lastRow, firstColumn, lastColumn));
	}

	/**
	 * A new style with thin left and bottom borders.
	 */
	public static CellStyle getLbBorderCellStyle(HSSFWorkbook wb) {
		// Each call adds a new style to the workbook. Make one per workbook and reuse it, since an
		// .xls file holds at most 4000 styles.
		return borderStyle(wb, true, true, false);
	}

	/**
	 * A new style with thin left, bottom and right borders.
	 */
	public static CellStyle getLbrBorderCellStyle(HSSFWorkbook wb) {
		return borderStyle(wb, true, true, true);
	}

	/**
	 * A new style with thin bottom and right borders.
	 */
	public static CellStyle getBrBorderCellStyle(HSSFWorkbook wb) {
		return borderStyle(wb, false, true, true);
	}

	/**
	 * A new style with only a thin bottom border (an underline, e.g. for signature cells).
	 */
	public static CellStyle getBoBorderCellStyle(HSSFWorkbook wb) {
		return borderStyle(wb, false, true, false);
	}

	/* ---------------------------------------------------------------- download */

	/**
	 * Sends the workbook to the browser of the current Struts request as an attachment named
	 * fileName. The caller returns null from its action afterwards. A name that is not plain
	 * ASCII is sent both as UTF-8 bytes and in the RFC 5987 form; a name the caller has
	 * URL-encoded already is plain ASCII and goes out as it is.
	 */
	public static void downloadExcel(Workbook wb, String fileName) throws IOException {
		HttpServletResponse response = ServletActionContext.getResponse();
		// A null or empty name goes out as "export.xls", even for an .xlsx workbook.
		String name = fileName == null || fileName.length() == 0 ? "export.xls" : fileName;
		response.setContentType(wb instanceof HSSFWorkbook ? "application/vnd.ms-excel"
				: "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		// Headers must be set before the body is written. Once output has started they can no
		// longer change.
		response.setHeader("Content-Disposition", contentDisposition(name));
		OutputStream out = response.getOutputStream();
		wb.write(out);
		// Only flushed: the stream stays open for the container.
		out.flush();
	}

	/* ---------------------------------------------------------------- internals */

	private static HSSFCell getOrCreateCell(HSSFRow row, int column) {
		// getCell returns null for a column the row never had.
		HSSFCell cell = row.getCell(column);
		return cell != null ? cell : row.createCell(column);
	}

	private static void setStyle(HSSFCell cell, CellStyle style) {
		if (style != null) {
			cell.setCellStyle(style);
		}
	}

	private static HSSFCell writeDate(Workbook wb, HSSFCell cell, Date value, CellStyle style, String format) {
		if (value == null) {
			// A null date writes no value, but any given style is still applied and the cell stays
			// blank.
			setStyle(cell, style);
			return cell;
		}
		cell.setCellValue(value);
		// Without a date style Excel shows the date as a bare day count.
		cell.setCellStyle(dateStyle(wb, style, format));
		return cell;
	}

	private static CellStyle dateStyle(Workbook wb, CellStyle base, String format) {
		// The base is reused only when no format is asked for. An explicit format always gets a
		// copy, even if the base already has a date format.
		if (format == null && base != null
				&& DateUtil.isADateFormat(base.getDataFormat(), base.getDataFormatString())) {
			return base;
		}
		String dateFormat = format == null ? DEFAULT_DATE_FORMAT : format;
		// Style indexes mean nothing in another workbook, hence one map per workbook. The key
		// looks like "12|yyyy-mm-dd", or "-1|..." when there is no base.
		String key = (base == null ? -1 : base.getIndex()) + "|" + dateFormat;
		// WeakHashMap and HashMap are not thread-safe, and two exports can run at the same time.
		synchronized (DATE_STYLES) {
			Map<String, CellStyle> styles = DATE_STYLES.get(wb);
			if (styles == null) {
				styles = new HashMap<String, CellStyle>();
				DATE_STYLES.put(wb, styles);
			}
			CellStyle style = styles.get(key);
			if (style == null) {
				style = wb.createCellStyle();
				if (base != null) {
					// Copies font, borders and fill from the base before the date format overrides
					// its format.
					style.cloneStyleFrom(base);
				}
				// getFormat registers a new format in the workbook and returns its index, or
				// returns the index it already has.
				style.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat(dateFormat));
				styles.put(key, style);
			}
			return style;
		}
	}

	private static CellStyle borderStyle(HSSFWorkbook wb, boolean left, boolean bottom, boolean right) {
		CellStyle style = wb.createCellStyle();
		if (left) {
			style.setBorderLeft(CellStyle.BORDER_THIN);
		}
		if (bottom) {
			style.setBorderBottom(CellStyle.BORDER_THIN);
		}
		if (right) {
			style.setBorderRight(CellStyle.BORDER_THIN);
		}
		return style;
	}

	private static String contentDisposition(String name) throws UnsupportedEncodingException {
		boolean ascii = true;
		for (int i = 0; i < name.length(); i++) {
			// Plain means printable ASCII, 0x20 to 0x7E.
			if (name.charAt(i) > 0x7E || name.charAt(i) < 0x20) {
				ascii = false;
				break;
			}
		}
		// A double quote would end the quoted filename, so it becomes a single quote.
		String quoted = name.replace("\"", "'");
		if (ascii) {
			return "attachment; filename=\"" + quoted + "\"";
		}
		// The UTF-8 bytes are read back as ISO-8859-1, so each byte passes through a Latin-1
		// header unchanged. A Chinese character becomes three header bytes.
		String latin1 = new String(quoted.getBytes("UTF-8"), "ISO-8859-1");
		// Encoded from the unquoted name. URLEncoder writes a space as '+', which filename* would
		// show literally, so it is replaced with %20.
		String encoded = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
		return "attachment; filename=\"" + latin1 + "\"; filename*=UTF-8''" + encoded;
	}
}
