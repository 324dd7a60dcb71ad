/*
 * Serves dispatch (shipping) records. It reads dispatches and their detail lines through
 * DispatchDao, fills two spreadsheet templates (a delivery note and an invoice) from one dispatch,
 * and updates confirmation fields. It also builds paged dispatch lists from flat ERP rows returned
 * by DispatchForERPDao. Both DAOs are injected through setters and must be set before any method
 * that reads them is called. The Excel methods fill fixed rows of a template sheet the caller
 * supplies, then append detail rows, a total row and footer rows below a starting row. The ERP
 * methods group consecutive flat rows by detail id and ledger into one dispatch each, summing
 * their tax sums.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.DispatchDao;
import com.braverel.db.dao.DispatchForERPDao;
import com.braverel.db.po.DispatchDetailVip;
import com.braverel.db.po.DispatchForErp;
import com.braverel.db.po.DispatchVip;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomerDetail;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TDispatchDetail;
import com.braverel.service.IDispatchService;
import com.braverel.share.util.Currency;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.BaseCalculate;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 发货信息
 */
public class DispatchServiceImpl extends BaseServiceImpl implements IDispatchService {

	/**
	 * Injected by setDispatchDao; every method except the ERP ones reads or writes through it.
	 */
	private DispatchDao dispatchDao;
	
	/**
	 * Loads one page of dispatches and sets the "all" flag on each dispatch whose detail tax sums,
	 * added with BaseCalculate.add, equal its header sum exactly under Double.equals. For example,
	 * details 10.5 and 4.5 against a header of 15.0 set the flag, while a header of 15.01 does
	 * not. A RuntimeException is printed and turned into a null return, so callers must handle
	 * null. Checked exceptions propagate.
	 */
	@SuppressWarnings("deprecation")
	public List<TDispatch> findDispatchList(TDispatch dispatch, int pageNo, int pageSize) throws Exception {
		try {
			List<TDispatch> findDispatchList = dispatchDao.findDispatchList(dispatch,pageNo, pageSize);
			for (TDispatch d : findDispatchList) {
				// Starting from zero means a dispatch with no details sums to 0.0 and is flagged
				// only if its header sum is also 0.0.
				Double sum = new Double(0);
				Set<TDispatchDetail> dispatchDetailList = d.getTDispatchDetails();
				if(dispatchDetailList != null && !dispatchDetailList.isEmpty()){
					for (TDispatchDetail dispatchDetail: dispatchDetailList) {
						sum = BaseCalculate.add(sum, dispatchDetail.getTaxSum());
					}
				}
				// Double.equals returns false for a null header sum, so such dispatches are never
				// flagged.
				if(sum.equals(d.getSum())){
					d.setAll(true);
				}
			}
			return findDispatchList;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns the total row count for the same filter, used with the paged list above.
	 */
	public Long findDispatchCount(TDispatch dispatch){
		return dispatchDao.findDispatchCount(dispatch);
	}
	
	/**
	 * Paged variant; the overload below returns every matching detail with no paging.
	 */
	public List<TDispatchDetail> findDispatchDetailList(TDispatch dispatch, int pageNo, int pageSize){
		List<TDispatchDetail> findDispatchInfo = dispatchDao.findDispatchDetailList(dispatch, pageNo, pageSize);
		
		return findDispatchInfo;
	}
	
	public List<TDispatchDetail> findDispatchDetailList(TDispatch dispatch){
		List<TDispatchDetail> findDispatchInfo = dispatchDao.findDispatchDetailList(dispatch);

		return findDispatchInfo;
	}	
	
	/**
	 * Looks up a single dispatch matching the given example; update() also uses this lookup to
	 * reload the stored record.
	 */
	public TDispatch findDispatch(TDispatch dispatch) throws Exception {
		TDispatch findDispatch = dispatchDao.findDispatch(dispatch);
		return findDispatch;
	}
	
	/**
	 * Writes one dispatch into the delivery-note template on sheet 0. The template must already
	 * have rows 2 to 15, with cell 0 present in rows 0, 4 and 18, because those rows supply the
	 * cell styles. The dispatch must have a customer, since its customer is dereferenced without a
	 * check. A null dispatch leaves the workbook untouched.
	 */
	@SuppressWarnings("deprecation")
	public void createwb(TDispatch dispatch, HSSFWorkbook wb) {
		if(dispatch != null) {
			HSSFSheet sheet = wb.getSheetAt(0);
			//获得一行  

			HSSFRow row = sheet.getRow(2);
			// Header values go into existing template rows through setCell, so the template's
			// layout and formatting around them are kept.
			ExportExcelUtil.setCell(row, 6, dispatch.getDispatchNumber());  
			
			row = sheet.getRow(3);  
			ExportExcelUtil.setCell(row, 6, dispatch.getDispatchDate());  
			
			row = sheet.getRow(4);  
			ExportExcelUtil.setCell(row, 2, dispatch.getTCustomer().getFullName());  
			
			row = sheet.getRow(5);  
			ExportExcelUtil.setCell(row, 2, dispatch.getTCustomer().getCustomerCode());  
			
			row = sheet.getRow(6);  
			// The customer detail record may be absent; each later use checks it for null and
			// writes a blank instead.
			TCustomerDetail detail = dispatch.getTCustomer().getTCustomerDetail();
			if(detail != null && !StringUtil.isEmpty(detail.getAddress())){
				ExportExcelUtil.setCell(row, 2, detail.getAddress());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			row = sheet.getRow(7);  
			if(detail != null && !StringUtil.isEmpty(detail.getContactPerson())){
				ExportExcelUtil.setCell(row, 2, detail.getContactPerson());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			// Row 9 takes the remark of the ship-address contact, or a blank when the ship
			// address, its contact or the remark is missing.
			row = sheet.getRow(9);  
			if(dispatch.getTCustomerShipAddress() != null 
					&& dispatch.getTCustomerShipAddress().getTCustomerContact() != null 
					&& !StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getTCustomerContact().getRemark())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getTCustomerShipAddress().getTCustomerContact().getRemark());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			// Row 10 prefers the ship-address unit and falls back to the customer's full name,
			// then to a blank.
			row = sheet.getRow(10);  
			if(dispatch.getTCustomerShipAddress() != null && !StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getUnit())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getTCustomerShipAddress().getUnit());
			} else {
				if(dispatch.getTCustomer() != null && !StringUtil.isEmpty(dispatch.getTCustomer().getFullName())) {
					ExportExcelUtil.setCell(row, 2, dispatch.getTCustomer().getFullName());
				} else {
					ExportExcelUtil.setCell(row, 2, "");
				}
			}
			
			// Row 11 prefers the ship address's Chinese address, then the dispatch's free-text
			// ship address, then a blank.
			row = sheet.getRow(11);  
			if(dispatch.getTCustomerShipAddress() != null && !StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getChineseAddress())){
				ExportExcelUtil.setCell(row, 2, dispatch.getTCustomerShipAddress().getChineseAddress());
			} else if(!StringUtil.isEmpty(dispatch.getShipAddress())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getShipAddress());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			// The contact name is used only when the ship address has both a Chinese address and a
			// contact. Otherwise the customer's contact person is used.
			row = sheet.getRow(12);  
			if(dispatch.getTCustomerShipAddress() != null 
					&& !StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getChineseAddress())
					&& dispatch.getTCustomerShipAddress().getTCustomerContact() != null) {
				ExportExcelUtil.setCell(row, 2, dispatch.getTCustomerShipAddress().getTCustomerContact().getName());
			} else {
				if(detail != null && !StringUtil.isEmpty(detail.getContactPerson())){
					ExportExcelUtil.setCell(row, 2, detail.getContactPerson());
				} else {
					ExportExcelUtil.setCell(row, 2, "");
				}
			}
			
			// Still writing row 12: column 4 gets the contact's phone, falling back to mobile,
			// then a blank.
			if(dispatch.getTCustomerShipAddress() != null 
					&& dispatch.getTCustomerShipAddress().getTCustomerContact() != null) {
				if(!StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getTCustomerContact().getPhone())) {
					ExportExcelUtil.setCell(row, 4, dispatch.getTCustomerShipAddress().getTCustomerContact().getPhone());
				} else {
					if(!StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getTCustomerContact().getMobile())) {
						ExportExcelUtil.setCell(row, 4, dispatch.getTCustomerShipAddress().getTCustomerContact().getMobile());
					} else {
						ExportExcelUtil.setCell(row, 4, "");
					}
				}
			} else {
				ExportExcelUtil.setCell(row, 4, "");
			}
			
			row = sheet.getRow(14);
			if(!StringUtil.isEmpty(dispatch.getPayType())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getPayType());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			row = sheet.getRow(15);
			if(dispatch.getTShippingType() != null && !StringUtil.isEmpty(dispatch.getTShippingType().getShippingName())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getTShippingType().getShippingName());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			// Detail rows start at row 18 and overwrite the template's sample row there. The style
			// is therefore read before the loop, because createRow(18) replaces that row.
			int rowIndex = 18;
			Set<TDispatchDetail> dispatchDetailList = dispatch.getTDispatchDetails();
			HSSFCellStyle style = sheet.getRow(18).getCell(0).getCellStyle();
			// The total row is placed at rowIndex + count. For example, three details fill rows
			// 18, 19 and 20, and the total goes on row 21.
			int count = dispatchDetailList.size();
			int i = 0;
			for (TDispatchDetail dispatchDetail : dispatchDetailList) {
				if(dispatchDetail != null) {
					row = sheet.createRow(rowIndex + i);
					// The sequence number comes from i, which advances only for non-null details,
					// so numbering runs 1, 2, 3 and so on without gaps.
					ExportExcelUtil.createCell(row, 0, i + 1, style); 
					ExportExcelUtil.createCell(row, 1, dispatchDetail.getInventoryCode(), style);
					if(!StringUtil.isEmpty(dispatchDetail.getCustomerInventoryCode())) {
						ExportExcelUtil.createCell(row, 2, dispatchDetail.getCustomerInventoryCode(), style);
					} else {
						ExportExcelUtil.createCell(row, 2, "", style);
					}
					
					if(!StringUtil.isEmpty(dispatchDetail.getInventoryName())) {
						ExportExcelUtil.createCell(row, 3, dispatchDetail.getInventoryName(), style);
					} else {
						ExportExcelUtil.createCell(row, 3, "", style);
					}
					
					if(dispatchDetail.getQuantity() != null) {
						// The quantity is truncated to an int for display; for example, 2.9 is
						// shown as 2.
						ExportExcelUtil.createCell(row, 4, dispatchDetail.getQuantity().intValue(), style);
					} else {
						ExportExcelUtil.createCell(row, 4, "", style);
					}
					
					ExportExcelUtil.createCell(row, 5, "", style);
					i++;
				}
			}
			
			// The total quantity comes from the dispatch header, not from adding the detail
			// quantities written above.
			row = sheet.createRow(rowIndex + count);
			ExportExcelUtil.createCell(row, 0, "", style);
			ExportExcelUtil.createCell(row, 1, "Total/合计", style);
			ExportExcelUtil.createCell(row, 2, "", style);
			ExportExcelUtil.createCell(row, 3, "", style);
			if(dispatch.getQuantity() != null) {
				ExportExcelUtil.createCell(row, 4, dispatch.getQuantity().intValue(), style);
			} else {
				ExportExcelUtil.createCell(row, 4, "", style);
			}
			
			ExportExcelUtil.createCell(row, 5, "", style);
			
			// The remarks block uses the style of row 0 and is merged over two rows and columns 0
			// to 7, directly below the total row.
			style = sheet.getRow(0).getCell(0).getCellStyle();
			//备注
			row = sheet.createRow(rowIndex + count+1);
			ExportExcelUtil.createCell(row, 0, "备注（Remarks)：", style);
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count+1, 0, rowIndex + count +2, 7);
			
			// The loop merges columns 3 to 4 and 5 to 6 on seven rows, count+3 through count+9.
			// The labels below fill count+3 through count+8. With three details, that means merged
			// rows 24 to 30 and text on rows 24 to 29.
			style = sheet.getRow(4).getCell(0).getCellStyle();
			//合并单元格（ship by/address.....）
			for(int j = 0; j <= 6; j++){
				ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 3 + j, 3, rowIndex + count + 3 +j, 4);
				ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 3 + j, 5, rowIndex + count + 3 +j, 6);
			}
			// Each shipper line puts a fixed label in column 3 and a fixed value in column 5,
			// matching the merged pairs.
			row = sheet.createRow(rowIndex + count + 3);
			ExportExcelUtil.createCell(row, 3, "Ship by/发货人：", style);
			ExportExcelUtil.createCell(row, 5, "示例贸易集团", style);
			
			row = sheet.createRow(rowIndex + count + 4);
			ExportExcelUtil.createCell(row, 3, "Address/地址：", style);
			ExportExcelUtil.createCell(row, 5,"示例市示例路1号", style);
			
			row = sheet.createRow(rowIndex + count + 5);
			ExportExcelUtil.createCell(row, 3, "Contact /联系人：", style);
			ExportExcelUtil.createCell(row, 5, "王小明", style);
			
			row = sheet.createRow(rowIndex + count + 6);
			ExportExcelUtil.createCell(row, 3, "Tel/电话:", style);
			ExportExcelUtil.createCell(row, 5, "0000－12345678", style);
			
			row = sheet.createRow(rowIndex + count + 7);
			ExportExcelUtil.createCell(row, 3, "Fax/传真:", style);
			ExportExcelUtil.createCell(row, 5, "0000－87654321", style);
			
			row = sheet.createRow(rowIndex + count + 8);
			ExportExcelUtil.createCell(row, 3, "Mail/邮箱：", style);
			ExportExcelUtil.createCell(row, 5, "delivery@shipper.example", style);
		}
	}
	
	/**
	 * Writes one dispatch into the invoice template on sheet 0. It follows the same pattern as
	 * createwb with rows shifted down by two, and it adds the customer phone, payment condition,
	 * currency, unit price, tax sum, batch number, a currency-prefixed total and a bank and
	 * remarks footer. The template needs rows 4 to 21 and style cells at row 0 and row 21, and the
	 * dispatch must have a customer.
	 */
	@SuppressWarnings("deprecation")
	public void createwbInvoice(TDispatch dispatch, HSSFWorkbook wb) {
		if(dispatch != null) {
			HSSFSheet sheet = wb.getSheetAt(0);
			//获得一行  
			
			HSSFRow row = sheet.getRow(4);
			ExportExcelUtil.setCell(row, 6, dispatch.getDispatchNumber());  
			
			row = sheet.getRow(5);  
			ExportExcelUtil.setCell(row, 6, dispatch.getDispatchDate());  
			
			row = sheet.getRow(6);
			ExportExcelUtil.setCell(row, 2, dispatch.getTCustomer().getFullName());  
			
			row = sheet.getRow(7);  
			ExportExcelUtil.setCell(row, 2, dispatch.getTCustomer().getCustomerCode());  
			
			row = sheet.getRow(8);  
			TCustomerDetail detail = dispatch.getTCustomer().getTCustomerDetail();
			if(detail != null && !StringUtil.isEmpty(detail.getAddress())){
				ExportExcelUtil.setCell(row, 2, detail.getAddress());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			row = sheet.getRow(9);  
			if(detail != null && !StringUtil.isEmpty(detail.getContactPerson())){
				ExportExcelUtil.setCell(row, 2, detail.getContactPerson());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			// Row 9 is fetched again, so the customer phone lands in column 6 of the same row as
			// the contact person.
			row = sheet.getRow(9);  
			if(detail != null && !StringUtil.isEmpty(detail.getPhone())){
				ExportExcelUtil.setCell(row, 6, detail.getPhone());
			} else {
				ExportExcelUtil.setCell(row, 6, "");
			}
			
			row = sheet.getRow(11);
			if(dispatch.getTCustomerShipAddress() != null && !StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getUnit())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getTCustomerShipAddress().getUnit());
			} else {
				if(dispatch.getTCustomer() != null && !StringUtil.isEmpty(dispatch.getTCustomer().getFullName())) {
					ExportExcelUtil.setCell(row, 2, dispatch.getTCustomer().getFullName());
				} else {
					ExportExcelUtil.setCell(row, 2, "");
				}
			}
			
			row = sheet.getRow(12);  
			if(dispatch.getTCustomerShipAddress() != null && !StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getChineseAddress())){
				ExportExcelUtil.setCell(row, 2, dispatch.getTCustomerShipAddress().getChineseAddress());
			} else if(!StringUtil.isEmpty(dispatch.getShipAddress())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getShipAddress());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			row = sheet.getRow(13);  
			if(dispatch.getTCustomerShipAddress() != null 
					&& !StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getChineseAddress())
					&& dispatch.getTCustomerShipAddress().getTCustomerContact() != null){
				ExportExcelUtil.setCell(row, 2, dispatch.getTCustomerShipAddress().getTCustomerContact().getName());
			} else {
				if(detail != null && !StringUtil.isEmpty(detail.getContactPerson())){
					ExportExcelUtil.setCell(row, 2, detail.getContactPerson());
				} else {
					ExportExcelUtil.setCell(row, 2, "");
				}
			}
			
			// Row 13, column 6 gets the ship contact's phone, falling back to mobile, then a
			// blank.
			if(dispatch.getTCustomerShipAddress() != null 
					&& dispatch.getTCustomerShipAddress().getTCustomerContact() != null){
				if(!StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getTCustomerContact().getPhone())) {
					ExportExcelUtil.setCell(row, 6, dispatch.getTCustomerShipAddress().getTCustomerContact().getPhone());
				} else {
					if(!StringUtil.isEmpty(dispatch.getTCustomerShipAddress().getTCustomerContact().getMobile())) {
						ExportExcelUtil.setCell(row, 6, dispatch.getTCustomerShipAddress().getTCustomerContact().getMobile());
					} else {
						ExportExcelUtil.setCell(row, 6, "");
					}
				}
			} else {
				ExportExcelUtil.setCell(row, 6, "");
			}
			
			row = sheet.getRow(15);
			if(!StringUtil.isEmpty(dispatch.getPayType())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getPayType());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			// Row 16 holds the payment condition name; row 18 is left as the template has it.
			row = sheet.getRow(16);
			if(dispatch.getTPayCondition() != null && !StringUtil.isEmpty(dispatch.getTPayCondition().getPayName())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getTPayCondition().getPayName());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			row = sheet.getRow(17);
			if(dispatch.getTShippingType() != null && !StringUtil.isEmpty(dispatch.getTShippingType().getShippingName())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getTShippingType().getShippingName());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			// Row 19 holds the currency name, which is also used for the sign in the total row.
			row = sheet.getRow(19);
			if(dispatch.getTCurrency() != null && !StringUtil.isEmpty(dispatch.getTCurrency().getCurrencyName())) {
				ExportExcelUtil.setCell(row, 2, dispatch.getTCurrency().getCurrencyName());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			
			// Detail rows start at row 21. The columns are sequence number, inventory code,
			// customer inventory code, order number, quantity as an int, unit price, tax sum and
			// batch number.
			int rowIndex = 21;
			Set<TDispatchDetail> dispatchDetailList = dispatch.getTDispatchDetails();
			HSSFCellStyle style = sheet.getRow(21).getCell(0).getCellStyle();
			int count = dispatchDetailList.size();
			int i = 0;
			for (TDispatchDetail dispatchDetail : dispatchDetailList) {
				if(dispatchDetail != null) {
					row = sheet.createRow(rowIndex + i);
					ExportExcelUtil.createCell(row, 0, i + 1, style); 
					ExportExcelUtil.createCell(row, 1, dispatchDetail.getInventoryCode(), style);
					if(!StringUtil.isEmpty(dispatchDetail.getCustomerInventoryCode())) {
						ExportExcelUtil.createCell(row, 2, dispatchDetail.getCustomerInventoryCode(), style);
					} else {
						ExportExcelUtil.createCell(row, 2, "", style);
					}
					
					if(!StringUtil.isEmpty(dispatchDetail.getOrderNo())) {
						ExportExcelUtil.createCell(row, 3, dispatchDetail.getOrderNo(), style);
					} else {
						ExportExcelUtil.createCell(row, 3, "", style);
					}
					
					if(dispatchDetail.getQuantity() != null) {
						ExportExcelUtil.createCell(row, 4, dispatchDetail.getQuantity().intValue(), style);
					} else {
						ExportExcelUtil.createCell(row, 4, "", style);
					}
					
					if(dispatchDetail.getUnitPrice() != null) {
						ExportExcelUtil.createCell(row, 5, dispatchDetail.getUnitPrice().doubleValue(), style);
					} else {
						ExportExcelUtil.createCell(row, 5, "", style);
					}
					
					if(dispatchDetail.getTaxSum() != null) {
						ExportExcelUtil.createCell(row, 6, dispatchDetail.getTaxSum().doubleValue(), style);
					} else {
						ExportExcelUtil.createCell(row, 6, "", style);
					}
					
					if(!StringUtil.isEmpty(dispatchDetail.getBatchNo())) {
						ExportExcelUtil.createCell(row, 7, dispatchDetail.getBatchNo(), style);
					} else {
						ExportExcelUtil.createCell(row, 7, "", style);
					}
					i++;
				}
			}
			
			// The sign is joined to the sum as text, so the total cell is a string rather than a
			// number. If currencySign returned "$" for a sum of 1200.5, the cell would read
			// "$1200.5". With no currency, the cell holds just the number as text.
			String cur = dispatch.getTCurrency() != null
					? Currency.currencySign(dispatch.getTCurrency().getCurrencyName()) : "";
			row = sheet.createRow(rowIndex + count);
			ExportExcelUtil.createCell(row, 0, "", style);
			ExportExcelUtil.createCell(row, 1, "Total/合计", style);
			ExportExcelUtil.createCell(row, 2, "", style);
			ExportExcelUtil.createCell(row, 3, "", style);
			if(dispatch.getQuantity() != null) {
				ExportExcelUtil.createCell(row, 4, dispatch.getQuantity().intValue(), style);
			} else {
				ExportExcelUtil.createCell(row, 4, "", style);
			}
			
			ExportExcelUtil.createCell(row, 5, "", style);
			if(dispatch.getSum() != null) {
				ExportExcelUtil.createCell(row, 6, cur + dispatch.getSum(), style);
			} else {
				ExportExcelUtil.createCell(row, 6, "", style);
			}
			ExportExcelUtil.createCell(row, 7, "", style);
			
			// Merges columns 0 to 1 and 2 to 7 on rows count+2 through count+8, which are exactly
			// the seven bank-info rows written next: one heading plus six label and value pairs.
			style = sheet.getRow(0).getCell(0).getCellStyle();
			//合并单元格（银行信息）
			for(int j = 0; j <= 6; j++){
				ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 2 + j, 0, rowIndex + count + 2 +j, 1);
				ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 2 + j, 2, rowIndex + count + 2 +j, 7);
			}
			
			row = sheet.createRow(rowIndex + count + 2);
			ExportExcelUtil.createCell(row, 0, "Bank Info", style);
			
			row = sheet.createRow(rowIndex + count + 3);
			ExportExcelUtil.createCell(row, 0, "Company Name:", style);
			ExportExcelUtil.createCell(row, 2, "Northwind Trading Company", style);
			
			row = sheet.createRow(rowIndex + count + 4);
			ExportExcelUtil.createCell(row, 0, "Bank Name:", style);
			ExportExcelUtil.createCell(row, 2,"Standard Chartered Bank(Hong Kong) Limited", style);
			
			row = sheet.createRow(rowIndex + count + 5);
			ExportExcelUtil.createCell(row, 0, "Bank Address:", style);
			ExportExcelUtil.createCell(row, 2, "13th Floor Standard Chartered Bank Building", style);
			
			row = sheet.createRow(rowIndex + count + 6);
			ExportExcelUtil.createCell(row, 0, "USD Account No.:", style);
			ExportExcelUtil.createCell(row, 2, "ACCOUNT_NO_USD", style);
		
			row = sheet.createRow(rowIndex + count + 7);
			ExportExcelUtil.createCell(row, 0, "HKD Account No:", style);
			ExportExcelUtil.createCell(row, 2, "ACCOUNT_NO_HKD", style);
			
			row = sheet.createRow(rowIndex + count + 8);
			ExportExcelUtil.createCell(row, 0, "SWIF Code:", style);
			ExportExcelUtil.createCell(row, 2, "SCBLHKHHXXX", style);
			
			// Rows count+9 and count+14 are left empty as spacers. The remarks heading and three
			// remark lines (count+10 to count+13) and two closing lines (count+15 to count+16) are
			// each merged across their columns.
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count +10, 0, rowIndex + count +10, 7);
			row = sheet.createRow(rowIndex + count + 10);
			ExportExcelUtil.createCell(row, 0, "Remarks：", style);
			
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count +11, 0, rowIndex + count +11, 7);
			row = sheet.createRow(rowIndex + count + 11);
			ExportExcelUtil.createCell(row, 0, "1. All fees charged by customer’s bank must be paid by customer and should not be deducted from the remittance amount.", style);
			
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count +12, 0, rowIndex + count +12, 7);
			row = sheet.createRow(rowIndex + count + 12);
			ExportExcelUtil.createCell(row, 0, "2. Cash and Personal Cheque will not be accepted.", style);
			
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count +13, 0, rowIndex + count +13, 7);
			row = sheet.createRow(rowIndex + count + 13);
			ExportExcelUtil.createCell(row, 0, "3. Company Chop of “Ship to” must be provided to acknowledge receipt of goods.", style);
			
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count +15, 4, rowIndex + count +15, 7);
			row = sheet.createRow(rowIndex + count + 15);
			ExportExcelUtil.createCell(row, 4, "Northwind Networks Company", style);
			
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count +16, 4, rowIndex + count +16, 7);
			row = sheet.createRow(rowIndex + count + 16);
			ExportExcelUtil.createCell(row, 4, "No need to sign as this is an online generated invoice.", style);
		}
	}
	
	/**
	 * Setter injection; dispatchDao stays null until this is called.
	 */
	public void setDispatchDao(DispatchDao dispatchDao) {
		this.dispatchDao = dispatchDao;
	}

	/**
	 * Used only by the ERP methods: findDispatchForErp, findDispatch(String, String) and
	 * fingErpDispatchDetails.
	 */
	private DispatchForERPDao dispatchForERPDao;

	public void setDispatchForERPDao(DispatchForERPDao dispatchForERPDao) {
		this.dispatchForERPDao = dispatchForERPDao;
	}

	/**
	 * Passes the filter through and returns the DAO's aggregate rows unchanged.
	 */
	@Override
	public List<Object[]> countDispatch(TDispatch dispatch) {
		return dispatchDao.countDispatch(dispatch);
	}

	/**
	 * Detail count for the same filter, used for paging findDispatchDetailList.
	 */
	@Override
	public Long findDispatchDetailCount(TDispatch dispatch) {
		return dispatchDao.findDispatchDetailCount(dispatch);
	}

	/**
	 * Unlike findDispatchList, this returns the DAO page as is, without computing the "all" flag.
	 */
	@Override
	public List<TDispatch> reviewDispatch(TDispatch dispatch, int pageNo, int pageSize) {
		return dispatchDao.reviewDispatch(dispatch, pageNo, pageSize);
	}

	/**
	 * Reloads the stored dispatch and copies only the confirm status, remarks and VIP user id onto
	 * it, stamping updatedAt with the current time. Null values in the argument overwrite stored
	 * ones. Every other field of the argument is ignored, and nothing is saved when no stored
	 * dispatch matches.
	 */
	@Override
	public void update(TDispatch dispatch) {
		Date nowTime = new Date();
		TDispatch dispatchOld = dispatchDao.findDispatch(dispatch);
		if(dispatchOld != null){
			dispatchOld.setConfirmStatus(dispatch.getConfirmStatus());
			dispatchOld.setUpdatedAt(nowTime);
			dispatchOld.setRemarks(dispatch.getRemarks());
			dispatchOld.setVipUserId(dispatch.getVipUserId());
			dispatchDao.saveOrUpdate(dispatchOld);
		}
	}
	
	/**
	 * Marks every detail that has an id as confirmed (BYTE_YES) and stamps all of them with the
	 * same time, then saves them in one saveOrUpdateAll call. Details without an id are skipped,
	 * not inserted. The input objects are changed in place. It returns true only when at least one
	 * detail was saved; a null or empty list returns false.
	 */
	@SuppressWarnings("deprecation")
	public boolean updateDispatchDetail(List<TDispatchDetail> dispatchDetailList) throws Exception {
		if(dispatchDetailList != null && dispatchDetailList.size() >= 1) {
			//取现在的日期
			Date date = new Date();
			List<TDispatchDetail> updateList = new ArrayList<TDispatchDetail>();
			//循环读取每行数据

			for(TDispatchDetail dispatchDetail : dispatchDetailList) {
				if(dispatchDetail != null && dispatchDetail.getId() != null) {
					dispatchDetail.setStatus(WebSiteDictionary.BYTE_YES);//发货确认后，修改t_dispatch_detail的status
					dispatchDetail.setDate(date);//同时保存修改的时间
					updateList.add(dispatchDetail);
				}
			}
			
			// updateList is always a new list, so only its size decides the result.
			if(updateList != null && updateList.size() > 0) {
				dispatchDao.saveOrUpdateAll(updateList);
				return true;
			} else {
				return false;
			}
			
		} else {
			return false;
		}
	}

	/**
	 * Ensures every requested inventory code has a [code, quantity] row. Codes the DAO did not
	 * return are appended with quantity 0. For codes A, B and C and DAO rows [A, 5], the result is
	 * [A, 5], [B, 0], [C, 0]. The DAO's list is extended in place, and the dispatch's inventory
	 * code list must be non-null.
	 */
	@Override
	public List<Object[]> countDispatchQuantity(TDispatch dispatch) {
		List<Object[]> list = dispatchDao.countDispatchQuantity(dispatch);
		if(list == null || list.isEmpty()) {
			list = new ArrayList<Object[]>();
		}
		
		// A code repeated in the request gets only one zero row, because the second check finds
		// the row appended for the first. A null or empty code gets a new zero row on every
		// occurrence, since contains always reports false for it.
		for(String inventoryCode : dispatch.getInventoryCodeList()) {
			if(!contains(list,inventoryCode)) {
				Object[] objects = new Object[2];
				objects[0] = inventoryCode;
				objects[1] = 0;
				list.add(objects);
			}
		}
		
		return list;
	}
	
	/**
	 * Matches on element 0 of each row using String.equals; returns false for an empty list or an
	 * empty code.
	 */
	private boolean contains(List<Object[]> list, String inventoryCode) {
		if(list == null || list.isEmpty() || StringUtil.isEmpty(inventoryCode)) {
			return false;
		}
		for(Object[] objects : list) {
			if(inventoryCode.equals(objects[0])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a page of dispatches from flat ERP rows, one row per detail line. Dates are formatted
	 * with DateUtil.getDate, or passed as empty strings when null, and page size and number are
	 * passed as strings. A new group starts whenever a row's detailId_ledger differs from the
	 * previous row's, so only consecutive rows merge. For example, rows (7,A), (7,A), (8,A), (7,A)
	 * give keys 1, 1, 2, 3, which is three dispatches. With no rows, the count stays 0 and the
	 * page list is not set.
	 */
	@Override
	public Pages findDispatchForErp(String licenseCode, String dispatchNumber, Date dispatchDate,
			Date dispatchDateEnd, int pageSize, int pageNo) throws Exception {

		Pages pages = new Pages();
		Long count = new Long(0);
		String dispatchDateStr = "";
		String dispatchDateEndStr = "";
		if(dispatchDate != null){
			dispatchDateStr = DateUtil.getDate(dispatchDate,6);
		}
		if(dispatchDateEnd != null){
			dispatchDateEndStr = DateUtil.getDate(dispatchDateEnd,6);
		}
		List<DispatchForErp> dipErpList = dispatchForERPDao.findList(
				licenseCode, dispatchNumber, dispatchDateStr, dispatchDateEndStr,
				new Integer(pageSize).toString(), new Integer(pageNo).toString());
		if(dipErpList != null && dipErpList.size() > 0) {
			// Every row carries the total count, so the first row's value is used for the whole
			// page.
			count= new Long(dipErpList.get(0).getCount().intValue());
			//键值为对象的一对多
			Map<Integer,TDispatch> map = new HashMap<Integer,TDispatch>();
			String valuekey = "";
			int key = 0;
			for (int i = 0; i < dipErpList.size(); i++) {
				DispatchForErp vipDispatch = dipErpList.get(i);
				TDispatch dispatch = new TDispatch();
				//根据id和帐套获得唯一key，并且根据key保存
				if(!valuekey.equals(vipDispatch.getDetailId()+"_"+vipDispatch.getLedger())){
					key ++;
					valuekey = vipDispatch.getDetailId()+"_"+vipDispatch.getLedger();
				}
				
				dispatch.setDispatchDate(vipDispatch.getDate());
				dispatch.setId(vipDispatch.getDetailId());
				dispatch.setLedger(vipDispatch.getLedger());
				dispatch.setDispatchNumber(vipDispatch.getDispatchNo());
				dispatch.setCurrencyName(vipDispatch.getCurrency());
				// A header object is built for every row, but only the first one for each key is
				// stored. Its sum starts at 0 so the tax sums below can accumulate onto it.
				dispatch.setSum(0d);

				TDispatchDetail detail = new TDispatchDetail();
				// The detail id is the row's position within this page, not a stored record id.
				detail.setId(i);
				detail.setInventoryCode(vipDispatch.getInventoryCode());
				detail.setInventoryName(vipDispatch.getInventoryName());
				detail.setQuantity(vipDispatch.getQuantity());
				detail.setTaxUnitPrice(vipDispatch.getUnitPrice());
				detail.setTaxSum(vipDispatch.getSum());
				detail.setOrderNo(vipDispatch.getOrderNo());
				if(map.get(key) == null){//map里面没有保存值，保存
					map.put(key,dispatch);
				}
				// Each row's detail is added to its group's header, and that row's tax sum is
				// added to the group total.
				map.get(key).getTDispatchDetails().add(detail);
				//每种帐套相同发货单号的发货数据，计算总的金额
				map.get(key).setSum(map.get(key).getSum() + detail.getTaxSum());//计算合计金额
			}
			
			List<TDispatch> dispatchList = new ArrayList<TDispatch>(map.values());
			pages.setList(dispatchList);
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	/**
	 * Builds one ERP dispatch view from all detail rows for the given dlid and ledger. Header
	 * fields are copied from the first row. Totals are summed over every row, with each quantity
	 * truncated to an int before adding. When no rows are found, the returned object has no
	 * header, totals or details set.
	 */
	@Override
	public DispatchVip findDispatch(String dlid, String ledger)throws Exception {
		List<DispatchDetailVip> detailList = dispatchForERPDao.findByIDLIDAndLedger(dlid,ledger);
		DispatchVip dispatch = new DispatchVip();
		if(detailList != null && detailList.size() >0) {
			DispatchDetailVip detailVip = detailList.get(0);
			dispatch.setCurrency(detailVip.getCurrency());
			dispatch.setCustomerAddress(detailVip.getCustomerAddress());
			dispatch.setCustomerCode(detailVip.getCustomerCode());
			dispatch.setCustomerName(detailVip.getCustomerName());
			dispatch.setCustomerPerson(detailVip.getCustomerPerson());
			dispatch.setDate(detailVip.getDate());
			dispatch.setDispatchNo(detailVip.getDispatchNo());
			dispatch.setPaymentManner(detailVip.getPaymentManner());
			dispatch.setPaymentTerms(detailVip.getPaymentTerms());
			dispatch.setShipAddress(detailVip.getShipAddress());
			dispatch.setShipCompany(detailVip.getShipCompany());
			dispatch.setShipmentTerms(detailVip.getShipmentTerms());
			dispatch.setShipPerson(detailVip.getShipPerson());
			dispatch.setShipPhone(detailVip.getShipPhone());
			double totalSum = 0;
			int totalquantity = 0;
			for (DispatchDetailVip dispatchDetailVip : detailList) {
				totalSum = totalSum + dispatchDetailVip.getSum();
				totalquantity = totalquantity + dispatchDetailVip.getQuantity().intValue();
			}
			dispatch.setTotalSum(totalSum);
			dispatch.setTotalquantity(totalquantity);
			dispatch.setDispatchDetails(detailList);
		}
		
		return dispatch;
	}

	/**
	 * Reports whether the dlid and ledger pair appears among the dispatches of this license
	 * filtered by dispatch number. Only page 1 of the given size is searched. The id is compared
	 * as a string, so dlid "42" matches id 42. An empty license code returns false without
	 * querying.
	 */
	@Override
	public boolean isOwnErpDispatch(String licenseCode, String dispatchNumber, String dlid, String ledger, int pageSize) throws Exception {
		if(StringUtil.isEmpty(licenseCode)){
			return false;
		}
		List<?> ownList = findDispatchForErp(licenseCode, dispatchNumber, null, null, pageSize, 1).getList();
		if(ownList != null){
			for(Object o : ownList){
				TDispatch dispatch = (TDispatch) o;
				if(dlid.equals(String.valueOf(dispatch.getId())) && ledger.equals(dispatch.getLedger())){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the DAO's flat ERP detail rows for the license without grouping them.
	 */
	@Override
	public List<DispatchForErp> fingErpDispatchDetails(String licenseCode) throws Exception {
		List<DispatchForErp> dipErpList = dispatchForERPDao.fingErpDispatchDetails(licenseCode);
		return dipErpList;
	}

	
}
