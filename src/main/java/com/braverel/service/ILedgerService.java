package com.braverel.service;

import com.braverel.db.po.TBuLedger;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * 操作账簿service层接口
 */
public interface ILedgerService {

	/**
	 * 查询所有账簿
	 * 
	 * @return
	 */
	List<TLedger> findAll() throws Exception;

	/**
	 * 类型转换
	 * 
	 * @param srcList
	 * @param ledgerList
	 * @return
	 * @throws Exception
	 */
	List<TLedger> convertor(List<TLedger> srcList, List<String> ledgerList)
			throws Exception;

	/**
	 * 通过用户查询该用户所对应的账簿
	 * 
	 * @param user
	 * @return
	 * @throws Exception
	 */
	List<String> findLedgerByUser(TUser user) throws Exception;

	/**
	 * 修改用户与账簿对应表
	 * 
	 * @param user
	 * @param userLedger
	 * @throws Exception
	 */
	void update(TUser user, List<String> userLedger) throws Exception;

	/**
	 * 通过产品线筛选对应的BU
	 * 
	 * @param productLineId
	 * @return
	 * @throws Exception
	 */
	List<String> findByProductLine(Integer productLineId) throws Exception;

	/**
	 * 查询BU对应的账簿
	 * 
	 * @param buid
	 * @return
	 * @throws Exception
	 */
	List<String> findByBu(Integer buid) throws Exception;

	/**
	 * 查询所有BU
	 * 
	 * @return
	 * @throws Exception
	 */
	List<TBuLedger> findByBuIsNotNull() throws Exception;

	/**
	 * 按账簿查询用户的id集合
	 * 
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	List<Integer> findUserIdByLedger(List<String> ledger) throws Exception;
}
