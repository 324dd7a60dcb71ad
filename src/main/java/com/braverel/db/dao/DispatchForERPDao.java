/*
 * Calls stored procedures in the B2BMASTER database through the edpDs pool and maps the returned
 * rows to DispatchForErp or DispatchDetailVip objects via getProcedureData. edpDs must be injected
 * through setEdpDs before any query runs.
 */
package com.braverel.db.dao;

import com.braverel.db.po.DispatchDetailVip;
import com.braverel.db.po.DispatchForErp;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class DispatchForERPDao extends BaseDao{

	private BasicDataSource edpDs;

	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}


	public List<DispatchForErp> findList(String licensecode,String dipatchNo,String startDate,
			String endDate,String pageSize,String pageNo) throws Exception {
		// The arguments travel as an unnamed list, so the order of the adds is the only thing
		// tying each value to a procedure parameter; reordering them changes the call.
		List<Object> parList = new ArrayList<Object>();
		parList.add(licensecode);
		parList.add(dipatchNo);
		parList.add(startDate);
		parList.add(endDate);
		parList.add(pageSize);
		parList.add(pageNo);
	    List<DispatchForErp> list = (List) getProcedureData("B2BMASTER.dbo.findDispatchListVip", parList, DispatchForErp.class,edpDs);
		return list;
	}

	public List<DispatchDetailVip> findByIDLIDAndLedger(String dlid,String ledger) throws Exception {
		List<Object> parList = new ArrayList<Object>();
		parList.add(dlid);
		parList.add(ledger);
	    List<DispatchDetailVip> list = (List) getProcedureData("B2BMASTER.dbo.findDispatchVip", parList, DispatchDetailVip.class,edpDs);
		return list;
	}
	
	
	/**
	 * @Description 获取Dispatch详细内容
	 * @param licenseCode
	 * @return
	 * @throws Exception
	 */
	public List<DispatchForErp> fingErpDispatchDetails(String licenseCode) throws Exception {
		// A null or empty licenseCode returns null without calling the procedure.
		if (StringUtil.isEmpty(licenseCode)) {
			return null ;
		} else {
			List<Object> parList = new ArrayList<Object>();
			parList.add(licenseCode);
			return (List) getProcedureData("B2BMASTER.dbo.findDispatchDetailTop10", parList, DispatchForErp.class,edpDs);			
		}
	}
}
