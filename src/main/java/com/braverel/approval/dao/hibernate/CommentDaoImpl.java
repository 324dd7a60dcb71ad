/*
 * Reads the comments of a parent record through Hibernate, on top of the generic DAO bound to
 * Comment.
 */
package com.braverel.approval.dao.hibernate;

import com.braverel.approval.dao.CommentDao;
import com.braverel.approval.po.Comment;

import java.util.List;

public class CommentDaoImpl extends GenericDaoImpl implements CommentDao {
	
	@SuppressWarnings("unchecked")
	public Class<Comment> getDomainClass() {
		return Comment.class;
	}

	public List<Comment> getList(String parent,Integer parentId) {
		// Returns only status "1" rows, newest first.
		String hql = "from Comment where parent=:parent and parentId=:parentId and status=:status order by createTime desc";
		return this.getHibernateTemplate().findByNamedParam(hql,
				new String[]{"parent","parentId","status"},
				new Object[]{parent,parentId,"1"});
	}
}
