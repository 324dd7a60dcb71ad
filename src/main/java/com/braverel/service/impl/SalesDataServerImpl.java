/*
 * Serves sales dispatch, outstanding order and customer receivable data, and writes such lists
 * into a template workbook the caller provides. The query methods pass their filter object, and
 * the page number and page size where there are any, straight to SalesDataDao. Each export method
 * reads the cell styles from the template's second row before any rows are written. It then writes
 * one row per record from that row down, fills every column with an empty styled cell first, and
 * overwrites those cells with the record's values. The header row 0 is never touched, and the
 * workbook is filled in place for the caller to save.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.SalesDataDao;
import com.braverel.db.model.CustAR;
import com.braverel.db.model.OutStandingOrder;
import com.braverel.db.model.SalesDispatch;
import com.braverel.service.ISalesDataService;
import com.braverel.util.ExportExcelUtil;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class SalesDataServerImpl implements ISalesDataService{
	
	private SalesDataDao salesDataDao;
	
	public void setSalesDataDao(SalesDataDao salesDataDao) {
		this.salesDataDao = salesDataDao;
	}

	@Override
	public int findSalesDispatchCount(SalesDispatch dispatch) throws Exception {
		return salesDataDao.findSalesDispatchCount(dispatch);
	}

	@Override
	public List<?> findSalesDispatch(SalesDispatch dispatch,int pageNo,int pageSize)
			throws Exception {
		// pageNo and pageSize are forwarded unchanged; their meaning, including whether paging
		// starts at 0 or 1, is set by the DAO.
		return salesDataDao.findSalesDispatch(dispatch, pageNo, pageSize);
	}

	@Override
	public int findOutStandingOrderCount(OutStandingOrder order)
			throws Exception {
		return salesDataDao.findOutStandingOrderCount(order);
	}

	@Override
	public List<?> findOutStandingOrder(OutStandingOrder order,int pageNo,int pageSize)
			throws Exception {
		return salesDataDao.findOutStandingOrder(order, pageNo, pageSize);
	}

	@Override
	public List<?> findCustAR(CustAR ar) throws Exception {
		return salesDataDao.findCustAR(ar);
	}

	@Override
	public List<?> findCustARList(CustAR ar) throws Exception {
		return salesDataDao.findCustARList(ar);
	}

	@Override
	public void exportDispatch(List<SalesDispatch> list,HSSFWorkbook wb) throws Exception {
		
		// The template's first sheet must have a row 1 with cells at 0, 2, 16 and 18, or these
		// lookups fail with a NullPointerException. The list must not be null.
		HSSFSheet sheet = wb.getSheetAt(0);
		HSSFRow row = sheet.getRow(1);
		
		// The styles are read before the loop because the first createRow(1) replaces the template
		// row with an empty one. Style objects belong to the workbook, so they stay usable after
		// that.
		HSSFCellStyle styleString = sheet.getRow(1).getCell(0).getCellStyle();
		HSSFCellStyle quantityStyle = sheet.getRow(1).getCell(16).getCellStyle();
		HSSFCellStyle dateStyle = sheet.getRow(1).getCell(2).getCellStyle();
		HSSFCellStyle priceStyle = sheet.getRow(1).getCell(18).getCellStyle();
		
		// Records go into rows counting up from 1, so three records fill rows 1, 2 and 3. An empty
		// list writes nothing and leaves the template row as it is.
		int i =1;
		for(SalesDispatch detail : list){
			row = sheet.createRow(i);
			
			// Columns 0 to 31 all get a styled empty cell first. A numeric value that is null and
			// skipped below still leaves a formatted blank cell.
			for(int k = 0; k <= 31; k++){
				ExportExcelUtil.createCell(row, k, "", styleString);
			}
			
			ExportExcelUtil.createCell(row, 0, detail.getLedger(), styleString);
			ExportExcelUtil.createCell(row, 1, detail.getDlCode(), styleString);
			ExportExcelUtil.createCell(row, 2, detail.getDdate(), dateStyle);
			ExportExcelUtil.createCell(row, 3, detail.getCustCode(), styleString);
			ExportExcelUtil.createCell(row, 4, detail.getCustName(), styleString);
			ExportExcelUtil.createCell(row, 5, detail.getPaymentTerms(), styleString);
			// Credit, tax rate (column 21) and exchange rate (column 24) are converted without a
			// null check, unlike the guarded amounts.
			ExportExcelUtil.createCell(row, 6, detail.getCustomerCredit().doubleValue(), quantityStyle);
			ExportExcelUtil.createCell(row, 7, detail.getPaymentMethod(), styleString);
			ExportExcelUtil.createCell(row, 8, detail.getDepartName(), styleString);
			ExportExcelUtil.createCell(row, 9, detail.getSales(), styleString);
			ExportExcelUtil.createCell(row, 10, detail.getPersonCode(), styleString);
			ExportExcelUtil.createCell(row, 11, detail.getSoCode(), styleString);
			ExportExcelUtil.createCell(row, 12, detail.getPartNo(), styleString);
			ExportExcelUtil.createCell(row, 13, detail.getCusInvCode(), styleString);
			ExportExcelUtil.createCell(row, 14, detail.getPartName(), styleString);
			ExportExcelUtil.createCell(row, 15, detail.getProductLine(), styleString);
			// Quantity and the money columns are written only when present, so a null leaves the
			// blank cell from the fill loop.
			if (detail.getQty()!=null)
			{
				ExportExcelUtil.createCell(row, 16, detail.getQty().doubleValue(), quantityStyle);
			}
			ExportExcelUtil.createCell(row, 17, detail.getCurrency(), styleString);
			if (detail.getUnitPrice()!=null)
			{
				ExportExcelUtil.createCell(row, 18, detail.getUnitPrice().doubleValue(), priceStyle);
			}
			if (detail.getTaxPrice()!=null)
			{
				ExportExcelUtil.createCell(row, 19, detail.getTaxPrice().doubleValue(), priceStyle);
			}
			if (detail.getAmount()!=null)
			{
				ExportExcelUtil.createCell(row, 20, detail.getAmount().doubleValue(), priceStyle);
			}
			ExportExcelUtil.createCell(row, 21, detail.getTaxRate().doubleValue(), styleString);
			if (detail.getTax()!=null)
			{
				ExportExcelUtil.createCell(row, 22, detail.getTax().doubleValue(), priceStyle);
			}
			if (detail.getTaxAmount()!=null)
			{
				ExportExcelUtil.createCell(row, 23, detail.getTaxAmount().doubleValue(), priceStyle);
			}
			ExportExcelUtil.createCell(row, 24, detail.getExchRate().doubleValue(), styleString);
			if (detail.getRmb()!=null)
			{
				ExportExcelUtil.createCell(row, 25, detail.getRmb().doubleValue(), priceStyle);
			}
			if (detail.getUsd()!=null)
			{
				ExportExcelUtil.createCell(row, 26, detail.getUsd().doubleValue(), priceStyle);
			}
			ExportExcelUtil.createCell(row, 27, detail.getCbatch(), styleString);
			ExportExcelUtil.createCell(row, 28, detail.getWareHouseCode(), styleString);
			ExportExcelUtil.createCell(row, 29, detail.getWareHouseName(), styleString);
			ExportExcelUtil.createCell(row, 30, detail.getMaker(), styleString);
			ExportExcelUtil.createCell(row, 31, detail.getNewInvoiceNo(), styleString);
			
			i++;
		}
		
	}

	@Override
	public void exportOutstandingOrder(List<OutStandingOrder> list,HSSFWorkbook wb)
			throws Exception {
		
		// Uses the same template pattern as exportDispatch. Here the quantity style comes from
		// column 12 and the price style from column 16, and the row width is 28 columns (0 to 27).
		HSSFSheet sheet = wb.getSheetAt(0);
		HSSFRow row = sheet.getRow(1);
		
		HSSFCellStyle styleString = sheet.getRow(1).getCell(0).getCellStyle();
		HSSFCellStyle quantityStyle = sheet.getRow(1).getCell(12).getCellStyle();
		HSSFCellStyle dateStyle = sheet.getRow(1).getCell(2).getCellStyle();
		HSSFCellStyle priceStyle = sheet.getRow(1).getCell(16).getCellStyle();
		
		// Record n in the list, counting from 0, lands in sheet row n+1. Writing starts by
		// replacing the template row 1.
		int i =1;
		for(OutStandingOrder detail : list){
			row = sheet.createRow(i);
			
			for(int k = 0; k <= 27; k++){
				ExportExcelUtil.createCell(row, k, "", styleString);
			}
			
			ExportExcelUtil.createCell(row, 0, detail.getLedger(), styleString);
			ExportExcelUtil.createCell(row, 1, detail.getSoCode(), styleString);
			ExportExcelUtil.createCell(row, 2, detail.getDdate(), dateStyle);
			ExportExcelUtil.createCell(row, 3, detail.getCustCode(), styleString);
			ExportExcelUtil.createCell(row, 4, detail.getCustName(), styleString);
			ExportExcelUtil.createCell(row, 5, detail.getDepartName(), styleString);
			ExportExcelUtil.createCell(row, 6, detail.getSales(), styleString);
			ExportExcelUtil.createCell(row, 7, detail.getPartNo(), styleString);
			ExportExcelUtil.createCell(row, 8, detail.getCusInvCode(), styleString);
			ExportExcelUtil.createCell(row, 9, detail.getPartName(), styleString);
			ExportExcelUtil.createCell(row, 10, detail.getProductLine(), styleString);
			ExportExcelUtil.createCell(row, 11, detail.getBrand(), styleString);
			// Order, shipped and balance quantities share the quantity style and are skipped when
			// null.
			if (detail.getOrderQty()!=null)
			{
				ExportExcelUtil.createCell(row, 12, detail.getOrderQty().doubleValue(), quantityStyle);
			}
			if (detail.getShippedQty()!=null)
			{
				ExportExcelUtil.createCell(row, 13, detail.getShippedQty().doubleValue(), quantityStyle);
			}
			if (detail.getBalanceQty()!=null)
			{
				ExportExcelUtil.createCell(row, 14, detail.getBalanceQty().doubleValue(), quantityStyle);
			}
			ExportExcelUtil.createCell(row, 15, detail.getCurrency(), styleString);
			// Unit price, taxed unit price, amount, tax, taxed amount and the two currency totals
			// use the price style and are written only when present.
			if (detail.getUnitPrice()!=null)
			{
				ExportExcelUtil.createCell(row, 16, detail.getUnitPrice().doubleValue(), priceStyle);
			}
			if (detail.getTaxUnitPrice()!=null)
			{
				ExportExcelUtil.createCell(row, 17, detail.getTaxUnitPrice().doubleValue(), priceStyle);
			}
			if (detail.getAmount()!=null)
			{
				ExportExcelUtil.createCell(row, 18, detail.getAmount().doubleValue(), priceStyle);
			}
			ExportExcelUtil.createCell(row, 19, detail.getTaxRate().doubleValue(), styleString);
			if (detail.getTax()!=null)
			{
				ExportExcelUtil.createCell(row, 20, detail.getTax().doubleValue(), priceStyle);
			}
			if (detail.getTaxAmount()!=null)
			{
				ExportExcelUtil.createCell(row, 21, detail.getTaxAmount().doubleValue(), priceStyle);
			}
			ExportExcelUtil.createCell(row, 22, detail.getExchRate().doubleValue(), styleString);
			if (detail.getRmb()!=null)
			{
				ExportExcelUtil.createCell(row, 23, detail.getRmb().doubleValue(), priceStyle);
			}
			if (detail.getUsd()!=null)
			{
				ExportExcelUtil.createCell(row, 24, detail.getUsd().doubleValue(), priceStyle);
			}
			// The two trailing dates use the date style taken from template column 2.
			ExportExcelUtil.createCell(row, 25, detail.getDpdate(), dateStyle);
			ExportExcelUtil.createCell(row, 26, detail.getCfdate(), dateStyle);
			ExportExcelUtil.createCell(row, 27, detail.getMaker(), styleString);
			i++;
		}
		
	}
	

	@Override
	public void exportArList(List<CustAR> list,HSSFWorkbook wb) throws Exception{
		
		// Uses the same template pattern again, with 23 columns (0 to 22). Only three styles are
		// read: text, the numeric style from column 12 and the date style from column 2.
		HSSFSheet sheet = wb.getSheetAt(0);
		HSSFRow row = sheet.getRow(1);
		
		HSSFCellStyle styleString = sheet.getRow(1).getCell(0).getCellStyle();
		HSSFCellStyle quantityStyle = sheet.getRow(1).getCell(12).getCellStyle();
		HSSFCellStyle dateStyle = sheet.getRow(1).getCell(2).getCellStyle();
		int i =1;
		for(CustAR detail : list){
			row = sheet.createRow(i);
			
			// Every column is pre-filled with an empty text-styled cell, so the row keeps its full
			// width when amounts are missing.
			for(int k = 0; k <= 22; k++){
				ExportExcelUtil.createCell(row, k, "", styleString);
			}
			
			ExportExcelUtil.createCell(row, 0, detail.getLedger(), styleString);
			ExportExcelUtil.createCell(row, 1, detail.getDocNo(), styleString);
			ExportExcelUtil.createCell(row, 2, detail.getDdate(), dateStyle);
			ExportExcelUtil.createCell(row, 3, detail.getFtypeName(), styleString);
			ExportExcelUtil.createCell(row, 4, detail.getDlCode(), styleString);
			ExportExcelUtil.createCell(row, 5, detail.getCustCode(), styleString);
			ExportExcelUtil.createCell(row, 6, detail.getCustName(), styleString);
			ExportExcelUtil.createCell(row, 7, detail.getDepartName(), styleString);
			ExportExcelUtil.createCell(row, 8, detail.getPersonCode(), styleString);
			ExportExcelUtil.createCell(row, 9, detail.getSales(), styleString);
			ExportExcelUtil.createCell(row, 10, detail.getCurrency(), styleString);
			ExportExcelUtil.createCell(row, 11, detail.getPaymentType(), styleString);
			// Credit limit, the sum and the remaining amount all use the style taken from template
			// column 12, and each is skipped when null.
			if (detail.getCreditLimit()!=null)
			{
				ExportExcelUtil.createCell(row, 12, detail.getCreditLimit().doubleValue(), quantityStyle);
			}
			if (detail.getIsum()!=null)
			{
				ExportExcelUtil.createCell(row, 13, detail.getIsum().doubleValue(), quantityStyle);
			}
			if (detail.getRemainAmt()!=null)
			{
				ExportExcelUtil.createCell(row, 14, detail.getRemainAmt().doubleValue(), quantityStyle);
			}
			// All four date columns (credit start, due date and their real counterparts) share the
			// date style from template column 2.
			ExportExcelUtil.createCell(row, 15, detail.getCreditStart(), dateStyle);
			ExportExcelUtil.createCell(row, 16, detail.getDueDate(), dateStyle);
			ExportExcelUtil.createCell(row, 17, detail.getRealPaymentType(), styleString);
			ExportExcelUtil.createCell(row, 18, detail.getRealCreStartDate(), dateStyle);
			ExportExcelUtil.createCell(row, 19, detail.getRealDueDate(), dateStyle);
			ExportExcelUtil.createCell(row, 20, detail.getPayName(), styleString);
			ExportExcelUtil.createCell(row, 21, detail.getRemark(), styleString);
			ExportExcelUtil.createCell(row, 22, detail.getCinvCode(), styleString);
			i++;
		}
	}
}
