/*
 * Looks up material prices, exchange rates and ledgers through two injected DAOs, and turns a
 * price list received as a JSON string into rows of an Excel sheet. createwbSearchPrice decodes
 * the JSON with Gson into MaterialPrice objects and writes one styled row per item below the
 * header row of the workbook's first sheet.
 */
package com.braverel.erpsupport.service.impl;

import com.braverel.db.dao.ErpDataDao;
import com.braverel.db.model.ErpLedger;
import com.braverel.erpsupport.dao.MaterialPriceDao;
import com.braverel.erpsupport.model.po.Exch;
import com.braverel.erpsupport.model.po.MaterialPrice;
import com.braverel.erpsupport.service.IMaterialPriceService;
import com.braverel.util.ExportExcelUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class MaterialPriceServiceImpl implements IMaterialPriceService{
	
	private MaterialPriceDao materialPriceDao;
	private ErpDataDao erpDataDao;

	public void setErpDataDao(ErpDataDao erpDataDao) {
		this.erpDataDao = erpDataDao;
	}

	public void setMaterialPriceDao(MaterialPriceDao materialPriceDao) {
		this.materialPriceDao = materialPriceDao;
	}

	public List<MaterialPrice> findMaterialPrice(String ledger, String cinvCode,String cbatch,String cwhCode, int isQuickQuery)
			throws Exception {
		return materialPriceDao.findMaterialPrice(ledger,cinvCode, cbatch,cwhCode,isQuickQuery);
	}
	
	public List<Exch> findExchList(String ledger, String month) throws Exception {
		return materialPriceDao.findExchList(ledger, month);
	}
	
	/**
	 * t must be a JSON array of MaterialPrice objects; when it is null nothing is written. Row 0
	 * of sheet 0 stays as the header, and item i goes to row i + 1, columns 0 to 11.
	 */
	public void createwbSearchPrice(String t,HSSFWorkbook wb) {
		if (t != null) {
			HSSFSheet sheet = wb.getSheetAt(0);
			// thin borders, wrapped text, 8pt font
			HSSFCellStyle style = wb.createCellStyle();
			style.setWrapText(true);
			style.setBorderBottom((short) 1);
			style.setBorderTop((short) 1);
			style.setBorderLeft((short) 1);
			style.setBorderRight((short) 1);
			HSSFFont font = wb.createFont();
			font.setFontHeightInPoints((short) 8);
			style.setFont(font);
			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the generic type List<MaterialPrice>, so Gson
			// builds MaterialPrice objects rather than generic maps.
			List<MaterialPrice> mpList = gson.fromJson(t,
					new TypeToken<List<MaterialPrice>>() {
					}.getType());

			for (int i = 0; i < mpList.size(); i++) {
				MaterialPrice mp = mpList.get(i);
				HSSFRow row = sheet.createRow(i + 1);
				// Text fields are trimmed, and a null in any of them is written as an empty
				// cell.
				ExportExcelUtil.createCell(row, 0, trimText(mp.getLedger()), style);
				ExportExcelUtil.createCell(row, 1, trimText(mp.getCinvCode()),
						style);
				// The price, date string, quantity and the three currency prices are written
				// exactly as their getters return them, without trimming.
				ExportExcelUtil.createCell(row, 2, mp.getPrice(), style);
				ExportExcelUtil.createCell(row, 3, trimText(mp.getCexchName()),
						style);
				ExportExcelUtil.createCell(row, 4, trimText(mp.getCbusType()),
						style);
				ExportExcelUtil.createCell(row, 5, mp.getDdateStr(), style);
				ExportExcelUtil.createCell(row, 6, trimText(mp.getCbatch()), style);
				ExportExcelUtil.createCell(row, 7, trimText(mp.getCwhName()), style);
				ExportExcelUtil.createCell(row, 8, mp.getQuantity(), style);
				
				ExportExcelUtil.createCell(row, 9, mp.getRmbPrice(), style);
				ExportExcelUtil.createCell(row, 10, mp.getHkdPrice(), style);
				ExportExcelUtil.createCell(row, 11, mp.getUsdPrice(), style);
			}
		}

	}
	
	/**
	 * Maps null to an empty string and otherwise strips leading and trailing whitespace, e.g. "
	 * A01 " becomes "A01".
	 */
	private static String trimText(String s) {
		return s == null ? "" : s.trim();
	}
	
	public List<ErpLedger> findLedger() throws Exception {
		return erpDataDao.findLedgerList();
	}
}
