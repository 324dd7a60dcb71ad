package com.braverel.erpsupport.service;

import com.braverel.db.model.ErpLedger;
import com.braverel.erpsupport.model.po.Exch;
import com.braverel.erpsupport.model.po.MaterialPrice;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface IMaterialPriceService {
	
	/**
	 * isQuickQuery 1 runs one query for all ledgers; any other value runs one per comma-separated
	 * ledger.
	 */
	public List<MaterialPrice> findMaterialPrice(String ledger,String cinvCode,String cbatch,String cwhCode,int isQuickQuery) throws Exception;
	
	public List<Exch> findExchList(String ledger, String month) throws Exception;
	
	/**
	 * Fills the caller's workbook with the price rows given as JSON in t.
	 */
	public void createwbSearchPrice(String t,HSSFWorkbook wb);
	
	public List<ErpLedger> findLedger() throws Exception;

}
