package com.braverel.service;

import com.braverel.db.po.TInventoryClassLedger;

import java.util.List;

/**
 * 类描述：InventoryClassLedger Service接口
 */
public interface IInventoryClassService {
	/**
	 * 根据类别码查询
	 * 
	 * @param classCode
	 * @return
	 * @throws Exception
	 */
	public List<TInventoryClassLedger> find(String classCode) throws Exception;

	/**
	 * 修改类别码对应的BU
	 * 
	 * @param ids
	 * @param code
	 * @throws Exception
	 */
	public void updateInventoryClassLedger(List<Integer> ids, String code)
			throws Exception;
}
