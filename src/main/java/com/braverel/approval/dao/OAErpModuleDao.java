/*
 * Reads OAErpModule rows in three ways: by id, by optional module and competence filters, or as
 * the distinct set of module names. Each read opens a BaseDao session and releases it after the
 * results are read.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.OAErpModule;
import com.braverel.db.dao.BaseDao;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class OAErpModuleDao extends BaseDao {
	/**
	 * 根据ID查询数据
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public OAErpModule findById(Integer id) throws Exception{
		// A null id returns null without a query, and a missing row also yields null.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from OAErpModule ca ");
		sb.append(" where ca.id = :id");
		//获得session
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		@SuppressWarnings("unchecked")
		OAErpModule object = (OAErpModule) query.uniqueResult();
		//释放session
		this.releaseSession(session);
		return object;
	}
	
	/**
	 * 根据条件查询数据
	 * @param oaErpModule 配置管理类
	 * @return List<OAErpModule> 配置数据集合
	 * @throws Exception 
	 */
	public List<OAErpModule> findByParam(OAErpModule oaErpModule) throws Exception{
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object> map = new HashMap<String, Object>();
        // Each non-null filter field adds an exact-match condition; a null filter, or one with
        // both fields null, returns every row. With module set and competence null, only the
        // module test applies.
        sb.append("select ca from OAErpModule ca where 1=1");
        if (oaErpModule!=null) {
			if (oaErpModule.getModule() != null) {
				sb.append(" and ca.module=:module");
				map.put("module", oaErpModule.getModule());
			}
			if (oaErpModule.getCompetence() != null) {
				sb.append(" and ca.competence=:competence");
				map.put("competence", oaErpModule.getCompetence());
			}
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<OAErpModule> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * 查询所有系统模块
	 * @return List<String> 系统模块名称集合
	 * @throws Exception 
	 */
	public List<String> findAllModule() throws Exception{
		StringBuffer sb = new StringBuffer();
        // Each distinct module name appears once, in no set order.
        sb.append("select distinct ca.module from OAErpModule ca");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		@SuppressWarnings("unchecked")
		List<String> list = query.list();
		this.releaseSession(session);
		return list;
	}
}
