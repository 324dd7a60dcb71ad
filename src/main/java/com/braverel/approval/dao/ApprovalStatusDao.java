/*
 * Hibernate reads of ApprovalStatus records: all non-deleted statuses, one status by id, and the
 * statuses matching a typeCode and subCode pair.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ApprovalStatus;
import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 审批状态
 */
public class ApprovalStatusDao extends BaseDao {
	/**
	 * 获取状态列表
	 * @return
	 */
	public List<ApprovalStatus> findStatusList(){
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from ApprovalStatus c where c.isDelete = :isDelete");
		
		// The deleted flag is compared against WebSiteDictionary.BYTE_NO, with -1 passed for both
		// page arguments.
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		@SuppressWarnings("unchecked")
		List<ApprovalStatus> list = queryList(sb, map, -1, -1);
		
		return list;
	}
	
	/**
	 * 根据ID查询状态
	 * @return
	 */
	public ApprovalStatus findById(Integer id){
		if(id==null)
			return null;
		StringBuffer sb = new StringBuffer();
		sb.append("from ApprovalStatus s where s.id = :id");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Returns null when no status has this id; deleted statuses are not filtered out.
		ApprovalStatus status =  (ApprovalStatus)query.uniqueResult();
		releaseSession(session);
		return status;
	}
	
	/**
	 * 根据typeCode和状态查询是否存在相同的状态
	 * @return
	 */
	public List<ApprovalStatus> findlist(String typeCode, String subCode){
		// A blank typeCode or subCode gives null rather than an empty list, so callers must test
		// for null before checking the size.
		if(StringUtil.isEmpty(typeCode) || StringUtil.isEmpty(subCode))
			return null;
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// There is no isDelete condition, so a deleted status with the same codes still counts as
		// a match. Both codes are trimmed before binding.
		sb.append("from ApprovalStatus c where c.typeCode = :typeCode and c.subCode = :subCode");
		
		map.put("typeCode",typeCode.trim());
		map.put("subCode", subCode.trim());
		@SuppressWarnings("unchecked")
		List<ApprovalStatus> list = queryList(sb, map, -1, -1);
		return list;
	}
	
}
