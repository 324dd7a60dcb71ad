/*
 * Builds in-memory Excel (.xls) download streams for receivable invoice applications from a list
 * of TApplyReceipt records. Three of the public methods share one pattern: load a template
 * workbook from the web application's template directory, fill sheet 0 from the records, and
 * serialize the workbook into a byte-array stream. The statement-of-account variant instead wraps
 * each record in a SoaDetailPo and hands the result to SoaExcelUtil. Fill methods read cell styles
 * from fixed template cells before they replace those rows, so each template must contain those
 * styled cells. Template paths are resolved through ServletActionContext, so callers need an
 * active servlet context.
 */
package com.braverel.util;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.po.SoaDetailPo;
import com.braverel.db.po.SoaUtilPo;
import com.braverel.db.po.TApplyReceipt;
import com.braverel.share.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.util.Region;
import org.apache.struts2.ServletActionContext;

/**
 * 应收发票申请的excel导出Utility
 */
public class ReceiptExcelUtil {

    /**
     * 根据所选应收发票申请详细数据生成excel inputStream for soa
     * @param 应收发票申请详细数据
     * @return inputStream
     * @exception exception
     */
    public InputStream getExcelISForSoa(List<TApplyReceipt> list) throws Exception {
        // Stays null, and is returned as null, when the list is null or empty.
        InputStream excelStream = null;
        
        if (list == null || list.isEmpty()) {
            return excelStream;
        }
        
        SoaUtilPo sup = new SoaUtilPo();
        // The statement company is read from the first record only; the companies of later records
        // are not consulted.
        sup.setSoaCompany(list.get(0).getSoaCompany());
        
        List<SoaDetailPo> soaList = new ArrayList<SoaDetailPo>();
        for (TApplyReceipt ar : list) {
            // Each record becomes one SoaDetailPo, in list order.
            soaList.add(new SoaDetailPo(ar));
        }
        sup.setSoaList(soaList);
        
        SoaExcelUtil seu = new SoaExcelUtil();
        excelStream = seu.getExcelISForSoa(sup);
        
        return excelStream;
    }
    
    /**
     * 根据所选应收发票申请详细数据生成excel inputStream for 入账
     * @param 应收发票申请详细数据
     * @return inputStream
     * @exception exception
     */
    public InputStream getExcelISForRec(List<TApplyReceipt> list) throws Exception {
        InputStream excelStream = null;
        
        // The template directory is the web root's real path plus "/" plus the value of the
        // "template" configuration key.
        String whichPath = ServletActionContext.getServletContext().getRealPath("") 
                                    + "/" + PropertyConfigurer.getString("template");
        FileInputStream fis = new FileInputStream(whichPath + "/applyReceipt.xls");
        POIFSFileSystem fs = new POIFSFileSystem(fis);
        HSSFWorkbook wb = new HSSFWorkbook(fs);
        // The whole workbook is parsed into memory by this point, so the file can be closed before
        // editing starts.
        fis.close();
        
        // For a null or empty list generateExcel returns at once, so the unchanged template is
        // returned rather than null.
        generateExcel(list, wb);
        
        // Writing to a byte array makes the returned stream independent of the template file and
        // of any open handle.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        excelStream = new ByteArrayInputStream(out.toByteArray());
        out.close();
        
        return excelStream;
    }
    
    /**
     * Fills the header from the first record, detail rows starting at sheet row 5, and a four-row
     * footer directly below the last detail row.
     */
    private void generateExcel(List<TApplyReceipt> list, HSSFWorkbook wb) throws Exception {
        if (list == null || list.isEmpty()) {
            return;
        }
        String deptName = null;
        String customerName = null;
        if (list.get(0) != null) {
            deptName = list.get(0).getErpDeptName();
            customerName = list.get(0).getErpCustomerName();
        }
        HSSFSheet sheet = wb.getSheetAt(0);
        // Styles are taken from template row 5 before writeDetail calls createRow(5), which
        // replaces that row; cell 3 supplies the numeric style, cell 0 the text style and cell 1
        // the bold style.
        HSSFCellStyle doubleStyle = sheet.getRow(5).getCell(3).getCellStyle();
        HSSFCellStyle charStyle = sheet.getRow(5).getCell(0).getCellStyle();
        HSSFCellStyle boldStyle = sheet.getRow(5).getCell(1).getCellStyle();
        
        writeTitel(deptName, list.get(0).getProposer(), 
                   customerName, list.get(0).getSerial(), sheet);
        // The returned total is the sum of the tax sums, with null tax sums counted as zero, and
        // feeds both footer amount cells.
        Double sumLower = writeDetail(sheet, list, doubleStyle, charStyle);
        // rowNum is size + 4, and the footer begins at rowNum + 1; with 3 records the details fill
        // rows 5–7 and the footer fills rows 8–11. The Trans2RMB result goes into the
        // capital-amount cell.
        writeFoot(sumLower, list.get(0), 
                  Trans2RMB.converDouble(sumLower), list.size() + 4, 
                  doubleStyle, charStyle, boldStyle, sheet);
    }
    
    /**
     * Writes into rows that already exist in the template through setCell; null or empty values
     * become empty strings, others are trimmed, and column 7 of row 2 gets today's date.
     */
    private void writeTitel(String deptName, String userName, 
                            String customerName, String serial,
                            HSSFSheet sheet) {
        HSSFRow one = sheet.getRow(1);
        ExportExcelUtil.setCell(one, 6, StringUtil.isEmpty(serial) ? "" : serial.trim());
        
        HSSFRow two = sheet.getRow(2);
        ExportExcelUtil.setCell(two, 1, StringUtil.isEmpty(deptName) ? "" : deptName.trim());
        ExportExcelUtil.setCell(two, 4, StringUtil.isEmpty(userName) ? "" : userName.trim());
        ExportExcelUtil.setCell(two, 7, CommonUtil.getDateString(new Date()));
        
        HSSFRow three = sheet.getRow(3);
        ExportExcelUtil.setCell(three, 1, StringUtil.isEmpty(customerName) ? "" : customerName.trim());
    }
    
    /**
     * Each footer row is first filled with eight blank styled cells so that merged areas keep the
     * template's cell style, and then labelled cells are written into the first column of each
     * merged block.
     */
    private void writeFoot(Double sumLower, TApplyReceipt ar, String sumUpper, int rowNum, 
            HSSFCellStyle doubleStyle, HSSFCellStyle charStyle, HSSFCellStyle boldStyle, HSSFSheet sheet) {
        HSSFRow one = sheet.createRow(rowNum + 1);
        processRow(one, charStyle);
        // The Region arguments are (first row, first column, last row, last column): this merges
        // columns 1–2 for the numeric total and columns 4–7 for the capital-amount text.
        sheet.addMergedRegion(new org.apache.poi.ss.util.Region(rowNum + 1, (short)1, rowNum + 1, (short)2));
        sheet.addMergedRegion(new org.apache.poi.ss.util.Region(rowNum + 1, (short)4, rowNum + 1, (short)7));
        
        ExportExcelUtil.createCell(one, 0, "金额合计（小写）", boldStyle);
        ExportExcelUtil.createCell(one, 1, sumLower.doubleValue(), doubleStyle);
        ExportExcelUtil.createCell(one, 3, "金额合计（大写）", boldStyle);
        ExportExcelUtil.createCell(one, 4, StringUtil.isEmpty(sumUpper) ? "" : sumUpper.trim(), charStyle);
        
        HSSFRow two = sheet.createRow(rowNum + 2);
        processRow(two, charStyle);
        sheet.addMergedRegion(new org.apache.poi.ss.util.Region(rowNum + 2, (short)1, rowNum + 2, (short)7));
        
        ExportExcelUtil.createCell(two, 0, "　　业务类别", boldStyle);
        String vat = "是否开具增值税票      √是     □否";
        // Only a value equal to BYTE_NO ticks "否"; any other value, null included, keeps "是"
        // ticked.
        if (WebSiteDictionary.BYTE_NO.equals(ar.getVat())) {
            vat = "是否开具增值税票      □是    √否";
        }
        ExportExcelUtil.createCell(two, 1, vat, boldStyle);
        
        HSSFRow three = sheet.createRow(rowNum + 3);
        processRow(three, charStyle);
        sheet.addMergedRegion(new org.apache.poi.ss.util.Region(rowNum + 3, (short)1, rowNum + 3, (short)7));
        
        ExportExcelUtil.createCell(three, 0, "　　业务类别", boldStyle);
        String receiptType = "收款类型　　　　      √支票   □现金    □转账银行账户";
        // Only "cash" and "bank" move the tick; any other receipt type, null included, ticks the
        // cheque box.
        if ("cash".equals(ar.getReceiptType())) {
            receiptType = "收款类型　　　　      □支票   √现金    □转账银行账户";
        } else if ("bank".equals(ar.getReceiptType())) {
            receiptType = "收款类型　　　　      □支票   □现金    √转账银行账户";
        }
        ExportExcelUtil.createCell(three, 1, receiptType, boldStyle);
        // Column 0 is merged over rows rowNum + 2 and rowNum + 3 so that one business-type label
        // spans both option rows.
        sheet.addMergedRegion(new org.apache.poi.ss.util.Region(rowNum + 2, (short)0, rowNum + 3, (short)0));
        
        HSSFRow four = sheet.createRow(rowNum + 4);
        processRow(four, charStyle);
        // The three stamp choices each occupy two merged columns (1–2, 3–4, 5–6); column 7 stays a
        // single blank cell.
        sheet.addMergedRegion(new org.apache.poi.ss.util.Region(rowNum + 4, (short)1, rowNum + 4, (short)2));
        sheet.addMergedRegion(new org.apache.poi.ss.util.Region(rowNum + 4, (short)3, rowNum + 4, (short)4));
        sheet.addMergedRegion(new org.apache.poi.ss.util.Region(rowNum + 4, (short)5, rowNum + 4, (short)6));
        
        ExportExcelUtil.createCell(four, 0, "　 申请人选择", boldStyle);
        ExportExcelUtil.createCell(four, 1, "(1) □国际财务专用章", boldStyle);
        ExportExcelUtil.createCell(four, 3, "(2) □示达财务专用章", boldStyle);
        ExportExcelUtil.createCell(four, 5, "(3) □香港示远财务专用章", boldStyle);
    }
    
    /**
     * Fills columns 0–7, matching the eight-column width used by the detail rows and the footer
     * merges.
     */
    private void processRow(HSSFRow row, HSSFCellStyle style) {
        for (int i = 0; i < 8; ++i) {
            ExportExcelUtil.createCell(row, i, "", style);
        }
    }
    
    private Double writeDetail(HSSFSheet sheet, List<TApplyReceipt> list, 
            HSSFCellStyle doubleStyle, HSSFCellStyle charStyle) {
        Double sum = 0d;
        if (list == null || list.isEmpty()) {
            return sum;
        }
        
        for (int i = 0; i < list.size(); ++i) {
            TApplyReceipt ar = list.get(i);
            if (ar == null) {
                continue;
            }
            // The row index comes from the list position, so a null entry leaves its row untouched
            // while later records keep their positions; e.g. a null at index 1 leaves row 6 alone
            // and index 2 still goes to row 7.
            HSSFRow row = sheet.createRow(5 + i);
            ExportExcelUtil.createCell(row, 0, ar.getOrderNo(), charStyle);
            ExportExcelUtil.createCell(row, 1, ar.getInventoryCode(), charStyle);
            ExportExcelUtil.createCell(row, 2, ar.getCogobuyInventoryName(), charStyle);
            // A null quantity, unit price or tax sum is written as zero, as the sum below treats
            // taxSum.
            ExportExcelUtil.createCell(row, 3, ar.getQuantity() != null ? ar.getQuantity().intValue() : 0, doubleStyle);
            ExportExcelUtil.createCell(row, 4, ar.getErpCurrencyName(), charStyle);
            ExportExcelUtil.createCell(row, 5, ar.getTaxUnitPrice() != null ? ar.getTaxUnitPrice().doubleValue() : 0.0, doubleStyle);
            ExportExcelUtil.createCell(row, 6, ar.getTaxSum() != null ? ar.getTaxSum().doubleValue() : 0.0, doubleStyle);
            ExportExcelUtil.createCell(row, 7, ar.getDispatchNumber(), charStyle);
            // The same null-as-zero rule as the tax-sum cell keeps the footer total equal to the
            // sum of the written amounts.
            sum = BaseCalculate.add(sum, ar.getTaxSum() != null ? ar.getTaxSum().doubleValue() : 0.0);
        }
        return sum;
    }
    
    /**
     * 根据所选应收发票申请详细数据申请详细表单
     * @param 应收发票申请详细数据
     * @return inputStream
     * @exception exception
     */
    public InputStream getExcelISForApply(List<TApplyReceipt> list) throws Exception {
        // Uses the same load, fill and serialize sequence as getExcelISForRec, but with the
        // applyReceiptForApply.xls template and an eleven-column layout.
        InputStream excelStream = null;
        
        String templatePath = ServletActionContext.getServletContext().getRealPath("") 
        		+ "/" + PropertyConfigurer.getString("template");
        FileInputStream fis = new FileInputStream(templatePath + "/applyReceiptForApply.xls");
        POIFSFileSystem fs = new POIFSFileSystem(fis);
        HSSFWorkbook wb = new HSSFWorkbook(fs);
        fis.close();
        
        // With a null or empty list the template is returned unchanged.
        generateExcelForApply(list, wb);
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        excelStream = new ByteArrayInputStream(out.toByteArray());
        out.close();
        
        return excelStream;
    }
    
    private void generateExcelForApply(List<TApplyReceipt> receiptList, HSSFWorkbook wb) throws Exception {
    	if (receiptList == null || receiptList.isEmpty()) {
    		return;
    	}
    	HSSFSheet sheet = wb.getSheetAt(0);
    	// 取模板第4行各列的单元格样式
    	HSSFCellStyle detail9 = sheet.getRow(3).getCell(0).getCellStyle();
	    HSSFCellStyle number9 = sheet.getRow(3).getCell(7).getCellStyle();
	    HSSFCellStyle price9  = sheet.getRow(3).getCell(9).getCellStyle();
	    HSSFCellStyle sum9    = sheet.getRow(3).getCell(10).getCellStyle();
    	
    	HSSFRow row1 = sheet.getRow(0);
    	// Only the first record's ledger is written; every record is assumed to share it.
    	ExportExcelUtil.setCell(row1, 8, receiptList.get(0).getLedger());// 帐套名称
    	HSSFRow row2 = sheet.getRow(1);
    	ExportExcelUtil.setCell(row2, 8, CommonUtil.getDateString(new Date()));// 当前日期
    	
    	for (int i = 0; i < receiptList.size(); ++i) {
            TApplyReceipt ar = receiptList.get(i);
            if (ar == null) {
                continue;
            }
            // Detail rows start at row 3, directly under the header rows, so record i lands on row
            // i + 3.
            HSSFRow rowi = sheet.createRow(i + 3);
            
            ExportExcelUtil.createCell(rowi, 0, StringUtil.isEmpty(ar.getDispatchNumber()) ? "" : ar.getDispatchNumber(), detail9);// 发货单号
            ExportExcelUtil.createCell(rowi, 1, ar.getDispatchDate() != null ? CommonUtil.getDateString(ar.getDispatchDate()) : "", detail9);// 发货日期
            ExportExcelUtil.createCell(rowi, 2, StringUtil.isEmpty(ar.getOrderNo()) ? "" : ar.getOrderNo(), detail9);// 订单号
            ExportExcelUtil.createCell(rowi, 3, StringUtil.isEmpty(ar.getErpCustomerName()) ? "" : ar.getErpCustomerName(), detail9);// 客户名称
            ExportExcelUtil.createCell(rowi, 4, StringUtil.isEmpty(ar.getErpCustomerCode()) ? "" : ar.getErpCustomerCode(), detail9);// 客户编码
            ExportExcelUtil.createCell(rowi, 5, StringUtil.isEmpty(ar.getInventoryCode()) ? "" : ar.getInventoryCode(), detail9);// 存货编码
            ExportExcelUtil.createCell(rowi, 6, StringUtil.isEmpty(ar.getCogobuyInventoryName()) ? "" : ar.getCogobuyInventoryName(), detail9);// 存货名称
            ExportExcelUtil.createCell(rowi, 7, ar.getQuantity() != null ? ar.getQuantity().intValue() : 0, number9);// 数量
            ExportExcelUtil.createCell(rowi, 8, StringUtil.isEmpty(ar.getErpCurrencyName()) ? "" : ar.getErpCurrencyName(), detail9);// 币别
            ExportExcelUtil.createCell(rowi, 9, ar.getTaxUnitPrice() != null ? ar.getTaxUnitPrice().doubleValue() : 0.0, price9);// 单价
            ExportExcelUtil.createCell(rowi, 10, ar.getTaxSum() != null ? ar.getTaxSum().doubleValue() : 0.0, sum9);// 金额
        }
    }
    
    /**
     * 根据所选应收发票申请详细数据申请详细表单
     * @param 应收发票申请详细数据
     * @return inputStream
     * @exception exception
     */
    public InputStream getExcelISForYet(List<TApplyReceipt> list) throws Exception {
        // Uses the same load, fill and serialize sequence, with the applyReceiptForYet.xls
        // template.
        InputStream excelStream = null;
        
        String templatePath = ServletActionContext.getServletContext().getRealPath("") 
        		+ "/" + PropertyConfigurer.getString("template");
        FileInputStream fis = new FileInputStream(templatePath + "/applyReceiptForYet.xls");
        POIFSFileSystem fs = new POIFSFileSystem(fis);
        HSSFWorkbook wb = new HSSFWorkbook(fs);
        fis.close();
        
        generateExcelForYet(list, wb);
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        excelStream = new ByteArrayInputStream(out.toByteArray());
        out.close();
        
        return excelStream;
    }
    
    private void generateExcelForYet(List<TApplyReceipt> receiptList, HSSFWorkbook wb) throws Exception {
    	if (receiptList == null || receiptList.isEmpty()) {
    		return;
    	}
    	
    	HSSFSheet sheet = wb.getSheetAt(0);
    	// 取模板第3行各列的单元格样式
    	HSSFCellStyle detail11 = sheet.getRow(2).getCell(0).getCellStyle();
	    // Column 3's style is kept for the numeric amount, and column 0's style is used for every
	    // text cell.
	    HSSFCellStyle sum11    = sheet.getRow(2).getCell(3).getCellStyle();
    	
    	HSSFRow row1 = sheet.getRow(0);
    	// Only the current date is written to the header, in column 8 of row 0.
    	ExportExcelUtil.setCell(row1, 8, CommonUtil.getDateString(new Date()));// 当前日期
    	
    	for (int i = 0; i < receiptList.size(); ++i) {
            TApplyReceipt ar = receiptList.get(i);
            if (ar == null) {
                continue;
            }
            
            String soaStatus = "";
            // A status is produced only when the statement flag equals BYTE_YES; otherwise the
            // cell is left empty. Without both a statement date and a reconciliation day, the
            // status is "无立账日".
            if (WebSiteDictionary.BYTE_YES.equals(ar.getStatementOfAccount())) {
            	soaStatus = "无立账日";
            	if (ar.getSoaDate() != null && ar.getReconciliation() != null) {
            		// The reconciliation day is compared with getDayByDate of the statement date:
            		// if that gives 20, a reconciliation of 25 yields "正常(…/25号)" and a
            		// reconciliation of 15 yields "超期(…/15号)"; equal values count as normal.
            		if (ar.getReconciliation().intValue() >= CommonUtil.getDayByDate(ar.getSoaDate())) {
            			soaStatus = "正常(" + CommonUtil.getDateMDString(ar.getSoaDate()) + "/" + ar.getReconciliation() + "号)";
            		} else {
            			soaStatus = "超期(" + CommonUtil.getDateMDString(ar.getSoaDate()) + "/" + ar.getReconciliation() + "号)";
            		}
            	}
            }
            
            // Rows start at 2, immediately below the template header, so record i goes to row i +
            // 2.
            HSSFRow rowi = sheet.createRow(i + 2);
            
            ExportExcelUtil.createCell(rowi, 0, ar.getSerial(), detail11);// 原申请单号
            ExportExcelUtil.createCell(rowi, 1, StringUtil.isEmpty(ar.getErpCustomerName()) ? "" : ar.getErpCustomerName(), detail11);// 客户名称
            ExportExcelUtil.createCell(rowi, 2, StringUtil.isEmpty(ar.getErpCurrencyName()) ? "" : ar.getErpCurrencyName(), detail11);// 币别
            ExportExcelUtil.createCell(rowi, 3, ar.getTaxSum() != null ? ar.getTaxSum().doubleValue() : 0.0, sum11);// 申请金额（含税）
            ExportExcelUtil.createCell(rowi, 4, StringUtil.isEmpty(ar.getProposer()) ? "" : ar.getProposer(), detail11);// 申请人
            ExportExcelUtil.createCell(rowi, 5, StringUtil.isEmpty(ar.getRemark()) ? "" : ar.getRemark(), detail11);// 备注
            ExportExcelUtil.createCell(rowi, 6, ar.getSoaDate() != null ? CommonUtil.getDateString(ar.getSoaDate()) : "", detail11);// 对账单日期
            // The reconciliation day is written as text rather than as a number, and becomes empty
            // when it is null.
            ExportExcelUtil.createCell(rowi, 7, ar.getReconciliation() != null ? ar.getReconciliation() + "" : "", detail11);// 对账日
            ExportExcelUtil.createCell(rowi, 8, soaStatus, detail11);// 对账单状态
            ExportExcelUtil.createCell(rowi, 9, StringUtil.isEmpty(ar.getBillsnumber()) ? "" : ar.getBillsnumber(), detail11);// 票据号码
        }
    }
}
