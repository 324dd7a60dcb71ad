/*
 * Reads customs apply detail rows for a date range through the DAO, both as a total count and as
 * one page of rows. It also writes a list of such rows into the first sheet of a workbook the
 * caller has already prepared. The two queries pass their arguments straight to
 * CustomsDataStatisticsDao. createwb uses no DAO: it only fills cells in place and returns
 * nothing. The workbook must arrive with a first sheet whose top-left cell carries the style to
 * copy, and its first two rows are left as they are.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomsDataStatisticsDao;
import com.braverel.db.po.TCustomsApplyDetail;
import com.braverel.service.ICustomsDataStatisticsService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;

public class CustomsDataStatisticsServiceImpl implements ICustomsDataStatisticsService {

	@Autowired
	private CustomsDataStatisticsDao customsDataStatisticsDao;
	
	@Override
	public Long findTaxesDetailCount(Date startDate, Date endDate) throws Exception {
		return customsDataStatisticsDao.findTaxesDetailCount(startDate, endDate);
	}
	
	@Override
	public List<TCustomsApplyDetail> findTaxesDetailList(Date startDate, Date endDate, int pageNo, int pageSize) throws Exception {
		return customsDataStatisticsDao.findTaxesDetailList(startDate, endDate, pageNo, pageSize);
	}
	@Override
	public void createwb(List<TCustomsApplyDetail> customsApplyDetails,
			HSSFWorkbook wb) {
		// A null or empty list leaves the workbook exactly as it was passed in, with no data rows
		// added.
		if(customsApplyDetails!=null&&customsApplyDetails.size()>0){
		HSSFSheet sheet = wb.getSheetAt(0);
		// Every cell written below reuses the style of the cell at row 0, column 0 of the first
		// sheet, so the template must have that cell.
		HSSFCellStyle style = sheet.getRow(0).getCell(0).getCellStyle();
		TCustomsApplyDetail detail = null;
		HSSFRow row = null;
		for(int i=0; i<customsApplyDetails.size(); i++){
			detail = customsApplyDetails.get(i);
			// Data starts at row index 2, which keeps rows 0 and 1 for the template's headings.
			// Item i goes to row i+2, so the first item lands on row 2 and the tenth on row 11.
			row = sheet.createRow(i+2);
	
			// Each field is written only when it is present. A null date, a null number or an
			// empty string means no cell is created in that column for this row.
			if(detail.getCustomsOrder().getCreateTime() != null){
				ExportExcelUtil.createCell(row, 0, CommonUtil.getDateString(detail.getCustomsOrder().getCreateTime()), style);
			}
			if(!StringUtil.isEmpty(detail.getCustomsOrder().getCustomsBrokerName())){
				ExportExcelUtil.createCell(row, 1, detail.getCustomsOrder().getCustomsBrokerName(), style);
			}
			if(!StringUtil.isEmpty(detail.getImportCompanyName())){
				ExportExcelUtil.createCell(row, 2, detail.getImportCompanyName(), style);
			}
			if(detail.getCustomsOrder().getYearCount()!=null){
				ExportExcelUtil.createCell(row, 3, detail.getCustomsOrder().getYearCount().intValue(), style);
			}
			if(detail.getCustomsOrder().getMonthCount()!=null){
				ExportExcelUtil.createCell(row, 4, detail.getCustomsOrder().getMonthCount().intValue(), style);
			}
			if(!StringUtil.isEmpty(detail.getCustomsOrder().getCustomsNo())){
				ExportExcelUtil.createCell(row, 5, detail.getCustomsOrder().getCustomsNo(), style);
			}
			// Column 6 is skipped between the customs number and the department, and columns 22,
			// 24 and 25 are never written, so those cells stay empty in every data row.
			if(!StringUtil.isEmpty(detail.getDepartmentName())){
				ExportExcelUtil.createCell(row, 7, detail.getDepartmentName(), style);
			}
			if(!StringUtil.isEmpty(detail.getPersonName())){
				ExportExcelUtil.createCell(row, 8, detail.getPersonName(), style);
			}
			if(!StringUtil.isEmpty(detail.getCustomsCode())){
				ExportExcelUtil.createCell(row, 9, detail.getCustomsCode(), style);
			}			
			if(!StringUtil.isEmpty(detail.getCustomsName())){
				ExportExcelUtil.createCell(row, 10, detail.getCustomsName(), style);
			}
			if(detail.getQuantity()!=null){
				ExportExcelUtil.createCell(row, 11, detail.getQuantity().intValue(), style);
			}
			if(detail.getUnitPrice()!=null){
				ExportExcelUtil.createCell(row, 12, detail.getUnitPrice().doubleValue(), style);
			}
			if(detail.getCustomsAmount()!=null){
				ExportExcelUtil.createCell(row, 13, detail.getCustomsAmount().doubleValue(), style);
			}
			if(detail.getCustomsOrder().getExchange()!=null){
				ExportExcelUtil.createCell(row, 14, detail.getCustomsOrder().getExchange().doubleValue(), style);
			}
			if(detail.getCustomsAmountRMB()!=null){
				ExportExcelUtil.createCell(row, 15, detail.getCustomsAmountRMB().doubleValue(), style);
			}
			if(detail.getAddedTax()!=null){
				ExportExcelUtil.createCell(row, 16, detail.getAddedTax().doubleValue(), style);
			}
			// Unlike the other amounts, the two values below always get a cell. A missing value is
			// written as 0, so these columns never have gaps.
			if(detail.getCess()!=null){
				ExportExcelUtil.createCell(row, 17, detail.getCess().doubleValue(), style);
			}else{
				ExportExcelUtil.createCell(row, 17, 0, style);
			}
			if(detail.getImpost()!=null){
				ExportExcelUtil.createCell(row, 18, detail.getImpost().doubleValue(), style);
			}else{
				ExportExcelUtil.createCell(row, 18, 0, style);
			}
			// Columns 20 and 21 split the fee 94 to 6 using BigDecimal multiplication before
			// converting to double. A fee of 250.00 gives 235.0 and 15.0, and in exact arithmetic
			// the two parts always add up to the fee. With no fee, all three columns stay empty.
			if(detail.getAgencyFee()!=null){
				ExportExcelUtil.createCell(row, 19, detail.getAgencyFee().doubleValue(), style);
				ExportExcelUtil.createCell(row, 20, detail.getAgencyFee().multiply(new BigDecimal("0.94")).doubleValue(), style);
				ExportExcelUtil.createCell(row, 21, detail.getAgencyFee().multiply(new BigDecimal("0.06")).doubleValue(), style);
			}
			// Column 23 is the stored total as it is, not recomputed from the tax and fee cells
			// written above.
			if(detail.getTaxDuesTotal()!=null){
				ExportExcelUtil.createCell(row, 23, detail.getTaxDuesTotal().doubleValue(), style);
			}
			if(!StringUtil.isEmpty(detail.getBrand())){
				ExportExcelUtil.createCell(row, 26, detail.getBrand(), style);
			}
		}
		}
	}
}
