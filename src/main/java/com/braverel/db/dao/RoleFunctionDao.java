/*
 * Looks up role-to-function link rows (TReRoleFunction) by role or by function, or returns only
 * the function ids granted to a role. Each method returns null for a null argument or a missing
 * id. Otherwise it opens a BaseDao session, runs one HQL query with a single named parameter,
 * lists the result and releases the session.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TFunction;
import com.braverel.db.po.TReRoleFunction;
import com.braverel.db.po.TRole;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class RoleFunctionDao extends BaseDao {

	@SuppressWarnings("unchecked")
	public List<TReRoleFunction> findByRole(TRole role) throws Exception {
		if (role == null || role.getId() == null) return null;
		
		StringBuffer sb = new StringBuffer();
		// This compares the association itself, and Hibernate binds the role by its identifier,
		// which is why an entity without an id is rejected above.
		sb.append("from TReRoleFunction as rf where rf.TRole =:role");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		query.setParameter("role", role);
		
		List<TReRoleFunction> result = query.list();
		
		releaseSession(session);
		
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public List<Integer> findFunctionIdByRoleId(Integer roleId) throws Exception {
		if(roleId==null) return null;
		
		StringBuffer sb = new StringBuffer();
		// Only the id is selected by path navigation, so no TFunction entities are loaded. The
		// list holds one entry per link row, so a function linked twice appears twice.
		sb.append("select rf.TFunction.id from TReRoleFunction as rf where rf.TRole.id =:roleId");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		query.setParameter("roleId", roleId);
		
		List<Integer> result = (List<Integer>) query.list();
		
		releaseSession(session);
		
		return result;
	}
	
	
	public List<TReRoleFunction> findByFunction(TFunction fun) throws Exception{
		if (fun == null || fun.getId() == null) return null;
		
		StringBuffer sb = new StringBuffer();
		// The function is bound as an entity, so the id check above is what keeps a transient
		// object out of the query.
		sb.append("from TReRoleFunction as rf where rf.TFunction =:fun");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		query.setParameter("fun", fun);
		
		List<TReRoleFunction> result = query.list();
		
		releaseSession(session);
		
		return result;		
	}
}
