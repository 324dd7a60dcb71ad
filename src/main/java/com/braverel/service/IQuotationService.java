package com.braverel.service;

import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TQuotationDetail;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Quotation service covering storage, paging, mail and Excel export.
 */
public interface IQuotationService {

	public void insertQuotation(TQuotation quotation, List<TQuotationDetail> detailList);
	
	/**
	 * Paged list; findCount takes the same quotation filter for the total.
	 */
	public List<TQuotation> findList(TQuotation quotation,int start, int limit)  throws Exception;
	
	public Long findCount(TQuotation quotation);

	public TQuotation findQuotation(TQuotation quotation) throws Exception;
	

	
	/**
	 * createwbOffline fills the same kind of workbook for the offline variant; the caller owns the
	 * workbook.
	 */
	public void createwb(TQuotation quotation,HSSFWorkbook workbook);
	
	public void createwbOffline(TQuotation quotation,HSSFWorkbook workbook);
	
	public void updateQuotation(TQuotation quotation);
	public void getQuotationExpectDate(TQuotation t);
	/**
	 * The customer and top category are passed together with the quotation id.
	 */
	public void mail(Integer quotationId,Integer customerId,String topCategory) throws Exception;
	public List<TQuotationDetail> findDetailList(TQuotation quotation, int start, int limit);
	
}
