/*
 * Reads roles, the role hierarchy links in TRoleLevel, and the users assigned to a role, all
 * through Hibernate. Most lookups take a session from BaseDao with getSession, build HQL, bind
 * named parameters, run list or uniqueResult, and then hand the session back with releaseSession.
 * findParentRole and get go through getHibernateTemplate instead. getUsersByRoleId relies on get
 * having fetch-joined the role's TReUserRoles and their TUser, so the links can be walked once the
 * query returns.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TRoleLevel;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;

public class RoleDao extends BaseDao {

	public TRole findById(Integer roleId) throws Exception {
		// A null id returns null without touching the database.
		if (roleId == null) return null;
		
		return (TRole) getHibernateTemplate().get(TRole.class, roleId);
		
	}
	
	public List<TRole> findAll() throws Exception {
		StringBuffer sb = new StringBuffer();
		// Roles come back sorted by name in ascending order.
		sb.append("from TRole as tr order by tr.name");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		
		List<TRole> result = query.list();
		
		releaseSession(session);
		
		return result;
	}
	
	public TRole findByName(String name) throws Exception {
		// A name that StringUtil.isEmpty reports as empty returns null, and no query runs.
		if (StringUtil.isEmpty(name)) return null;
		
		StringBuffer sb = new StringBuffer();
		sb.append("from TRole as r where r.name =:name");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		query.setParameter("name", name);
		
		// uniqueResult gives null when no role has this name, and Hibernate throws if more than
		// one role shares it.
		TRole result = (TRole) query.uniqueResult();
		
		releaseSession(session);
		
		return result;
	}
	
	public List<TRoleLevel> findLevel(Integer roleId, Integer parentRoleId) throws Exception {
		// At least one id is needed to build a where clause, so two nulls return null.
		if (roleId == null && parentRoleId == null) return null;
		
		boolean hasWhere = false;
		
		StringBuffer sb = new StringBuffer();
		sb.append("from TRoleLevel as rl ");
		if (roleId != null) {
			hasWhere = true;
			sb.append(" where rl.roleId =:roleId");
		}
		
		// When both ids are given the conditions are joined with or, so the result mixes rows
		// where the role is the child with rows where it is the parent. For example, roleId 3 and
		// parentRoleId 3 produce "where rl.roleId =:roleId or rl.parentRoleId =:parentRoleId".
		if (parentRoleId != null) {
			if (hasWhere)
				sb.append(" or rl.parentRoleId =:parentRoleId");
			else
				sb.append(" where rl.parentRoleId =:parentRoleId");
		}
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		// Bind only the parameters whose conditions were appended above; these checks must mirror
		// the string building exactly.
		if (roleId != null)
			query.setParameter("roleId", roleId);
		
		if (parentRoleId != null)
			query.setParameter("parentRoleId", parentRoleId);
		
		List<TRoleLevel> result = query.list();
		
		releaseSession(session);
		
		return result;
	}
	
	/**
	 * Returns the level rows whose child is roleId, which are the rows naming its parents.
	 */
	public List<TRoleLevel> findParentRole(Integer roleId) {
		String hql = " from TRoleLevel where roleId=:roleId ";
		
		return getHibernateTemplate().findByNamedParam(hql, "roleId", roleId);
	}
	
    public TRole get(Integer id) {
    	// The fetch joins load the user links and their users in the same query. The root role can
    	// repeat once per joined row, so only the first element is returned.
    	String hql = "from TRole r left join fetch r.TReUserRoles t left join fetch t.TUser" +
				" where r.id=:id";
    	
    	List<TRole> roles = getHibernateTemplate().findByNamedParam(hql, "id", id);
    	
    	if(roles!=null && roles.size()>0) {
    		return (TRole) roles.get(0);
    	}
    	return null;
    }
 
    /**
     * Collects the users from the links that get already fetched. The result is empty when the
     * role has no links, and its order follows the Set's iteration order.
     */
    public List<TUser> getUsersByRoleId(Integer roleId) {
    	TRole role = get(roleId);
    	Set<TReUserRole> userRoles = role.getTReUserRoles();
    	List<TUser> users = new ArrayList<TUser>();
    	
    	if(userRoles!=null && userRoles.size()>0) {
	    	for(TReUserRole userRole : userRoles) {
	    		users.add(userRole.getTUser());
	    	}
    	}
    	
    	return users;
    }
    
    public List<TUser> findUserByRole(TRole role) throws Exception {
    	if (role == null || role.getId() == null) return null;
    	
    	StringBuffer sb = new StringBuffer();
    	// distinct collapses the duplicate user rows produced by the several collection fetch
    	// joins. isDelete = 0 leaves out deleted users, and the subquery keeps only users linked
    	// to the role through TReUserRole.
    	sb.append("select distinct user from TUser as user left join fetch user.userLedgers left join fetch user.userBus left join fetch user.userDepts");
    	sb.append(" left join fetch user.userProductLines left join fetch user.userOffices where user.isDelete = 0 and ");
    	sb.append(" user.id in(select rur.TUser.id from TReUserRole as rur where rur.roleId =:roleId)");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		query.setParameter("roleId", role.getId());
		
		List<TUser> list = (List<TUser>) query.list();
		
		releaseSession(session);
		
		return list;
    }
}
