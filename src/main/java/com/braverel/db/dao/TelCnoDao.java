/*
 * Looks up the TelCno row bound to a user id, returning null when none matches; uniqueResult
 * throws if the user has more than one row.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TelCno;

import org.hibernate.Query;
import org.hibernate.Session;

public class TelCnoDao extends BaseDao {

	public TelCno findTelCnoByUser(Integer userId) {

		StringBuffer sb = new StringBuffer();
		sb.append("from TelCno ca where ca.userId =:userId");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("userId", userId);
		TelCno user = (TelCno) query.uniqueResult();
		releaseSession(session);
		return user;
	}

}
