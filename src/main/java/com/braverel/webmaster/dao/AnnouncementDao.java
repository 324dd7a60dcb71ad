/*
 * Reads and soft-deletes Announcement records through Hibernate queries, using sessions from the
 * inherited BaseDao helpers. Listing and counting share one filter: a non-null subject and an
 * isDelete of 0. So the count a caller gets matches the number of rows the unpaged list returns,
 * and delete, which sets isDelete to 1, drops a row from both.
 */
package com.braverel.webmaster.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.webmaster.model.po.Announcement;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AnnouncementDao extends BaseDao{

	public Long findCount() throws Exception{
		StringBuffer sb=new StringBuffer();
		sb.append("select count(distinct t.id) from Announcement t where t.subject is not null and t.isDelete = 0");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		Long count=(Long) query.uniqueResult();
		releaseSession(session);
		return count;
	}

	public List<Announcement> findList(int pageNo, int pageSize)throws Exception {
		StringBuffer sb=new StringBuffer();
		sb.append("from Announcement t where t.subject is not null and t.isDelete = 0 order by t.releaseTime desc,t.id desc");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		if (pageNo!=-1&&pageSize!=-1) {
			// Page numbers start at 1. For example, pageNo 3 with pageSize 10 skips 20 rows and
			// returns rows 21 to 30. A -1 in either argument returns the whole ordered list.
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<Announcement> list=query.list();
		releaseSession(session);
		return list;
	}

	public Announcement findById(Integer id) throws Exception {
		if (id==null) {
			return null;
		}
		StringBuffer sb=new StringBuffer();
		// This matches on id alone with no isDelete filter, so a soft-deleted announcement is
		// still returned.
		sb.append("from Announcement m where m.id=:id");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		query.setParameter("id", id);
		List<Announcement> list=query.list();
		Announcement result=null;
		if (list!=null&&!list.isEmpty()) {
			result=list.get(0);
		}
		releaseSession(session);
		return result;
	}

	public void delete(Integer id) throws Exception {
		if(id == null) return ;
		
		StringBuffer stringBuffer = new StringBuffer("update Announcement t set t.isDelete = 1 where id = :id ");
		Session session = getHibernateTemplate().getSessionFactory().openSession();
		Query query = session.createQuery(stringBuffer.toString());
        query.setParameter("id", id);
        query.executeUpdate();
        releaseSession(session);
	}
	
}
