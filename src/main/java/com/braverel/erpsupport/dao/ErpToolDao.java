/*
 * Wraps the stored procedure B2BMaster.dbo.E_ErpTool_Lockvouch on the edpDs data source, which
 * must be injected before either call. Both methods send ledger, year, auto id, an action word and
 * a user code in that fixed order. "Find" returns mapped Lockvouch rows; "Delete" discards the
 * procedure's result.
 */
package com.braverel.erpsupport.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.erpsupport.model.po.Lockvouch;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class ErpToolDao extends BaseDao {

	/**
	 * 活性B2B的库
	 */
	private BasicDataSource edpDs;

	/**
	 * 注入活性B2B。
	 */
	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}

	/**
	 * 不明信息解锁的查询
	 * 
	 */
	public List<Lockvouch> findLockvouch(Lockvouch lockvouch) throws Exception {

		// 储存参数
		List<Object> parList = new ArrayList<Object>();

		parList.add(lockvouch.getLedger());// ledger

		parList.add(lockvouch.getLedgerYear());// cyear

		parList.add(lockvouch.getAutoID());// cauto_id

		parList.add("Find");// type

		// The lookup sends an empty user code because no user is needed to read locks.
		parList.add("");// userCode

		return (List<Lockvouch>) getProcedureData("B2BMaster.dbo.E_ErpTool_Lockvouch", parList, Lockvouch.class, edpDs);

	}

	/**
	 * 
	 * 不明信息解锁的删除（清理锁表的信息）
	 * 
	 */
	public void deleteLockvouch(Lockvouch lockvouch) throws Exception {

		// 储存参数
		List<Object> parList = new ArrayList<Object>();

		parList.add(lockvouch.getLedger());// ledger

		parList.add(lockvouch.getLedgerYear());// cyear

		parList.add(lockvouch.getAutoID());// cauto_id

		parList.add("Delete");// type

		// lockvouch must carry a user here; ErpToolAction sets it from the session before
		// deleting.
		parList.add(lockvouch.getUser().getName());// userCode

		getProcedureData("B2BMaster.dbo.E_ErpTool_Lockvouch", parList, Lockvouch.class, edpDs);

	}

}
