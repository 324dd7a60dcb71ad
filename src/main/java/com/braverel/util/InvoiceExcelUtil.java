/*
 * Builds Excel (.xls) workbooks from invoice-application records with Apache POI and returns each
 * one as an in-memory InputStream. Each public export loads a fixed template from the configured
 * template directory under the servlet context's real path. It then fills sheet 0 through a
 * private generate method and writes the workbook into a byte array. Several exports first group
 * records by ERP license code through converData, so one customer's rows are written together with
 * subtotals, merges or page breaks. The SOA export instead turns the groups into SoaUtilPo objects
 * and passes them to SoaExcelUtil.
 */
package com.braverel.util;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.po.InvoiceLedgerUnit;
import com.braverel.db.po.SoaDetailPo;
import com.braverel.db.po.SoaUtilPo;
import com.braverel.db.po.TApplyInvoice;
import com.braverel.share.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.util.Region;
import org.apache.struts2.ServletActionContext;

public class InvoiceExcelUtil {
	
	/**
	 * Opens null.xls from the same template directory the exports use. The caller owns the
	 * returned stream and must close it. A missing file raises FileNotFoundException.
	 */
	public static InputStream getNullInputStream() throws FileNotFoundException {
		return new FileInputStream(ServletActionContext.getServletContext().getRealPath("")+"/"+PropertyConfigurer.getString("template")+"/null.xls");
    }
	
	/**
	 * InvoiceApply数据按 ErpLicensecode(erp同步的客户代码) 分组
	 * @param applyInvoiceList
	 * @return
	 */
	private Map<String, List<TApplyInvoice>> converData(List<TApplyInvoice> applyInvoiceList) {
		// Groups records by getErpLicensecode into a HashMap, and each group keeps the records in
		// input order. Null records are dropped, so no group ever holds a null. Records whose code
		// is null share one group under the null key, which HashMap permits. A null or empty input
		// yields an empty map, and callers treat that as "nothing to write".
		Map<String, List<TApplyInvoice>> map =new HashMap<String, List<TApplyInvoice>>();
		if(applyInvoiceList==null||applyInvoiceList.isEmpty()) return map;
		
		for (TApplyInvoice ai : applyInvoiceList) {
			if(ai==null) continue;
			List<TApplyInvoice> list=map.get(ai.getErpLicensecode());
			if(list==null) list=new ArrayList<TApplyInvoice>();
			list.add(ai);
			map.put(ai.getErpLicensecode(), list);
		}
		return map;
	}
	
	/**
	 * Orders records by ERP license code in natural String order. When either record is null or
	 * has an empty code it returns 0 and treats the two as equal. It is declared over Object, so
	 * any element that is not a TApplyInvoice fails the cast with ClassCastException. As an inner,
	 * non-static class it needs an enclosing InvoiceExcelUtil instance.
	 */
	public class ComparatorApplyInvoiceUtil implements Comparator<Object> { 
        @Override
        public int compare(Object o1, Object o2) { 
        	TApplyInvoice ai1=(TApplyInvoice) o1;
        	TApplyInvoice ai2=(TApplyInvoice) o2;
        	if(ai1==null || StringUtil.isEmpty(ai1.getErpLicensecode())) return 0;
        	if(ai2==null || StringUtil.isEmpty(ai2.getErpLicensecode())) return 0;
        	return ai1.getErpLicensecode().compareTo(ai2.getErpLicensecode());
        }       
    }
	
	/** 创建 申请开票列表 (当单个客户合约行大于1条,插入小计行) For Inv **/
	public InputStream getExcelISForInv(List<TApplyInvoice> list) throws Exception {
		InputStream excelStream = null;
		String templatePath=ServletActionContext.getServletContext().getRealPath("")+"/"+PropertyConfigurer.getString("template");
        // The template stream is closed right after POI has read the whole workbook into memory.
        // From then on, the workbook is edited only in memory.
        FileInputStream fis= new FileInputStream(templatePath+"/applyInvoiceForInv.xls");  //读取初始Excel
        HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(fis));
        fis.close();
        
        //先按Erp客户代码分组后列出
        ComparatorApplyInvoiceUtil comparator=new ComparatorApplyInvoiceUtil();
        // Sorts the caller's list in place, so the caller sees the new order afterwards. The list
        // must not be null here, because this line runs before generateExcelForInv's null check.
        Collections.sort(list,comparator);
        
        //填充内容
        generateExcelForInv(list, wb);
        
        // Serializes the filled workbook to bytes so the response can be streamed without a
        // temporary file.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        excelStream= new ByteArrayInputStream(out.toByteArray());
        out.close();
        
		return excelStream;
	}
	
	private void generateExcelForInv(List<TApplyInvoice> applyInvoiceList, HSSFWorkbook wb) throws Exception {
		if(applyInvoiceList==null||applyInvoiceList.isEmpty()) return;
		
		Map<String, List<TApplyInvoice>> map=converData(applyInvoiceList);
		if(map.isEmpty()) return;
		
        HSSFSheet sheet = wb.getSheetAt(0);  //Excel的第一个Sheet

        //判断是否是特殊台头
        boolean isSpecialLedger=false;
        // The ledger is checked only on the first record. Either the L826 or the L847 ledger
        // switches column 4 from the default inventory name to getInventoryName for every row.
        if(InvoiceLedgerUnit.L826.getLedger().equals(applyInvoiceList.get(0).getLedger()) ||
        		InvoiceLedgerUnit.L847.getLedger().equals(applyInvoiceList.get(0).getLedger())) isSpecialLedger=true;
        
        //填充Title
        writeTitelForInv(applyInvoiceList.get(0).getUnit(), applyInvoiceList.get(0).getProposer(), applyInvoiceList.get(0).getSerial(), 
        		applyInvoiceList.get(0).getApplyDate(), isSpecialLedger, sheet);
        
        //填充明细
        writeDetailForInv(sheet, map, isSpecialLedger);
	}
	
	private void writeTitelForInv(String unit, String userName, String serial, Date appplyDate, boolean isSpecialLedger, HSSFSheet sheet) {
		// Row index 2 is the template's title row. Empty strings are written as blanks, and a
		// missing apply date falls back to the current date.
		HSSFRow row=sheet.getRow(2);
		ExportExcelUtil.setCell(row, 1, StringUtil.isEmpty(unit)?"":unit.trim());			//台头名(eunit)
		ExportExcelUtil.setCell(row, 4, CommonUtil.getDateString(appplyDate!=null?appplyDate:new Date()));	//开单日(applyDate)
		ExportExcelUtil.setCell(row, 7, StringUtil.isEmpty(userName)?"":userName.trim());	//经办人(proposer)
		ExportExcelUtil.setCell(row, 10, StringUtil.isEmpty(serial)?"":serial.trim());		//制单号(serial)
		
		
		// Relabels the header cell of column 4 so it matches the inventory-name source chosen in
		// writeDetailForInv.
		if(isSpecialLedger){
			HSSFRow row3=sheet.getRow(3);
			ExportExcelUtil.setCell(row3, 4, "存货名称");
		}
		
	}

	private void writeDetailForInv(HSSFSheet sheet, Map<String, List<TApplyInvoice>> map, boolean isSpecialLedger) {
		if(map.isEmpty()) return;
		
        // Detail rows start at index 4, over the template's sample rows. All styles are read
        // before the loop, because createRow at indexes 4 and 5 replaces those template rows.
        int rowNum=4;
        HSSFCellStyle detailStyle=sheet.getRow(4).getCell(0).getCellStyle();
        HSSFCellStyle numberStyle=sheet.getRow(4).getCell(6).getCellStyle();
        HSSFCellStyle priceStyle=sheet.getRow(4).getCell(7).getCellStyle();
        HSSFCellStyle sumStyle=sheet.getRow(4).getCell(8).getCellStyle();
        HSSFCellStyle countStyle=sheet.getRow(5).getCell(8).getCellStyle();
        for (String licensecode : map.keySet()) {
			List<TApplyInvoice> list=map.get(licensecode);
			if(list==null) continue;
			
			// The merge range covers one row per record in the group. Example: a 3-record group
			// starting at row 4 fills rows 4–6 and merges column 2 over 4–6. It then puts the
			// subtotal on row 7 and a blank row on 8, so the next customer starts at row 9.
			int mergeBegin = rowNum;
			int mergeEnd = rowNum + list.size() - 1;
        	for (int i = 0; i < list.size(); i++) {
        		TApplyInvoice ai=list.get(i);
        		if(ai==null) continue;
        		HSSFRow row=sheet.createRow(rowNum);
        		ExportExcelUtil.createCell(row, 0, CommonUtil.getDateString(ai.getDispatchDate()), detailStyle); //发货日期
        		ExportExcelUtil.createCell(row, 1, ai.getDispatchNumber(), detailStyle); 	//发货批次号
        		ExportExcelUtil.createCell(row, 2, ai.getErpCustomerName(), detailStyle); 	//合约客户抬头
        		ExportExcelUtil.createCell(row, 3, ai.getCustomerInventoryCode(), detailStyle);	//合约客户型号
        		if(isSpecialLedger){
        			ExportExcelUtil.createCell(row, 4, ai.getInventoryName(), detailStyle); //存货名称
        		}else{
        			ExportExcelUtil.createCell(row, 4, ai.getCogobuyInventoryName(), detailStyle); //Cogobuy存货名称
        		}
        		ExportExcelUtil.createCell(row, 5, ai.getInventoryCode(), detailStyle); //合约型号
        		// Quantity, unit price and tax sum are unboxed directly, so each of them must be
        		// non-null on every record.
        		ExportExcelUtil.createCell(row, 6, ai.getQuantity().intValue(), numberStyle);		//合约数量
        		ExportExcelUtil.createCell(row, 7, ai.getTaxUnitPrice().doubleValue(), priceStyle);	//合约单价
        		ExportExcelUtil.createCell(row, 8, ai.getTaxSum().doubleValue(), sumStyle);			//合约总价
        		ExportExcelUtil.createCell(row, 9, ai.getOrderNo(), detailStyle);		//合约批次号
        		ExportExcelUtil.createCell(row, 10, "", detailStyle);					//提单批次号
        		ExportExcelUtil.createCell(row, 11, ai.getRemark(), detailStyle);		//备注
        		
				rowNum++;
			}
        	
        	//添加客户总价
        	if(list.size()>1){
        		// The customer total is not summed from the rows. It is taken from the first
        		// record's taxSumByCus, with null written as 0.0. Single-record groups get neither
        		// a subtotal row nor a merge.
        		addCountRowForInv(sheet, rowNum, list.get(0).getTaxSumByCus()!=null?list.get(0).getTaxSumByCus().doubleValue(): 0.0, countStyle);
        		rowNum++;
        		
        		sheet.addMergedRegion(new Region(mergeBegin, (short) 2, 
						mergeEnd, (short) 2));	//当一个客户拥有多个合约行时合并客户单元格
        	}
        	
        	//两个客户间插入空行
        	addNullRowForInv(sheet, rowNum, detailStyle);
        	rowNum++;
		}
	}
	
	/**
	 * The separator row has only column 8 created, in the detail style.
	 */
	private void addNullRowForInv(HSSFSheet sheet, int rowNum, HSSFCellStyle detailStyle) {
		HSSFRow row=sheet.createRow(rowNum);
		ExportExcelUtil.createCell(row, 8, "", detailStyle);
	}

	/**
	 * The value must not be null, since it is unboxed. The only caller passes an already-resolved
	 * primitive.
	 */
	private void addCountRowForInv(HSSFSheet sheet, int rowNum, Double value, HSSFCellStyle countStyle) {
		HSSFRow row=sheet.createRow(rowNum);
		ExportExcelUtil.createCell(row, 8, value.doubleValue(), countStyle);
	}
	
	/** 创建 申请开票列表 For SoaUtils **/
	public InputStream getExcelISForSoa(List<TApplyInvoice> list) throws Exception {
		InputStream excelStream = null;
		
		// Returns null, not an empty workbook, when the input is null or empty or when no group is
		// left. Callers must handle a null stream.
		Map<String, List<TApplyInvoice>> map=converData(list);
		if(map.isEmpty()) return excelStream;
		
		List<SoaUtilPo> supList=new ArrayList<SoaUtilPo>();
		for (String key : map.keySet()) {
			List<TApplyInvoice> aiList = map.get(key);
			
			if(aiList==null || aiList.isEmpty()) continue;
			SoaUtilPo sup=new SoaUtilPo();
			// Each group's SOA company comes from its first record. Each record then becomes one
			// SoaDetailPo through that class's constructor.
			sup.setSoaCompany(aiList.get(0).getSoaCompany());
			
			List<SoaDetailPo> soaList=new ArrayList<SoaDetailPo>();
			for (TApplyInvoice ai : aiList) {
				soaList.add(new SoaDetailPo(ai));
			}
			sup.setSoaList(soaList);
			
			supList.add(sup);
		}
		
		if(!supList.isEmpty()){
			SoaExcelUtil seu=new SoaExcelUtil();
			excelStream=seu.getExcelISForSoa(supList);
		}
		
		return excelStream;
	}
	
	/** 送货清单 For As **/
	public InputStream getExcelISForAs(List<TApplyInvoice> list) throws Exception {
		InputStream excelStream = null;
		String templatePath=ServletActionContext.getServletContext().getRealPath("")+"/"+PropertyConfigurer.getString("template");
        FileInputStream fis= new FileInputStream(templatePath+"/applyInvoiceForAs.xls");  //读取初始Excel
        HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(fis));
        fis.close();
        
        //填充内容
        generateExcelForAs(list, wb);
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        excelStream= new ByteArrayInputStream(out.toByteArray());
        out.close();
        
		return excelStream;
	}
	
	private void generateExcelForAs(List<TApplyInvoice> applyInvoiceList, HSSFWorkbook wb) throws Exception {
		if(applyInvoiceList==null||applyInvoiceList.isEmpty()) return;
		
		Map<String, List<TApplyInvoice>> map=converData(applyInvoiceList);
		if(map.isEmpty()) return;
		
		// The print area spans columns 0–6 and rows 0 to ten times the group count. A customer
		// with n records uses n+9 rows (4 title, n+2 detail, 3 footer). So ten rows per customer
		// matches a one-record customer, and larger groups run past the set area.
		wb.setPrintArea(0, 0, 6, 0, map.size()*10);
        HSSFSheet sheet = wb.getSheetAt(0);  //Excel的第一个Sheet
        
        //取出基本style
        HSSFCellStyle bold18=sheet.getRow(0).getCell(0).getCellStyle();
        HSSFCellStyle bold14=sheet.getRow(2).getCell(0).getCellStyle();
        HSSFCellStyle detail14=sheet.getRow(2).getCell(1).getCellStyle();
        
        HSSFCellStyle boldDetail12=sheet.getRow(4).getCell(0).getCellStyle();
        HSSFCellStyle boldNumber12=sheet.getRow(6).getCell(4).getCellStyle();
        HSSFCellStyle detail12=sheet.getRow(5).getCell(0).getCellStyle();
        HSSFCellStyle number12=sheet.getRow(5).getCell(2).getCellStyle();
        
        HSSFCellStyle signiture=sheet.getRow(7).getCell(5).getCellStyle();
        HSSFCellStyle foot=sheet.getRow(8).getCell(0).getCellStyle();

        //按客户循环填充Excel,每个客户一页
        int rowNum=0;
        // Each write method returns the next free row index, and that index is threaded through
        // title, detail and footer so the blocks stack without overlap.
        for (String key : map.keySet()) {
			List<TApplyInvoice> list=map.get(key);
			if(list==null||list.isEmpty()) continue;
			//填充Title
			rowNum=writeTitelForAs(rowNum, sheet, bold18, bold14, detail14, 
					list.get(0).getApplyDate(), list.get(0).getUnit(), list.get(0).getErpCustomerName());
			
			//填充Detail
			rowNum=writeDetailForAs(rowNum, list, sheet, boldDetail12, boldNumber12, detail12, number12);
	        
	        //填充页脚
	        rowNum=writeFootForAs(rowNum, list.get(0).getProposer(), sheet, detail14, signiture, foot);
	        
	        // A row break after each block's last row prints each customer on its own page.
	        sheet.setRowBreak(rowNum-1);
        }
	}
	
	/**
	 * Writes a four-row title block and returns rowNum+4. The block holds a title merged across
	 * columns A–G, the date in column G (today if null), the unit after "From:", and the customer
	 * name after "Received By:".
	 */
	private int writeTitelForAs(int rowNum, HSSFSheet sheet, 
			HSSFCellStyle bold18, HSSFCellStyle bold14, HSSFCellStyle detail14,
			Date date, String from, String receivedBy) {
		sheet.addMergedRegion(new Region(rowNum, (short) 0, 
				rowNum, (short) 6));	//单元格合并，A1:G1
		HSSFRow row0=sheet.createRow(rowNum);
		ExportExcelUtil.createCell(row0, 0, "销货清单", bold18);
		
		HSSFRow row1=sheet.createRow(rowNum+1);
		ExportExcelUtil.createCell(row1, 5, "DATE:", bold14);
		ExportExcelUtil.createCell(row1, 6, CommonUtil.getDateString(date!=null?date:new Date()), detail14); 	//DATE(erp:DdateSend)
		
		HSSFRow row2=sheet.createRow(rowNum+2);
		ExportExcelUtil.createCell(row2, 0, "From:", bold14);
		ExportExcelUtil.createCell(row2, 1, from, detail14); 		//台头名(unit)
		
		HSSFRow row3=sheet.createRow(rowNum+3);
		ExportExcelUtil.createCell(row3, 0, "   Received By:", bold14);
		ExportExcelUtil.createCell(row3, 1, receivedBy, detail14); 	//客户抬头(erp)
		
		return rowNum+4;
	}
	
	private int writeDetailForAs(int rowNum, List<TApplyInvoice> list, 
			HSSFSheet sheet, HSSFCellStyle boldDetail12, HSSFCellStyle boldNumber12,
			HSSFCellStyle detail12, HSSFCellStyle number12) {
		
		HSSFRow row0=sheet.createRow(rowNum);		//抬头
		// POI row height is in twentieths of a point, so 18*25 = 450 gives 22.5 pt rows.
		row0.setHeight((short)(18*25));
		ExportExcelUtil.createCell(row0, 0, "送货日期", boldDetail12);
		ExportExcelUtil.createCell(row0, 1, "物料编号", boldDetail12);
		ExportExcelUtil.createCell(row0, 2, "数量", boldDetail12);
		ExportExcelUtil.createCell(row0, 3, "单价(含税)", boldDetail12);
		ExportExcelUtil.createCell(row0, 4, "总价(含税)", boldDetail12);
		ExportExcelUtil.createCell(row0, 5, "订单号", boldDetail12);
		ExportExcelUtil.createCell(row0, 6, "增值税发票号", boldDetail12);
		
		// Data rows follow the header row directly at rowNum+i+1. Quantity, unit price and tax sum
		// must be non-null, while a missing date, order number or invoice number prints blank.
		for (int i = 0; i < list.size(); i++) { 		//内容
			HSSFRow rowi=sheet.createRow(rowNum+i+1);
			rowi.setHeight((short)(18*25));
			ExportExcelUtil.createCell(rowi, 0, list.get(i).getDispatchDate()!=null?CommonUtil.getDateString(list.get(i).getDispatchDate()):"", detail12); 		//送货日期(erp:dateSend)
			ExportExcelUtil.createCell(rowi, 1, list.get(i).getInventoryCode(), detail12); 		//物料编号(erp:inventory)
			ExportExcelUtil.createCell(rowi, 2, list.get(i).getQuantity().intValue(), number12);	//数量(erp:quantity)
			ExportExcelUtil.createCell(rowi, 3, list.get(i).getTaxUnitPrice().doubleValue(), number12); 		//单价(taxUnitPrice)
			ExportExcelUtil.createCell(rowi, 4, list.get(i).getTaxSum().doubleValue(), number12);				//总价
			ExportExcelUtil.createCell(rowi, 5, list.get(i).getOrderNo()==null?"":list.get(i).getOrderNo(), detail12);	//订单号(SOno)
			ExportExcelUtil.createCell(rowi, 6, list.get(i).getBillsnumber()==null?"":list.get(i).getBillsnumber(), detail12);		//增值税发票号
		}
		
		HSSFRow rowsum=sheet.createRow(rowNum+list.size()+1);		//合计
		rowsum.setHeight((short)(18*25));
		ExportExcelUtil.createCell(rowsum, 0, "合计:", boldDetail12);
		ExportExcelUtil.createCell(rowsum, 1, "", boldDetail12);
		ExportExcelUtil.createCell(rowsum, 2, "", boldDetail12);
		ExportExcelUtil.createCell(rowsum, 3, "", boldDetail12);
		// The total cell again uses the first record's taxSumByCus, with null written as 0.0,
		// rather than a sum of column 4.
		ExportExcelUtil.createCell(rowsum, 4, list.get(0).getTaxSumByCus()!=null?list.get(0).getTaxSumByCus().doubleValue():0.0, boldNumber12);
		ExportExcelUtil.createCell(rowsum, 5, "", boldDetail12);
		ExportExcelUtil.createCell(rowsum, 6, "", boldDetail12);
		
		// Returns the row after the total. Example: rowNum 4 with 3 records puts the header on 4,
		// details on 5–7 and the total on 8, and returns 9.
		return rowNum+list.size()+2;
	}
	
	/**
	 * Writes three footer rows and returns rowNum+3. The first is the preparer/signature row,
	 * 18*36 = 32.4 pt tall, with A–B and F–G merged. The second is the receipt note merged across
	 * A–G. The third is a blank spacer.
	 */
	private int writeFootForAs(int rowNum, String userName, HSSFSheet sheet, 
			HSSFCellStyle detail14, HSSFCellStyle signiture, HSSFCellStyle foot) {
		
		HSSFRow row0=sheet.createRow(rowNum);
		row0.setHeight((short)(18*36));
		sheet.addMergedRegion(new Region(rowNum, (short) 0, 
				rowNum, (short) 1));		//制单人合并--A1:B1
		sheet.addMergedRegion(new Region(rowNum, (short) 5, 
				rowNum, (short) 6));	//签收合并--F1:G1
		ExportExcelUtil.createCell(row0, 0, "    制单人："+userName, detail14); 			//制单人
		ExportExcelUtil.createCell(row0, 5, "签收：", signiture);
		ExportExcelUtil.createCell(row0, 6, "", signiture);
		
		sheet.addMergedRegion(new Region(rowNum+1, (short) 0, 
				rowNum+1, (short) 6));		//页脚合并2--A2:G2
		HSSFRow row1=sheet.createRow(rowNum+1);
		// 18*41 = 738 twentieths, about 36.9 pt, which leaves room for the long note text.
		row1.setHeight((short)(18*41));
		ExportExcelUtil.createCell(row1, 0, 
				"为确保贵方已收到, 签收后，烦请回传至000-00000000，谢谢！若发票发出7日内未收到回签,则视为已收妥.", foot);
		
		
		HSSFRow row2=sheet.createRow(rowNum+2);		//空行
		ExportExcelUtil.createCell(row2, 0, "", detail14);
		
		return rowNum+3;
	}
	
	/** 创建 申请开票列表 For Apply **/
	public InputStream getExcelISForApply(List<TApplyInvoice> list) throws Exception {
		InputStream excelStream = null;
		String templatePath=ServletActionContext.getServletContext().getRealPath("")+"/"+PropertyConfigurer.getString("template");
        FileInputStream fis= new FileInputStream(templatePath+"/applyInvoiceForApply.xls");  //读取初始Excel
        HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(fis));
        fis.close();
        
        //填充内容
        generateExcelForApply(list, wb);
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        excelStream= new ByteArrayInputStream(out.toByteArray());
        out.close();
        
		return excelStream;
	}
	
	/**
	 * No grouping or sorting happens here: one row per record at index i+3, in list order. A null
	 * entry therefore leaves its row index unused. Null or empty fields are written as blanks, and
	 * null numbers as 0 or 0.0.
	 */
	private void generateExcelForApply(List<TApplyInvoice> applyInvoiceList, HSSFWorkbook wb) throws Exception {
		if(applyInvoiceList==null||applyInvoiceList.isEmpty()) return;
		
        HSSFSheet sheet = wb.getSheetAt(0);  //Excel的第一个Sheet
        
        // Both styles come from template row 3, which the first createRow(3) then replaces, so
        // they must be read first.
        HSSFCellStyle detail12=sheet.getRow(3).getCell(0).getCellStyle();
        HSSFCellStyle number12=sheet.getRow(3).getCell(7).getCellStyle();

        //填充抬头
        HSSFRow row1=sheet.getRow(0);
        // Header cells in column 7 get the first record's ledger and today's date.
        ExportExcelUtil.setCell(row1, 7, applyInvoiceList.get(0).getLedger());
        HSSFRow row2=sheet.getRow(1);
        ExportExcelUtil.setCell(row2, 7, CommonUtil.getDateString(new Date()));
        
        //详细内容
        for (int i=0; i<applyInvoiceList.size(); i++) {
        	TApplyInvoice ai=applyInvoiceList.get(i);
        	if(ai==null) continue;
        	
        	HSSFRow rowi=sheet.createRow(i+3);
			ExportExcelUtil.createCell(rowi, 0, StringUtil.isEmpty(ai.getDispatchNumber())?"":ai.getDispatchNumber(), detail12); 	//发货通知批次

			ExportExcelUtil.createCell(rowi, 1, ai.getDispatchDate()!=null?CommonUtil.getDateString(ai.getDispatchDate()):"", detail12); 	//发货日期
			ExportExcelUtil.createCell(rowi, 2, StringUtil.isEmpty(ai.getErpCustomerName())?"":ai.getErpCustomerName(), detail12); 	//客户
			
			ExportExcelUtil.createCell(rowi, 3, StringUtil.isEmpty(ai.getErpCustomerCode())?"":ai.getErpCustomerCode(), detail12); 	//客户编号
			ExportExcelUtil.createCell(rowi, 4, StringUtil.isEmpty(ai.getInventoryName())?"":ai.getInventoryName(), detail12); 	//存货名称
			ExportExcelUtil.createCell(rowi, 5, StringUtil.isEmpty(ai.getInventoryCode())?"":ai.getInventoryCode(), detail12); 	//合约型号
			ExportExcelUtil.createCell(rowi, 6, StringUtil.isEmpty(ai.getCogobuyInventoryName())?"":ai.getCogobuyInventoryName(), detail12); 	//Cogobuy存货名称
			
			ExportExcelUtil.createCell(rowi, 7, ai.getQuantity()!=null?ai.getQuantity().intValue():0, number12); 	//数量
			ExportExcelUtil.createCell(rowi, 8, ai.getTaxUnitPrice()!=null?ai.getTaxUnitPrice().doubleValue():0.0, number12); 	//单价
			ExportExcelUtil.createCell(rowi, 9, ai.getTaxSum()!=null?ai.getTaxSum().doubleValue():0.0, number12); 	//金额
			
			ExportExcelUtil.createCell(rowi, 10, StringUtil.isEmpty(ai.getOrderNo())?"":ai.getOrderNo(), detail12); 	//订单号
			ExportExcelUtil.createCell(rowi, 11, StringUtil.isEmpty(ai.getOrderPerson())?"":ai.getOrderPerson(), detail12); 	//合同单位
			ExportExcelUtil.createCell(rowi, 12, StringUtil.isEmpty(ai.getErpPersonName())?"":ai.getErpPersonName(), detail12); 	//业务经理
			
			ExportExcelUtil.createCell(rowi, 13, StringUtil.isEmpty(ai.geteMemo())?"":ai.geteMemo(), detail12); 	//备注(eMemo)
		}
	}
	
	/** 创建 已开发票列表 For Yet **/
	public InputStream getExcelISForYet(List<TApplyInvoice> list) throws Exception {
		InputStream excelStream = null;
		String templatePath=ServletActionContext.getServletContext().getRealPath("")+"/"+PropertyConfigurer.getString("template");
        FileInputStream fis= new FileInputStream(templatePath+"/applyInvoiceForYet.xls");  //读取初始Excel
        HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(fis));
        fis.close();
        
        //填充内容
        generateExcelForYet(list, wb);
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        excelStream= new ByteArrayInputStream(out.toByteArray());
        out.close();
        
		return excelStream;
	}
	
	/**
	 * Writes one row per record at index i+2, with today's date in header cell (0,5). Null entries
	 * leave their row unused.
	 */
	private void generateExcelForYet(List<TApplyInvoice> applyInvoiceList, HSSFWorkbook wb) throws Exception {
		if(applyInvoiceList==null||applyInvoiceList.isEmpty()) return;
		
        HSSFSheet sheet = wb.getSheetAt(0);  //Excel的第一个Sheet
        
        HSSFCellStyle detail11=sheet.getRow(2).getCell(0).getCellStyle();

        //填充抬头
        HSSFRow row1=sheet.getRow(0);
        ExportExcelUtil.setCell(row1, 5, CommonUtil.getDateString(new Date()));
        
        //详细内容
        for (int i=0; i<applyInvoiceList.size(); i++) {
        	TApplyInvoice ai=applyInvoiceList.get(i);
        	if(ai==null) continue;
        	
        	// The status text is built only when getStatementOfAccount equals
        	// WebSiteDictionary.BYTE_YES; otherwise it stays blank. It defaults to "无立账日" and
        	// changes only when both the SOA date and the reconciliation value are present.
        	String soaStatus="";
        	if(WebSiteDictionary.BYTE_YES.equals(ai.getStatementOfAccount())){
        		soaStatus="无立账日";
        		if(ai.getSoaDate()!=null&&ai.getReconciliation()!=null){
        			// Reconciliation is compared with CommonUtil.getDayByDate(soaDate), and an
        			// equal value counts as normal. Example: reconciliation 25 against 20 gives
        			// "正常(…/25号)", while 15 against 20 gives "超期(…/15号)".
        			if(ai.getReconciliation().intValue()>=CommonUtil.getDayByDate(ai.getSoaDate())){
        				soaStatus="正常("+CommonUtil.getDateMDString(ai.getSoaDate())+"/"+ai.getReconciliation()+"号)";
        			}else{
        				soaStatus="超期("+CommonUtil.getDateMDString(ai.getSoaDate())+"/"+ai.getReconciliation()+"号)";
        			}
        		}
        	}
        	
        	HSSFRow rowi=sheet.createRow(i+2);
			ExportExcelUtil.createCell(rowi, 0, ai.getSerial(), detail11); //制单号(Serial)
			ExportExcelUtil.createCell(rowi, 1, StringUtil.isEmpty(ai.getErpCustomerName())?"":ai.getErpCustomerName(), detail11); //客户抬头(erp)
			
			ExportExcelUtil.createCell(rowi, 2, StringUtil.isEmpty(ai.getProposer())?"":ai.getProposer(), detail11); 	//经办人
			ExportExcelUtil.createCell(rowi, 3, ai.getSoaDate()!=null?CommonUtil.getDateString(ai.getSoaDate()):"", detail11); 	//立账日
			// The reconciliation value is turned into text by string concatenation, and a null
			// value becomes a blank cell.
			ExportExcelUtil.createCell(rowi, 4, ai.getReconciliation()!=null?ai.getReconciliation()+"":"", detail11); 	//对账日
			ExportExcelUtil.createCell(rowi, 5, soaStatus, detail11); 	//立账状况
			ExportExcelUtil.createCell(rowi, 6, StringUtil.isEmpty(ai.getRemark())?"":ai.getRemark(), detail11); 	//备注(Remark)
		}
	}
}
