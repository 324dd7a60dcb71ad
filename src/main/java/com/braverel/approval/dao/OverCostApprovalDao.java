/*
 * Queries over-cost approval records for to-do lists, search lists and monthly limit totals. The
 * HQL methods build a query string and a named-parameter map side by side, add the search-box
 * filters through converQuerySQL, then pass both to queryCount or a list helper, so each count
 * method matches its list method's filter. Visibility in the all-records view is an OR of one
 * subquery per user role plus the user's own records. The monthly methods instead run native SQL
 * with positional parameters against the injected BasicDataSource and group the summed limit by
 * month.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.TCostLimitConstants;
import com.braverel.approval.po.TCostLimitRecordUtilPO;
import com.braverel.approval.po.TOverCostApproval;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.RoleType;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class OverCostApprovalDao extends BaseDao {
	/**
	 * This is the data source passed to getSQLDataByDs for the native monthly SQL. It must be set
	 * through the setter before those methods are called.
	 */
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * find the overCostApproval by the Id
	 * 
	 * @param id the ID of the TOverCostApproval
	 * @return the OverCostApproval
	 */
	public TOverCostApproval findById(Integer id) {
		// A null id returns null without opening a session.
		if (id == null)
			return null;
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from TOverCostApproval ca ");
		// Comments are fetched in the same query, so they are loaded before the session is
		// released.
		sb.append(" left join fetch ca.comments");
		sb.append(" where ca.id = :id");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TOverCostApproval object = (TOverCostApproval) query.uniqueResult();
		this.releaseSession(session);
		return object;
	}
	
	/**
	 * 查询待办件数
	 * 
	 * @param user
	 * @return
	 */
	public Long findPendingCount(TOverCostApproval overCostApproval, TUser user) throws Exception  {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Status null is tested on its own because a SQL inequality against null is not true, so
		// those rows would otherwise drop out. The EXISTS keeps only approvals whose current flow
		// step (isCurrent '1') is assigned to this user.
		sb.append("select count(distinct t.id) from TOverCostApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_OverCostApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		
		// user must not be null, because its id is read directly.
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");

		return this.queryCount(sb, map);
	}
	
	/**
	 * 查询待办列表
	 * 
	 * @param overCostApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TOverCostApproval> findPendingList(TOverCostApproval overCostApproval, TUser user, int pageNo,
			int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// This uses the same filter as findPendingCount, so the count matches this list; distinct
		// keeps one row per approval.
		sb.append("select distinct t from TOverCostApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_OverCostApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");

		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		
		// queryList from BaseDao does the paging here, so currentStatuss is not initialized as it
		// is by queryOverCostList.
		return  this.queryList(sb, map, pageNo, pageSize);
	}

	public Long findSupCount(TOverCostApproval overCostApproval, TUser user) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		// Only the isDelete filter and the search-box filters apply here; no role or user
		// restriction is added.
		sb.append("select count(distinct t.id) from TOverCostApproval t where t.isDelete = :isDelete ");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		this.converQuerySQL(sb, overCostApproval, map);
		return this.queryCount(sb, map);
	}

	public List<TOverCostApproval> findSupList(TOverCostApproval overCostApproval, TUser user, int pageNo, int pageSize)
			throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select distinct t from TOverCostApproval t where t.isDelete = :isDelete ");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		this.converQuerySQL(sb, overCostApproval, map);
		sb.append(" order by t.createTime desc");
		// queryOverCostList pages the result and loads each row's current statuses before it
		// releases the session.
		return this.queryOverCostList(sb, map, pageNo, pageSize);
	}

	/**
	 * 查询全部件数
	 * 
	 * @param user
	 * @return
	 */
	public Long findAllCount(TOverCostApproval overCostApproval, TUser user) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select count(distinct t.id) from TOverCostApproval t");
		// The opening parenthesis groups every role subquery and the creator test into one OR, so
		// the and clauses appended later apply to all of them.
		sb.append(" where (");
		// 用户身份区分
		for (int i = 0; i < overCostApproval.getRoleList().size(); i++) { 
			// 角色
			TRole role = ((TReUserRole) overCostApproval.getRoleList().get(i)).getTRole();
			String roleType = role.getRoleType();
			Integer roleId = role.getId();
			// Each role after the first is joined with or. For roles AR (id 5) then BUVP (id 9)
			// this yields t.id in (... :roleId0) or t.id in (... :roleId1 ...).
			if (i > 0) {
				sb.append(" or ");
			}
			sb.append(" t.id in (");
			sb.append("select tt.id from TOverCostApproval tt");
			// 针对AR身份
			if (roleType.equals(RoleType.AR.getType())) {
				this.buildRoleSql(sb, map, roleId, i);
			// 针对SELL身份
			} else if (roleType.equals(RoleType.SELL.getType())) {
				// A SELL role sees records by department only when hasLowLevelRole is "1";
				// otherwise its subquery matches nothing.
				if("1".equals(role.getHasLowLevelRole())){//判断是否包含下级角色  1是
					this.buildDeptSql(sb, user, map, roleId, i);//按部门权限找出订单
				}else{
					sb.append(" where 1 = 2");//否
				}
			// 针对BuVP身份
			} else if (roleType.equals(RoleType.BUVP.getType())) {
				this.buildDeptSql(sb, user, map, roleId, i);
				// 针对COM身份、BU身份
			} else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
				this.buildDeptSql(sb, user, map, roleId, i);
				//针对 assistant type
			} else if (roleType.equals(RoleType.ASSISTANT.getType())) {
				this.buildASSISTANTTypeSql(sb, user, map, roleId, i);
				// 针对其他身份
			} else {
				// 1 = 2 makes the subquery empty, so an unrecognised role adds no records while
				// the or chain stays well formed.
				sb.append(" where 1 = 2");
			}
			sb.append(")");
		}
		// 自己创建的都可以看到
		if (overCostApproval.getRoleList().size() > 0) {
			// With no roles the clause reduces to ( t.createUserId = :createUserId ), so the user
			// sees only the records they created.
			sb.append(" or ");
		}
		sb.append(" t.createUserId = :createUserId )");
		map.put("createUserId", user.getId());
		sb.append(" and t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// The search filters come after the closing parenthesis, so they narrow every visibility
		// branch.
		this.converQuerySQL(sb, overCostApproval, map);

		return this.queryCount(sb, map);
	}
	
	/**
	 * 查询全部列表
	 * 
	 * @param overCostApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TOverCostApproval> findAllList(TOverCostApproval overCostApproval, TUser user, int pageNo,
			int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		// This uses the same role loop as findAllCount, and both must change together or the total
		// count and the page contents will disagree.
		sb.append("select distinct t from TOverCostApproval t");
		sb.append(" where (");
		// 用户身份区分
		for (int i = 0; i < overCostApproval.getRoleList().size(); i++) { 
			// 角色
			TRole role = ((TReUserRole) overCostApproval.getRoleList().get(i)).getTRole();
			String roleType = role.getRoleType();
			Integer roleId = role.getId();
			if (i > 0) {
				sb.append(" or ");
			}
			sb.append(" t.id in (");
			sb.append("select tt.id from TOverCostApproval tt");
			// 针对AR身份
			if (roleType.equals(RoleType.AR.getType())) {
				this.buildRoleSql(sb, map, roleId, i);
			// 针对SELL身份
			} else if (roleType.equals(RoleType.SELL.getType())) {
				if("1".equals(role.getHasLowLevelRole())){//判断是否包含下级角色  1是
					this.buildDeptSql(sb, user, map, roleId, i);//按部门权限找出订单
				}else{
					sb.append(" where 1 = 2");//否
				}
			// 针对BuVP身份
			} else if (roleType.equals(RoleType.BUVP.getType())) {
				this.buildDeptSql(sb, user, map, roleId, i);
				// 针对COM身份、BU身份
			} else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
				this.buildDeptSql(sb, user, map, roleId, i);
				//针对 assistant type
			} else if (roleType.equals(RoleType.ASSISTANT.getType())) {
				this.buildASSISTANTTypeSql(sb, user, map, roleId, i);
				// 针对其他身份
			} else {
				sb.append(" where 1 = 2");
			}
			sb.append(")");
		}
		// 自己创建的都可以看到
		if (overCostApproval.getRoleList().size() > 0) {
			sb.append(" or ");
		}
		// The creator branch is always present and closes the OR group opened after where.
		sb.append(" t.createUserId = :createUserId )");
		map.put("createUserId", user.getId());
		sb.append(" and t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		this.converQuerySQL(sb, overCostApproval, map);
		sb.append(" order by t.createTime desc");
		return this.queryOverCostList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 搜索框查询条件
	 * 
	 * @param sb
	 * @param overCostApproval
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, TOverCostApproval overCostApproval, HashMap<String, Object> map) {

		// 起始时间
		if (overCostApproval.getStartDate() != null) {
			// The start date is inclusive.
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", overCostApproval.getStartDate());
		}
		// 结束时间
		if (overCostApproval.getEndDate() != null) {
			// The end bound is exclusive and comes from CommonUtil.getDateByCon applied to the end
			// date with 1.
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(overCostApproval.getEndDate(), 1));
		}
		// bu
		if (overCostApproval.getBuId() != null) {
			sb.append(" and t.buId = :buId");
			map.put("buId", overCostApproval.getBuId());
		}
		// 部门
		if (overCostApproval.getDeptId() != null) {
			sb.append(" and t.deptId = :deptId");
			map.put("deptId", overCostApproval.getDeptId());
		}

		// 项目编号
		if (!StringUtil.isEmpty(overCostApproval.getSerial())) {
			// The query declares '@' as the LIKE escape character. The trimmed input passes
			// through replaceString and is wrapped in % for a contains match.
			sb.append(" and t.serial like :serial  escape '@'");
			map.put("serial", "%" + this.replaceString(overCostApproval.getSerial().trim()) + "%");
		}

		// 申请人
		if (!StringUtil.isEmpty(overCostApproval.getCreateUserName())) {
			sb.append(" and t.createUserName like :createUserName  escape '@'");
			map.put("createUserName", "%" + this.replaceString(overCostApproval.getCreateUserName().trim()) + "%");
		}

		// 进度
		if (!StringUtil.isEmpty(overCostApproval.getStatusCode())) {
			// The progress filter checks the approval status of the current flow step only, not of
			// earlier steps.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_OverCostApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", overCostApproval.getStatusCode().trim());
		}
	}
	/**
	 * 针对AR身份的sql查询
	 * @param sb
	 * @param map
	 * @param roleId
	 * @param i
	 */
	private void buildRoleSql(StringBuffer sb, HashMap<String, Object> map, Integer roleId, int i) {
		// This matches approvals with any flow step, current or not, assigned to this role. The
		// parameter name carries the role index, so several roles in one query each keep their own
		// value.
		sb.append(" where EXISTS( select 1 from FlowApprovalProcess fap where fap.parent='T_OverCostApproval' and fap.parentId = tt.id");
		sb.append(" and fap.approvalRoleId = :roleId" + i);
		sb.append(")");
		map.put("roleId" + i, roleId);
	}
	/**
	 * 针对SELL、CT、BU、BuVP身份的sql查询
	 * @param sb
	 * @param user
	 * @param map
	 * @param roleId
	 * @param i
	 */
	private void buildDeptSql(StringBuffer sb, TUser user, HashMap<String, Object> map, Integer roleId, int i) {
		sb.append(" where EXISTS( select 1 from FlowApprovalProcess fap where fap.parent='T_OverCostApproval' and fap.parentId = tt.id");
		sb.append(" and fap.approvalRoleId = :roleId" + i);
		sb.append(")");
		// The approval's department must also be one the user belongs to. userId is put with the
		// same value on every call, so repeated puts leave it unchanged.
		sb.append(" and EXISTS(select 1 from TUserDepartment ud where ud.departmentId = tt.deptId and ud.userId = :userId)");
		map.put("userId", user.getId());
		map.put("roleId" + i, roleId);
	}
	/**
	 * 针对assistant、assistant VP、assistant VP TYPE  身份的sql查询
	 * @param sb
	 * @param user
	 * @param map
	 * @param roleId
	 * @param i
	 */
	private void buildASSISTANTTypeSql(StringBuffer sb, TUser user, HashMap<String, Object> map, Integer roleId, int i){
		// The flow step and the user's department row must both match inside the same EXISTS: a
		// step status equal to cost_assistan_vp or like cost_%assistan, the role equal to this
		// role, and the user linked to the approval's department.
		sb.append(" where EXISTS( select 1 from FlowApprovalProcess fap,TUserDepartment ud where fap.parent='T_OverCostApproval' and fap.parentId = tt.id");
		sb.append(" and ((fap.approvalStatus = 'cost_assistan_vp' and ud.departmentId = tt.deptId)");
		sb.append(" or (fap.approvalStatus like 'cost_%assistan' and ud.departmentId = tt.deptId))");
		sb.append(" and ud.userId = :userId");//按部门权限找出订单
		sb.append(" and fap.approvalRoleId = :roleId" + i);
		sb.append(")");
		map.put("userId", user.getId());
		map.put("roleId" + i, roleId);
	}
	/**
	 * 列表的懒加载
	 * @param src 列表
	 * @return 列表
	 * @throws Exception 异常
	 */
	private List<TOverCostApproval> buildLazy(List<TOverCostApproval> src) throws Exception {
		// A null or empty list is returned as it is.
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (TOverCostApproval p : src) {
			// Initializing currentStatuss here, while the session is still open, lets callers read
			// it after releaseSession.
			Hibernate.initialize(p.getCurrentStatuss());
		}
		return src;
	}
	/**
	 * 分页查询列表并加载当前状态
	 * @param sb sql
	 * @param map para
	 * @param pageNo
	 * @param pageSize
	 * @return list
	 * @throws Exception
	 */
	private List<TOverCostApproval> queryOverCostList(StringBuffer sb, HashMap<String, Object> map, int pageNo, int pageSize)
			throws Exception {
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		// Paging is 1-based and is skipped when either value is -1. pageNo 3 with pageSize 20
		// starts at row 40 and returns up to 20 rows.
		if (-1 != pageNo && -1 != pageSize) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TOverCostApproval> list = query.list();
		// This must run before releaseSession below, while the collections can still be loaded.
		buildLazy(list);
		this.releaseSession(session);

		return list;
	}

	/**
	 * 根据user加载这条数据
	 * @param Integer year
	 * userId
	 * @return 列表
	 * @throws Exception 异常
	 */
	public List<TOverCostApproval> findUserApprovlRecord(Integer year,Integer buId,Integer deptId,Integer userId) throws Exception{
		// year and userId are required, while buId and deptId narrow the result only when given.
		if (year == null || userId == null) {
			return null;
		}
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		// This is native SQL with ? placeholders. Values go into vList in the order the
		// placeholders appear, so the optional buId and deptId are added after the fixed four.
		sb.append("select month,SUM(limit) as limit from T_OverCostApproval where isDelete =? and status =? and year =?");
		sb.append(" and createUserId =?");
		vList.add(WebSiteDictionary.BYTE_NO);
		vList.add("B");
		vList.add(year);
		vList.add(userId);
		if (buId != null) {
			sb.append(" and buId =?");
			vList.add(buId);
		}
		if (deptId != null) {
			sb.append(" and deptId =?");
			vList.add(deptId);
		}
		sb.append(" group by month");
		// getSQLDataByDs runs the query on the injected data source and maps each grouped row, a
		// month and its summed limit, onto TOverCostApproval.
		List<TOverCostApproval> list = (List)getSQLDataByDs(sb.toString(), vList, TOverCostApproval.class,cogobuyDs);
		return list;
	}
	/**
	 * 根据bu\dept加载这条数据
	 * @param year
	 * buId
	 * deptId
	 * @return 列表
	 * @throws Exception 异常
	 */
	public List<TOverCostApproval> findUserApprovlRecordSumByDept(Integer year,Integer buId,Integer deptId) throws Exception{
		// This gives the same totals as findUserApprovlRecord but across all creators, and the
		// placeholder order here is year, isDelete, status.
		if (year == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select month,SUM(limit) as limit from T_OverCostApproval where year =? and isDelete =? and status =?");
		vList.add(year);
		vList.add(TCostLimitConstants.BYTE_NO);
		vList.add("B");
		if (buId != null) {
			sb.append(" and buId =?");
			vList.add(buId);
		}
		if (deptId != null) {
			sb.append(" and deptId =?");
			vList.add(deptId);
		}
		sb.append(" group by month");
		List<TOverCostApproval> list = (List)getSQLDataByDs(sb.toString(), vList, TOverCostApproval.class,cogobuyDs);
		return list;
	}

	/**
	 * 根据user month 加载这条数据并且根据月分
	 * @param integer year
	 * month
	 * userId
	 * @return 列表
	 * @throws Exception 异常
	 */
	public List<TCostLimitRecordUtilPO> findUserApprovlRecordForGtMonth(Integer year,Integer month,Integer buId,Integer deptId,Integer userId) throws Exception{
		if (userId == null || month == null || year == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select month,SUM(limit) as limit from T_OverCostApproval where isDelete =? and status =? and year =?");
		// Only months strictly after the given month are counted. With month 6 this yields one row
		// per later month, 7 onward, in ascending order.
		sb.append(" and createUserId =? and month > ?");
		vList.add(WebSiteDictionary.BYTE_NO);
		vList.add("B");
		vList.add(year);
		vList.add(userId);
		vList.add(month);
		if (buId != null) {
			sb.append(" and buId =?");
			vList.add(buId);
		}
		if (deptId != null) {
			sb.append(" and deptId =?");
			vList.add(deptId);
		}
		sb.append(" group by month order by month asc");
		// Rows map onto TCostLimitRecordUtilPO instead of TOverCostApproval.
		List<TCostLimitRecordUtilPO> list = (List)getSQLDataByDs(sb.toString(), vList, TCostLimitRecordUtilPO.class,cogobuyDs);
		return list;
	}
	
	/**
	 * 根据user month 加载这条数据
	 * @param integer year
	 * month
	 * userId
	 * @return 列表
	 * @throws Exception 异常
	 */
	public List<TCostLimitRecordUtilPO> findUserApprovlRecordForLeMonth(Integer year,Integer month,Integer buId,Integer deptId,Integer userId) throws Exception{
		if (userId == null || month == null || year == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select month,SUM(limit) as limit from T_OverCostApproval where isDelete =? and status =? and year =?");
		// This complements findUserApprovlRecordForGtMonth by taking month <= the given month, so
		// together the two methods cover each month once.
		sb.append(" and createUserId =? and month <= ?");
		vList.add(WebSiteDictionary.BYTE_NO);
		vList.add("B");
		vList.add(year);
		vList.add(userId);
		vList.add(month);
		if (buId != null) {
			sb.append(" and buId =?");
			vList.add(buId);
		}
		if (deptId != null) {
			sb.append(" and deptId =?");
			vList.add(deptId);
		}
		sb.append(" group by month order by month asc");
		List<TCostLimitRecordUtilPO> list = (List)getSQLDataByDs(sb.toString(), vList, TCostLimitRecordUtilPO.class,cogobuyDs);
		return list;
	}
}
