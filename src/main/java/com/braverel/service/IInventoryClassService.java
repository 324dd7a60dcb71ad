package com.braverel.service;

import com.braverel.db.po.TInventoryClassLedger;

import java.util.List;

/**
 * 类描述：InventoryClassLedger Service接口
 */
public interface IInventoryClassService {
	/**
	 * 根据账套查询
	 * 
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public List<TInventoryClassLedger> find(String ledger) throws Exception;

	/**
	 * 修改账套下关注的分类(isMain)
	 * 
	 * @param ids
	 * @param ledger
	 * @throws Exception
	 */
	public void updateInventoryClassLedger(List<Integer> ids, String ledger)
			throws Exception;
}
