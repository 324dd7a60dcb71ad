/*
 * Hibernate-backed visit log DAO that binds the generic DAO's entity type to VisitLog and reads
 * excluded paths with HQL.
 */
package com.braverel.log.dao.hibernate;

import com.braverel.approval.dao.hibernate.GenericDaoImpl;
import com.braverel.log.dao.VisitLogDao;
import com.braverel.log.po.ExcludePath;
import com.braverel.log.po.PathMap;
import com.braverel.log.po.VisitLog;

import java.util.List;

public class VisitLogDaoImpl extends GenericDaoImpl implements VisitLogDao{

    @Override
    public Class<VisitLog> getDomainClass() {
        return VisitLog.class;
    }

	@SuppressWarnings("unchecked")
	@Override
	public List<ExcludePath> getAllExcludePath() {
		
		// The query has no filter or ordering, so every ExcludePath row comes back.
		return this.getHibernateTemplate().find("from ExcludePath");
	}

	@Override
	public List<PathMap> getPopularVisit(Integer userId, int months) {
		return null;
	}

}
