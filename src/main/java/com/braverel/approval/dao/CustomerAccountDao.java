/*
 * Builds Hibernate HQL strings for customer account approval records and their related entities,
 * binds named parameters from a HashMap, and runs them on a session taken from and handed back to
 * BaseDao. Simple finders load one record or a list by id or customerAccountId, some of them
 * fetch-joining associations. The role-scoped count and list methods choose a pending or an
 * all-status builder from the status code. Each builder ORs together one "id in (subquery)" per
 * role in the query object's role list, and a role-type helper adds that subquery's extra entities
 * and its opening where clause. converQuerySQL then appends the shared date and name filters to
 * every subquery, and BaseDao's queryCount or queryList runs the finished query.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.CustomerAccountCredit;
import com.braverel.approval.po.CustomerAccountInfo;
import com.braverel.approval.po.CustomerAccountSupplier;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.RoleType;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Every finder follows the same order: build the HQL, fill the parameter map, get a session, bind
 * the parameters with setQueryParaments, execute, then releaseSession before returning.
 */
public class CustomerAccountDao extends BaseDao {
	/**
	 * Role code compared in buildBUVPTypeSql; a BUVP role with this code is scoped by the user's
	 * region instead of by department membership.
	 */
	public static final String ROLE_REGION = "region";

	/**
	 * 根据id查询客户账号授信
	 * 
	 * @param id
	 *            客户账号授信的id
	 * @return 客户账号授信实体
	 * @throws Exception
	 */
	public CustomerAccountCredit findCredit(Integer id) throws Exception {
		// Returns null without opening a session when no id is given.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from CustomerAccountCredit cai ").append(" where cai.id = :id");
		map.put("id", id);

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		// uniqueResult gives null when no row matches; the id condition allows at most one row.
		CustomerAccountCredit object = (CustomerAccountCredit) query.uniqueResult();
		this.releaseSession(session);
		return object;
	}

	/**
	 * 根据id获取对应的customerAccount实体
	 * 
	 * @param <T>
	 * @param t
	 * @param customerAccountId
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "hiding", "unchecked" })
	public <T> T findObject(Class<T> t, Integer customerAccountId) throws Exception {
		// Both the entity class and the id are required, because the class name is written into
		// the HQL as the entity name.
		if (t == null || customerAccountId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The mapped class named by t must have a customerAccountId property, or the query fails
		// when it is parsed.
		sb.append(" from ").append(t.getName()).append(" ca where");
		sb.append( " ca.customerAccountId = :customerAccountId");
		map.put("customerAccountId", customerAccountId);
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		// uniqueResult needs at most one row of t per customerAccountId; findList(Class, Integer)
		// is the variant for associations that hold several rows.
		T object = (T) query.uniqueResult();
		this.releaseSession(session);
		return object;
	}

	/**
	 * 获取customeraccountinfo关联对象
	 * 
	 * @param t
	 *            customeraccountinfo关联对象class
	 * @param fectchName
	 *            需要fetch查询的属性名称
	 * @param id
	 *            customeraccountinfo的id
	 * @param customerAccountId
	 * @return 当前关联实体
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "hiding" })
	public <T> T findObjectFetch(Class<T> t, String fectchName, Integer id, Integer customerAccountId) throws Exception {
		// At least one of id and customerAccountId must be given; when both are given, both must
		// match the same row.
		if (id == null && customerAccountId == null) {
			return null;
		}

		// The fetch name is appended as a property path, so it must name an association of t
		// exactly.
		if (t == null || StringUtil.isEmpty(fectchName)) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// "1<>2" is always true, so each optional condition below can start with "and" whatever
		// mix of id and customerAccountId is present.
		sb.append("from ").append(t.getName()).append(" ca left join fetch ca.").append(fectchName).append(" where 1<>2");
		if (id != null) {
			sb.append(" and ca.id = :id");
			map.put("id", id);
		}
		if (customerAccountId != null) {
			sb.append(" and ca.customerAccountId = :customerAccountId");
			map.put("customerAccountId", customerAccountId);
		}

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		T object = (T) query.uniqueResult();
		this.releaseSession(session);
		return object;
	}

	/**
	 * 根据customerAccountId查询每个customerAccount关联的实体列表
	 * 
	 * @param t
	 *            customeraccountinfo关联对象class
	 * @param customerAccountId
	 * @return 关联实体列表
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "hiding" })
	public <T> List<T> findList(Class<T> t, Integer customerAccountId) throws Exception {
		if (customerAccountId == null || t == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Results are ordered by id ascending, so callers get rows in insertion-id order; a null
		// class or id returns null, not an empty list.
		sb.append("from ").append(t.getName()).append(" ca where ");
		sb.append(" ca.customerAccountId = :customerAccountId");
		map.put("customerAccountId", customerAccountId);
		sb.append(" order by ca.id asc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		List<T> object = (List<T>) query.list();
		this.releaseSession(session);
		return object;
	}

	/**
	 * 根据id fetch审批的实体 仅仅查询createUser
	 * 
	 * @param id
	 * @return 审批的实体
	 * @throws Exception
	 */
	public CustomerAccountInfo findSingleInfo(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Only createUser is fetch-joined here, so the other associations stay lazy; use findInfo
		// when the collections must be loaded.
		sb.append("from CustomerAccountInfo cai ").append(" left join fetch cai.createUser ").append("where cai.id = :id");
		map.put("id", id);

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		CustomerAccountInfo object = (CustomerAccountInfo) query.uniqueResult();
		this.releaseSession(session);
		return object;
	}

	/**
	 * 根据id fetch审批的实体 将审批实体相关的所有属性fetch出来
	 * 
	 * @param id
	 * @return 审批的实体
	 * @throws Exception
	 */
	@SuppressWarnings("hiding")
	public CustomerAccountInfo findInfo(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Fetch-joins fourteen associations of the approval record in one statement, so the
		// returned entity has them all loaded before the session is released.
		sb.append("from CustomerAccountInfo cai");
		sb.append(" left join fetch cai.additions");
		sb.append(" left join fetch cai.attachments");
		sb.append(" left join fetch cai.comments");
		sb.append(" left join fetch cai.banks");
		sb.append(" left join fetch cai.estates");
		sb.append(" left join fetch cai.propertys");
		sb.append(" left join fetch cai.types");
		sb.append(" left join fetch cai.credits");
		sb.append(" left join fetch cai.forecastSales");
		sb.append(" left join fetch cai.historySells");
		sb.append(" left join fetch cai.invoiceIssueds");
		sb.append(" left join fetch cai.persons");
		sb.append(" left join fetch cai.poReceiveds");
		sb.append(" left join fetch cai.tradings");
		sb.append(" where cai.id = :id");
		map.put("id", id);
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		CustomerAccountInfo object = (CustomerAccountInfo) query.uniqueResult();
		this.releaseSession(session);
		return object;
	}

	/**
	 * Loads every supplier row with no filter or ordering.
	 */
	public List<CustomerAccountSupplier> findSupplier() throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("from CustomerAccountSupplier");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		List<CustomerAccountSupplier> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * Role-type helpers expect the caller to have declared CustomerAccountInfo as t and an
	 * approval status as a, with no where clause yet; each one adds its own FROM entities and
	 * opens the where clause, so the caller's following conditions can all start with "and".
	 */
	private void buildARTypeSql(StringBuffer sb, TUser user, HashMap<String, Object> map) {
		// AR scope: a record matches when its ledger is among the ledgers linked to the current
		// user, and the user holds the role of approval status a.
		sb.append(",TReUserRole ur, TUserLedger ul ");
		sb.append(" where ur.roleId = a.roleId");
		sb.append(" and ur.TUser.id = ul.userId");
		sb.append(" and ul.ledger = t.ledger");
		sb.append(" and ul.userId = :userId");
		map.put("userId", user.getId());
	}

	/*
	 * CT只能看自己team的
	 */
	private void buildCTTypeSql(StringBuffer sb, TUser user, HashMap<String, Object> map) {
		// CT and BU scope: the record's sales department belongs to a business unit linked to the
		// user, e.g. department 12 with buId 3 matches a user whose TUserBu rows include buId 3.
		sb.append(",TReUserRole ur, TUserBu ub, TDepartment d");
		sb.append(" where d.id = t.salesDepartment");
		sb.append(" and d.buId = ub.buId");
		sb.append(" and ur.roleId = a.roleId");
		sb.append(" and ur.TUser.id = ub.userId");
		sb.append(" and ub.userId = :userId");

		map.put("userId", user.getId());
	}

	/**
	 * 根据角色编号和用户id定制不同的查询类型
	 * 
	 * @param sb
	 *            查询sql
	 * 
	 * @param role
	 *            角色
	 * @param user
	 *            用户
	 * @param map
	 *            sql查询参数
	 */
	private void buildBUVPTypeSql(StringBuffer sb, TRole role, TUser user, HashMap<String, Object> map) {
		// The region branch matches the user's region to the record's region; any other code
		// matches the record's sales department to the user's departments.
		if (ROLE_REGION.equals(role.getCode())) {
			sb.append(",TReUserRole ur");
			sb.append(" where ur.roleId = a.roleId");
			sb.append(" and ur.TUser.region = t.region");
			sb.append(" and ur.TUser.id = :userId");
			map.put("userId", user.getId());
		} else {
			sb.append(",TReUserRole ur, TUserDepartment ud ");
			sb.append(" where ur.roleId = a.roleId");
			sb.append(" and ur.TUser.id = ud.userId");
			sb.append(" and ud.departmentId = t.salesDepartment");
			sb.append(" and ud.userId = :userId");
			map.put("userId", user.getId());
		}
	}

	/**
	 * BLOC scope only checks that the current user holds the role of approval status a, so every
	 * record reached through a is visible.
	 */
	private void buildBLOCTypeSql(StringBuffer sb, TUser user, HashMap<String, Object> map) {
		sb.append(",TReUserRole ur ");
		sb.append(" where ur.roleId = a.roleId");
		sb.append(" and ur.TUser.id =  :userId");
		map.put("userId", user.getId());
	}

	/**
	 * Uses :userId without adding it to the map; every caller puts userId itself after this call.
	 */
	private void buildSELLTypeSql(StringBuffer sb) {
		sb.append(",TReUserRole ur, TUserDepartment ud");
		sb.append(" where ur.roleId = a.roleId");
		sb.append(" and ur.TUser.id = ud.userId");
		sb.append(" and ud.departmentId = t.salesDepartment");
		sb.append(" and ud.userId = :userId");
	}

	/**
	 * Department-only scope with no role membership join, used when a sell role has lower-level
	 * roles and the roleId condition is also dropped.
	 */
	private void buildSELLTypeSqlForHasSubRole(StringBuffer sb) {
		sb.append(",TUserDepartment ud");
		sb.append(" where ud.departmentId = t.salesDepartment");
		sb.append(" and ud.userId = :userId");
	}

	private void buildSALESCODESql(StringBuffer sb, TUser user, HashMap<String, Object> map) {
		// Matches records the user created or whose person name equals the user's English or
		// Chinese name; the caller must bind userId, which this method leaves to it.
		sb.append(" where 1<>2 and (t.createdBy = :userId or (t.person.personName =:userEnName or t.person.personName =:userCnName))");
		map.put("userEnName", user.getEnName());
		map.put("userCnName", user.getName());
	}

	private void buildOFFICETypeSql(StringBuffer sb, TUser user, HashMap<String, Object> map) {
		// OFFICE scope: the record's salesman is linked through TUserPerson to a user who shares
		// an office with the current user.
		sb.append(",TReUserRole ur, TUserOffice uf, TUserOffice cuf, TUserPerson up");
		sb.append(" where ur.roleId = a.roleId");
		sb.append(" and ur.TUser.id = uf.userId");
		sb.append(" and up.personId = t.salesman");
		sb.append(" and cuf.userId = up.userId");
		sb.append(" and uf.officeId = cuf.officeId");
		sb.append(" and uf.userId = :userId");
		map.put("userId", user.getId());
	}

	/**
	 * Counts records waiting on one of the user's roles: the approval status a must be the next
	 * status in the record's current status row.
	 */
	private StringBuffer buildPendingCountSql(CustomerAccountInfo customerAccountInfo, TUser user, HashMap<String, Object> map) {
		StringBuffer sb = new StringBuffer();
		sb.append("select count(id) from CustomerAccountInfo t");
		sb.append(" where ");

		// The role list must hold at least one role; with none, nothing follows the leading
		// "where".
		for (int i = 0; i < customerAccountInfo.getRoleList().size(); i++) {
			TRole role = customerAccountInfo.getRoleList().get(i).getTRole();
			String roleType = role.getRoleType();
			Integer roleId = role.getId();
			if (i > 0) {
				sb.append(" or ");
			}
			// The subquery reuses alias t; inside the parentheses it refers to the subquery's own
			// CustomerAccountInfo, not the outer one.
			sb.append(" id in (");
			sb.append("select t.id from CustomerAccountInfo t");
			sb.append(",ApprovalCurrentStatus c,ApprovalStatus a");
			if (roleType.equals(RoleType.AR.getType())) {
				this.buildARTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.SELL.getType())) {

				// A sell role with code "sales" sees only records it created; other sell roles add
				// the department scope and, unless hasLowLevelRole is "1", also require the user
				// as creator.
				if ("sales".equals(role.getCode())) {
					sb.append(" where t.createdBy = :userId");
				} else {
					buildSELLTypeSql(sb);
					if(!"1".equals(role.getHasLowLevelRole())){
						sb.append(" and t.createdBy = :userId");	
					}
				}
				// userId is shared by all subqueries; putting it again for each role overwrites
				// the same key with the same value.
				map.put("userId", user.getId());

			} else if (roleType.equals(RoleType.BUVP.getType())) {
				this.buildBUVPTypeSql(sb, role, user, map);
			} else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
				this.buildCTTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.BLOC.getType())) {
				this.buildBLOCTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.OFFICE.getType())) {
				if ("sales".equals(role.getCode())) {
					sb.append(" where t.createdBy = :userId");
					map.put("userId", user.getId());
				} else {
					this.buildOFFICETypeSql(sb, user, map);
				}
			} else {
				// Unrecognised role types get an always-true opening so the common "and"
				// conditions still form valid HQL.
				sb.append(" where 1 = 1");
			}

			// parent restricts the current-status rows to this entity type, since parentId alone
			// does not say which table it points at.
			sb.append(" and c.nextStatusId = a.id and c.parentId = t.id and c.parent = 'T_CustomerAccountInfo'");
			// The role id parameter carries the loop index, so each subquery binds its own role;
			// with roles 5 and 9 the query binds roleId0=5 and roleId1=9.
			sb.append(" and a.roleId = :roleId").append(i);

			map.put("roleId" + i, roleId);
			sb.append(" and t.status =:infoStatus");
			// Only records with status 1 are counted, in every subquery and in every other
			// role-scoped query here.
			map.put("infoStatus", 1);
			// Filters go inside each subquery, so every OR branch is restricted the same way.
			converQuerySQL(sb, customerAccountInfo, map);
			sb.append(")");
		}
		return sb;
	}

	/**
	 * Counts records of any approval state that the user's roles can reach; it joins
	 * ApprovalStatus directly, without the current-status table.
	 */
	private StringBuffer buildAllCountSql(CustomerAccountInfo customerAccountInfo, TUser user, HashMap<String, Object> map) {
		StringBuffer sb = new StringBuffer();
		sb.append("select count(id) from CustomerAccountInfo t");
		sb.append(" where ");
		for (int i = 0; i < customerAccountInfo.getRoleList().size(); i++) {
			TRole role = customerAccountInfo.getRoleList().get(i).getTRole();
			String roleType = role.getRoleType();
			Integer roleId = role.getId();
			
			// hasLowLevelRole "1" widens a sell role to its whole department and removes the
			// roleId condition below.
			boolean hasSubRole = false;
			if("1".equals(role.getHasLowLevelRole())){
				hasSubRole = true;
			}
			
			if (i > 0) {
				sb.append(" or ");
			}
			sb.append(" id in (");
			sb.append("select t.id from CustomerAccountInfo t");
			sb.append(",ApprovalStatus a");
			
			boolean isSell = false;
			boolean isSellCode = false;
			// isSell and isSellCode record which branch ran, because the roleId condition after
			// the chain depends on it.
			if (roleType.equals(RoleType.AR.getType())) {
				this.buildARTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.SELL.getType())) {
				isSell = true;
				if ("sales".equals(role.getCode())) {
					isSellCode = true;
					buildSALESCODESql(sb, user, map);
				} else {
					
					if(hasSubRole){
						buildSELLTypeSqlForHasSubRole(sb);
					}else{
						buildSELLTypeSql(sb);
					}
				}
				map.put("userId", user.getId());

			} else if (roleType.equals(RoleType.BUVP.getType())) {
				this.buildBUVPTypeSql(sb, role, user, map);
			} else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
				this.buildCTTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.BLOC.getType())) {
				this.buildBLOCTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.OFFICE.getType())) {
				if ("sales".equals(role.getCode())) {
					isSellCode = true;
					buildSALESCODESql(sb, user, map);
					map.put("userId", user.getId());
				} else {
					this.buildOFFICETypeSql(sb, user, map);
				}
			} else {
				sb.append(" where 1 = 1");
			}
			
			/**
			 * 如果 参数里配置了拥有下级角色，则会将该版块的销售自动加入该主销售的下面
			 * 拥有下级角色的再次查询出该条数据，此处防止标准SQL中的角色id重复使得该数据重复
			 */
			if(!(hasSubRole && isSell) && !isSellCode){
				// Skipped for sell roles with lower-level roles and for "sales" roles: without it,
				// a record reachable through several approval statuses would match once per role
				// id. Example: a SELL role with hasLowLevelRole "1" gets no roleId condition and
				// no roleId parameter for its index.
				sb.append(" and a.roleId = :roleId").append(i);
				map.put("roleId" + i, roleId);
			} 


			// Ties approval status a to the record's subCode within type 'CA', so only statuses of
			// this approval type join.
			sb.append(" and a.typeCode = 'CA'");
			sb.append(" and a.subCode = t.subCode");
			sb.append(" and t.status =:infoStatus");
			map.put("infoStatus", 1);
			converQuerySQL(sb, customerAccountInfo, map);
			sb.append(")");
		}
		return sb;
	}

	/**
	 * 根据角色查询出相应的customer account的数量
	 * 
	 * @param customerAccountInfo
	 * 				查询条件
	 * @param status
	 * 				查询状态
	 * @param user
	 * 				当前用户
	 * 
	 * @return 查询出的数量
	 * @throws Exception
	 */
	public Long findCount(CustomerAccountInfo customerAccountInfo, String status, TUser user) throws Exception {
		// The status code decides the builder: empty or "P" counts pending records, any other
		// value counts records in all states.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 如果状态为空或者状态为pending则根据审批状态中的审批状态ID、角色id 、订单是否删除标志来查询
		if (StringUtil.isEmpty(status) || status.equals("P")) {
			sb = buildPendingCountSql(customerAccountInfo, user, map);
		}
		// 如果状态为其他值，则根据审批状态中的角色id和订单状态是否删除来查询
		else {
			sb = buildAllCountSql(customerAccountInfo, user, map);
		}
		// Parameters collected while building the query are bound by BaseDao's queryCount.
		return queryCount(sb, map);
	}

	/**
	 * 根据status build pending的查询sql
	 * 
	 * @param info
	 *            查询条件
	 * @param user
	 *            用户
	 * @param map
	 *            sql查询参数
	 */
	private StringBuffer buildPendingListSql(CustomerAccountInfo info, TUser user, HashMap<String, Object> map) {
		// Same role scoping as buildPendingCountSql, but it returns whole entities with their
		// credits, creator, current statuses, logs and comments fetch-joined.
		StringBuffer sb = new StringBuffer();

		// distinct removes the repeated root rows that the collection fetch joins produce.
		sb.append("select distinct t from CustomerAccountInfo t");
		sb.append(" left join fetch t.credits ");
		sb.append(" left join fetch t.createUser ");
		sb.append(" left join fetch t.approvalCurrentStatuses c");
		sb.append(" left join fetch c.nextApprovalStatus a");
		sb.append(" left join fetch t.approvalLogs l");
		sb.append(" left join fetch t.comments m");
		sb.append(" where");
		for (int i = 0; i < info.getRoleList().size(); i++) {
			TRole role = info.getRoleList().get(i).getTRole();
			String roleType = role.getRoleType();
			Integer roleId = role.getId();
			if (i > 0) {
				sb.append(" or ");
			}
			sb.append(" t.id in(");
			sb.append("select t.id from CustomerAccountInfo t");
			// Here the next approval status is reached by association paths rather than by a theta
			// join, but it keeps the alias a that the role helpers rely on.
			sb.append(" left join t.approvalCurrentStatuses c");
			sb.append(" left join c.nextApprovalStatus a");

			if (roleType.equals(RoleType.AR.getType())) {
				this.buildARTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.SELL.getType())) {

				if ("sales".equals(role.getCode())) {
					sb.append(" where t.createdBy = :userId");
				} else {
					buildSELLTypeSql(sb);
					if(!"1".equals(role.getHasLowLevelRole())){
						sb.append(" and t.createdBy = :userId");	
					}
				}
				map.put("userId", user.getId());
			} else if (roleType.equals(RoleType.BUVP.getType())) {
				this.buildBUVPTypeSql(sb, role, user, map);
			} else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
				this.buildCTTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.BLOC.getType())) {
				this.buildBLOCTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.OFFICE.getType())) {
				if ("sales".equals(role.getCode())) {
					sb.append(" where t.createdBy = :userId");
					map.put("userId", user.getId());
				} else {
					this.buildOFFICETypeSql(sb, user, map);
				}
			} else {
				sb.append(" where 1 = 1");
			}
			// Unlike the all-status builders, pending queries always restrict by role id, indexed
			// per role as in the count query.
			sb.append(" and a.roleId = :roleId").append(i);
			map.put("roleId" + i, roleId);
			sb.append(" and  t.status =:infoStatus");
			map.put("infoStatus", 1);
			converQuerySQL(sb, info, map);
			sb.append(")");
		}
		// Newest records come first; the order applies to the outer query across all role
		// branches.
		sb.append(" order by t.createdAt desc");
		return sb;
	}

	/**
	 * 根据status build all的查询sql
	 * 
	 * @param info
	 *            查询条件
	 * @param user
	 *            用户
	 * @param map
	 *            sql查询参数
	 */
	private StringBuffer buildAllListSql(CustomerAccountInfo info, TUser user, HashMap<String, Object> map) {
		// Mirrors buildAllCountSql's role and roleId rules but selects entities with fetch joins;
		// c.approvalStatus is fetched here in place of nextApprovalStatus.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from CustomerAccountInfo t");
		sb.append(" left join fetch t.credits ");
		sb.append(" left join fetch t.createUser ");
		sb.append(" left join fetch t.approvalCurrentStatuses c");
		sb.append(" left join fetch c.approvalStatus");
		sb.append(" left join fetch t.approvalLogs");
		sb.append(" left join fetch t.comments");
		sb.append(" where");

		for (int i = 0; i < info.getRoleList().size(); i++) {
			TRole role = info.getRoleList().get(i).getTRole();
			String roleType = role.getRoleType();
			Integer roleId = role.getId();
			
			
			boolean hasSubRole = false;
			if("1".equals(role.getHasLowLevelRole())){
				hasSubRole = true;
			}
			
			if (i > 0) {
				sb.append(" or ");
			}
			sb.append(" t.id in(");
			sb.append("select t.id from CustomerAccountInfo t");
			
			// ApprovalStatus is joined only through role id, subCode and type code, not through
			// the current-status row, so records in any approval state can match.
			sb.append(" ,ApprovalStatus a");

			boolean isSell = false;
			boolean isSellCode = false;
			if (roleType.equals(RoleType.AR.getType())) {
				this.buildARTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.SELL.getType())) {
				isSell = true;
				if ("sales".equals(role.getCode())) {
					isSellCode = true;
					buildSALESCODESql(sb, user, map);
				} else {
					if(hasSubRole){
						buildSELLTypeSqlForHasSubRole(sb);
					}else{
						buildSELLTypeSql(sb);
					}
				}
				map.put("userId", user.getId());
			} else if (roleType.equals(RoleType.BUVP.getType())) {
				this.buildBUVPTypeSql(sb, role, user, map);
			} else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
				this.buildCTTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.BLOC.getType())) {
				this.buildBLOCTypeSql(sb, user, map);
			} else if (roleType.equals(RoleType.OFFICE.getType())) {
				if ("sales".equals(role.getCode())) {
					isSellCode = true;
					this.buildSALESCODESql(sb, user, map);
					map.put("userId", user.getId());
				} else {
					this.buildOFFICETypeSql(sb, user, map);
				}
			} else {
				sb.append(" where 1 = 1");
			}
			
			/**
			 * 如果 参数里配置了拥有下级角色，则会将该版块的销售自动加入该主销售的下面
			 * 拥有下级角色的再次查询出该条数据，此处防止标准SQL中的角色id重复使得该数据重复
			 */
			if(!(hasSubRole && isSell) && !isSellCode){
				// Same rule as in buildAllCountSql, so the count and the paged list agree on which
				// records a role sees.
				sb.append(" and a.roleId = :roleId").append(i);
				map.put("roleId" + i, roleId);
			} 
			
			// Without these two conditions, a would join every approval status row and the roleId
			// condition would be the only link.
			sb.append(" and a.subCode = t.subCode");
			sb.append(" and a.typeCode = 'CA'");

			sb.append(" and t.status =:infoStatus");
			map.put("infoStatus", 1);

			converQuerySQL(sb, info, map);
			sb.append(")");

		}

		sb.append(" order by t.createdAt desc");
		return sb;
	}

	/**
	 * 根据角色分页、排序查询相应的customer account
	 * 
	 * @param info
	 *            查询条件
	 * @param status
	 *            查询状态
	 * @param user
	 *            当前用户
	 * @param pageNo
	 * @param pageSize
	 */
	public List<CustomerAccountInfo> findList(CustomerAccountInfo info, String status, TUser user, int pageNo, int pageSize) throws Exception {
		// Paged counterpart of findCount, using the same status rule to pick the pending or
		// all-status builder.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 如果状态为空或者状态为pending则根据审批状态中的审批状态ID、角色id 、订单是否删除标志来查询
		if (StringUtil.isEmpty(status) || status.equals("P")) {
			sb = buildPendingListSql(info, user, map);
		}
		// 如果状态为其他值，则根据审批状态中的角色id和订单状态是否删除来查询
		else {
			sb = buildAllListSql(info, user, map);
		}
		// pageNo and pageSize go unchanged to BaseDao's queryList together with the built query
		// and parameters.
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * info must not be null; each filter is added only when its value is present, and the same
	 * parameter names are rebound with the same values for every subquery.
	 */
	@SuppressWarnings("deprecation")
	private void converQuerySQL(StringBuffer sb, CustomerAccountInfo info, HashMap<String, Object> map) {
		// The start bound is inclusive and the end bound below is exclusive.
		if (info.getStartDate() != null) {
			sb.append(" and t.createdAt >= :startDate");
			map.put("startDate", info.getStartDate());
		}
		if (info.getEndDate() != null) {
			sb.append(" and t.createdAt < :endDate");
			// The end parameter is not endDate itself but CommonUtil.getDateByCon(endDate, 1).
			map.put("endDate", CommonUtil.getDateByCon(info.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(info.getCustomerName())) {
			// One :fullName parameter is matched against both the Chinese and the English name;
			// "escape '@'" makes @ the escape character in the pattern.
			sb.append(" and (t.fullNameCh like :fullName  escape '@'").append(" or t.fullNameEn like :fullName  escape '@')");
			// The trimmed name is passed through replaceString and wrapped in % on both sides,
			// giving a substring match.
			map.put("fullName", new StringBuilder("%").append(replaceString(info.getCustomerName().trim())).append("%").toString());
		}
		if (!StringUtil.isEmpty(info.getPersonName())) {
			sb.append(" and t.person.personName like :personName  escape '@'");
			map.put("personName", new StringBuilder("%").append(replaceString(info.getPersonName().trim())).append("%").toString());
		}
	}

	/**
	 * 根据参数查询列表
	 * 
	 * @param customerAccountInfo
	 *            CustomerAccountInfo
	 * @return List<CustomerAccountInfo>
	 * @throws Exception
	 */
	public List<CustomerAccountInfo> findList(CustomerAccountInfo customerAccountInfo, int pageNo, int pageSize) throws Exception {
		// Lists records with status 1 for any role; there is no role scoping, and the id filter is
		// optional.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from CustomerAccountInfo t").append(" left join fetch t.createUser ")
				.append(" left join fetch t.approvalCurrentStatuses cu").append(" left join fetch cu.approvalStatus ")
				.append(" left join fetch t.approvalLogs").append(" left join fetch t.comments ").append(" where  t.status =:status");
		map.put("status", 1);
		// A null query object or an empty id list leaves out the id filter, so every record with
		// status 1 is paged.
		if (customerAccountInfo != null && customerAccountInfo.getInfoIdList() != null && !customerAccountInfo.getInfoIdList().isEmpty()) {
			sb.append(" and t.id in (:idList)");
			map.put("idList", customerAccountInfo.getInfoIdList());
		}
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 根据状态为null或者为n的数据
	 * 
	 * @return List<CustomerAccountInfo>
	 * @throws Exception
	 */
	public List<CustomerAccountInfo> findNormal() throws Exception {
		// Loads records whose approvalStatus is 'N' or null with status 1, with no paging and no
		// order.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from CustomerAccountInfo t").append(" left join fetch t.createUser ")
				.append(" left join fetch t.approvalCurrentStatuses cu").append(" left join fetch cu.nextApprovalStatus ")
				.append(" where (t.approvalStatus ='N' or t.approvalStatus is null) and t.status = 1");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		List<CustomerAccountInfo> object = (List<CustomerAccountInfo>) query.list();
		this.releaseSession(session);
		return object;
	}

	/**
	 * 查询所有超级用户的customerAccountInfo数量
	 * 
	 * @param customerAccountInfo
	 * @return customerAccountInfo数量
	 * @throws Exception
	 */
	public Long findSupCount(CustomerAccountInfo customerAccountInfo) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Counts every record with status 1 under the shared filters, with no role restriction;
		// customerAccountInfo must not be null.
		sb.append("select count(id) from CustomerAccountInfo t");
		sb.append(" where t.status =:infoStatus");
		map.put("infoStatus", 1);

		// The filters here apply to the single top-level query, since there are no role
		// subqueries.
		this.converQuerySQL(sb, customerAccountInfo, map);
		return this.queryCount(sb, map);
	}

	/**
	 * 查询所有超级用户的customerAccountInfo
	 * 
	 * @param info
	 * @param pageNo
	 * @param pageSize
	 * @return customerAccountInfo列表
	 * @throws Exception
	 */
	public List<CustomerAccountInfo> findSupList(CustomerAccountInfo info, int pageNo, int pageSize) throws Exception {
		// Paged, role-free list that matches findSupCount's conditions, with the same fetch joins
		// as the all-status list.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from CustomerAccountInfo t");
		sb.append(" left join fetch t.credits ");
		sb.append(" left join fetch t.createUser ");
		sb.append(" left join fetch t.approvalCurrentStatuses c");
		sb.append(" left join fetch c.approvalStatus");
		sb.append(" left join fetch t.approvalLogs");
		sb.append(" left join fetch t.comments");
		sb.append(" where t.status =:infoStatus");
		map.put("infoStatus", 1);
		this.converQuerySQL(sb, info, map);
		sb.append(" order by t.createdAt desc");
		// Sorted newest first and paged by BaseDao's queryList.
		return queryList(sb, map, pageNo, pageSize);
	}
}
