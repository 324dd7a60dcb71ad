/*
 * Reads OALedger rows in three ways: by id, by optional abbName and u8Ledger filters, or all at
 * once. Each read opens a BaseDao session and releases it after the results are read.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.OALedger;
import com.braverel.db.dao.BaseDao;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class OALedgerDao extends BaseDao {
	/**
	 * 根据ID查询ERP账套管理数据
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public OALedger findById(Integer id) throws Exception{
		// A null id returns null without a query, and a missing row also yields null.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from OALedger ca ");
		sb.append(" where ca.id = :id");
		//获得session
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		@SuppressWarnings("unchecked")
		OALedger object = (OALedger) query.uniqueResult();
		//释放session
		this.releaseSession(session);
		return object;
	}
	
	/**
	 * 根据条件查询ERP账套数据
	 * @param oaLedger 查询条件
	 * @return List<OALedger> ERP账套数据集合
	 * @throws Exception 
	 */
	public List<OALedger> findByParam(OALedger oaLedger) throws Exception{
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object> map = new HashMap<String, Object>();
        // abbName and u8Ledger each add an exact equality test when non-null. With both set a row
        // must match both, and with neither set every ledger comes back.
        sb.append("select ca from OALedger ca where 1=1");
        if (oaLedger!=null) {
			if (oaLedger.getAbbName() != null) {
				sb.append(" and ca.abbName=:abbName");
				map.put("abbName", oaLedger.getAbbName());
			}
			if (oaLedger.getU8Ledger() != null) {
				sb.append(" and ca.u8Ledger=:u8Ledger");
				map.put("u8Ledger", oaLedger.getU8Ledger());
			}
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<OALedger> list = query.list();
		//释放session
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * 查询所有ERP账套数据
	 * @return List<OALedger> ERP账套数据集合
	 * @throws Exception 
	 */
	public List<OALedger> findAll() throws Exception{
		StringBuffer sb = new StringBuffer();
        // Loads every ledger unpaged; the session is released after the query.
        sb.append("select ca from OALedger ca");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		@SuppressWarnings("unchecked")
		List<OALedger> list = query.list();
		//释放session
		this.releaseSession(session);
		return list;
	}
}
