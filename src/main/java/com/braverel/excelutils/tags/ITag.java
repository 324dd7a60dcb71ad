package com.braverel.excelutils.tags;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/** 
 * 标签操作
 */
public interface ITag {
	
	/**
	 * 解析标签
	 * @param data 要导出的数据
	 * @param sheet 当前工作表
	 * @param row 当前行
	 * @param cell 标签所在的单元格对象
	 * @return int[] [0]行数，[1]列数
	 */
	int[] parseTag(Object data,HSSFSheet sheet,HSSFRow row,HSSFCell cell);
	
	/**
	 * 是否有结束标签
	 */
	boolean hasEndTag();
	
	/**
	 * 获取标签名称
	 */
	String getTagName();
}
