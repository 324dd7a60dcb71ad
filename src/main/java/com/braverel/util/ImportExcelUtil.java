/*
 * Opens Excel workbooks from disk and reads cell values in both the 2003 (HSSF) and 2007 (XSSF)
 * formats of Apache POI. The Object-typed getWorkbook picks the format by file extension. The cell
 * readers take an Object cell and test it against each concrete cell class, and they return null
 * or 0 rather than throw when the cell is missing, foreign or unreadable. getCellFormatValue turns
 * any cell into display text, and isExcelType checks an upload name against a configured extension
 * list.
 */
package com.braverel.util;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.share.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ImportExcelUtil {
	
	/**
	 * Prints at most nine fractional digits and drops trailing zeros, so 12.0 becomes "12" and
	 * 3.50 becomes "3.5"; every getCellFormatValue call shares this one instance.
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat("#.#########");//格式化number String字符
	
	/**
	 * 获取excel 2007 工作簿，失败时返回null.
	 */
	public static XSSFWorkbook getWorkbook2007(String fileName){
		XSSFWorkbook wb;
		try {
			// Opens the workbook directly from the path; an IOException is printed and becomes a
			// null return, so callers must check for null.
			wb = new XSSFWorkbook(fileName);
			return  wb;
		} catch (IOException e) {
			e.printStackTrace();
		}
        return  null;
	}
	
	
	/**
	 * 通过继承自POIFSFileSystem的类从输入流中构造Excel工作薄的对象
	 * 
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public static HSSFWorkbook getWorkbook(String fileName) throws IOException {
		HSSFWorkbook wb = null;
		File file = new File(fileName);
		try {
			FileInputStream fis = new FileInputStream(file);
			wb = new HSSFWorkbook(new POIFSFileSystem(fis));
			fis.close();
		} catch (IOException e) {
			// The original exception and its cause are dropped; callers see only this fixed
			// message.
			throw new IOException("获取文件出错");
		}
		return wb;
	}
	
	/**
	 * 通过继承自POIFSFileSystem的类从输入流中构造Excel工作薄的对象
	 * 
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static HSSFWorkbook getWorkbook(File file) throws IOException {
		HSSFWorkbook wb = null;
		try {
			FileInputStream fis = new FileInputStream(file);
			wb = new HSSFWorkbook(new POIFSFileSystem(fis));
			fis.close();
		} catch (IOException e) {
			throw new IOException("获取文件出错");
		}
		return wb;
	}
	
	
	/**
	 * 根据文件名构造2003(HSSFWorkbook)或2007(XSSFWorkbook)版本的Excel工作薄对象
	 * 
	 * @param file
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public static Object getWorkbook(File file,String fileName ) throws IOException {
		Object wb = null;
		try {
			FileInputStream fis = new FileInputStream(file);
			//根据文件名判断文件是 2003版本还是 2007 版本
			String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
			if("xls".equalsIgnoreCase(fileType)){
				wb = new HSSFWorkbook(new POIFSFileSystem(fis));
				fis.close();
			}
			if("xlsx".equalsIgnoreCase(fileType)){
				wb = new XSSFWorkbook(fis);
			}
		} catch (IOException e) {
			throw new IOException("获取文件出错");
		}
		return wb;
	}
	

	/**
	 * 根据格式，将返回值为xlsx的返回String需要进行cast
	 * 
	 * @param cell
	 * @return
	 */
	public static String getCellValueStr(Object cell) {
		if (cell != null) {
			try {
				if (cell instanceof HSSFCell) {
					// A read that throws, for example on a numeric cell, lands in the catch and
					// gives null, the same as a missing cell.
					return ((HSSFCell) cell).getStringCellValue();
				} else if (cell instanceof XSSFCell) {
					return ((XSSFCell) cell).getStringCellValue();
				} else {
					return null;
				}
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * 将返回值的空格去掉.
	 */
	public static String getCellValueStrTrim(Object cell) {
		String value = getCellValueStr(cell);
		// Trims only values that StringUtil.isEmpty lets through and returns null otherwise.
		if(!StringUtil.isEmpty(value)){
			return value.trim();
		}
		return null;
	}
	

	/**
	 * 通过单元格来获取double的内容
	 * 
	 * @param cell
	 * @return
	 */
	public static Double getCellValueDou(Object cell) {
		if (cell != null) {
			try {
				if (cell instanceof HSSFCell) {
					return ((HSSFCell) cell).getNumericCellValue();
				} else if (cell instanceof XSSFCell) {
					return ((XSSFCell) cell).getNumericCellValue();
				} else {
					return null;
				}
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * 通过单元格来获取int的内容
	 * 
	 * @param cell
	 * @return
	 */
	public static int getCellValueInt(Object cell) {
		if (cell != null) {
			try {
				if (cell instanceof HSSFCell) {
					// The cast truncates toward zero, so 3.9 gives 3 and -3.9 gives -3; because
					// failures also return 0, a zero result cannot be told apart from an
					// unreadable cell.
					return (int)((HSSFCell) cell).getNumericCellValue();
				} else if (cell instanceof XSSFCell) {
					return (int)((XSSFCell) cell).getNumericCellValue();
				} else {
					return 0;
				}
			} catch (Exception e) {
				return 0;
			}
		}
		return 0;
	}

	/**
	 * 通过单元格来获取Date的内容
	 */
	public static Date getCellValueDate(Object cell) {
		if (cell != null) {
			try {
				if (cell instanceof HSSFCell) {
					return ((HSSFCell) cell).getDateCellValue();
				} else if (cell instanceof XSSFCell) {
					return ((XSSFCell) cell).getDateCellValue();
				} else {
					return null;
				}
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	
	/**
	 * 校验excel文件名称
	 */
	public static Boolean isExcelType(String fileName) {
		String fileTypeConfig = PropertyConfigurer.getString("upload.excel.file.type");
		// The configured value is a comma-separated extension list, and it is read and split
		// before the name is checked.
		String[] filetypes = fileTypeConfig.split(",");
		if (!"".equals(fileName) && fileName != null) {
			// A null name fails the second test and returns false; for "a.b.xls" the text after
			// the last dot, "xls", is passed to CommonUtil.enableUploadFileType and its answer is
			// returned.
			int pos = fileName.lastIndexOf(".");
			return CommonUtil.enableUploadFileType(filetypes, fileName.substring(pos + 1));
		}
		return false;
	}
	
	// 如果excel中，该列值整体为数字类型，则转换成string类型时，结尾带有“.0”
	public static String getCellFormatValue(Cell cell) {
		String cellvalue = "";
		if (cell != null) {
			// 判断当前Cell的Type
			switch (cell.getCellType()) {
			// 如果当前Cell的Type为NUMERIC
			case Cell.CELL_TYPE_NUMERIC:
			case Cell.CELL_TYPE_FORMULA: {
				// 判断当前的cell是否为Date
				if (HSSFDateUtil.isCellDateFormatted(cell)) {
					// 如果是Date类型则，转换为不带时分秒的Date格式：2011-10-12
					Date date = cell.getDateCellValue();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					cellvalue = sdf.format(date);
				}
				else {
					cellvalue = decimalFormat.format(cell.getNumericCellValue());
				}
				break;
			}
			// 如果当前Cell的Type为STRING
			case Cell.CELL_TYPE_STRING:
				// 取得当前的Cell字符串
				cellvalue = cell.getRichStringCellValue().getString();
				break;
			// 默认的Cell值
			default:
				// Blank, boolean and error cells yield a single space while a null cell yields the
				// empty string, so callers can tell the two apart.
				cellvalue = " ";
			}
		} else {
			cellvalue = "";
		}
		return cellvalue;
	}
	
	
}
