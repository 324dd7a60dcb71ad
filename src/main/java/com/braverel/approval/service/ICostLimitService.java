package com.braverel.approval.service;

import com.braverel.approval.po.TCostLimitRecordUtilPO;
import com.braverel.approval.po.TCostLimitUtilPO;
import com.braverel.db.po.TUser;

import java.math.BigDecimal;
import java.util.List;

/**
 * Per-user and per-department cost limits.
 */
public interface ICostLimitService {
	
	/**
	 * 查询 Admin 
	 * @param year
	 * @param loginUser
	 * @return
	 * @throws Exception
	 */
	List<TCostLimitUtilPO> findCostLimit(Integer year,Integer loginUser)throws Exception;
	
	/**
	 * 设置
	 * @param clup
	 * @param user
	 * @throws Exception
	 */
	void update(TCostLimitUtilPO clup,TUser user)throws Exception;

	/**
	 * Check this before add, to avoid a duplicate user and year entry.
	 */
	boolean userAlreadyExists(Integer year, Integer userId) throws Exception;

	void add(Integer year, Integer userId)throws Exception;

	/**
	 * One overload takes only an id; the other adds the year and month.
	 */
	BigDecimal findUserCostLimit(Integer userId)throws Exception;
	
	/**
	 * The limit that has been set, as opposed to findUserCostLimit.
	 */
	BigDecimal findUserSetCostLimit(Integer userId)throws Exception;
	/**
	 * 
	 * @param userId
	 * @param year
	 * @param month
	 * @return
	 * @throws Exception
	 */
	BigDecimal findUserCostLimit(Integer userId,Integer year,Integer month)throws Exception;
	
	/**
	 * 
	 * @param userId
	 * @param year
	 * @param month
	 * @return
	 * @throws Exception
	 */
	List<TCostLimitRecordUtilPO> findUserCostLimitRecord(Integer userId,Integer year,Integer month)throws Exception;

	/**
	 * 
	 * @param year
	 * @param month
	 * @param limit
	 * @throws Exception
	 */
	void updateUsableForOverCostApproval(Integer year, Integer month,
			BigDecimal limit,Integer addUser,Integer subUser) throws Exception;
		
}
