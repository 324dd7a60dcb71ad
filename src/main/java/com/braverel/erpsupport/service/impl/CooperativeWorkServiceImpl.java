/*
 * Serves the cooperative-work interface by passing list, count and lookup calls straight to
 * CooperativeWorkDao or ErpDataDao, and by running stored procedures on the target ledger's
 * server. Each Pro method fetches the target ledger's IP from the DAO, opens a connection with
 * U8LedgerDao.getConn, binds CooperativeParameter fields by position to a fixed call string, reads
 * four NVARCHAR out parameters into a ProcedureResult and closes everything in finally.
 * makeRdRecordFromDispatchPro and makeRdRecordFromTransVouchPro first save a TCooperativeRecord
 * through the DAO that the record lookup and delete methods use.
 */
package com.braverel.erpsupport.service.impl;

import com.braverel.approval.po.Warehouse;
import com.braverel.db.dao.ErpDataDao;
import com.braverel.db.dao.U8LedgerDao;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.model.ErpPerson;
import com.braverel.db.model.ErpVendor;
import com.braverel.erpsupport.dao.CooperativeWorkDao;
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
import com.braverel.erpsupport.service.ICooperativeWorkService;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class CooperativeWorkServiceImpl implements ICooperativeWorkService {
	
	/**
	 * Handles list and count queries, ledger IP and database lookups, cooperative record saves and
	 * deletes, and the whole deprecated procedure path.
	 */
	private CooperativeWorkDao cooperativeWorkDao;
	/**
	 * Used only for warehouse, vendor, person and ledger lookups.
	 */
	private ErpDataDao erpDataDao;
	
	/**
	 * Setter injection: a new instance has both DAO fields null, so both setters must run before
	 * any service method is called.
	 */
	public void setErpDataDao(ErpDataDao erpDataDao) {
		this.erpDataDao = erpDataDao;
	}

	public void setCooperativeWorkDao(CooperativeWorkDao cooperativeWorkDao) {
		this.cooperativeWorkDao = cooperativeWorkDao;
	}
	
	@Override
	public List<DispatchList> findDispatchList(DispatchList dispatch, int pageNo, int pageSize) throws Exception {
		
		// pageNo and pageSize go to the DAO unchanged, so whether pages count from 0 or 1 is the
		// DAO's rule; findDispatchListCount gives the total for the same filter.
		return 	cooperativeWorkDao.getDispatchList(dispatch, pageNo, pageSize);
	}
	
	@Override
	public int findDispatchListCount(DispatchList dispatchList) throws Exception{
		return cooperativeWorkDao.getDispatchListCount(dispatchList);
	}
	@Override
	public List<Warehouse> findWarehouseList(Warehouse warehouse) throws Exception{
		
		return erpDataDao.findWarehouseList(warehouse);
	}
	
	@Override
	public List<ErpVendor> findVendor(String ledger) throws Exception{
		return erpDataDao.findVendor(null, ledger);
	}
	@Override
	public TCompanyLedgerInfo findCompanyLedgerInfo(TCompanyLedgerInfo companyLedgerInfo) throws Exception {
		return cooperativeWorkDao.getCompanyLedgerInfoList(companyLedgerInfo);
	}
	@Override
	public List<DispatchLists> findDispatchDetailList(DispatchLists ds, int pageNo, int pageSize) throws Exception {
		return cooperativeWorkDao.getDispatchDetailList(ds, pageNo, pageSize);
	}
	
	@Override
	public List<TransVouch> findTransVouch(TransVouch t, int pageNo, int pageSize) throws Exception {
		return cooperativeWorkDao.getTransVouch(t, pageNo, pageSize);
	}
	@Override
	public int findTransVouchCount(TransVouch t) throws Exception {
		return cooperativeWorkDao.getTransVouchCount(t);
	}
	@Override
	public List<TransVouchs> findTransVouchs(TransVouchs ds, int pageNo, int pageSize) throws Exception {
		return cooperativeWorkDao.getTransVouchs(ds,pageNo, pageSize);
	}

	@Override
	public List<RdRecord> findRdRecordList(RdRecord rd, int pageNo, int pageSize) throws Exception {
		
		return cooperativeWorkDao.getRdRecordList(rd, pageNo, pageSize);
	}
	
	@Override
	public List<RdRecords> findRdRecordDetailList(RdRecords rds, int pageNo, int pageSize) throws Exception {
		return 	cooperativeWorkDao.getRdRecordDetailList(rds, pageNo, pageSize);
	}
	@Override
	public int findRdRecordListCount(RdRecord rd) throws Exception {
		return 	cooperativeWorkDao.getRdRecordListCount(rd);
	}
	
	@Override
	public List<TCooperativeRecord> findCooperativeRecord(TCooperativeRecord cRecord) throws Exception {
		return cooperativeWorkDao.getCooperativeRecord(cRecord);
	}

	@Override
	public ProcedureResult makeRdRecordByRdRecordPro(CooperativeParameter par) throws Exception {
		
		// The IP comes from the target ledger only, so the procedure runs on that server while the
		// source ledger travels as an argument; this lookup sits outside the try, so if it throws,
		// finally never runs.
		String ip = cooperativeWorkDao.getU8LedgerIP(par.getTargetLedger());
		
		Connection con = null;
		CallableStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			con = U8LedgerDao.getConn(ip);
			
			StringBuffer prepareCallStringBuffer = new StringBuffer();
			// Ten inputs at positions 1–10 and four outputs at 11–14, fourteen placeholders in
			// all; adding an argument means changing this string and every later index.
			prepareCallStringBuffer.append("{call msdb.dbo.SyncRD_insertByRdrecord_ingdan(?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
			ps = con.prepareCall(prepareCallStringBuffer.toString());
			
			// Bind order must follow the procedure's declared order; with no fromNo or vendorCode
			// in this call, fromID sits third.
			ps.setObject(1, par.getFromLedger());
			ps.setObject(2, par.getTargetLedger());
			ps.setObject(3, par.getFromID());
			ps.setObject(4, par.getWarehouseCode());
			ps.setObject(5, par.getPersonCode());
			ps.setObject(6, par.getDeptCode());
			ps.setObject(7, par.getMarker());
			ps.setObject(8, par.getRemark());
			ps.setObject(9, par.getOperator());
			ps.setObject(10, par.getOperatorEmail());
			
			// Outputs must be registered before execute and read only after it; each of the four
			// is read back with getString.
			ps.registerOutParameter(11, java.sql.Types.NVARCHAR);
			ps.registerOutParameter(12, java.sql.Types.NVARCHAR);
			ps.registerOutParameter(13, java.sql.Types.NVARCHAR);
			ps.registerOutParameter(14, java.sql.Types.NVARCHAR);
			
			ps.execute();
			
			ProcedureResult result = new ProcedureResult();
			result.setTargetNo(ps.getString(11));
			result.setTargetId(ps.getString(12));
			result.setMsg(ps.getString(13));
			result.setMsg(ps.getString(14));
			
			return result;
			
		} catch (SQLException e) {
			throw e;
		}finally{
			// Runs on success and on failure; close receives null for anything not opened yet,
			// e.g. ps and con are both null when getConn throws.
			U8LedgerDao.close(rs, ps, con);
		}
		
	}

	/**
	 * Uses the same filter as findCooperativeRecord, so whichever cRecord fields the DAO matches
	 * on decide the answer; a null list counts as empty.
	 */
	@Override
	public boolean checkIsCooperated(TCooperativeRecord cRecord) throws Exception {
		
		List<TCooperativeRecord> crList = findCooperativeRecord(cRecord);
		// Finding one or more records counts as cooperated; finding none counts as not cooperated.
		if (crList!=null&&crList.size()>=1) return true;
		
		return false;
	}
	
	@Override
	public List<ErpUser> findErpUser() throws Exception{
		
		return cooperativeWorkDao.getErpUser();
	}
	
	/**
	 * Unlike the Pro methods this opens no connection itself: it fills par with the exchName for
	 * source ledger, target ledger and fromNo, then each ledger's database name, year and IP, and
	 * hands par to the DAO, changing the caller's object in place.
	 */
	@Override
	@Deprecated
	public ProcedureResult makeRdRecordFromDispatch(CooperativeParameter par) throws Exception {
		
		String exchName = this.cooperativeWorkDao.getExchName(par.getFromLedger(), par.getTargetLedger(), par.getFromNo());
		
		// Here ProcedureResult carries a ledger's database name, year and IP rather than a
		// procedure outcome.
		ProcedureResult fromDBObj = this.cooperativeWorkDao.getERPLedgerDB(par.getFromLedger());
		ProcedureResult targetDBObj = this.cooperativeWorkDao.getERPLedgerDB(par.getTargetLedger());
		
		par.setExchName(exchName);
		par.setFromLedgerYear(fromDBObj.getLedgerYear());
		par.setTargetLedgerYear(targetDBObj.getLedgerYear());
		
		par.setFromLedgerDB(fromDBObj.getErpLedgerDB());
		par.setTargetLedgerDB(targetDBObj.getErpLedgerDB());
		
		par.setFromLedgerDBIP(fromDBObj.getErpLedgerDBIP());
		par.setTargetLedgerDBIP(targetDBObj.getErpLedgerDBIP());
		
		ProcedureResult result = cooperativeWorkDao.makeRdRecordFromDispatch(par);
		// A resultStatus of 0 returns the DAO result as it is and saves nothing; any other status,
		// say 1, sends par and result to CooperativeSaveRecord, whose return value replaces the
		// first result.
		if (result.getResultStatus() == 0) {
			return result;
		}
		return cooperativeWorkDao.CooperativeSaveRecord(par, result);
	}
	
	@Override
	public ProcedureResult makeRdRecordFromDispatchPro(CooperativeParameter par) throws Exception {
		
		String ip = cooperativeWorkDao.getU8LedgerIP(par.getTargetLedger());
		
		Connection con = null;
		CallableStatement ps = null;
		ResultSet rs = null;
		
		try {
			// save start
			TCooperativeRecord cr = new TCooperativeRecord();
			cr.setFormType(1);
			cr.setFromLedger(par.getFromLedger());
			cr.setTargetLedger(par.getTargetLedger());
			cr.setFromNo(par.getFromNo());
			cr.setOperator(par.getOperator());
			cr.setOperatorEmail(par.getOperatorEmail());
			cr.setIsDelete(0);
			
			// Saved before the connection opens: if save throws, the procedure never runs, and if
			// the procedure then fails, this method does not remove the saved record.
			cooperativeWorkDao.save(cr);
			// end
			con = U8LedgerDao.getConn(ip);
			
			StringBuffer prepareCallStringBuffer = new StringBuffer();
			// Twelve inputs at 1–12 and four outputs at 13–16, sixteen placeholders; fromNo takes
			// position 3, which pushes fromID to 4, one later than in makeRdRecordByRdRecordPro.
			prepareCallStringBuffer.append("{call msdb.dbo.SyncRD_insertByDispatchlist_ingdan(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
			ps = con.prepareCall(prepareCallStringBuffer.toString());
			
			ps.setObject(1, par.getFromLedger());
			ps.setObject(2, par.getTargetLedger());
			ps.setObject(3, par.getFromNo());
			ps.setObject(4, par.getFromID());
			ps.setObject(5, par.getWarehouseCode());
			ps.setObject(6, par.getVendorCode());
			ps.setObject(7, par.getPersonCode());
			ps.setObject(8, par.getDeptCode());
			ps.setObject(9, par.getMarker());
			ps.setObject(10, par.getRemark());
			ps.setObject(11, par.getOperator());
			ps.setObject(12, par.getOperatorEmail());
			
			ps.registerOutParameter(13, java.sql.Types.NVARCHAR);
			ps.registerOutParameter(14, java.sql.Types.NVARCHAR);
			ps.registerOutParameter(15, java.sql.Types.NVARCHAR);
			ps.registerOutParameter(16, java.sql.Types.NVARCHAR);
			
			ps.execute();
			
			ProcedureResult result = new ProcedureResult();
			result.setTargetNo(ps.getString(13));
			result.setTargetId(ps.getString(14));
			result.setMsg(ps.getString(15));
			result.setMsg(ps.getString(16));
			
			return result;
			
		} catch (SQLException e) {
			throw e;
		}finally{
			U8LedgerDao.close(rs, ps, con);
		}
	}
	/**
	 * Same steps and the same sixteen-position layout as makeRdRecordFromDispatchPro; only the
	 * form type and the procedure name differ.
	 */
	@Override
	public ProcedureResult makeRdRecordFromTransVouchPro(CooperativeParameter par) throws Exception {
		
		String ip = cooperativeWorkDao.getU8LedgerIP(par.getTargetLedger());
		
		Connection con = null;
		CallableStatement ps = null;
		ResultSet rs = null;
		
		try {
			// save start
			TCooperativeRecord cr = new TCooperativeRecord();
			// Form type 3 marks records saved by this TransVouch path.
			cr.setFormType(3);
			cr.setFromLedger(par.getFromLedger());
			cr.setTargetLedger(par.getTargetLedger());
			cr.setFromNo(par.getFromNo());
			cr.setOperator(par.getOperator());
			cr.setOperatorEmail(par.getOperatorEmail());
			cr.setIsDelete(0);
			
			// As in the dispatch path, the record is saved first and this method does not remove
			// it if the procedure fails.
			cooperativeWorkDao.save(cr);
			// end
			con = U8LedgerDao.getConn(ip);
			
			StringBuffer prepareCallStringBuffer = new StringBuffer();
			prepareCallStringBuffer.append("{call msdb.dbo.SyncRD_insertByTransVouch_ingdan(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
			ps = con.prepareCall(prepareCallStringBuffer.toString());
			
			ps.setObject(1, par.getFromLedger());
			ps.setObject(2, par.getTargetLedger());
			ps.setObject(3, par.getFromNo());
			ps.setObject(4, par.getFromID());
			ps.setObject(5, par.getWarehouseCode());
			ps.setObject(6, par.getVendorCode());
			ps.setObject(7, par.getPersonCode());

			ps.setObject(8, par.getDeptCode());
			ps.setObject(9, par.getMarker());
			ps.setObject(10, par.getRemark());
			ps.setObject(11, par.getOperator());
			ps.setObject(12, par.getOperatorEmail());
			
			ps.registerOutParameter(13, java.sql.Types.NVARCHAR);
			ps.registerOutParameter(14, java.sql.Types.NVARCHAR);
			ps.registerOutParameter(15, java.sql.Types.NVARCHAR);
			ps.registerOutParameter(16, java.sql.Types.NVARCHAR);
			
			ps.execute();
			
			ProcedureResult result = new ProcedureResult();
			result.setTargetNo(ps.getString(13));
			result.setTargetId(ps.getString(14));
			result.setMsg(ps.getString(15));
			result.setMsg(ps.getString(16));
			
			return result;
			
		} catch (SQLException e) {
			throw e;
		}finally{
			U8LedgerDao.close(rs, ps, con);
		}
	}
	
	@Override
	public List<BizADERPLogin> findErpUserByAd(String adUserId) throws Exception{
		
		return cooperativeWorkDao.getErpUserByAd(adUserId);
	}
	
	@Override
	public List<ErpPerson> findErpPersonByLedger(String fromLedger) throws Exception{
		
		return erpDataDao.findPersonList(fromLedger);
	}
	
	@Override
	public List<ErpLedger> findLedger() throws Exception{
		return erpDataDao.findLedgerList();
	}

	@Override
	public void deleteRecord(TCooperativeRecord cRecord) throws Exception {
		// Passes cRecord through unchanged; which fields pick the record to remove is the DAO's
		// rule.
		cooperativeWorkDao.deleteRecord(cRecord);
	}

}
