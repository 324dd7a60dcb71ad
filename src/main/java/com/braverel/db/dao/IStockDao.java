/*
 * Looks up one stock record by part number, batch and ledger through queryList, returning the
 * first match or null when there is none.
 */
package com.braverel.db.dao;

import com.braverel.db.po.IStock;

import java.util.HashMap;
import java.util.List;

public class IStockDao extends BaseDao {

	/**
	 * 获取库存
	 * 
	 * @param partNo
	 * @param batch
	 * @param ledger
	 * @return
	 */
	public IStock getStockByPartNoAndBatch(String partNo, String batch,
			String ledger) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from IStock i");
		sb.append(" where i.partNo = :partNo and i.batch = :batch and i.ledger = :ledger");
		map.put("partNo", partNo);
		map.put("batch", batch);
		map.put("ledger", ledger);
		// No argument is checked first; each value is bound as given into its equality test.
		List<IStock> stocks = queryList(sb, map, -1, -1);
		if (stocks.isEmpty()) {
			return null;
		} else {
			return stocks.get(0);
		}
	}
	
}
