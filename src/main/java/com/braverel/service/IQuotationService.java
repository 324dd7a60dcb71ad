/*
 * Declares quotations: insert with detail lines, a paged list with a count, lookups, update,
 * mailing, and Excel output in two layouts through an HSSFWorkbook.
 */
package com.braverel.service;

import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TQuotationDetail;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface IQuotationService {

	public void insertQuotation(TQuotation quotation, List<TQuotationDetail> quotationDetailList);
	
	/**
	 * The order is pageSize first, then pageNo, the reverse of most paged methods here. Both are
	 * int, so swapping them compiles and silently returns the wrong page.
	 */
	public List<TQuotation> findList(TQuotation quotation,int pageSize, int pageNo)  throws Exception;
	
	public Long findCount(TQuotation quotation);

	public TQuotation findQuotation(TQuotation quotation) throws Exception;
	

	
	public void createwb(TQuotation quotation,HSSFWorkbook wb);
	
	/**
	 * Same signature as createwb; only the method chosen decides which layout fills the workbook.
	 */
	public void createwbOffline(TQuotation quotation,HSSFWorkbook wb);
	
	public void updateQuotation(TQuotation quotation);
	public void getQuotationExpectDate(TQuotation quotation);
	/**
	 * The inquiry id and the mail template name are passed together with the quotation id.
	 */
	public void mail(Integer quotationId,Integer inquiryId,String ftlName) throws Exception;
	/**
	 * Also takes pageSize before pageNo.
	 */
	public List<TQuotationDetail> findDetailList(TQuotation quotation, int pageSize, int pageNo);
	
}
