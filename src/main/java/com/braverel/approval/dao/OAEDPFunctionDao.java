/*
 * Reads OAEDPFunction rows in three ways: by id, through an optional chsParent filter, or as the
 * distinct set of chsParent values. Each read takes a session from BaseDao and releases it once
 * the results are read.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.OAEDPFunction;
import com.braverel.db.dao.BaseDao;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class OAEDPFunctionDao extends BaseDao {
	/**
	 * 根据ID查询数据
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public OAEDPFunction findById(Integer id) throws Exception{
		// A null id returns null without a query, and a missing row also yields null.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from OAEDPFunction ca ");
		sb.append(" where ca.id = :id");
		//获得session
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		@SuppressWarnings("unchecked")
		OAEDPFunction object = (OAEDPFunction) query.uniqueResult();
		//释放session
		this.releaseSession(session);
		return object;
	}
	
	/**
	 * 根据条件查询数据
	 * @param oaEDPFunction uap权限
	 * @return List<OAEDPFunction> 权限数据集合
	 * @throws Exception 
	 */
	public List<OAEDPFunction> findByCHSParent(OAEDPFunction oaEDPFunction) throws Exception{
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object> map = new HashMap<String, Object>();
        // where 1=1 lets the optional condition be appended with a leading and, whether or not it
        // is added.
        sb.append("select ca from OAEDPFunction ca where 1=1");
        if (oaEDPFunction!=null) {
			// A null filter or a null chsParent returns all rows; the session is released before
			// this method returns.
			if (oaEDPFunction.getChsParent() != null) {
				sb.append(" and ca.chsParent=:chsParent");
				map.put("chsParent", oaEDPFunction.getChsParent());
			}
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		// With no filter the map is empty and no parameters are bound.
		this.setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<OAEDPFunction> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * 所有的权限中的业务名称
	 * @return List<String> 业务名称集合
	 * @throws Exception 
	 */
	public List<String> findAllCHSParent() throws Exception{
		StringBuffer sb = new StringBuffer();
        // Each distinct chsParent appears once, in no set order, and rows with a null chsParent
        // contribute a single null entry.
        sb.append("select distinct ca.chsParent from OAEDPFunction ca");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		@SuppressWarnings("unchecked")
		List<String> list = query.list();
		this.releaseSession(session);
		return list;
	}
}
