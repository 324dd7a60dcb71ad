package com.braverel.approval.dao;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <li>车辆调度与派车管理Dao</li>
 */
public interface DispatchDao extends GenericDao{
	/*
	 * 计算行程费用
	 */
	public List<Map<String, Object>> dispatchTotalMoneyCount(Integer customId, Date start,
			Date end) ;
	
	/*
	 * 计算合计费用
	 */
	public Double dispatchTotalMoney(Integer customId, Date start, Date end) ;
	
	/*
	 * 计算总派车次数
	 */
	public Integer dispatchCount(Integer customId, Date start,Date end) ;
	
	/*
	 * 获取凭证日期
	 */
	public Date getVouchDate(Integer customId,String dispatchNo);
	 
}
