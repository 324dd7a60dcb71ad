/*
 * Imports uploaded order spreadsheets and manages the records made from them, with all persistence
 * going through one UploadOrderDao. convreUOPBySandisk turns the first sheet into
 * TUploadOrderPrimary rows. saveFile stores the file and its metadata and returns a file id, and
 * saveOrUpdate stamps the rows with that id and persists them. calculateNONS hands an older and a
 * newer file id to the DAO, the finders filter stored results by file id or by order fields, and
 * deleteObj removes every record tied to a file id.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.UploadOrderDao;
import com.braverel.db.po.TUploadOrder;
import com.braverel.db.po.TUploadOrderConstants;
import com.braverel.db.po.TUploadOrderFile;
import com.braverel.db.po.TUploadOrderNewOrder;
import com.braverel.db.po.TUploadOrderNewShipment;
import com.braverel.db.po.TUploadOrderPrimary;
import com.braverel.db.po.TUser;
import com.braverel.service.IUploadOrderService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;
import com.braverel.util.ImportExcelUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class UploadOrderServiceImpl implements IUploadOrderService {

	private UploadOrderDao uploadOrderDao;

	public void setUploadOrderDao(UploadOrderDao uploadOrderDao) {
		this.uploadOrderDao = uploadOrderDao;
	}

	@Override
	public List<TUploadOrderPrimary> convreUOPBySandisk(File file,String fileName) throws Exception {

		Workbook wb = null;

		// 根据文件名类型差异调用方法
		if (isExcel2007(fileName)) {
			// Files named .xlsx are opened by path; every other name is opened from the File.
			wb = ImportExcelUtil.getWorkbook2007(file.getAbsolutePath());
		} else {
			wb = ImportExcelUtil.getWorkbook(file);
		}

		List<TUploadOrderPrimary> list = convreUOPBySandisk(wb);
		return list;
	}

	public static boolean isExcel2007(String fileName) {
		// True only when the name ends in a dot plus xlsx, in any letter case, with at least one
		// character before the dot. For example, "orders.XLSX" matches, while "orders.xls" and
		// ".xlsx" do not. A null name throws NullPointerException.
		return fileName.matches("^.+\\.(?i)(xlsx)$");
	}

	private List<TUploadOrderPrimary> convreUOPBySandisk(Workbook wb) throws Exception {

		List<TUploadOrderPrimary> uopList = new ArrayList<TUploadOrderPrimary>();

		// Only the first sheet is read, and row 0 is treated as the header, which the loop skips
		// by starting at 1.
		Sheet sheet = wb.getSheetAt(0);

		Cell cell = null; 		// 每个单元格
		Row row = null;			// 每行

		// 得到行总数
		int rowCount = sheet.getLastRowNum() + 1;

		// getLastRowNum is zero-based, so a last row index of 10 makes the loop visit rows 1 to
		// 10.
		for (int i = 1; i < rowCount; i++) {
			row = sheet.getRow(i);

			// Rows that were never written come back null and are skipped.
			if (row == null) {
				continue;
			}

			cell = row.getCell(2);
			// Column 2, the matnr value, decides whether a row counts: if it is empty after
			// formatting, the row yields no record even when other columns hold data.
			if (StringUtil.isEmpty(ImportExcelUtil.getCellFormatValue(cell))) {

				continue;
			}

			TUploadOrderPrimary uop = new TUploadOrderPrimary();

			// Columns 0 to 22 map in fixed order onto the record fields, each as the formatted
			// string from getCellFormatValue. Inserting a column in the sheet shifts every later
			// field.
			cell = row.getCell(0);
			uop.setKunnr(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(1);
			uop.setName1(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(2);
			uop.setMatnr(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(3);
			uop.setBstnk(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(4);
			uop.setVbeln(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(5);
			uop.setPosnr(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(6);
			uop.setKdmat(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(7);
			uop.setOrqty(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(8);
			uop.setOpqty(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(9);
			uop.setNetpr(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(10);
			uop.setCurrency(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(11);
			uop.setShqty(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(12);
			uop.setSstat(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(13);
			uop.setRddat(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(14);
			uop.setPddat(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(15);
			uop.setSsdat(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(16);
			uop.setRsdat(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(17);
			uop.setSpstat(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(18);
			uop.setOrdat(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(19);
			uop.setWerks(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(20);
			uop.setKunnr1(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(21);
			uop.setName2(ImportExcelUtil.getCellFormatValue(cell));

			cell = row.getCell(22);
			uop.setSaTy(ImportExcelUtil.getCellFormatValue(cell));

			uopList.add(uop);
		}

		return uopList;
	}

	@Override
	public Integer saveFile(File file, String fileName, TUser user, String vendorTag) throws Exception
	{
		// 文件保存
		String saveName = TUploadOrderConstants.SAVE_FILE_FIRST_NAME
				+ CommonUtil.getRandomNumber()
				+ fileName.substring(fileName.lastIndexOf("."));
		// The stored name is the fixed prefix, a random number and the original extension from the
		// last dot; for example, "orders.xlsx" becomes prefix plus number plus ".xlsx". A name
		// with no dot makes substring(-1) throw StringIndexOutOfBoundsException.
		FileUtil.saveFile(file, TUploadOrderConstants.getFileRootDir()
				+ "/" + saveName);

		// 保存信息
		TUploadOrderFile uof = new TUploadOrderFile();
		uof.setDate(new Date());
		uof.setName(fileName);
		// The path keeps only the generated name, relative to the root directory, while the name
		// keeps what the user uploaded.
		uof.setPath(saveName);
		// Uploads with no user are still recorded, with the user fields left unset.
		if(user != null) {
		    uof.setUserId(user.getId());
		    uof.setUserName(user.getName());
		}
		uof.setVendor(vendorTag);
		uploadOrderDao.saveOrUpdate(uof);

		// The id is read after saveOrUpdate, and it is the value passed as fileId to saveOrUpdate,
		// the finders and deleteObj.
		return uof.getId();
	}

	@Override
	public void saveOrUpdate(Integer fileId, List<TUploadOrderPrimary> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return;
		}

		List<TUploadOrderPrimary> saveList = new ArrayList<TUploadOrderPrimary>();

		// Null entries are dropped, and every other row is stamped with the file id so it can be
		// found or deleted by it. All rows are then written in one saveOrUpdateAll call.
		for (TUploadOrderPrimary uop : src) {

			if (uop == null) {// 上传的文件中不存在
				continue;
			}
			uop.setFileId(fileId); // 上传的Excel文件的id
			saveList.add(uop);
		}

		if (saveList == null || saveList.isEmpty()) {
			return;
		}

		uploadOrderDao.saveOrUpdateAll(saveList);
	}

	@Override
	public Integer findMaxFileIdByVendor(String vendorTag) throws Exception {
		return uploadOrderDao.findMaxFileIdByVendor(vendorTag);
	}

	@Override
	public List<TUploadOrderNewOrder> findNOByFileId(Integer fileId)
			throws Exception {
		return uploadOrderDao.findObjList(TUploadOrderNewOrder.class, fileId);
	}

	@Override
	public List<TUploadOrderNewShipment> findNSByFileId(Integer fileId)
			throws Exception {
		return uploadOrderDao.findObjList(TUploadOrderNewShipment.class, fileId);
	}

	@Override
	public void deleteObj(Integer fileId) throws Exception {
		// Removes the file record and the rows in all four order tables that carry this file id.
		uploadOrderDao.deleteFileById(fileId);
		uploadOrderDao.deleteObjByFileId(TUploadOrderPrimary.class, fileId);
		uploadOrderDao.deleteObjByFileId(TUploadOrder.class, fileId);
		uploadOrderDao.deleteObjByFileId(TUploadOrderNewOrder.class, fileId);
		uploadOrderDao.deleteObjByFileId(TUploadOrderNewShipment.class, fileId);
	}

	@Override
	public List<TUploadOrderFile> findFileByVendor(String vendorTag)
			throws Exception {
		return uploadOrderDao.findFileByVendor(vendorTag);
	}

	@Override
	public void calculateNONS(Integer oldFileId, Integer fileId) throws Exception {
		// A null new file id makes this a no-op, but the old id is passed on even when it is null.
		if (fileId == null) {
			return;
		}

		uploadOrderDao.calculateNONS(oldFileId, fileId);
	}

	@Override
	public List<TUploadOrder> findUploadOrder(Integer fileId, String matnr,
			String bstnk, String vbeln, Date startDate, Date endDate) throws Exception
	{
		return uploadOrderDao.findUploadOrder(fileId, matnr, bstnk, vbeln, startDate, endDate);
	}

	@Override
	public List<TUploadOrderNewShipment> findNewShipment(String matnr,
			String bstnk, String vbeln, Date startDate, Date endDate) throws Exception
	{
		return uploadOrderDao.findNewShipment(matnr, bstnk, vbeln, startDate, endDate);
	}
}
