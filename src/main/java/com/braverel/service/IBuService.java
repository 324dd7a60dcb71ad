package com.braverel.service;

import com.braverel.db.po.TBu;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserBu;

import java.util.List;

/**
 * Contract for linking users and roles to BU records, and for resolving a BU from a product line
 * or a ledger.
 */
public interface IBuService {
	
	/**
	 * 根据user查对应的bu_id
	 *
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public List<Integer> findBuIdByUser(TUser user) throws Exception;
	
	/**
	 * 更新
	 *
	 * @param user
	 * @param userBuId
	 * @throws Exception
	 */
	public void update(TUser user, List<Integer> userBuId) throws Exception;
	
	/**
	 * 根据订单productLine查询BU
	 * 
	 * @param productLineId
	 * @return
	 * @throws Exception
	 */
	public TBu findByProductLine(Integer productLineId) throws Exception;
	
	/**
	 * 根据账套查询对应的BU
	 *
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public List<TBu> findByLedger(String ledger) throws Exception;
	
	/**
	 * 获得与BU关联的user
	 *
	 * @param userBuId
	 * @return
	 * @throws Exception
	 */
	public List<Integer> findUserIdByBu(List<Integer> userBuId) throws Exception;
	
	/**
	 * 查询所有bu
	 *
	 * @throws Exception
	 */
	public List<TBu> findAll() throws Exception;
	
	/**
	 * 根据ids与查询所得的srcList两者比较精选出已选择的bu
	 *
	 * @param srcList
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public List<TBu> converter(List<TBu> srcList, List<Integer> ids) throws Exception;
	
	/**
	 * 根据user和role，查询与user和role关联的bu
	 *
	 * @param userId
	 * @param roleId
	 * @return
	 */
	List<Integer> findBuIdByUserAndRole(Integer userId, Integer roleId) throws Exception;
	
	/**
	 * Returns the user-BU link rows for one user id.
	 */
	public List<TUserBu> findUBByUser(Integer userId) throws Exception;
	
	/**
	 * Sets def on a single user-BU link row, selected by that row's id, after clearing def on all
	 * link rows of the given user.
	 */
	public void updateUBDefById(Integer ubId, Integer userId) throws Exception;
}
