/*
 * Stores VAT invoices with their line items and renders one invoice into a prepared Excel
 * template. saveVat derives each line's amount and tax, rolls them up into invoice totals, saves
 * the header and then the lines. getVat loads an invoice and forces its customer and detail set to
 * load so later code such as createwb can read them. createwb writes header cells into fixed
 * template rows, appends one row per detail from row 10, then adds total rows, a seller block and
 * the remark below them. Listing, counting and lookup delegate to the injected VatDao.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.VatDao;
import com.braverel.db.po.TVat;
import com.braverel.db.po.TVatDetail;
import com.braverel.service.IVatService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.hibernate.Hibernate;

public class VatServiceImpl implements IVatService {
	private VatDao vatDao;
	
	
	public void setVatDao(VatDao vatDao) {
		this.vatDao = vatDao;
	}

	@Override
	public List<TVat> findBySearchCodition(TVat vat, int pageNo, int pageSize) throws Exception {
		return vatDao.findBySearchCodition(vat, pageNo, pageSize);
	}

	@Override
	public Long countBySearchCodition(TVat vat) throws Exception {
		return vatDao.countBySearchCodition(vat);
	}

	@Override
	public void saveVat(TVat vat, List<TVatDetail> vatDetails) throws Exception {
		// With a null detail list the totals are not recomputed, and the invoice's existing detail
		// set is what gets saved.
		if(vatDetails!=null){
			Set<TVatDetail> details = new HashSet<TVatDetail>();
			Double sum = new Double(0);
			Double taxSum = new Double(0);
			Double tax = new Double(0);
			for(int i=0;i<vatDetails.size();i++){
				TVatDetail detail = vatDetails.get(i);
				// Line amount is quantity times unit price, and line tax is that amount times the
				// percentage rate over 100; for example 2 × 50 at rate 17 gives sum 100 and taxSum
				// 17, so the invoice gets sum 100, tax 17 and taxSum 117.
				detail.setSum(detail.getQuantity()*detail.getUnitPrice());
				detail.setTaxSum(detail.getSum()*detail.getTaxRate()/100);
				sum = sum +detail.getSum();
				tax = tax + detail.getTaxSum();
				// Every detail points back to the invoice before saving, and the header is saved
				// first so the lines can refer to it.
				detail.setVat(vat);
				// Details go into a HashSet, so entries that are equal under TVatDetail's equals
				// are stored once.
				details.add(vatDetails.get(i));
			}
			vat.setSum(sum);
			vat.setTax(tax);
			taxSum = sum + tax;
			vat.setTaxSum(taxSum);
			vat.setVatDetails(details);
		}
		vatDao.save(vat);
		vatDao.saveOrUpdateList(vat.getVatDetails());
	}

	@Override
	public void deleteVat(Integer id) throws Exception {
		// Loads through getVat so the customer and details are initialized before the delete.
		TVat vat = this.getVat(id);
		vatDao.delete(vat);

	}

	@Override
	public TVat getVat(Integer id) throws Exception {
		TVat vat =(TVat) vatDao.getHibernateTemplate().get(TVat.class, id);
		// Hibernate.initialize loads these lazy associations now so they stay readable after the
		// session that loaded the invoice ends.
		Hibernate.initialize(vat.getCustomer());
		Hibernate.initialize(vat.getVatDetails());
		return vat;
	}

	@Override
	public TVat findVat(TVat vat) {
		return vatDao.findInfo(vat);
	}

	@Override
	public void createwb(TVat vat, HSSFWorkbook wb) {
		if(vat!=null){
			// The workbook is expected to be a template whose first sheet already has rows 1, 2, 4
			// and 10 with cells, since those rows are read and not created.
			HSSFSheet sheet = wb.getSheetAt(0);
			HSSFRow row = sheet.getRow(1);
			if(!StringUtil.isEmpty(vat.getInvoiceNo())){
				ExportExcelUtil.setCell(row, 1, vat.getInvoiceNo());
			}
			row = sheet.getRow(2);
			if(vat.getInvoiceDate() != null){
				ExportExcelUtil.setCell(row, 1, vat.getInvoiceDate());
			}
			row = sheet.getRow(4);
			if(vat.getCustomer() != null ){
				if(!StringUtil.isEmpty(vat.getCustomer().getFullName())){
					ExportExcelUtil.setCell(row, 1, vat.getCustomer().getFullName());
				}
				
			}
			row = sheet.getRow(5);
			row = sheet.getRow(6);
			row = sheet.getRow(7);
			//发票明细
			int rowIndex = 10;// 基数行  
			Set<TVatDetail> vatDetailList = vat.getVatDetails();

			// The style of the template's first detail cell is reused for every detail and total
			// cell.
			HSSFCellStyle style = sheet.getRow(rowIndex).getCell(0).getCellStyle(); // cell样式
			// The set's size counts null entries too, while i advances only for non-null details.
			int count = vatDetailList.size();
			int i = 0;
			TVatDetail vatDetail = null;
			for (Iterator iterator = vatDetailList.iterator(); iterator.hasNext();) {
				vatDetail = (TVatDetail)iterator.next();
				if(vatDetail!=null){
					row = sheet.createRow(rowIndex + i);
					
					if(!StringUtil.isEmpty(vatDetail.getName())){
						ExportExcelUtil.createCell(row, 0, vatDetail.getName(), style);
					}
					else{
						ExportExcelUtil.createCell(row, 0, "", style);
					}
					if(!StringUtil.isEmpty(vatDetail.getModel())){
						ExportExcelUtil.createCell(row, 1, vatDetail.getModel(), style);
					}
					else{
						ExportExcelUtil.createCell(row, 1, "", style);
					}
					if(!StringUtil.isEmpty(vatDetail.getUnit())){
						ExportExcelUtil.createCell(row, 2, vatDetail.getUnit(), style);
					}
					else{
						ExportExcelUtil.createCell(row, 2, "", style);
					}
					if(vatDetail.getQuantity() != null){
						ExportExcelUtil.createCell(row, 3, vatDetail.getQuantity().intValue(), style);
					}
					else{
						ExportExcelUtil.createCell(row, 3, "", style);
					}
					if(vatDetail.getUnitPrice() != null){
						ExportExcelUtil.createCell(row, 4, vatDetail.getUnitPrice().doubleValue(), style);
					}
					else{
						ExportExcelUtil.createCell(row, 4, "", style);
					}
					if(vatDetail.getSum() != null){
						ExportExcelUtil.createCell(row, 5, vatDetail.getSum().doubleValue(), style);
					}
					else{
						ExportExcelUtil.createCell(row, 5, "", style);
					}
					if(vatDetail.getTaxRate() != null){
						ExportExcelUtil.createCell(row, 6, vatDetail.getTaxRate()+"%", style);
					}
					else{
						ExportExcelUtil.createCell(row, 6, "", style);
					}
					if(vatDetail.getTaxSum() != null){
						ExportExcelUtil.createCell(row, 7, vatDetail.getTaxSum().doubleValue(), style);
					}
					else{
						ExportExcelUtil.createCell(row, 7, "", style);
					}
					i+=1;
				}
			}
			// With 3 details filling rows 10 to 12, the totals row is 13, the price-and-tax row is
			// 14, the seller block is rows 15 to 19, the note label is row 21 and the remark is
			// row 22.
			row = sheet.createRow(rowIndex + count);
			ExportExcelUtil.createCell(row, 0, "合计", style);
			ExportExcelUtil.createCell(row, 1, "", style);
			ExportExcelUtil.createCell(row, 2, "", style);
			ExportExcelUtil.createCell(row, 3, "", style);
			ExportExcelUtil.createCell(row, 4, "", style);
			if(vat.getSum() != null){
				ExportExcelUtil.createCell(row, 5, vat.getSum().doubleValue(), style);
			}
			ExportExcelUtil.createCell(row, 6, "", style);
			if(vat.getTax() != null){
				ExportExcelUtil.createCell(row, 7, vat.getTax().doubleValue(), style);
			}
			row = sheet.createRow(rowIndex + count + 1);
			ExportExcelUtil.createCell(row, 0, "价税合计", style);
			ExportExcelUtil.createCell(row, 1, "", style);
			ExportExcelUtil.createCell(row, 2, "", style);
			ExportExcelUtil.createCell(row, 3, "", style);
			ExportExcelUtil.createCell(row, 4, "", style);
			if(vat.getTaxSum() != null){
				ExportExcelUtil.createCell(row, 5, vat.getTaxSum().doubleValue(), style);
			}
			ExportExcelUtil.createCell(row, 6, "", style);
			ExportExcelUtil.createCell(row, 7, "", style);
			
			//写固定内容
			style = sheet.getRow(0).getCell(0).getCellStyle(); // 合并单元格样式
			// Merges columns 1 to 7 on each of the five seller rows so each value spans the width
			// of the table.
			for(int j = 0; j <= 4; j++){
				ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 2 + j, 1, rowIndex + count + 2 + j, 7);	
			}
			row = sheet.createRow(rowIndex + count + 2);
			ExportExcelUtil.createCell(row, 0, "销货单位", style);
			row = sheet.createRow(rowIndex + count + 3);
			ExportExcelUtil.createCell(row, 0, "名称：", style);
			ExportExcelUtil.createCell(row, 1, "示例软件有限公司", style);
			row = sheet.createRow(rowIndex + count + 4);
			ExportExcelUtil.createCell(row, 0, "纳税人识别号：", style);
			ExportExcelUtil.createCell(row, 1, "000000000000000", style);
			row = sheet.createRow(rowIndex + count + 5);
			ExportExcelUtil.createCell(row, 0, "地址、电话：", style);
			ExportExcelUtil.createCell(row, 1, "示例市示例区示例路1号      000-00000000", style);
			row = sheet.createRow(rowIndex + count + 6);
			ExportExcelUtil.createCell(row, 0, "开户行及帐号：", style);
			ExportExcelUtil.createCell(row, 1, "示例银行示例支行 000000000000000", style);
			row = sheet.createRow(rowIndex + count + 8);
			ExportExcelUtil.createCell(row, 0, "说明：", style);
			// The remark row is merged across all eight columns, then its text is written into
			// column 0.
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 9, 0, rowIndex + count + 9, 7);	
			row = sheet.createRow(rowIndex + count + 9);
			ExportExcelUtil.createCell(row, 0, vat.getRemark(), style);
		}

	}

	
}
