/*
 * Serves the direct-purchase service by passing queries and updates to DirectPurchaseDao, and adds
 * two batch jobs of its own. createwb writes inventory codes into the first sheet of a template
 * workbook, taking cell styles from that sheet's row 1 before overwriting it. upload saves a list
 * of inventory codes, matching existing records by invCode, and returns a text summary of
 * additions, updates and repeated codes in the batch. The DAO must be injected through its setter
 * before any call.
 */
package com.braverel.weixin.service.impl;

import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.weixin.dao.DirectPurchaseDao;
import com.braverel.weixin.model.po.DirectPurchaseInvCode;
import com.braverel.weixin.model.po.DirectPurchaseOrder;
import com.braverel.weixin.service.IDirectPurchaseService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class DirectPurchaseImpl implements IDirectPurchaseService{

	/**
	 * Injected through setDirectPurchaseDao; every method here reads it.
	 */
	private DirectPurchaseDao directPurchaseDao;
	
	@Override
	public List<DirectPurchaseInvCode> findInvCode(String brand, int pageNo,
			int pageSize) throws Exception {
		return directPurchaseDao.findInvCode(brand, pageNo, pageSize);
	}
	@Override
	public int findInvCodeCount(String brand) throws Exception {
		return directPurchaseDao.findInvCodeCount(brand);
	}
	@Override
	public int findOrderCount(DirectPurchaseOrder dpo) throws Exception {
		return directPurchaseDao.findOrderCount(dpo);
	}
	@Override
	public List<DirectPurchaseOrder> findOrder(DirectPurchaseOrder dpo,
			int pageNo, int pageSize) throws Exception {
		return directPurchaseDao.findOrder(dpo, pageNo, pageSize);
	}
	public DirectPurchaseDao getDirectPurchaseDao() {
		return directPurchaseDao;
	}

	public void setDirectPurchaseDao(DirectPurchaseDao directPurchaseDao) {
		this.directPurchaseDao = directPurchaseDao;
	}
	@Override
	public void InvCodeUpdate(DirectPurchaseInvCode dpInvCode)
			throws Exception {
		directPurchaseDao.update(dpInvCode);
	}
	@Override
	public DirectPurchaseInvCode findInvCodeById(Integer id) throws Exception {
		// The DAO's generic get returns Object, so the result is cast to DirectPurchaseInvCode.
		return (DirectPurchaseInvCode) directPurchaseDao.get(DirectPurchaseInvCode.class, id);
	}
	@Override
	public void createwb(List<DirectPurchaseInvCode> list,
			HSSFWorkbook wb) throws Exception {
		
		 // A null list means export everything: all DirectPurchaseInvCode records are loaded. An
		 // empty list writes no rows.
		 if(list==null){
			 list=directPurchaseDao.findAll(DirectPurchaseInvCode.class);
		 }
		
			// The template sheet must already hold row 1 with cells 0, 2, 4 and 10, whose styles
			// are reused for text, price, quantity and date columns. They are read before the loop
			// because createRow(1) replaces that template row with the first data row.
			HSSFSheet sheet = wb.getSheetAt(0);
			HSSFRow row = sheet.getRow(1);
			HSSFCellStyle styleString = sheet.getRow(1).getCell(0).getCellStyle();
			HSSFCellStyle quantityStyle = sheet.getRow(1).getCell(4).getCellStyle();
			HSSFCellStyle dateStyle = sheet.getRow(1).getCell(10).getCellStyle();
			HSSFCellStyle priceStyle = sheet.getRow(1).getCell(2).getCellStyle();
			// Data rows start at index 1, below the header row 0, and follow the list order, one
			// row per item.
			int i = 1;
			for (DirectPurchaseInvCode detail : list) {
				
				row = sheet.createRow(i);
				if (!StringUtil.isEmpty(detail.getBrand())) {
					ExportExcelUtil.createCell(row, 0, detail.getBrand(), styleString);
				} else {
					ExportExcelUtil.createCell(row, 0, "", styleString);
				}
				if (!StringUtil.isEmpty(detail.getInvCode())) {
					ExportExcelUtil.createCell(row, 1, detail.getInvCode(), styleString);
				} else {
					ExportExcelUtil.createCell(row, 1, "", styleString);
				}
				if (detail.getPrice()!=null) {
					// Numbers go through floatValue and then BigDecimal rounded half-up to 4
					// places. For example, a price of 1.23456 becomes 1.2346. A null value is
					// written as an empty string in the text style, not as a number.
					ExportExcelUtil.createCell(row, 2, new BigDecimal(detail.getPrice().floatValue()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue(), priceStyle);
				} else {
					ExportExcelUtil.createCell(row, 2, "", styleString);
				}
				if (!StringUtil.isEmpty(detail.getCurrency())) {
					ExportExcelUtil.createCell(row, 3, detail.getCurrency(), styleString);
				} else {
					ExportExcelUtil.createCell(row, 3, "", styleString);
				}
				if (detail.getStock()!=null) {
					ExportExcelUtil.createCell(row, 4, new BigDecimal(detail.getStock().floatValue()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue(), quantityStyle);
				} else {
					ExportExcelUtil.createCell(row, 4, "", styleString);
				}
				if (detail.getMpq()!=null) {
					ExportExcelUtil.createCell(row, 5, new BigDecimal(detail.getMpq().floatValue()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue(), quantityStyle);
				} else {
					ExportExcelUtil.createCell(row, 5, "", styleString);
				}
				if (detail.getMoq()!=null) {
					ExportExcelUtil.createCell(row, 6, new BigDecimal(detail.getMoq().floatValue()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue(), quantityStyle);
				} else {
					ExportExcelUtil.createCell(row, 6, "", styleString);
				}
				if (!StringUtil.isEmpty(detail.getPacking())) {
					ExportExcelUtil.createCell(row, 7, detail.getPacking(), styleString);
				} else {
					ExportExcelUtil.createCell(row, 7, "", styleString);
				}
				if (!StringUtil.isEmpty(detail.getIcPackage())) {
					ExportExcelUtil.createCell(row, 8, detail.getIcPackage(), styleString);
				} else {
					ExportExcelUtil.createCell(row, 8, "", styleString);
				}
				if (detail.getOrderLeadWeek()!=null) {
					// Lead weeks are taken as an int, so the 4-place rounding leaves a whole
					// number unchanged; 6 stays 6.0.
					ExportExcelUtil.createCell(row, 9, new BigDecimal(detail.getOrderLeadWeek().intValue()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue(), quantityStyle);
				} else {
					ExportExcelUtil.createCell(row, 9, "", styleString);
				}
				if (detail.getExpiryDate()!= null) {
					ExportExcelUtil.createCell(row, 10, detail.getExpiryDate(), dateStyle);
				} else {
					ExportExcelUtil.createCell(row, 10, "", styleString);
				}
				if (!StringUtil.isEmpty(detail.getRemark())) {
					ExportExcelUtil.createCell(row, 11, detail.getRemark(), styleString);
				} else {
					ExportExcelUtil.createCell(row, 11, "", styleString);
				}
				// Column 12 shows "是" (yes) only when isActive is present and false. It shows "否"
				// (no) when isActive is null or true.
				if (detail.getIsActive()!=null&&!detail.getIsActive()) {
					ExportExcelUtil.createCell(row, 12, "是", styleString);
				} else {
					ExportExcelUtil.createCell(row, 12, "否", styleString);
				}
				
				i++;
			}
	}
	
	@Override
	public String upload(List<DirectPurchaseInvCode> dList) throws Exception {
		// One timestamp is shared by every row of the batch, so all records added or updated
		// together carry the same time.
		Date time = new Date();
		int add = 0;
		int update = 0;
		// Records which invCodes this batch has already counted. Only the keys matter; the values
		// are always empty.
		HashMap<String, String> m = new HashMap<String, String>();
		StringBuffer msg = new StringBuffer();
		for (DirectPurchaseInvCode directPurchaseInvCode : dList) {
			DirectPurchaseInvCode old = directPurchaseDao.findDirectPurchaseInvCodeByCode(directPurchaseInvCode.getInvCode());
			if (old != null) {
				directPurchaseInvCode.setId(old.getId());
				directPurchaseInvCode.setUpdateTime(time);
				// A repeated invCode appends a notice, is not counted again and is still saved, so
				// the later row overwrites the earlier one. The same check sits in both branches,
				// so the counts do not depend on whether the DAO already sees the earlier save.
				if (m.containsKey(directPurchaseInvCode.getInvCode())) {
					msg.append(directPurchaseInvCode.getInvCode() + "上传时有重复记录，以排在后面的为准；"+ "\r");
				}else{
					update++;
					m.put(directPurchaseInvCode.getInvCode(), "");
				}
			} else {
				directPurchaseInvCode.setAddTime(time);
				directPurchaseInvCode.setUpdateTime(time);
				
				if (m.containsKey(directPurchaseInvCode.getInvCode())) {
					msg.append(directPurchaseInvCode.getInvCode() + "上传时有重复记录，以排在后面的为准；"+ "\r");
				}else{
					add++;
					m.put(directPurchaseInvCode.getInvCode(), "");
				}
			
			} 
			// Existing matches carry the old id, so saveOrUpdate updates them; new codes have no
			// id set here and are inserted.
			directPurchaseDao.saveOrUpdate(directPurchaseInvCode);
		}
		
		// Example: codes A, B, A where only A exists gives one repeat notice for A and then the
		// counts 新增1 and 修改1. An empty list returns only the count line with zeros. Each line ends
		// in a carriage return.
		msg.append("新增"+add+"个型号，修改"+update+"个型号。"+"\r");
		
		return msg.toString();
	}
	
	@Override
	public int findInvCodeCount(DirectPurchaseInvCode dpic) throws Exception {
		return directPurchaseDao.findInvCodeCount(dpic);
	}
	@Override
	public List<DirectPurchaseInvCode> findInvCode(DirectPurchaseInvCode dpic,
			int pageNo, int pageSize) throws Exception {
		return directPurchaseDao.findInvCode(dpic,pageNo,pageSize);
	}

}
