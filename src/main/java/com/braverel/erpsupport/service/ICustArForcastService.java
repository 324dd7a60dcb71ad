/*
 * Declares operations grouped by the type each takes: CustArForcast lookup and workbook export,
 * Baddebt, CustOverAR with a one-object sum, CustARNote, CustOverARResult with its own export,
 * CustARCCMail and BizADERPUserChange. Every group apart from the forecast one pairs a count with
 * a paged find over the same filter object, and most also take add plus update or delete methods
 * of that type.
 */
package com.braverel.erpsupport.service;

import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.po.Baddebt;
import com.braverel.erpsupport.model.po.BizADERPUserChange;
import com.braverel.erpsupport.model.po.CustARCCMail;
import com.braverel.erpsupport.model.po.CustARNote;
import com.braverel.erpsupport.model.po.CustArForcast;
import com.braverel.erpsupport.model.po.CustOverAR;
import com.braverel.erpsupport.model.po.CustOverARResult;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface ICustArForcastService {
	
	/**
	 * pageNo and pageSize page the result; the user argument is not used, so results depend only
	 * on the filter.
	 */
	public List<CustArForcast> findForcast(CustArForcast custArForcast, TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * The caller supplies the HSSFWorkbook, the Apache POI .xls model, and must write it out
	 * itself, since nothing is returned.
	 */
	public void export(CustArForcast custArForcast, HSSFWorkbook wb) throws Exception;

	/**
	 * Returns the column headings for the weeks of the given query date's month.
	 */
	public String[] weeklyNames(String queryDate);

	/**
	 * Used with findBaddebt for paging; addBaddebt and delBaddebt take the same Baddebt type, so
	 * one class serves as filter and as entry.
	 */
	public int countBaddebt(Baddebt baddebt) throws Exception;

	public List<Baddebt> findBaddebt(Baddebt baddebt, int pageNo, int pageSize) throws Exception;
	
	public void addBaddebt(Baddebt baddebt) throws Exception;
	
	public void delBaddebt(Baddebt baddebt) throws Exception;

	/**
	 * Each count method returns the total for the same filter that its find method pages with
	 * pageNo and pageSize.
	 */
	public int countCustOverAR(CustOverAR custOverAR) throws Exception;

	public List<CustOverAR> findCustOverAR(CustOverAR custOverAR, int pageNo, int pageSize) throws Exception ;

	/**
	 * Returns a single CustOverAR for the filter rather than a list, and takes no paging
	 * arguments.
	 */
	public CustOverAR sumCustOverAR(CustOverAR custOverAR) throws Exception;

	public int countCustARNote(CustARNote custARNote) throws Exception ;

	public List<CustARNote> findCustARNote(CustARNote custARNote, int pageNo, int pageSize) throws Exception;

	public void addCustARNote(CustARNote custARNote) throws Exception;

	public void updateCustARNote(CustARNote custARNote) throws Exception;

	public int countCustOverARResult(CustOverARResult custOverARResult) throws Exception;

	public List<CustOverARResult> findCustOverARResult(CustOverARResult custOverARResult, int pageNo, int pageSize) throws Exception;

	/**
	 * Same workbook contract as export, here for CustOverARResult rows.
	 */
	public void exportCustOverARResult(CustOverARResult custOverARResult, HSSFWorkbook wb) throws Exception ;

	public void addCustARCCMail(CustARCCMail custARCCMail) throws Exception;

	public void updateCustARCCMail(CustARCCMail custARCCMail) throws Exception;

	public int countCustARCCMail(CustARCCMail custARCCMail) throws Exception;

	public List<CustARCCMail> findCustARCCMail(CustARCCMail custARCCMail, int pageNo, int pageSize) throws Exception;

	public int countCustARUserChange(BizADERPUserChange userChange) throws Exception;

	public List<BizADERPUserChange> findCustARUserChange(BizADERPUserChange userChange, int pageNo, int pageSize) throws Exception;

	public void addCustARUserChange(BizADERPUserChange userChange) throws Exception;

	public void updateCustARUserChange(BizADERPUserChange userChange) throws Exception;
	
}
