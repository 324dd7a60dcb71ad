/*
 * Builds filtered HQL queries over car-expense records (TCostCar): it counts them, pages them and
 * loads one by id. findCount and findList build the same where-clause from the filter object and
 * the caller's rights, then pass the text and a named-parameter map to queryCount or queryList
 * from BaseDao. The two methods must be edited together, or the total shown for paging will not
 * match the rows returned. Soft-deleted rows are left out throughout.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.TCostCar;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class CostCarDao extends BaseDao {
	
	public Long findCount(TCostCar costCar,TUser user) {
		HashMap<String, Object> hqlParamsMap = new HashMap<String, Object>();
		StringBuffer hql = new StringBuffer();
		hql.append("select count(distinct t.id) from TCostCar t ");
		hql.append(" where t.isDelete = :isDelete");
		hqlParamsMap.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		// Users who are not super managers see only records they created or in which they are the
		// user; both sides of the or bind the same createUserId parameter.
		if(!user.isSuperManager()) {
			hql.append(" and (t.createUserId =:createUserId or t.userId =:createUserId)");
			hqlParamsMap.put("createUserId", user.getId());
		}
		
		// A null filter leaves only the delete and rights conditions, so every visible record is
		// counted.
		if(costCar != null) {
			if (costCar.getBuId() != null) {
				hql.append(" and t.buId =:buId");
				hqlParamsMap.put("buId", costCar.getBuId());
			}
			if (costCar.getDeptId() != null) {
				hql.append(" and t.deptId =:deptId");
				hqlParamsMap.put("deptId", costCar.getDeptId());
			}
			if (costCar.getUserId() != null) {
				hql.append(" and t.userId =:userId");
				hqlParamsMap.put("userId", costCar.getUserId());
			}
			if (!StringUtil.isEmpty(costCar.getUserName())) {
				// The pattern declares '@' as its escape character, so literal wildcards in the
				// value built by replaceString must be marked with '@'; the value is trimmed and
				// wrapped in % for a contains match.
				hql.append(" and t.userName like :userName escape '@'");
				hqlParamsMap.put("userName", "%" + replaceString(costCar.getUserName().trim()) + "%");
			}
			if (!StringUtil.isEmpty(costCar.getPilot())) {
				hql.append(" and t.pilot like :pilot escape '@'");
				hqlParamsMap.put("pilot", "%" + replaceString(costCar.getPilot().trim()) + "%");
			}
			if (!StringUtil.isEmpty(costCar.getSerialNumber())) {
				hql.append(" and t.serialNumber like :serialNumber escape '@'");
				hqlParamsMap.put("serialNumber", "%" + replaceString(costCar.getSerialNumber().trim()) + "%");
			}
			//用车查询
			if (costCar.getUseStartTime()!=null && costCar.getUseEndTime()!=null) {
				// With both bounds set, a record matches if its use period overlaps the search
				// period: it contains the start, it contains the end, or it lies wholly inside.
				// Example: searching 3 to 5 finds a record of 4 to 6 by the second test, one of 1
				// to 10 by the first, and one of 3.5 to 4 by the third.
				hql.append(" and (");
				hql.append(" ( t.useStartTime <= :start and :start <= t.useEndTime)");
				hql.append(" or ( t.useStartTime <= :end and :end <=t.useEndTime)");
				hql.append(" or ( :start <= t.useStartTime and t.useEndTime <= :end)");
				hql.append(")");
				
				hqlParamsMap.put("start", costCar.getUseStartTime());
				hqlParamsMap.put("end", costCar.getUseEndTime());
				
			} else if (costCar.getUseStartTime()!=null || costCar.getUseEndTime()!=null) {
				// With only one bound set, that instant is used, and a record matches when its use
				// period covers it, ends included.
				hql.append(" and ( t.useStartTime <= :selectTime and :selectTime <= t.useEndTime)");
				hqlParamsMap.put("selectTime", (costCar.getUseStartTime()!=null)?costCar.getUseStartTime():costCar.getUseEndTime());
			}
			
		}
		
		return this.queryCount(hql, hqlParamsMap);
	}
	
	public List<TCostCar> findList(TCostCar costCar,TUser user, int pageNo, int pageSize) {
		HashMap<String, Object> hqlParamsMap = new HashMap<String, Object>();
		StringBuffer hql = new StringBuffer();
		// distinct keeps an entity from repeating, in step with the count of distinct ids in
		// findCount.
		hql.append("select distinct t from TCostCar t ");
		hql.append(" where t.isDelete = :isDelete");
		hqlParamsMap.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		if(!user.isSuperManager()) {
			hql.append(" and (t.createUserId =:createUserId or t.userId =:createUserId)");
			hqlParamsMap.put("createUserId", user.getId());
		}
		
		if(costCar != null) {
			if (costCar.getBuId() != null) {
				hql.append(" and t.buId =:buId");
				hqlParamsMap.put("buId", costCar.getBuId());
			}
			if (costCar.getDeptId() != null) {
				hql.append(" and t.deptId =:deptId");
				hqlParamsMap.put("deptId", costCar.getDeptId());
			}
			if (costCar.getUserId() != null) {
				hql.append(" and t.userId =:userId");
				hqlParamsMap.put("userId", costCar.getUserId());
			}
			if (!StringUtil.isEmpty(costCar.getUserName())) {
				hql.append(" and t.userName like :userName escape '@'");
				hqlParamsMap.put("userName", "%" + replaceString(costCar.getUserName().trim()) + "%");
			}
			if (!StringUtil.isEmpty(costCar.getPilot())) {
				hql.append(" and t.pilot like :pilot escape '@'");
				hqlParamsMap.put("pilot", "%" + replaceString(costCar.getPilot().trim()) + "%");
			}
			if (!StringUtil.isEmpty(costCar.getSerialNumber())) {
				hql.append(" and t.serialNumber like :serialNumber escape '@'");
				hqlParamsMap.put("serialNumber", "%" + replaceString(costCar.getSerialNumber().trim()) + "%");
			}
			//用车查询
			if (costCar.getUseStartTime()!=null && costCar.getUseEndTime()!=null) {
				hql.append(" and (");
				hql.append(" ( t.useStartTime <= :start and :start <= t.useEndTime)");
				hql.append(" or ( t.useStartTime <= :end and :end <=t.useEndTime)");
				hql.append(" or ( :start <= t.useStartTime and t.useEndTime <= :end)");
				hql.append(")");
				
				hqlParamsMap.put("start", costCar.getUseStartTime());
				hqlParamsMap.put("end", costCar.getUseEndTime());
			} else if (costCar.getUseStartTime()!=null || costCar.getUseEndTime()!=null) {
				hql.append(" and ( t.useStartTime <= :selectTime and :selectTime <= t.useEndTime)");
				hqlParamsMap.put("selectTime", (costCar.getUseStartTime()!=null)?costCar.getUseStartTime():costCar.getUseEndTime());
			}
		}
		// Newest records come first, so pages run from the latest creation time backwards.
		hql.append(" order by t.createTime desc");
		
		return this.queryList(hql, hqlParamsMap, pageNo, pageSize);
	}
	
	public TCostCar findCostCar(TCostCar costCar) {
		StringBuffer hql = new StringBuffer();
		hql.append("from TCostCar t");
		// Without an id no query runs and null is returned, the same result as for a missing or
		// soft-deleted record.
		if (costCar != null && costCar.getId() != null) {
			hql.append(" where t.id = :id and t.isDelete = :isDelete");
		} else {
			return null;
		}
		Session session = this.getSession();
		Query query = session.createQuery(hql.toString());
		query.setParameter("id", costCar.getId());
		query.setParameter("isDelete", Byte.valueOf((byte) 0));
        // uniqueResult gives null when no row matches and throws if more than one does.
        return (TCostCar) query.uniqueResult();
	}
}
