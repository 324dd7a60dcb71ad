/*
 * Counts and pages customs apply details that have been declared (isCustoms=1), optionally limited
 * to a customsTime range. Both methods build the same conditions.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomsApplyDetail;
import com.braverel.util.CommonUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustomsDataStatisticsDao extends BaseDao{
	public  Long findTaxesDetailCount(Date startDate,Date endDate){
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object>map = new HashMap<String,Object>();
		sb.append("select count(*) from TCustomsApplyDetail where 1<>2 and isCustoms=1");
		if(startDate != null){
			sb.append(" and customsTime >= :startDate");map.put("startDate", startDate);
		}
		if(endDate != null){
			// The upper bound is not endDate itself but the value CommonUtil.getDateByCon derives
			// from it with argument 1.
			sb.append(" and customsTime <= :endDate");map.put("endDate",CommonUtil.getDateByCon(endDate, 1));
		}
		return queryCount(sb, map);
	}
	
	@SuppressWarnings("unchecked")
	public List<TCustomsApplyDetail> findTaxesDetailList(Date startDate,Date endDate,int pageNo,int pageSize){
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object>map = new HashMap<String,Object>();
		// The fetch join loads each detail's customsOrder in the same query.
		sb.append("from TCustomsApplyDetail d left join fetch d.customsOrder where 1<>2 and d.isCustoms=1");
		if(startDate != null){
			sb.append(" and d.customsTime >= :startDate");map.put("startDate", startDate);
		}
		if(endDate != null){
			sb.append(" and d.customsTime <= :endDate");map.put("endDate",CommonUtil.getDateByCon(endDate, 1));
		}
		// Newest customsTime first; paging is applied by queryList.
		sb.append(" order by customsTime desc");
		List<TCustomsApplyDetail> customsApplyDetails = queryList(sb, map, pageNo, pageSize);
		return customsApplyDetails;
	}
}
