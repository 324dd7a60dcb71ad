/*
 * Clears and queries a user's role-scoped assignments, which live in four link entities keyed by
 * userId and roleId: business unit, department, ERP product line and office. The finders build HQL
 * that keeps users whose isDelete differs from 1 and intersects id subqueries over the link
 * entities. A single roleId placeholder is reused across all of a query's subqueries and bound
 * once. The NoD and NoBD variants use not in to pick users with no department set up for the role,
 * or with no business unit and no department. Each method opens a session, runs its statement and
 * passes the session to releaseSession.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class UserRoleConfigDao extends BaseDao{
	
	/**
	 * 删除用户的角色配置相关信息<br>
	 * 删除除了用户-角色对应关系，用户-角色-customer对应关系
	 *
	 * @throws  Exception
	 * @return void
	 * 抛出异常 Exception
	 */
	public void delByUserAndRole(Integer userId,Integer roleId) throws  Exception{
		// Both ids must be non-null, or nothing is deleted.
		if(null == userId || null ==  roleId) return ;
		// The entity names are concatenated into the HQL text, so each entry must be a mapped
		// entity with userId and roleId properties.
		String [] poNames = new String []{"UserRoleBu","UserRoleDepartment","UserRoleErpProductLine","UserRoleOffice"};
		
		Session session = this.getSession();
		// Each entity gets its own bulk delete, run one after another on the same session. Because
		// they are HQL bulk deletes, they bypass cascades and leave any already-loaded instances
		// in the session unchanged.
		for (int i = 0; i < poNames.length; i++) {
			StringBuffer sb = new StringBuffer();
			sb.append("delete ").append(poNames[i])
			.append(" where userId=:userId and roleId=:roleId");
			Query query = session.createQuery(sb.toString());
			query.setParameter("userId", userId);
			query.setParameter("roleId", roleId);
			query.executeUpdate();
		}
		releaseSession(session);
	}
	
	/**
	 * Finds users holding the role for the given business unit. A null argument gives null instead
	 * of a list.
	 */
	@SuppressWarnings("unchecked")
	//根据roleId和buId查找用户user
	public List<TUser> findUserByRB(Integer roleId,Integer buId){
		
		if(null == roleId || null == buId)
			return null;
			
		StringBuffer sb = new StringBuffer();
		
		// Under SQL comparison rules, a user whose isDelete is null also fails the <> test. Only
		// users with a non-null isDelete other than 1 are returned.
		sb.append("from TUser user where user.isDelete <> :isdel");
		sb.append(" and user.id in (select urbu.userId from UserRoleBu urbu where urbu.roleId =:roleId and urbu.buId =:buId)");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", Integer.valueOf(1));
		query.setParameter("roleId", roleId);
		query.setParameter("buId", buId);
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Follows the same pattern as findUserByRB, keyed on department instead of business unit.
	 */
	@SuppressWarnings("unchecked")
	//根据roleId和 部门deptId查找用户user
	public List<TUser> findUserByRD(Integer roleId,Integer deptId){
		
		if(null == roleId || null == deptId)
			return null;
			
		StringBuffer sb = new StringBuffer();
		
		sb.append("from TUser user where user.isDelete <> :isdel");
		sb.append(" and user.id in (select urdept.userId from UserRoleDepartment urdept where urdept.roleId =:roleId and urdept.deptId =:deptId)");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", Integer.valueOf(1));
		query.setParameter("roleId", roleId);
		query.setParameter("deptId", deptId);
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Follows the same pattern, keyed on office.
	 */
	@SuppressWarnings("unchecked")
	//根据roleId和office查找用户user
	public List<TUser> findUserByRO(Integer roleId,Integer officeId){
		
		if(null == roleId || null == officeId)
			return null;
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("from TUser user where user.isDelete <> :isdel");
		sb.append(" and user.id in (select uro.userId from UserRoleOffice uro where uro.roleId =:roleId and uro.officeId =:officeId)");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", Integer.valueOf(1));
		query.setParameter("roleId", roleId);
		query.setParameter("officeId", officeId);
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * A user must match both the office and the product line under the same role. An empty product
	 * line name returns null.
	 */
	@SuppressWarnings("unchecked")
	//根据roleId和office，plName查找用户user
	public List<TUser>  findUserByROP(Integer roleId,Integer officeId,String productLinename){
		
		if(null == roleId || null == officeId || StringUtil.isEmpty(productLinename))
			return null;
			
		StringBuffer sb = new StringBuffer();
		
		sb.append("from TUser user where user.isDelete <> :isdel");
		sb.append(" and user.id in (select uro.userId from UserRoleOffice uro where uro.roleId =:roleId and uro.officeId =:officeId)");
		sb.append(" and user.id in (select urerppl.userId from UserRoleErpProductLine urerppl where urerppl.roleId =:roleId and urerppl.plName =:plName)");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", Integer.valueOf(1));
		query.setParameter("roleId", roleId);
		query.setParameter("officeId", officeId);
		query.setParameter("plName", productLinename);
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * All three conditions (business unit, department and product line) must hold under the role.
	 * Any missing argument gives null.
	 */
	@SuppressWarnings("unchecked")
	//根据roleId和 productLinename，bu，dept找用户
	public List<TUser> findUserByRPBD(Integer roleId,String productLinename,Integer buId,Integer deptId){
		
		if(null == roleId || null == buId || StringUtil.isEmpty(productLinename) || null == deptId)
			return null;
			
		StringBuffer sb = new StringBuffer();
		
		sb.append("from TUser user where user.isDelete <> :isdel");
		sb.append(" and user.id in (select urbu.userId from UserRoleBu urbu where urbu.roleId =:roleId and urbu.buId =:buId)");
		sb.append(" and user.id in (select urdept.userId from UserRoleDepartment urdept where urdept.roleId =:roleId and urdept.deptId =:deptId)");
		sb.append(" and user.id in (select urerppl.userId from UserRoleErpProductLine urerppl where urerppl.roleId =:roleId and urerppl.plName =:plName)");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", Integer.valueOf(1));
		query.setParameter("roleId", roleId);
		query.setParameter("plName", productLinename);
		query.setParameter("buId", buId);
		query.setParameter("deptId", deptId);
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Requires the business unit and the product line, but rejects users who have any department
	 * link for the role, whatever the department.
	 */
	@SuppressWarnings("unchecked")
	//根据roleId和 productLinename，bu找用户（该角色下未配置部门）
	public List<TUser> findUserByRPBAndNoD(Integer roleId,String productLinename,Integer buId){
		if(null == roleId || null == buId || StringUtil.isEmpty(productLinename))
			return null;
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("from TUser user where user.isDelete <> :isdel");
		sb.append(" and user.id in (select urbu.userId from UserRoleBu urbu where urbu.roleId =:roleId and urbu.buId =:buId)");
		sb.append(" and user.id not in (select urdept.userId from UserRoleDepartment urdept where urdept.roleId =:roleId)");
		sb.append(" and user.id in (select urerppl.userId from UserRoleErpProductLine urerppl where urerppl.roleId =:roleId and urerppl.plName =:plName)");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", Integer.valueOf(1));
		query.setParameter("roleId", roleId);
		query.setParameter("plName", productLinename);
		query.setParameter("buId", buId);
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Keeps only users who have the product line and have neither a business unit nor a department
	 * link for the role.
	 */
	@SuppressWarnings("unchecked")
	//根据roleId和 productLinename找用户（该角色下未配置bu和部门）
	public List<TUser> findUserByRPAndNoBD(Integer roleId,String productLinename){
		
		if(null == roleId  || StringUtil.isEmpty(productLinename))
			return null;
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("from TUser user where user.isDelete <> :isdel");
		sb.append(" and user.id not in (select urbu.userId from UserRoleBu urbu where urbu.roleId =:roleId)");
		sb.append(" and user.id not in (select urdept.userId from UserRoleDepartment urdept where urdept.roleId =:roleId)");
		sb.append(" and user.id in (select urerppl.userId from UserRoleErpProductLine urerppl where urerppl.roleId =:roleId and urerppl.plName =:plName)");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", Integer.valueOf(1));
		query.setParameter("roleId", roleId);
		query.setParameter("plName", productLinename);
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Unlike the finders above, this method has no null guard. The role comes from TReUserRole,
	 * while the business unit and region come from the user's general TUserBu and TUserRegion
	 * rows, not the role-scoped tables. A null argument is compared with = null, which matches no
	 * row under SQL rules, so the list is empty.
	 */
	@SuppressWarnings("unchecked")
	
	public List<TUser> findUserRoleByRole(Integer roleId,Integer buId,Integer regionId){
		StringBuffer sb = new StringBuffer();
		sb.append("from TUser user where user.isDelete <> :isdel");
		sb.append(" and user.id in(select ur.TUser.id from TReUserRole ur where ur.roleId = :roleId)");
		sb.append(" and user.id in(select ub.userId from TUserBu ub where ub.buId = :buId)");
		sb.append(" and user.id in(select urr.userId from TUserRegion urr where urr.regionId = :regionId)");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", Integer.valueOf(1));
		query.setParameter("buId", buId);
		query.setParameter("regionId", regionId);
		query.setParameter("roleId", roleId);
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Takes the role from TReUserRole and the department from TUserDepartment. There is no null
	 * guard here either, and a null argument likewise yields an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<TUser> findUserRoleByRoleAndDepartment(Integer roleId,Integer departmentId){
		StringBuffer sb = new StringBuffer();
		sb.append("from TUser user where user.isDelete <> :isdel");
		sb.append(" and user.id in(select ur.TUser.id from TReUserRole ur where ur.roleId = :roleId)");
		sb.append(" and user.id in(select ud.userId from TUserDepartment ud where ud.departmentId = :departmentId)");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", Integer.valueOf(1));
		query.setParameter("roleId", roleId);
		query.setParameter("departmentId", departmentId);
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}
}
