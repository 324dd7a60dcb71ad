package com.braverel.service;

import com.braverel.db.po.TProductLine;

import java.util.List;

/**
 * Service that saves RD records for transfers, adjustments and borrowing, and looks up product
 * lines by BU.
 */
public interface IRdRecordService {
    void saveMatchRdRecord(String planNo,String type)throws Exception;
    /**
     * AFM2TP收货
     */
    public void saveCtiTransferData(Integer warehouseId)throws Exception;
    /**
     * 调拨到deemed
     */
    public void saveCtiCurrentStock2( Integer warehouseId,String ledgerCode )throws Exception;
    /**
     * deemed发货到客户
     */
    public void saveCtiTransferRelation3( Integer warehouseId )throws Exception;
    /**
     * Takes no parameters; the numbers in the names are part of the names.
     */
    void save151AdjustRdRecord()throws Exception;
    void save105AdjustRdRecord()throws Exception;

    public void saveLedgerTransferRdRecord(String ledgerCode)throws Exception;

	public void saveBorrowingRdRecord(String type)throws Exception;
	public void saveAllocationRdRecord(String plNo)throws Exception;
	/**
	 * Keyed by the user attr1 value, as in the other services that take attr1.
	 */
	void saveAdjustRdRecord(String userAttr1) throws Exception;
	List<TProductLine> findProductLineListByBu(Integer buId)throws Exception;
	
}
