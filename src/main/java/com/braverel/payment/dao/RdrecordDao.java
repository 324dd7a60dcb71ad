/*
 * Reads stock receipt records for payment work by calling the RdrecordForPayment stored procedure
 * on the injected cogobuyDs data source, mapping result rows to TPayRecord.
 */
package com.braverel.payment.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TPayRecord;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class RdrecordDao extends BaseDao{
	private BasicDataSource cogobuyDs;
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * 根据账套及日期区间筛选入库单code
	 * @param ledger 账套名
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TPayRecord> findRecordCodeList(String ledger,String startDate,String endDate,String vendorCode,String inventoryClass) throws Exception{
		List<TPayRecord> list=new ArrayList<TPayRecord>();
		// Parameters are positional, so this order (ledger, start date, end date, vendor code,
		// inventory class) must match the procedure. The dates are strings passed through
		// unchanged.
		List<Object> parList=new ArrayList<Object>();
		parList.add(ledger);
		parList.add(startDate);
		parList.add(endDate);
		parList.add(vendorCode);
		parList.add(inventoryClass);
		list=(List<TPayRecord>)getProcedureData("RdrecordForPayment",parList,TPayRecord.class,cogobuyDs);
		return list;
	}
	
}
