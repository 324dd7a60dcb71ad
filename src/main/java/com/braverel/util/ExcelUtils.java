package com.braverel.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;

/**
 * Cell reading shared by .xls and .xlsx imports.
 */
public class ExcelUtils {

	/**
	 * The cell's value as text: strings trimmed, whole numbers without ".0" and never in E
	 * notation, dates as yyyy-MM-dd, booleans as true/false, formulas by their cached result;
	 * "" for a missing, blank or error cell.
	 */
	public static String getString(Cell cell) {
		if (cell == null) {
			return "";
		}
		int type = cell.getCellType();
		if (type == Cell.CELL_TYPE_FORMULA) {
			// A formula cell is read by the type of its cached result. The formula itself is never
			// evaluated here.
			type = cell.getCachedFormulaResultType();
		}
		switch (type) {
		case Cell.CELL_TYPE_STRING:
			return cell.getRichStringCellValue().getString().trim();
		case Cell.CELL_TYPE_NUMERIC:
			// Excel stores dates as numbers and only the cell format marks them, so this check
			// must come before the number branch.
			if (DateUtil.isCellDateFormatted(cell)) {
				return new SimpleDateFormat("yyyy-MM-dd").format(cell.getDateCellValue());
			}
			// BigDecimal.valueOf goes through Double.toString: 12345678901.0 gives "12345678901",
			// not "1.2345678901E10", and 12.50 gives "12.5".
			return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
		case Cell.CELL_TYPE_BOOLEAN:
			return String.valueOf(cell.getBooleanCellValue());
		default:
			return "";
		}
	}
}
