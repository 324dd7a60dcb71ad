package com.braverel.service;

import com.braverel.db.model.CustAR;
import com.braverel.db.model.OutStandingOrder;
import com.braverel.db.model.SalesDispatch;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface ISalesDataService {
   // SalesDispatch
	public int findSalesDispatchCount(SalesDispatch dispatch) throws Exception;
	/**
	 * The count returns int, and the page comes back as List<?>, so callers cast the elements.
	 */
	public List<?> findSalesDispatch(SalesDispatch dispatch, int pageNo, int pageSize) throws Exception;
    //OutStandingOrder
	public int findOutStandingOrderCount(OutStandingOrder order) throws Exception;
	public List<?> findOutStandingOrder(OutStandingOrder order, int pageNo, int pageSize) throws Exception;
	 //CustAR
	public List<?> findCustAR(CustAR ar) throws Exception;
	/**
	 * Takes the same CustAR filter as findCustAR and returns untyped elements.
	 */
	public List<?> findCustARList(CustAR ar) throws Exception;
	/**
	 * The export methods take typed lists and fill a workbook the caller supplies.
	 */
	public void exportDispatch(List<SalesDispatch> list,HSSFWorkbook wb) throws Exception;
	public void exportOutstandingOrder(List<OutStandingOrder> list,HSSFWorkbook wb) throws Exception;
	public void exportArList(List<CustAR> list,HSSFWorkbook wb) throws Exception;
}
