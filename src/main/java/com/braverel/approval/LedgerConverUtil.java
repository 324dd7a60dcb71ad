/*
 * Maps between two sets of ledger codes covering four fixed pairs. converLedger rewrites a list in
 * place, swapping each code from the 5-level side for its 1-level partner. The two string helpers
 * convert one code in either direction. Codes outside the four pairs pass through unchanged.
 */
package com.braverel.approval;

import com.braverel.db.model.ErpLedger;

import java.util.List;

public class LedgerConverUtil {
	/**
	 * 
	 * 总账转换：将5级分类总账替换为对应的1级分类总账
	 * @param src
	 * @return
	 */
	public static List<ErpLedger> converLedger(List<ErpLedger> src){
		// A null or empty list is returned as is.
		if(src!=null && !src.isEmpty()){
			ErpLedger ledger_522 = new ErpLedger("522");
	    	ErpLedger ledger_122 = new ErpLedger("122");
	    	ErpLedger ledger_525 = new ErpLedger("525");
	    	ErpLedger ledger_125 = new ErpLedger("125");
	    	ErpLedger ledger_361 = new ErpLedger("361");
	    	ErpLedger ledger_362 = new ErpLedger("362");
	    	ErpLedger ledger_263 = new ErpLedger("263");
	    	ErpLedger ledger_264 = new ErpLedger("264");
	    	// contains and remove depend on ErpLedger equality. List.remove(Object) drops only the
	    	// first match. The partner is added only if absent, so a list that already holds it
	    	// does not get it twice.
	    	if(src.contains(ledger_525)){
	    		src.remove(ledger_525);
	    		if(!src.contains(ledger_125)){
	    			src.add(ledger_125);
	    		}
	    	}
	    	if(src.contains(ledger_522)){
	    		src.remove(ledger_522);
	    		if(!src.contains(ledger_122)){
	    			src.add(ledger_122);
	    		}
	    	}
	    	
	    	if(src.contains(ledger_361)){
	    		src.remove(ledger_361);
	    		if(!src.contains(ledger_362)){
	    			src.add(ledger_362);
	    		}
	    	}
	    	if(src.contains(ledger_263)){
	    		src.remove(ledger_263);
	    		if(!src.contains(ledger_264)){
	    			src.add(ledger_264);
	    		}
	    	}
	    	
	    }
		return src;
	}
	
	/**
	 * 1级分类转5级
	 * 
	 * @param ledger
	 * @return
	 */
	public static String conver1To5(String ledger) {
		// Exact inverse of conver5To1 over the same four pairs; any other value, including null,
		// is returned unchanged.
		if ("122".equals(ledger)) {
			return "522";
		}
		if ("125".equals(ledger)) {
			return "525";
		}
		if ("264".equals(ledger)) {
			return "263";
		}
		if ("362".equals(ledger)) {
			return "361";
		}
		return ledger;
	}
	
	/**
	 * 5级分类转1级
	 * 
	 * @param ledger
	 * @return
	 */
	public static String conver5To1(String ledger) {
		// Uses the same pairs that converLedger rewrites; any other value, including null, is
		// returned unchanged.
		if ("522".equals(ledger)) {
			return "122";
		}
		if ("525".equals(ledger)) {
			return "125";
		}
		if ("263".equals(ledger)) {
			return "264";
		}
		if ("361".equals(ledger)) {
			return "362";
		}
		return ledger;
	}
}
