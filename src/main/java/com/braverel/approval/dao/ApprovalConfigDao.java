/*
 * Hibernate queries over approval-flow configuration: flow types, the configuration records, and
 * the link entities that tie a configuration id to business units, product lines, departments,
 * regions, roles and AD user ids. List and count queries keep only rows whose isDelete equals
 * FlowApprovalConstants.BYTE_NO and go through the inherited queryList and queryCount. Lookups by
 * id open a session, bind a named id parameter, read the result and release the session.
 * deleteByConfigIdAndPO clears one link entity's rows for a configuration and leaves the
 * ApprovalConfig row in place.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ApprovalConfig;
import com.braverel.approval.po.ApprovalFlowType;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 审批流配置类dao
 *
 */
public class ApprovalConfigDao extends BaseDao{
	
	/**
	 * 查询所有审批流类型
	 * @return
	 */
	public List<ApprovalFlowType> findAllFlowType(){
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Only flow types not marked deleted are returned, with -1 passed for both page arguments.
		sb.append("from ApprovalFlowType c where c.isDelete =:isDelete");
		map.put("isDelete", FlowApprovalConstants.BYTE_NO);
		
		@SuppressWarnings("unchecked")
		List<ApprovalFlowType> list = queryList(sb, map, -1, -1);
		
		return list;
	}
	
	/**
	 * 统计配置条数
	 * @return
	 */
	public Long findCount() {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// count(distinct c) counts each non-deleted configuration once. The filter matches
		// findConfigList, so the total agrees with the rows that method pages through.
		sb.append("select count(distinct c) from ApprovalConfig c where c.isDelete =:isDelete");
		map.put("isDelete", FlowApprovalConstants.BYTE_NO);
		
		Long count = queryCount(sb, map);
		return count;
	}

	/**
	 * 查询配置列表
	 * @return
	 */
	public List<ApprovalConfig> findConfigList(int pageNo, int pageSize){
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from ApprovalConfig c where c.isDelete = :isDelete");
		// Rows are grouped by typeCode and, within one code, by subCode. The order is part of the
		// HQL handed to queryList, so the pageNo/pageSize slice follows it.
		sb.append(" order by typeCode,subCode");
		map.put("isDelete", FlowApprovalConstants.BYTE_NO);
		
		@SuppressWarnings("unchecked")
		List<ApprovalConfig> list = queryList(sb, map, pageNo, pageSize);
		return list;
	}
	
	/**
	 * 根据ID查ApprovalConfig
	 * @param id
	 * @return
	 */
	public ApprovalConfig findById(Integer id){
		// A null id returns null without opening a session.
		if(id==null)
			return null;
		StringBuffer sb = new StringBuffer();
		sb.append("from ApprovalConfig c where c.id=:id");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// uniqueResult gives null when no row has this id and throws if several do. There is no
		// isDelete filter, so deleted configurations are found too.
		ApprovalConfig config  =  (ApprovalConfig)query.uniqueResult();
		releaseSession(session);
		return config;
	}
	
	
	/**
	 * 根据config ID查 BUId
	 * @param id
	 * @return
	 */
	public List<Integer> findConfigBu(Integer id)throws Exception{
		if(id==null)
			return null;
		StringBuffer sb = new StringBuffer();
		// Projects only the buId column of this configuration's link rows. An id with no links
		// gives an empty list; a null id gives null.
		sb.append("select c.buId from ApprovalConfigBu c where c.approvalConfigId=:id");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<Integer> list  =  query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据config ID查 产品线ID
	 * @param id
	 * @return
	 */
	public List<Integer> findConfigProductLine(Integer id)throws Exception{
		if(id==null)
			return null;
		StringBuffer sb = new StringBuffer();
		// Same pattern as findConfigBu, over the product-line link entity.
		sb.append("select c.productLineId from ApprovalConfigProductLine c where c.approvalConfigId=:id");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<Integer> list  =  query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据config ID查 部门ID
	 * @param id
	 * @return
	 */
	public List<Integer> findConfigDept(Integer id)throws Exception{
		if(id==null)
			return null;
		StringBuffer sb = new StringBuffer();
		// Same pattern, over the department link entity.
		sb.append("select c.deptId from ApprovalConfigDept c where c.approvalConfigId=:id");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<Integer> list  =  query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据config ID查 区域ID
	 * @param id
	 * @return
	 */
	public List<Integer> findConfigRegion(Integer id)throws Exception{
		if(id==null)
			return null;
		StringBuffer sb = new StringBuffer();
		// Same pattern, over the region link entity.
		sb.append("select c.regionId from ApprovalConfigRegion c where c.approvalConfigId=:id");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<Integer> list  =  query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 根据config ID查 角色ID
	 * @param id
	 * @return
	 */
	public List<Integer> findConfigRole(Integer id)throws Exception{
		if(id==null)
			return null;
		StringBuffer sb = new StringBuffer();
		// Same pattern, over the role link entity.
		sb.append("select c.roleId from ApprovalConfigRole c where c.approvalConfigId=:id");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<Integer> list  =  query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据config ID查 业务AD用户ID
	 * @param id
	 * @return
	 */
	public List<String> findConfigADUser(Integer id)throws Exception{
		if(id==null)
			return null;
		StringBuffer sb = new StringBuffer();
		// Unlike the other link lookups, this one returns String ids, read from the ADUserid
		// property.
		sb.append("select c.ADUserid from ApprovalConfigBizADERPUser c where c.approvalConfigId=:id");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<String> list  =  query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 根据configId和对应的PO名称清空对应的所有数据,不会清空T_ApprovalConfig表的数据
	 * @param poname
	 * @param configId
	 */
	public boolean deleteByConfigIdAndPO(String poname, Integer configId){
		if(StringUtil.isEmpty(poname) || configId==null)
			return false;
		StringBuffer sb = new StringBuffer();
		// The entity name comes from poname, so this HQL bulk delete can target any mapped entity
		// with an approvalConfigId property. It removes every row for the configuration in one
		// statement, without loading the entities.
		sb.append("delete ").append(poname.trim()).append(" where approvalConfigId =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", configId);
		query.executeUpdate();
		releaseSession(session);
		// true only reports that the statement ran; the count returned by executeUpdate is
		// ignored, so it is also true when no row matched.
		return true;
	}

	/**
	 * 获取未删除的配置的所有typeCode
	 * @return
	 */
	public List<String> findTypeCodelist() {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// distinct collapses configurations that share a typeCode, so each code appears once.
		sb.append("select distinct c.typeCode from ApprovalConfig c where c.isDelete =:isDelete");
		map.put("isDelete", FlowApprovalConstants.BYTE_NO);
		
		@SuppressWarnings("unchecked")
		List<String> list = queryList(sb, map, -1, -1);
		
		return list;
	}
}
