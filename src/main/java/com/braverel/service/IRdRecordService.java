/*
 * Declares jobs that save RdRecord entries for ledgers and product lines: matching, transfers,
 * deemed stock steps, borrowing, allocation and adjustments. Each job returns void and throws
 * Exception. There is also a product line lookup by business unit id.
 */
package com.braverel.service;

import com.braverel.db.po.TProductLine;

import java.util.List;

public interface IRdRecordService {
    /**
     * Takes two ledger strings that are told apart only by their position.
     */
    void saveMatchRdRecord(String ledger1,String ledger2)throws Exception;
    /**
     * AFM2TP收货
     */
    public void saveCtiTransferData(Integer productLineId)throws Exception;
    /**
     * 调拨到deemed
     */
    public void saveCtiCurrentStock2( Integer productLineId,String endDate )throws Exception;
    /**
     * deemed发货到客户
     */
    public void saveCtiTransferRelation3( Integer productLineId )throws Exception;
    /**
     * Takes no arguments, unlike the ledger-keyed saveAdjustRdRecord below.
     */
    void save151AdjustRdRecord()throws Exception;
    void save105AdjustRdRecord()throws Exception;

    public void saveLedgerTransferRdRecord(String ledger)throws Exception;

	public void saveBorrowingRdRecord(String ledger)throws Exception;
	public void saveAllocationRdRecord(String ledger)throws Exception;
	/**
	 * Keyed by the ledger, as in the other methods here that take a ledger.
	 */
	void saveAdjustRdRecord(String ledger) throws Exception;
	List<TProductLine> findProductLineListByBu(Integer buid)throws Exception;
	
}
