/*
 * Reads index settings. The list and count methods build HQL that skips rows whose `isDelete` is
 * not 0, and both add the same optional filters, so a page and its total agree. `findIndexSet`
 * instead calls the stored procedure "findIndexSet" on a separate data source that is set through
 * `setCogobuyDs`.
 */
package com.braverel.performance.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.performance.po.IndexSet;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class IndexSetDao extends BaseDao{

	/**
	 * Used only for the stored procedure call in `findIndexSet`.
	 */
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	public List<IndexSet> findList(IndexSet indexSet, int pageNo, int pageSize)throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select t from IndexSet t where t.isDelete =:isDelete");
		map.put("isDelete", 0);
		converQuerySQL(sb, indexSet, map);
		return queryCaList(sb, map, pageNo, pageSize);
	}



	public Integer findCount(IndexSet indexSet) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Counts distinct ids, so each matching index set is counted once.
		sb.append("select count( distinct t.id) as count from IndexSet t where t.isDelete =:isDelete");
		map.put("isDelete", 0);
		converQuerySQL(sb, indexSet, map);
		return queryCount(sb, map).intValue();
	}

	public List<IndexSet> findIndexSet(IndexSet indexSet)throws Exception {
		if(indexSet==null){
			return null;
		}
		// The values are passed in this order: first, second and third department, user name, then
		// role.
		List<Object> vList=new ArrayList<Object>();
		vList.add(indexSet.getFirstDep());
		vList.add(indexSet.getSecondDep());
		vList.add(indexSet .getThirdDep());
		vList.add(indexSet.getUserName());
		vList.add(indexSet.getRole());
		return (List) getProcedureData("findIndexSet", vList, IndexSet.class, cogobuyDs);
	}
	
	

	private void converQuerySQL(StringBuffer sb, IndexSet indexSet,HashMap<String, Object> map) {
		if(indexSet==null){
			return ;
		}
		if(!StringUtil.isEmpty(indexSet.getFirstDep())){
			// A department text is matched against any of the three department columns, so "Sales"
			// finds a row whose `thirdDep` is "East Sales"; '@' is the escape character in each
			// pattern.
			sb.append(" and (t.firstDep like :firstDep escape '@' ");
			sb.append(" or t.secondDep like :secondDep escape '@' ");
			sb.append(" or t.thirdDep like :thirdDep   escape  '@' )");
			map.put("firstDep", "%"+indexSet.getFirstDep()+"%");
			map.put("secondDep", "%"+indexSet.getFirstDep()+"%");
			map.put("thirdDep", "%"+indexSet.getFirstDep()+"%");
		}
		if(!StringUtil.isEmpty(indexSet.getIndexName())){
			sb.append(" and t.indexName like :indexName escape '@' ");
			map.put("indexName","%"+indexSet.getIndexName()+"%");
		}
		if(!StringUtil.isEmpty(indexSet.getUserName())){
			sb.append(" and t.userName like :userName escape '@'");
			map.put("userName","%"+ indexSet.getUserName()+"%");
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private List<IndexSet> queryCaList(StringBuffer sb,HashMap<String, Object> map, int pageNo, int pageSize) throws Exception {
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// -1 for either value returns every row; otherwise page 3 with size 20 starts at row 40.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<IndexSet> list = query.list();
		releaseSession(session);
		return list;
	}

}
