/*
 * Loads every TLedger except eight listed ledger codes, ordered by ledger. It uses a session
 * opened from the Hibernate template's factory, which is handed back through releaseSession after
 * the list is read.
 */
package com.braverel.erpsupport.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TLedger;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class ErpSupportDao extends BaseDao {

	@SuppressWarnings("unchecked")
	public List<TLedger> findLedger(){

		Session session=this.getHibernateTemplate().getSessionFactory().openSession();
		Query q = session.createQuery("from TLedger where ledger !='801' and ledger != '523' and ledger != '262'  and ledger != '108'  and ledger != '121'  and ledger != '124'  and ledger != '127'  and ledger != '144' order by ledger ");
        List<TLedger> list=q.list();
        releaseSession(session);
		return list;

	}


}
