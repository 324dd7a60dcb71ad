/*
 * Data-access helpers for the links between users and roles, stored as TReUserRole rows, and for
 * the roles, functions and approval settings reached through them. Each lookup builds its query
 * text in a StringBuffer, borrows a Hibernate session from getSession, binds named parameters and
 * reads the results. It hands the session back through releaseSession before returning. Most
 * single-result lookups join TReUserRole to a user scope table (business unit, product line,
 * ledger, office, department or region) and return only the first match or null. One method
 * writes: it adds the 'CRM' role to a user who lacks it.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TFunction;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Methods share no state of their own; each call opens and releases its own session, so they can
 * be called in any order.
 */
public class UserRoleDao extends BaseDao{
	
	/**
	 * 查找特定的角色的所有角色用户记录
	 */
	public List<TReUserRole> findByRole(TRole TRole) throws Exception{
		// A missing role or role id gives null rather than an empty list, so callers must check
		// for both.
		if(TRole==null||TRole.getId()==null) return null;
		StringBuffer sb=new StringBuffer();
		sb.append("from TReUserRole as rf where rf.TRole =:role");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("role", TRole);
		List<TReUserRole> result = query.list();
		this.releaseSession(s);
		return result;

	}
	
	/**
	 * 查找特定的角色的所有用户
	 */
	public List<TUser> findUserByRole(TRole TRole) throws Exception{
		if(TRole==null||TRole.getId()==null) return null;
		StringBuffer sb=new StringBuffer();
		sb.append("select rf.TUser from TReUserRole as rf where rf.TRole =:role");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("role", TRole);
		List<TUser> result = query.list();
		this.releaseSession(s);
		return result;

	}


	/**
	 * 查找特定用户的所有角色用户记录
	 * @param TUser
	 */
	public List<TReUserRole> findByUser(TUser TUser) throws Exception{
		// The fetch join loads each record's TRole in the same query, rather than on later access.
		if(TUser==null||TUser.getId()==null) return null;
		StringBuffer sb=new StringBuffer();
		sb.append("from TReUserRole as rf left join fetch rf.TRole where rf.TUser =:user");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("user", TUser);
		List<TReUserRole> result = query.list();
		this.releaseSession(s);
		return result;

	}
	
	/**
	 * 查找特定的角色拥有的所有功能
	 * @param TRole
	 * @return list
	 */
	public List<TFunction> findFunctionByRole(TRole TRole) throws Exception{
		if(TRole==null||TRole.getId()==null) return null;
		StringBuffer sb=new StringBuffer();
		// Distinct is needed because the fetch join over TReRoleFunctions yields one row per
		// matching role-function link, so a function would otherwise repeat.
		sb.append("select distinct fun from TFunction as fun");
		sb.append(" left join fetch fun.TReRoleFunctions as rolefun");
		sb.append(" where rolefun.TRole =:role");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("role", TRole);
		List<TFunction> result = query.list();
		this.releaseSession(s);
		return result;

	}

	/**
	 * 查找用户所有的的角色
	 * @param TUser
	 * @return list
	 */
	public List<Integer> findRoleIdListByUser(TUser TUser) throws Exception{
		if(TUser==null||TUser.getId()==null) return null;
		StringBuffer sb=new StringBuffer();
		// Matches on the user id column and returns the roleId values of the user's links, so a
		// user with two links gets two ids.
		sb.append("select rf.roleId from TReUserRole as rf where rf.TUser.id =:userId");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("userId", TUser.getId());
		List<Integer> result = query.list();
		this.releaseSession(s);
		return result;
	}
	
	/**
	 * 查找用户的角色(包含角色信息)
	 * @param userId
	 * @return list
	 */
	public List<TReUserRole> findRoleListByUser(Integer userId) throws Exception{
		if(userId==null) return null;
		StringBuffer sb=new StringBuffer();
		sb.append("select rf from TReUserRole rf left join fetch rf.TRole r where rf.TUser.id =:userId");
		// Sorting by roleType descending puts the roles with the highest roleType value first.
		sb.append(" order by r.roleType desc");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("userId", userId);
		List<TReUserRole> result = query.list();
		this.releaseSession(s);
		return result;
	}
	/**
	 * 查找用户是否是超级管理员
	 * @param TUser
	 */
	public Long isSuperManager(TUser TUser) throws Exception{
		if(TUser==null||TUser.getId()==null) return null;
		StringBuffer sb=new StringBuffer();
		// Counts the user's links whose role has spUser equal to 1; a result above zero means the
		// user holds such a role, and zero means none.
		sb.append("select count(*) from TReUserRole rf left join rf.TRole r where r.spUser = 1 and rf.TUser.id =:userId");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("userId", TUser.getId());
		Long count = (Long) query.uniqueResult();
		this.releaseSession(s);
		return count;
	}
	
	/**
	 * 查找用户所有角色对应的审批管理员
	 * @param userId
	 * @return list
	 */
	public List<String> findModuleAdministrators(Integer userId) throws Exception{
		if(userId==null) return null;
		StringBuffer sb=new StringBuffer();
		// Native SQL over the T_Role and T_ReUserRole tables. EXISTS tests membership without
		// multiplying rows per link, and distinct merges roles that share the same
		// moduleAdministrator value.
		sb.append("select distinct r.moduleAdministrator from T_Role r where r.moduleAdministrator is not null ");
		sb.append(" and EXISTS(select 1 from T_ReUserRole ur where r.id = ur.roleId and ur.userId = :userId)");
		Session s = this.getSession();
		Query query = s.createSQLQuery(sb.toString());
		query.setParameter("userId", userId);
		@SuppressWarnings("unchecked")
		List<String> list = query.list();
		this.releaseSession(s);
		return list;
	}

	
	/**
	 * 查找对该类型的申请单进行审批
	 * @param userId
	 * @param typeCode
	 * @return list
	 */
	public List<TReUserRole> findUserApprovalRoleList(Integer userId,String typeCode) throws Exception{
		if(userId==null) return null;
		StringBuffer sb=new StringBuffer();
		sb.append("select rf from TReUserRole rf left join fetch rf.TRole r");
		// First pass: keep the user's links whose own roleId has an ApprovalStatus row for the
		// given typeCode.
		sb.append(",ApprovalStatus a");
		sb.append(" where rf.TUser.id =:userId");
		sb.append(" and a.roleId = rf.roleId");
		sb.append(" and a.typeCode = :typeCode");
		sb.append(" order by r.roleType desc");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("userId", userId);
		query.setParameter("typeCode", typeCode);
		@SuppressWarnings("unchecked")
		List<TReUserRole> rtnList = query.list();
		// Second pass, used only when the first finds nothing: match ApprovalStatus against the
		// roleIds of the TRoleLevels rows joined to the user's roles.
		if(rtnList==null || rtnList.isEmpty()){
			sb=new StringBuffer();
			sb.append("select rf from TReUserRole rf left join fetch rf.TRole r");
			sb.append(" left join fetch r.TRoleLevels rl");
			sb.append(",ApprovalStatus a");
			sb.append(" where rf.TUser.id = :userId");
			sb.append(" and a.roleId = rl.roleId");
			sb.append(" and a.typeCode = :typeCode");
			sb.append(" order by r.roleType desc");
			this.releaseSession(s);
			s = this.getSession();
			query = s.createQuery(sb.toString());
			query.setParameter("userId", userId);
			query.setParameter("typeCode", typeCode);
			rtnList = query.list();
		}
		this.releaseSession(s);
		return rtnList;
		
	}
	
	/**
	 * 查找用户是否拥有某个角色(根据角色Code查询)
	 * @param userId
	 * @param roleCode
	 */
	public Long findRoleCountByUser(Integer userId,String roleCode) throws Exception{
		// Unlike the other lookups, missing input returns zero, not null, so the result can be
		// compared without a null check.
		if(userId==null||StringUtil.isEmpty(roleCode)) return new Long(0);
		StringBuffer sb=new StringBuffer();
		sb.append("select count(rf.roleId) from TReUserRole as rf where rf.TUser.id =:userId and rf.TRole.code = :code");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("userId", userId);
		query.setParameter("code", roleCode);
		Long result = (Long)query.uniqueResult();
		this.releaseSession(s);
		return result;
	}
	/**
	 * 根据角色code获取对应的角色Id
	 * @param roleCode
	 */
	public Integer findRoleIdByCode(String roleCode) throws Exception{
		if(StringUtil.isEmpty(roleCode)) return null;
		StringBuffer sb=new StringBuffer();
		sb.append("select id from TRole where code = :code");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		// The code is trimmed before binding. If several roles share the code, the first row
		// returned is used; if none match, the result is null.
		query.setParameter("code", roleCode.trim());
		List<?> list = query.list();
		Integer result = list.isEmpty() ? null : (Integer)list.get(0);
		this.releaseSession(s);
		return result;
	}
	/**
	 * 根据角色id，bu获取对应的用户
	 * @param roleId
	 * @param buId
	 */
	public TReUserRole findUserRoleByRoleAndBu(Integer roleId,Integer buId){
		StringBuffer sb=new StringBuffer();
		sb.append("select ur from TReUserRole  ur left join fetch ur.TUser, ");
		// Users whose isDelete is 1 are dropped. In SQL a null isDelete also fails the <> test, so
		// those users are dropped too.
		sb.append("TUserBu ub where ur.TUser.id = ub.userId and ur.TUser.isDelete <> :isdel and roleId = :roleId and ub.buId = :buId");
		// Ordering by link id makes the returned row the lowest-id match whenever several users
		// qualify.
		sb.append(" order by ur.id");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("roleId", roleId);
		query.setParameter("buId", buId);
		List<TReUserRole> list = query.list();
		this.releaseSession(s);
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}
		else{
			return null;
		}
	}
	/**
	 * The user must have both a TUserBu row for buId and a TUserProductLine row for productLineId.
	 * There is no order by, so when several match, the database decides which row comes first.
	 */
	public TReUserRole findUserRoleByRoleAndBuAndProductLine(Integer roleId,
			Integer buId, Integer productLineId) {
		StringBuffer sb=new StringBuffer();
		sb.append("select ur from TReUserRole  ur left join fetch ur.TUser, ");
		sb.append("TUserBu ub ,TUserProductLine up ");
		sb.append("where ur.TUser.id = ub.userId and ur.TUser.isDelete <> :isdel" +
				" and roleId = :roleId and ub.buId = :buId");
		sb.append(" and ur.TUser.id = up.userId  and up.productLineId = :productLineId");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("roleId", roleId);
		query.setParameter("buId", buId);
		query.setParameter("productLineId", productLineId);
		List<TReUserRole> list = query.list();
		this.releaseSession(s);
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}
		else{
			return null;
		}
	}
	
	/**
	 * Same as the business-unit lookup but scoped only by product line, again returning the first
	 * row or null.
	 */
	public TReUserRole findUserRoleByRoleAndProductLine(Integer roleId,
			Integer productLineId) {
		StringBuffer sb=new StringBuffer();
		sb.append("select ur from TReUserRole  ur left join fetch ur.TUser, ");
		sb.append("TUserProductLine up where ur.TUser.id = up.userId and ur.TUser.isDelete <> :isdel "
				+ "and roleId = :roleId and up.productLineId = :productLineId");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("roleId", roleId);
		query.setParameter("productLineId", productLineId);
		List<TReUserRole> list = query.list();
		this.releaseSession(s);
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}
		else{
			return null;
		}
	}
	
	/**
	 * Matches any of the listed product lines; distinct keeps a link once even when its user has
	 * several of them.
	 */
	@SuppressWarnings("unchecked")
	public List<TReUserRole> findUserRoleByRoleAndProductLine(Integer roleId,
			List<Integer> productLineIdList) {
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct ur from TReUserRole  ur left join fetch ur.TUser, ");
		sb.append("TUserProductLine up where ur.TUser.id = up.userId and ur.TUser.isDelete <> :isdel "
				+ "and roleId = :roleId and up.productLineId in (:productLineIdList)");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("roleId", roleId);
		query.setParameterList("productLineIdList", productLineIdList);
		List<TReUserRole> result = query.list();
		this.releaseSession(s);
		return result;
	}
	
	/**
	 * Returns one map per matching user and product line pair, keyed productLineId and id (the
	 * user id). Unlike the other scoped lookups, users are not filtered on isDelete.
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> findUserAndProductLine(Integer roleId,
			List<Integer> productLineIdList) {
		StringBuffer sb=new StringBuffer();
		sb.append("select up.productLineId,u.id from TReUserRole  ur left join  ur.TUser u, ");
		sb.append("TUserProductLine up where ur.TUser.id = up.userId "
				+ "and roleId = :roleId and up.productLineId in (:productLineIdList)");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("roleId", roleId);
		query.setParameterList("productLineIdList", productLineIdList);
		this.releaseSession(s);
		// The rows come from findByNamedParam, run with the same HQL and the same two parameter
		// values.
		List<Object[]> temp = (List<Object[]>)this.getHibernateTemplate().findByNamedParam(sb.toString(), new String[]{"roleId","productLineIdList"}, new Object[]{roleId,productLineIdList});
		List<Map<String,Object>> result = null;
		// A null result from the template gives null; otherwise each Object[] row becomes one map.
		if(temp!=null){
			result = new ArrayList();
			for(Object[] o : temp){
				Map<String,Object> row = new HashMap<String, Object>();
				row.put("productLineId", o[0]);
				row.put("id", o[1]);
				result.add(row);
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Scopes by the user's TUserLedger ledger string and returns the first match or null.
	 */
	public TReUserRole findUserRoleByRoleAndLedger(Integer roleId,
			String ledger) {
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct ur from TReUserRole  ur left join fetch ur.TUser,");
		sb.append("TUserLedger ul where ur.TUser.id = ul.userId and ur.TUser.isDelete <> :isdel "
				+ "and roleId = :roleId and ul.ledger = :ledger");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("roleId", roleId);
		query.setParameter("ledger", ledger);

		List<TReUserRole> list = query.list();
		this.releaseSession(s);
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}
		else{
			return null;
		}
	}
	/**
	 * Scopes by the user's TUserOffice officeId and returns the first match or null.
	 */
	public TReUserRole findUserRoleByRoleAndOffice(Integer roleId,
			Integer officeId) {
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct ur from TReUserRole  ur left join fetch ur.TUser,");
		sb.append("TUserOffice uf where ur.TUser.id = uf.userId and ur.TUser.isDelete <> :isdel "
				+ "and roleId = :roleId and uf.officeId = :officeId");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("roleId", roleId);
		query.setParameter("officeId", officeId);
		List<TReUserRole> list = query.list();
		this.releaseSession(s);
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}
		else{
			return null;
		}
	}
	
	/**
	 * The user must carry both a TUserBu row for buId and a TUserRegion row for regionId.
	 */
	public TReUserRole findUserRoleByRole(Integer roleId,
			Integer buId,Integer regionId) {
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct ur from TReUserRole ur left join fetch ur.TUser,TUserBu ub,TUserRegion region");
		sb.append(" where ur.TUser.id = ub.userId and ur.TUser.isDelete <> :isdel and ub.buId = :buId");
		sb.append(" and ur.TUser.id = region.userId and region.regionId =:regionId");
		sb.append(" and ur.roleId = :roleId");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("buId", buId);
		query.setParameter("regionId", regionId);
		query.setParameter("roleId", roleId);
		List<TReUserRole> list = query.list();
		this.releaseSession(s);
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * Unscoped variant: any non-deleted holder of the role, first row or null.
	 */
	public TReUserRole findUserRoleByRole(Integer roleId) {
		StringBuffer sb=new StringBuffer();
		sb.append("select ur from TReUserRole ur left join fetch ur.TUser ");
		sb.append("where roleId = :roleId and ur.TUser.isDelete <> :isdel");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("roleId", roleId);
		List<TReUserRole> list = query.list();
		this.releaseSession(s);
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}
		else{
			return null;
		}
	}

	/**
	 * Scopes by the user's TUserDepartment departmentId and returns the first match or null.
	 */
	public TReUserRole findUserRoleByRoleAndDepartment(Integer roleId,
			Integer departmentId) {
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct ur from TReUserRole ur left join fetch ur.TUser ");
		sb.append(",TUserDepartment ud where ur.TUser.id = ud.userId and ur.TUser.isDelete <> :isdel ");
		sb.append("and roleId = :roleId and ud.departmentId = :departmentId");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("roleId", roleId);
		query.setParameter("departmentId", departmentId);
		List<TReUserRole> list = query.list();
		this.releaseSession(s);
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}
		else{
			return null;
		}
	}
	public TReUserRole findUserRoleByRoleAndRegion(Integer roleId,
			String region) {
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct ur from TReUserRole ur left join fetch ur.TUser u ");
		// Region here is the user's own region field, compared as a string, not a link table as in
		// the buId/regionId overload.
		sb.append("where ur.roleId = :roleId and u.region = :region and u.isDelete <> :isdel");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("roleId", roleId);
		query.setParameter("region", region);
		List<TReUserRole> list = query.list();
		this.releaseSession(s);
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}
		else{
			return null;
		}
	}
	
	/**
	 * Returns every link between the given role and user, skipping users whose isDelete is 1.
	 */
	public List<TReUserRole> findUserRoleListByRole(Integer roleId,Integer userId){
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct ur from TReUserRole ur left join fetch ur.TUser user ");
		sb.append("where roleId = :roleId and user.id = :userId and ur.TUser.isDelete <> :isdel");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isdel", 1);
		query.setParameter("roleId", roleId);
		query.setParameter("userId", userId);
		List<TReUserRole> result = query.list();
		this.releaseSession(s);
		return result;
	}
	
	/**
	 * Returns only direct children from TRoleLevel; deeper levels need repeated calls with each
	 * returned id.
	 */
	public List<Integer> findLowLevelRoleIdList(Integer parentRoleId) {
		StringBuffer sb=new StringBuffer();
		sb.append("select roleId from TRoleLevel ");
		sb.append("where parentRoleId = :parentRoleId ");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("parentRoleId", parentRoleId);
		List<Integer> result = query.list();
		this.releaseSession(s);
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public List<Integer> findUserIdList(List<Integer> roleList){
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object> map = new HashMap<String,Object>();
		sb.append("select TUser.id from TReUserRole ");
		sb.append("where roleId in (:roleList) ");
		map.put("roleList", roleList);
		// Runs through the inherited queryList helper, with -1 passed for both numeric arguments.
		List<Integer> result = this.queryList(sb, map, -1,-1);
		return result;
	}
	
	/**
	 * 若用户尚无CRM角色则为其添加CRM角色
	 */
	public void addRoleByCrm(Integer userId)
	{
		// The whole check-and-insert runs as one Transact-SQL batch (IF NOT EXISTS ... BEGIN ...
		// END), so a user who already holds the role gets no second row.
		Session s = this.getSession();
		StringBuffer buffer = new StringBuffer(10);
		// userId is written into the SQL text directly, not bound as a parameter. If no T_Role row
		// has code 'CRM', the insert-select adds nothing.
		buffer.append("if not exists(select 1 from T_ReUserRole where userId="+userId+" and roleId=(select id from dbo.T_Role where code='CRM'))").
		append("begin  insert into T_ReUserRole (userId,roleId) select "+ userId + ",id from dbo.T_Role where code='CRM' end");
		
		Query query = s.createSQLQuery(buffer.toString());
		query.executeUpdate();
		releaseSession(s);
	}
	
}
