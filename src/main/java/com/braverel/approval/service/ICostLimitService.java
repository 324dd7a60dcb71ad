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
	 * @param userId
	 * @param departId
	 * @return
	 * @throws Exception
	 */
	List<TCostLimitUtilPO> findCostLimit(Integer userId,Integer departId)throws Exception;
	
	/**
	 * 设置
	 * @param limitUtilPo
	 * @param user
	 * @throws Exception
	 */
	void update(TCostLimitUtilPO limitUtilPo,TUser user)throws Exception;

	/**
	 * Check this before add, to avoid a duplicate user and department entry.
	 */
	boolean userAlreadyExists(Integer id, Integer deptId) throws Exception;

	void add(Integer id, Integer deptId)throws Exception;

	/**
	 * One overload takes only an id; the other adds the traffic user and cost type.
	 */
	BigDecimal findUserCostLimit(Integer id)throws Exception;
	
	/**
	 * The limit that has been set, as opposed to findUserCostLimit.
	 */
	BigDecimal findUserSetCostLimit(Integer id)throws Exception;
	/**
	 * 
	 * @param userId
	 * @param trafficUserId
	 * @param costType
	 * @return
	 * @throws Exception
	 */
	BigDecimal findUserCostLimit(Integer userId,Integer trafficUserId,Integer costType)throws Exception;
	
	/**
	 * 
	 * @param userId
	 * @param trafficUserId
	 * @param costType
	 * @return
	 * @throws Exception
	 */
	List<TCostLimitRecordUtilPO> findUserCostLimitRecord(Integer userId,Integer trafficUserId,Integer costType)throws Exception;

	/**
	 * 
	 * @param cId
	 * @param trafficUserId
	 * @param totolVal
	 * @throws Exception
	 */
	void updateUsableForOverCostApproval(Integer cId, Integer trafficUserId,
			BigDecimal totolVal,Integer fId,Integer costType) throws Exception;
		
}
