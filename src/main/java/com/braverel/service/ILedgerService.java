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
	 * @param list
	 * @param ledgers
	 * @return
	 * @throws Exception
	 */
	List<TLedger> convertor(List<TLedger> list, List<String> ledgers)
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
	 * @param ledgerName
	 * @throws Exception
	 */
	void update(TUser user, List<String> ledgerName) throws Exception;

	/**
	 * 通过产品线筛选对应的BU
	 * 
	 * @param productId
	 * @return
	 * @throws Exception
	 */
	List<String> findByProductLine(Integer productId) throws Exception;

	/**
	 * 查询BU对应的账簿
	 * 
	 * @param buId
	 * @return
	 * @throws Exception
	 */
	List<String> findByBu(Integer buId) throws Exception;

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
	 * @param ledgers
	 * @return
	 * @throws Exception
	 */
	List<Integer> findUserIdByLedger(List<String> ledgers) throws Exception;
}
