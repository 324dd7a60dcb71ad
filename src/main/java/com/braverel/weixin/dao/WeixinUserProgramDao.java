package com.braverel.weixin.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.weixin.model.po.WeixinUserProgram;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Reads, deletes and saves a Weixin user's program assignments.
 */
public class WeixinUserProgramDao extends BaseDao {
	private static Logger log = Logger.getLogger(WeixinUserProgramDao.class);
	
	/**
	 * Find the programes assigned to a weixin user.
	 * 
	 * @param weixinId weixin id
	 * @return programes list
	 */
	public List<WeixinUserProgram> findUserProgramesByWeixinId(String weixinId) {
		List<WeixinUserProgram> userProgrames = new ArrayList<WeixinUserProgram>();
		StringBuffer stringBuffer = new StringBuffer(" from WeixinUserProgram w where w.weixinId = :id ");
		
		Session session = this.getHibernateTemplate().getSessionFactory().openSession();
		Query query = session.createQuery(stringBuffer.toString()).setString("id", weixinId);
		userProgrames = query.list();
		releaseSession(session);
		return userProgrames;
	}
	
	/**
	 * Delete all programes assigned to a weixin user.
	 * 
	 * @param weixinId weixin id
	 */
	public void removeUserProgramesByWeixinId(String weixinId) {
		// A bulk HQL delete goes straight to the database, without loading the entities.
		String hql = "delete WeixinUserProgram as w WHERE w.weixinId = :id";
		Session session = this.getHibernateTemplate().getSessionFactory().openSession();
		Query query = session.createQuery(hql);
		query.setString("id", weixinId);
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * Save the given user programes.
	 * 
	 * @param userProgrames programes to save
	 */
	public void addUserProgrames(List<WeixinUserProgram> userProgrames) {
		Session session = this.getHibernateTemplate().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		for(int i = 0; i < userProgrames.size(); i++) {
			WeixinUserProgram userProgram = userProgrames.get(i);
			session.save(userProgram);
		}
		tx.commit();
		releaseSession(session);
	}
}
