/*
 * Reads and updates budget approval records through Hibernate sessions, and for amount totals runs
 * native SQL on the cogobuyDs data source. Each search method builds an HQL or SQL string in a
 * StringBuffer and adds a fixed where clause for one view: drafts, pending, all, per user, or
 * adjustment. It then lets converQuerySQL append optional filters from a BudgetApproval search
 * object, together with the parameters those filters bind. The count and list methods of a view
 * share the same clause, so totals match pages. Methods that return entities initialize the lazy
 * collections that callers read before the session is released.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.BudgetApproval;
import com.braverel.approval.po.BudgetApprovalDetail;
import com.braverel.approval.po.BudgetTypeSet;
import com.braverel.approval.po.BudgetUse;
import com.braverel.approval.po.Region;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class BudgetApprovalDao extends BaseDao {
	/**
	 * Data source for the native-SQL sum queries. It is injected through the setter and passed to
	 * getSQLResultByDs, so it must be set before findAllCostSum or findAllCostSumByUser is called.
	 */
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * 更新预算已申请金额
	 * 
	 * @param id
	 * @param useSum
	 * @throws Exception
	 */
	public void updateBudgetUseSum(Integer id, BigDecimal useSum,
			List<BudgetApprovalDetail> detailList) throws Exception {
		// Writes the header's useSum first, then each detail's own useSum, all on the same
		// session. A null or empty detailList updates only the header. These are HQL updates by
		// id, so BudgetApproval objects already in memory keep their old values.
		String sql = "update BudgetApproval set useSum=:useSum where id =:id";
		System.out.println("id:" + id + ", use:" + useSum);
		Session session = this.getSession();
		Query query = session.createQuery(sql);
		query.setParameter("id", id);
		query.setParameter("useSum", useSum);
		query.executeUpdate();

		if (detailList != null && detailList.size() > 0) {
			String detailSql = "update BudgetApprovalDetail set useSum=:useSum where id =:id";
			for (BudgetApprovalDetail budgetApprovalDetail : detailList) {
				// A query is created per detail, so the cost grows with the list length. Each row
				// gets the value held on its own detail object, not the header's useSum.
				Query detailQuery = session.createQuery(detailSql);
				detailQuery.setParameter("id", budgetApprovalDetail.getId());
				detailQuery.setParameter("useSum",
						budgetApprovalDetail.getUseSum());
				detailQuery.executeUpdate();
			}
		}
		this.releaseSession(session);
	}

	/**
	 * 按名称取地区
	 * 
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public Region findRegionByName(String name) throws Exception {
		String sql = " from Region where name = :name";
		Session session = this.getSession();
		Query query = session.createQuery(sql);
		query.setParameter("name", name);

		@SuppressWarnings("unchecked")
		List<Region> list = query.list();
		this.releaseSession(session);
		// If several regions share the name, the first row returned is used, with no ordering set.
		// If none match, the result is null.
		if (list == null || list.isEmpty()) {
			return null;
		} else {
			return list.get(0);
		}

	}

	/**
	 * 查询预算类型
	 * 
	 * @param status
	 *            状态
	 * @return
	 * @throws Exception
	 */
	public List<BudgetTypeSet> findBudgetTypeSetList(Byte status)
			throws Exception {
		String sql = " from BudgetTypeSet where status = :status";
		Session session = this.getSession();
		Query query = session.createQuery(sql);
		query.setParameter("status", status);
		List<BudgetTypeSet> list = query.list();
		releaseSession(session);

		return list;
	}

	public Long findDraftCount(BudgetApproval budgetApproval, TUser user)
			throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Drafts are records never submitted: their status is null and their submitPerson is the
		// user's id. count(distinct t.id) keeps the count equal to the number of rows
		// findDraftList pages through.
		sb.append("select count(distinct t.id) "
				+ "from BudgetApproval t "
				+ "where t.isDelete =:isDelete and t.status is null and t.submitPerson=:userId");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// Filters are appended after the fixed where clause, and each starts with ' and'. This is
		// the named-parameter overload, so the order of map.put calls does not matter; every :name
		// in the buffer only needs a key.
		converQuerySQL(sb, budgetApproval, map);

		return queryCount(sb, map);
	}

	/**
	 * 获取草稿箱列表
	 * 
	 * @param budgetApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<BudgetApproval> findDraftList(BudgetApproval budgetApproval,
			TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select t "
				+ "from BudgetApproval t "
				+ "where t.isDelete =:isDelete and t.status is null and t.submitPerson=:userId");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, budgetApproval, map);
		// The order by clause must come after converQuerySQL, or the appended filters would land
		// outside the where clause.
		sb.append(" order by t.submitDate desc");
		// This goes through queryList rather than queryLazyList, so currentStatuss is not
		// initialized here.
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 待办数量
	 * 
	 * @param budgetApproval
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findPendingCount(BudgetApproval budgetApproval, TUser user)
			throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// A pending record is submitted (status not null), is not in status 'D', and has a
		// FlowApprovalProcess row that is current (isCurrent '1') and names the user as approver.
		// The flow table appears only inside EXISTS, so a record with several flow rows is still
		// counted once.
		sb.append("select count(distinct t.id) "
				+ "from BudgetApproval t "
				+ "where t.isDelete =:isDelete and ((not t.status is null) and (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur"
				+ " where cur.parent='T_BudgetApproval'"
				+ " and cur.parentId = t.id"
				+ " and cur.isCurrent='1'"
				+ " and cur.approvalUserId=:userId)");
		converQuerySQL(sb, budgetApproval, map);
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return queryCount(sb, map);
	}

	/**
	 * 待办列表
	 * 
	 * @param budgetApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<BudgetApproval> findPendingList(BudgetApproval budgetApproval,
			TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// select distinct t with the same EXISTS clause mirrors findPendingCount, so the pages add
		// up to the count.
		sb.append("select distinct t "
				+ "from BudgetApproval t"
				+ " where t.isDelete =:isDelete and ((not t.status is null) and (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur"
				+ " where cur.parent='T_BudgetApproval'"
				+ " and cur.parentId = t.id"
				+ " and cur.isCurrent='1'"
				+ " and cur.approvalUserId=:userId)");
		converQuerySQL(sb, budgetApproval, map);
		sb.append(" order by t.submitDate desc");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return queryList(sb, map, pageNo, pageSize);
	}

	public Long findAllCount(BudgetApproval budgetApproval, TUser user)
			throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// This view only requires that some flow process row exists for the record; it sets no
		// approver or current-step condition.
		sb.append("select count(distinct t.id) from BudgetApproval t where t.isDelete =:isDelete and not t.status is null ");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur"
				+ " where cur.parent='T_BudgetApproval'" + " and cur.parentId = t.id)");

		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, budgetApproval, map);

		return queryCount(sb, map);
	}

	public List<BudgetApproval> findAllList(BudgetApproval budgetApproval,
			TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from BudgetApproval t where t.isDelete =:isDelete and not t.status is null ");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur"
				+ " where cur.parent='T_BudgetApproval'" + " and cur.parentId = t.id)");
		converQuerySQL(sb, budgetApproval, map);
		sb.append(" order by t.submitDate desc");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);

		// queryLazyList also initializes each record's currentStatuss before releasing the
		// session.
		return this.queryLazyList(sb, map, pageNo, pageSize);
	}

	/**
	 * 综合查询合计
	 * 
	 * @param budgetApproval
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public BigDecimal findAllCostSum(BudgetApproval budgetApproval, TUser user)
			throws Exception {
		List<Object> list = new ArrayList<Object>();

		StringBuffer sb = new StringBuffer();

		// This is native SQL, not HQL: it names the T_BudgetApproval and T_ApprovalFlowProcess
		// tables directly and runs on cogobuyDs. isnull(sum(...),0) turns an empty match into 0
		// rather than null.
		sb.append("select isnull(sum(t.budgetSum),0) as result from T_BudgetApproval t where t.isDelete =? and not t.status is null ");
		sb.append(" and EXISTS (select 1 from T_ApprovalFlowProcess cur"
				+ " where cur.parent='T_BudgetApproval'"
				+ " and cur.parentId = t.id)");

		// Values bind to the ? marks in list order, so isDelete must be added before
		// converQuerySQL appends its placeholders and values.
		list.add(WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, budgetApproval, list);

		return (BigDecimal) getSQLResultByDs(sb.toString(), list, cogobuyDs);

	}

	/**
	 * 我的预算综合查询
	 * 
	 * @param budgetApproval
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllCountByUser(BudgetApproval budgetApproval, TUser user)
			throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from BudgetApproval t where t.isDelete =:isDelete and not t.status is null ");
		// A record belongs to the user if the user is an approver at any flow step, or if
		// chargePerson equals the user's name or English name. The OR is wrapped in parentheses so
		// the ' and' filters appended later apply to all three branches.
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur"
				+ " where cur.parent='T_BudgetApproval'"
				+ " and cur.parentId = t.id"
				+ " and cur.approvalUserId=:userId) or t.chargePerson = :chargePerson or t.chargePerson = :enchargePerson )");

		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("userId", user.getId());
		map.put("chargePerson", user.getName());
		map.put("enchargePerson", user.getEnName());
		converQuerySQL(sb, budgetApproval, map);

		return queryCount(sb, map);
	}

	/**
	 * 我的预算综合查询
	 * 
	 * @param budgetApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<BudgetApproval> findAllListByUser(
			BudgetApproval budgetApproval, TUser user, int pageNo, int pageSize)
			throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from BudgetApproval t where t.isDelete =:isDelete and not t.status is null ");
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur"
				+ " where cur.parent='T_BudgetApproval'"
				+ " and cur.parentId = t.id"
				+ " and cur.approvalUserId=:userId) or t.chargePerson = :chargePerson or t.chargePerson = :enchargePerson )");

		converQuerySQL(sb, budgetApproval, map);
		sb.append(" order by t.submitDate desc");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("userId", user.getId());
		map.put("chargePerson", user.getName());
		map.put("enchargePerson", user.getEnName());
		return this.queryLazyList(sb, map, pageNo, pageSize);
	}

	/**
	 * 我的预算综合查询合计
	 * 
	 * @param budgetApproval
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public BigDecimal findAllCostSumByUser(BudgetApproval budgetApproval,
			TUser user) throws Exception {
		List<Object> list = new ArrayList<Object>();

		StringBuffer sb = new StringBuffer();

		sb.append("select isnull(sum(t.budgetSum),0) as result from T_BudgetApproval t where t.isDelete =? and not t.status is null ");
		sb.append(" and (EXISTS (select 1 from T_ApprovalFlowProcess cur"
				+ " where cur.parent='T_BudgetApproval'"
				+ " and cur.parentId = t.id and cur.approvalUserId=?) or t.chargePerson = ? or t.chargePerson = ? )");

		// The four values follow the ? marks above in order: isDelete, approver id, name, English
		// name. converQuerySQL then adds its own values after them, matching the clauses it
		// appends.
		list.add(WebSiteDictionary.BYTE_NO);
		list.add(user.getId());
		list.add(user.getName());
		list.add(user.getEnName());
		converQuerySQL(sb, budgetApproval, list);
		return (BigDecimal) getSQLResultByDs(sb.toString(), list, cogobuyDs);
	}

	/**
	 * 预算调整综合查询
	 * 
	 * @param budgetApproval
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllBudgetCount(BudgetApproval budgetApproval, TUser user)
			throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The adjustment view keeps records whose status is not 'D' and that have a current flow
		// step with flag 'E'. A null status fails != 'D' in SQL, so drafts drop out here as well.
		sb.append("select count(distinct t.id) from BudgetApproval t where t.isDelete =:isDelete and t.status !='D'");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur"
				+ " where cur.parent='T_BudgetApproval' "
				+ "and cur.parentId = t.id and cur.flag='E' and cur.isCurrent=1)");

		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, budgetApproval, map);

		return queryCount(sb, map);
	}

	/**
	 * 预算调整综合查询
	 * 
	 * @param budgetApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<BudgetApproval> findAllBudgetList(BudgetApproval budgetApproval,
			TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from BudgetApproval t where t.isDelete =:isDelete and t.status !='D'");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur"
				+ " where cur.parent='T_BudgetApproval' "
				+ "and cur.parentId = t.id and cur.flag='E' and cur.isCurrent=1)");

		converQuerySQL(sb, budgetApproval, map);
		// Sorted by budgetNo descending, while the other lists sort by submitDate.
		sb.append(" order by t.budgetNo desc");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);

		return this.queryLazyList(sb, map, pageNo, pageSize);
	}

	/**
	 * Appends one ' and' condition on alias t for each filled field of approval and puts the
	 * matching named value in map. approval must not be null. An empty search object leaves the
	 * base query unchanged.
	 */
	private void converQuerySQL(StringBuffer sb, BudgetApproval approval,
			HashMap<String, Object> map) {

		if (approval.getStartDate() != null) {
			sb.append(" and t.startDate >= :startDate");
			map.put("startDate", approval.getStartDate());
		}

		// The end filter is also applied to startDate. It uses a strict '<' against the date
		// CommonUtil.getDateByCon derives from endDate and 1.
		if (approval.getEndDate() != null) {
			sb.append(" and t.startDate < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(approval.getEndDate(), 1));
		}

		if (approval.getType() != null) {
			sb.append(" and t.type= :type");
			map.put("type", approval.getType());
		}

		if (approval.getBuId() != null) {
			sb.append(" and t.buId =:buId");
			map.put("buId", approval.getBuId());
		}

		if (approval.getDepartmentId() != null) {
			sb.append(" and t.departmentId =:departmentId");
			map.put("departmentId", approval.getDepartmentId());
		}

		// budgetNo and submitPersonName are trimmed, passed through replaceString and wrapped in %
		// for a contains match, with '@' declared as the escape character. For example, input '
		// 123 ' is trimmed to '123' before replaceString, then wrapped as %…%.
		if (!StringUtil.isEmpty(approval.getBudgetNo())) {
			sb.append(" and t.budgetNo like :budgetNo  escape '@'");
			map.put("budgetNo", "%" + replaceString(approval.getBudgetNo().trim()) + "%");
		}

		if (!StringUtil.isEmpty(approval.getSubmitPersonName())) {
			sb.append(" and t.submitPersonName like :submitPersonName  escape '@'");
			map.put("submitPersonName", "%"
					+ replaceString(approval.getSubmitPersonName().trim()) + "%");
		}
	}

	/**
	 * Positional version of the map overload, checking the same fields in the same order. Each
	 * filled field appends a ? and adds its value to list, so list order follows placeholder
	 * order. Dates are added as yyyy-MM-dd strings, which drops the time of day.
	 */
	private void converQuerySQL(StringBuffer sb, BudgetApproval approval,
			List<Object> list) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		if (approval.getStartDate() != null) {
			sb.append(" and t.startDate >= ?");

			String t = format.format(approval.getStartDate());
			list.add(t);
		}

		if (approval.getEndDate() != null) {
			sb.append(" and t.startDate < ?");
			String t = format.format(CommonUtil.getDateByCon(
					approval.getEndDate(), 1));
			list.add(t);
		}

		if (approval.getType() != null) {
			sb.append(" and t.type= ?");
			list.add(approval.getType());
		}

		if (approval.getBuId() != null) {
			sb.append(" and t.buId =?");
			list.add(approval.getBuId());
		}

		if (approval.getDepartmentId() != null) {
			sb.append(" and t.departmentId =?");
			list.add(approval.getDepartmentId());
		}

		if (!StringUtil.isEmpty(approval.getBudgetNo())) {
			sb.append(" and t.budgetNo like ?  escape '@'");
			list.add("%" + replaceString(approval.getBudgetNo().trim()) + "%");
		}

		if (!StringUtil.isEmpty(approval.getSubmitPersonName())) {
			sb.append(" and t.submitPersonName like ?  escape '@'");
			list.add("%" + replaceString(approval.getSubmitPersonName().trim())
					+ "%");
		}
	}

	public void delApprovalById(Integer id) throws Exception {
		// Soft delete: the row stays in the table with isDelete set to '1'. Every search here
		// matches only isDelete equal to WebSiteDictionary.BYTE_NO.
		String sql = "update BudgetApproval t set isDelete='1' where t.id=:id";
		Session session = getSession();
		Query query = session.createQuery(sql);
		query.setParameter("id", id);
		query.executeUpdate();
		releaseSession(session);
	}

	/**
	 * Runs the HQL with the map parameters and pages it only when neither pageNo nor pageSize is
	 * -1; -1 for either returns every match. pageNo is 1-based: pageNo 3 with pageSize 20 gives
	 * first result 40 and at most 20 rows. Each record's currentStatuss is loaded while the
	 * session is open, so callers can read it after release.
	 */
	private List<BudgetApproval> queryLazyList(StringBuffer sb,
			HashMap<String, Object> map, int pageNo, int pageSize)
			throws Exception {
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		@SuppressWarnings("unchecked")
		List<BudgetApproval> list = query.list();
		if (list != null && list.size() > 0) {
			for (BudgetApproval app : list) {
				Hibernate.initialize(app.getCurrentStatuss());
			}
		}
		releaseSession(session);
		return list;
	}

	/**
	 * 按预算编号取预算
	 * 
	 * @param no
	 * @return
	 * @throws Exception
	 */
	public BudgetApproval findByNo(String no) throws Exception {
		// An empty number returns null without running a query. Only submitted records (status not
		// null) match, and uniqueResult throws if more than one does. The detail list is loaded
		// before release.
		if (StringUtil.isEmpty(no))
			return null;
		String sql = " from BudgetApproval where not status is null and budgetNo=:no";
		Session session = getSession();
		Query query = session.createQuery(sql);
		query.setParameter("no", no);
		BudgetApproval budgetApproval = (BudgetApproval) query.uniqueResult();
		if (budgetApproval != null) {
			Hibernate.initialize(budgetApproval.getDetailList());
		}
		releaseSession(session);
		return budgetApproval;

	}

	public BudgetApproval findById(Integer id) throws Exception {
		if (id == null)
			return null;
		StringBuffer sb = new StringBuffer();
		sb.append("select ba from BudgetApproval ba where ba.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		BudgetApproval budgetApproval = (BudgetApproval) query.uniqueResult();
		// Details, comments and attachments are loaded here, while findByNo loads only the detail
		// list. Any other lazy association stays unloaded once the session is released.
		if (budgetApproval != null) {
			Hibernate.initialize(budgetApproval.getDetailList());
			Hibernate.initialize(budgetApproval.getComments());
			Hibernate.initialize(budgetApproval.getAttachments());
		}
		releaseSession(session);
		return budgetApproval;

	}

	/**
	 * A null typeId returns null rather than an empty list. This method releases its session
	 * before returning.
	 */
	public List<BudgetUse> findUseByTypeId(Integer typeId) {
		if (typeId == null)
			return null;

		StringBuffer sb = new StringBuffer();
		// Returns every BudgetUse row with this typeId, with no ordering set.
		sb.append("select ba from BudgetUse ba where ba.typeId = :typeId");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("typeId", typeId);
		List<BudgetUse> list = query.list();
		releaseSession(session);

		return list;
	}

}
