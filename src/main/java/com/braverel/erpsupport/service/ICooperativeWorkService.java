/*
 * Defines cross-ledger cooperative work: paged lookups of DispatchList, RdRecord and TransVouch
 * headers and their detail lines, lookups of warehouses, vendors, persons, ledgers and users, and
 * make calls that produce an RdRecord for a target ledger through a stored procedure. In the shown
 * implementation two of the make calls save TCooperativeRecord entries, which
 * findCooperativeRecord, checkIsCooperated and deleteRecord then work on.
 */
package com.braverel.erpsupport.service;

import com.braverel.approval.po.Warehouse;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.model.ErpPerson;
import com.braverel.db.model.ErpVendor;
import com.braverel.erpsupport.model.CooperativeParameter;
import com.braverel.erpsupport.model.ProcedureResult;
import com.braverel.erpsupport.model.po.BizADERPLogin;
import com.braverel.erpsupport.model.po.DispatchList;
import com.braverel.erpsupport.model.po.DispatchLists;
import com.braverel.erpsupport.model.po.ErpUser;
import com.braverel.erpsupport.model.po.RdRecord;
import com.braverel.erpsupport.model.po.RdRecords;
import com.braverel.erpsupport.model.po.TCompanyLedgerInfo;
import com.braverel.erpsupport.model.po.TCooperativeRecord;
import com.braverel.erpsupport.model.po.TransVouch;
import com.braverel.erpsupport.model.po.TransVouchs;

import java.util.List;

public interface ICooperativeWorkService {

	List<DispatchList> findDispatchList(DispatchList dispatch, int pageNo, int pageSize) throws Exception;

	/**
	 * Total for the same filter that findDispatchList pages; findRdRecordListCount and
	 * findTransVouchCount pair with their find methods the same way.
	 */
	int findDispatchListCount(DispatchList dispatchList) throws Exception;

	List<Warehouse> findWarehouseList(Warehouse warehouse) throws Exception;

	TCompanyLedgerInfo findCompanyLedgerInfo(TCompanyLedgerInfo companyLedgerInfo) throws Exception;

	List<DispatchLists> findDispatchDetailList(DispatchLists ds, int pageNo, int pageSize) throws Exception;

	List<RdRecord> findRdRecordList(RdRecord rd, int pageNo, int pageSize) throws Exception;

	int findRdRecordListCount(RdRecord rd) throws Exception;

	List<RdRecords> findRdRecordDetailList(RdRecords rds, int pageNo, int pageSize) throws Exception;

	List<TCooperativeRecord> findCooperativeRecord(TCooperativeRecord cRecord) throws Exception;

	ProcedureResult makeRdRecordByRdRecordPro(CooperativeParameter par) throws Exception;

	/**
	 * True when findCooperativeRecord returns at least one entry for the same filter.
	 */
	boolean checkIsCooperated(TCooperativeRecord cRecord) throws Exception;

	List<ErpUser> findErpUser() throws Exception;

	/**
	 * Deprecated in the implementation, which fills the parameter's ledger database fields and
	 * leaves the work to the DAO.
	 */
	ProcedureResult makeRdRecordFromDispatch(CooperativeParameter par) throws Exception;

	public List<BizADERPLogin> findErpUserByAd(String adUserId) throws Exception;

	List<ErpPerson> findErpPersonByLedger(String fromLedger) throws Exception;

	/**
	 * Saves a TCooperativeRecord of form type 1 before calling the stored procedure;
	 * makeRdRecordFromTransVouchPro does the same with type 3, and makeRdRecordByRdRecordPro saves
	 * none.
	 */
	ProcedureResult makeRdRecordFromDispatchPro(CooperativeParameter par) throws Exception;

	List<ErpLedger> findLedger() throws Exception;

	List<ErpVendor> findVendor(String ledger) throws Exception;

	List<TransVouch> findTransVouch(TransVouch t, int pageNo, int pageSize) throws Exception;

	int findTransVouchCount(TransVouch t) throws Exception;

	List<TransVouchs> findTransVouchs(TransVouchs ds, int pageNo, int pageSize) throws Exception;

	ProcedureResult makeRdRecordFromTransVouchPro(CooperativeParameter par) throws Exception;

	void deleteRecord(TCooperativeRecord cRecord) throws Exception;

}
