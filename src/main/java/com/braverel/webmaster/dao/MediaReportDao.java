/*
 * Counts, lists, looks up, soft-deletes and flags MediaReport records with Hibernate queries. A
 * visible report has non-null reportContent and an isDelete of 0. The count and the list both use
 * that filter, and countIndexBraverelReport narrows it further to rows whose isBraverelReport is
 * 1. updateIsBraverelReport sets that flag, and the flag also sets the list order.
 */
package com.braverel.webmaster.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.webmaster.model.po.MediaReport;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class MediaReportDao extends BaseDao{

	public Long findCount() throws Exception{
		StringBuffer sb=new StringBuffer();
		sb.append("select count(distinct t.id) from MediaReport t where t.reportContent is not null and t.isDelete = 0");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		Long count=(Long) query.uniqueResult();
		releaseSession(session);
		return count;
	}

	public List<MediaReport> findList(int pageNo, int pageSize)throws Exception {
		StringBuffer sb=new StringBuffer();
		sb.append("from MediaReport t where t.reportContent is not null and t.isDelete = 0");
		// Rows with the higher isBraverelReport value sort first, and newer reportTime comes first
		// within each group, so flagged reports lead every page.
		sb.append(" order by t.isBraverelReport desc,t.reportTime desc");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		if (pageNo!=-1&&pageSize!=-1) {
			// The offset is pageSize * (pageNo - 1). For example, page 2 with size 5 starts at row
			// 5. A -1 in either argument turns paging off.
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<MediaReport> list=query.list();
		releaseSession(session);
		return list;
	}

	public MediaReport findById(Integer id) throws Exception {
		if (id==null) {
			return null;
		}
		StringBuffer sb=new StringBuffer();
		// This matches by id alone, so deleted reports are still found.
		sb.append("from MediaReport m where m.id=:id");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		query.setParameter("id", id);
		List<MediaReport> list=query.list();
		MediaReport result=null;
		if (list!=null&&!list.isEmpty()) {
			result=list.get(0);
		}
		releaseSession(session);
		return result;
	}

	public void delete(Integer id) throws Exception {
		if(id == null) return ;
		
		StringBuffer stringBuffer = new StringBuffer("update MediaReport t set t.isDelete = 1 where id = :id ");
		Session session = getHibernateTemplate().getSessionFactory().openSession();
		Query query = session.createQuery(stringBuffer.toString());
        query.setParameter("id", id);
        query.executeUpdate();
        releaseSession(session);
	}

	public Long countIndexBraverelReport() throws Exception {
		StringBuffer sb=new StringBuffer();
		// This uses the same filter as findCount plus the flag, so it counts visible reports
		// marked 1 and skips flagged ones that are deleted.
		sb.append("select count(distinct t.id) from MediaReport t where t.reportContent is not null and t.isDelete = 0 and isBraverelReport = 1");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		Long count=(Long) query.uniqueResult();
		releaseSession(session);
		return count;
	}

	public void updateIsBraverelReport(Integer id, Integer isBraverelReport) throws Exception {
		// A null id or a null flag makes this a no-op. The update matches by id only, so it also
		// changes deleted rows.
		if(id == null || isBraverelReport == null) return ;
		
		StringBuffer stringBuffer = new StringBuffer("update MediaReport t set t.isBraverelReport = :isBraverelReport where id = :id ");
		Session session = getHibernateTemplate().getSessionFactory().openSession();
		Query query = session.createQuery(stringBuffer.toString());
		query.setParameter("isBraverelReport", isBraverelReport);
        query.setParameter("id", id);
        query.executeUpdate();
        releaseSession(session);
	}
	
	
}
