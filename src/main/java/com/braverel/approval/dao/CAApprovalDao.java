/*
 * Reads and writes credit-application records (TCainfo) and their dependent rows through Hibernate
 * HQL, and looks up one user through native SQL on a separately injected data source. Each method
 * that opens a session here runs one query and then calls releaseSession, so list results have
 * their lazy collections initialised before that call. Approval listings come in count/list pairs
 * that must keep identical filters: pending (a current flow step assigned to the user), all (any
 * flow step assigned to the user) and unrestricted. converQuerySQL appends the optional search
 * filters and queryCaList applies paging, so callers can pass the same search object to both
 * halves of a pair.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.TApprovalListCA;
import com.braverel.approval.po.TCaConstants;
import com.braverel.approval.po.TCainfo;
import com.braverel.db.dao.BaseDao;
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

/**
 * CA审批流程 DAO
 * 
 * @ClassName: CAApprovalDao
 */
public class CAApprovalDao extends BaseDao {

	// cogobuy数据源
	private BasicDataSource cogobuyDs;

	/**
	 * 设置cogobuy数据源
	 * 
	 * @param cogobuyDs
	 */
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		// Must be set before findPMByProductLine runs, since that method hands this data source to
		// getSQLDataByDs.
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * 更新客商编码
	 * 
	 * @param infoId
	 *            主键id
	 * @param code
	 *            客商编码
	 * @throws Exception
	 */
	public void updateInfoCodeAndLedger(Integer infoId, String code)
			throws Exception {
		// Only customerCode is written; a null id or empty code returns without touching the
		// database.
		if (infoId == null || StringUtil.isEmpty(code)) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("update TCainfo set customerCode=:customerCode");
		sb.append(" where id =:id");

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("customerCode", code);
		query.setParameter("id", infoId);
		// As an HQL bulk update this goes straight to the database, so a TCainfo already loaded in
		// a session keeps its old customerCode.
		query.executeUpdate();
		releaseSession(session);
	}

	/**
	 * 根据Id查询CAInfo信息
	 * 
	 * @param id
	 *            主键id
	 * @return
	 * @throws Exception
	 */
	public TCainfo findSingleInfoById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from TCainfo ca");
		// Fetching comments in the same query loads them before releaseSession, so the returned
		// object's comments can still be read by the caller.
		sb.append(" left join fetch ca.comments");
		sb.append(" where ca.id = :id");

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TCainfo object = (TCainfo) query.uniqueResult();
		releaseSession(session);
		return object;
	}

	/**
	 * 删除相关数据
	 * 
	 * @param t
	 *            类型
	 * @param infoId
	 *            CAInfoId
	 * @throws Exception
	 */
	public <T> void delObj(Class<T> t, Integer infoId) throws Exception {
		if (t == null || infoId == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// The entity is named by its fully qualified class name, so any class passed here must be
		// a mapped entity with a caid property; every row of it for the given application is
		// removed in one bulk statement.
		sb.append("delete ").append(t.getName());
		sb.append(" where caid = :infoId");

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("infoId", infoId);
		query.executeUpdate();
		releaseSession(session);
	}

	/**
	 * 查询相关对象
	 * 
	 * @param t
	 *            类型
	 * @param infoId
	 *            CAInfoId
	 * @return
	 * @throws Exception
	 */
	public <T> T findObject(Class<T> t, Integer infoId) throws Exception {
		if (t == null || infoId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from ").append(t.getName());
		sb.append(" where caid = :infoId");

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("infoId", infoId);
		// uniqueResult expects at most one row per caid: none gives null and more than one raises
		// a Hibernate exception.
		T object = (T) query.uniqueResult();
		releaseSession(session);
		return object;
	}

	/**
	 * 查询相关对象
	 * 
	 * @param t
	 *            类型
	 * @param infoId
	 *            CAInfoId
	 * @return
	 * @throws Exception
	 */
	public <T> List<T> findObjList(Class<T> t, Integer infoId) throws Exception {
		if (t == null || infoId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from ").append(t.getName());
		sb.append(" where caid = :infoId");
		// Ordering by id gives callers a stable ascending order across calls.
		sb.append(" order by id asc");

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("infoId", infoId);
		List<T> object = query.list();
		releaseSession(session);
		return object;
	}

	/**
	 * 
	 * <p>Title: checkNameAndLicenseNo</p>
	 * <p>Description: 验证公司名称(英文)及营业执照号是否存在</p>
	 * @param info
	 * @return
	 * @throws Exception
	 */
	public List<TCainfo> checkNameAndLicenseNo(TCainfo info) throws Exception {
		// All three fields must be filled; otherwise null, not an empty list, is returned, so
		// callers need a null check.
		if (info == null || StringUtil.isEmpty(info.getCompanyEnName())
				|| StringUtil.isEmpty(info.getCompanyName())
				|| StringUtil.isEmpty(info.getLicenseNo())) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		// A record conflicts if it is not deleted, has caStatus yes, is not in status 'D' (the
		// explicit null test keeps records with no status, because != never matches null in SQL)
		// and shares any one of English name, name or licence number.
		sb.append("select distinct t from TCainfo t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and t.caStatus =:caStatus and (t.companyEnName=:companyEnName ");
		sb.append("or t.companyName=:companyName or t.licenseNo=:licenseNo)");
		// A record that already has an id is excluded so it does not match itself.
		if (info.getId() != null) {
			sb.append(" and t.id !=:id");
			map.put("id", info.getId());
		}

		map.put("isDelete", TCaConstants.BYTE_NO);
		map.put("caStatus", TCaConstants.BYTE_YES);
		map.put("status", "D");
		map.put("companyEnName", info.getCompanyEnName());
		map.put("companyName", info.getCompanyName());
		map.put("licenseNo", info.getLicenseNo());

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<TCainfo> object = query.list();
		releaseSession(session);
		return object;
	}

	/**
	 * 
	 * <p>Title: checkCustomerCode</p>
	 * <p>Description: 验证客商编号是否存在</p>
	 * @param code
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TCainfo> checkCustomerCode(String code) throws Exception {
		if(StringUtil.isEmpty(code)){
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select distinct t from TCainfo t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		// Unlike the name check, caStatus is not filtered and no id is excluded, so a record that
		// already holds this code is returned too.
		sb.append(" and t.customerCode=:customerCode");

		map.put("isDelete", TCaConstants.BYTE_NO);
		map.put("status", "D");
		map.put("customerCode", code);

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<TCainfo> object = query.list();
		releaseSession(session);
		return object;
	}

	/**
	 * 
	 * <p>
	 * Title: findPendingCount
	 * </p>
	 * <p>
	 * Description: 待审件查询条数
	 * </p>
	 * 
	 * @param info
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findPendingCount(TCainfo info, TUser user) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		// count(distinct t.id) gives the same total as the distinct rows findPendingList pages
		// through; both queries must keep the same filters or page counts will not match.
		sb.append("select count(distinct t.id) from TCainfo t where t.isDelete =:isDelete and t.caStatus =:caStatus");
		sb.append(" and ((t.status is null) or (t.status !=:status))");
		// The correlated EXISTS keeps an application only if one of its flow steps with parent
		// 'T_CAInfo' is marked current and assigned to the user; user must not be null.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CAInfo' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");

		map.put("userId", user.getId());
		map.put("isDelete", TCaConstants.BYTE_NO);
		map.put("caStatus", TCaConstants.BYTE_YES);
		map.put("status", "D");

		return queryCount(sb, map);
	}

	/**
	 * 
	 * <p>
	 * Title: findPendingList
	 * </p>
	 * <p>
	 * Description: 待审件查询数据集合
	 * </p>
	 * 
	 * @param info
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCainfo> findPendingList(TCainfo info, TUser user, int pageNo,
			int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select distinct t from TCainfo t where t.isDelete =:isDelete and t.caStatus =:caStatus");
		sb.append(" and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CAInfo' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");

		map.put("userId", user.getId());
		map.put("isDelete", TCaConstants.BYTE_NO);
		map.put("caStatus", TCaConstants.BYTE_YES);
		map.put("status", "D");

		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 
	 * <p>
	 * Title: findSupCount
	 * </p>
	 * <p>
	 * Description: 查询总数
	 * </p>
	 * 
	 * @param info
	 * @return
	 * @throws Exception
	 */
	public Long findSupCount(TCainfo info) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		// No user restriction and no status filter here, so records in status 'D' are counted as
		// well.
		sb.append("select count(distinct t.id) from TCainfo t where t.isDelete =:isDelete and t.caStatus =:caStatus");

		map.put("isDelete", TCaConstants.BYTE_NO);
		map.put("caStatus", TCaConstants.BYTE_YES);

		converQuerySQL(sb, info, map);

		return queryCount(sb, map);
	}

	/**
	 * 
	 * <p>
	 * Title: findSupList
	 * </p>
	 * <p>
	 * Description: 查询结果集
	 * </p>
	 * 
	 * @param info
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCainfo> findSupList(TCainfo info, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from TCainfo t where t.isDelete =:isDelete and t.caStatus =:caStatus");

		map.put("isDelete", TCaConstants.BYTE_NO);
		map.put("caStatus", TCaConstants.BYTE_YES);

		converQuerySQL(sb, info, map);
		sb.append(" order by t.createTime desc");

		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 
	 * <p>
	 * Title: findAllCount
	 * </p>
	 * <p>
	 * Description: 全部查询条数
	 * </p>
	 * 
	 * @param info
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllCount(TCainfo info, TUser user) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select count(distinct t.id) from TCainfo t where t.isDelete =:isDelete and t.caStatus =:caStatus");
		// Any step assigned to the user qualifies, current or not, so items the user has already
		// acted on still appear; status 'D' is not excluded.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CAInfo' and cur.parentId = t.id");
		sb.append(" and cur.approvalUserId=:userId)");

		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("caStatus", TCaConstants.BYTE_YES);

		converQuerySQL(sb, info, map);

		return queryCount(sb, map);
	}

	/**
	 * 
	 * <p>
	 * Title: findAllList
	 * </p>
	 * <p>
	 * Description: 全部查询数据集合
	 * </p>
	 * 
	 * @param info
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCainfo> findAllList(TCainfo info, TUser user, int pageNo,
			int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select distinct t from TCainfo t where t.isDelete =:isDelete and t.caStatus =:caStatus");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CAInfo' and cur.parentId = t.id");
		sb.append(" and cur.approvalUserId=:userId)");

		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("caStatus", TCaConstants.BYTE_YES);

		converQuerySQL(sb, info, map);
		sb.append(" order by t.createTime desc");

		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 
	 * <p>
	 * Title: converQuerySQL
	 * </p>
	 * <p>
	 * Description: 转换sql语句
	 * </p>
	 * 
	 * @param sb
	 * @param info
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, TCainfo info,
			HashMap<String, Object> map) {
		// info must not be null. The begin bound is inclusive; the end bound is strict and uses
		// the value getDateByCon derives from endTime with an offset of 1.
		if (info.getBeginTime() != null) {
			sb.append(" and t.createTime >= :beginTime");
			map.put("beginTime", info.getBeginTime());
		}
		if (info.getEndTime() != null) {
			sb.append(" and t.createTime < :endTime");
			map.put("endTime", CommonUtil.getDateByCon(info.getEndTime(), 1));
		}
		if (!StringUtil.isEmpty(info.getCompanyEnName())) {
			// One search term is matched against both companyEnName and companyName; the value
			// goes through replaceString and the pattern declares '@' as its LIKE escape
			// character.
			sb.append(" and (t.companyEnName like :companyEnName  escape '@'");
			sb.append(" or t.companyName like :companyEnName  escape '@')");
			map.put("companyEnName", "%"
					+ replaceString(info.getCompanyEnName().trim()) + "%");
		}
		if (!StringUtil.isEmpty(info.getPersonName())) {
			sb.append(" and t.personName like :personName  escape '@'");
			map.put("personName", "%"
					+ replaceString(info.getPersonName().trim()) + "%");
		}
	}

	/**
	 * 
	 * <p>
	 * Title: queryCaList
	 * </p>
	 * <p>
	 * Description: 查询结果集
	 * </p>
	 * 
	 * @param sb
	 * @param map
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	private List<TCainfo> queryCaList(StringBuffer sb,
			HashMap<String, Object> map, int pageNo, int pageSize)
			throws Exception {
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// A value of -1 in either argument turns paging off and returns all rows; pageNo is
		// 1-based, so pageNo 3 with pageSize 20 skips 40 rows and returns up to 20.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TCainfo> list = query.list();
		// The collections are initialised here, while the session is still open, so callers can
		// read them after releaseSession.
		buildLazy(list);
		releaseSession(session);
		return list;
	}

	/**
	 * 
	 * <p>
	 * Title: buildLazy
	 * </p>
	 * <p>
	 * Description: 对象初始化
	 * </p>
	 * 
	 * @param src
	 * @return
	 * @throws Exception
	 */
	private List<TCainfo> buildLazy(List<TCainfo> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (TCainfo info : src) {
			Hibernate.initialize(info.getCreditSet());
			Hibernate.initialize(info.getCurrentStatuss());
		}
		return src;
	}

	/**
	 * 
	 * <p>Title: updateCusTemp</p>
	 * <p>Description: 更新客商信息状态</p>
	 * @param id
	 * @param status
	 * @throws Exception
	 */
	public void updateCusTemp(Integer id, Integer status) throws Exception {
		// Both id and status are required; a missing one returns without any update.
		if (id == null || status == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("update TCustomerTemp set status=:status");
		sb.append(" where id =:id");

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		query.setParameter("status", status);
		query.executeUpdate();
		releaseSession(session);
	}

	/**
	 * 
	 * <p>Title: findCACreditProductLine</p>
	 * <p>Description: 查询CA的签约产品线</p>
	 * @param caid
	 * @return
	 * @throws Exception
	 */
	public List<String> findCACreditProductLine(Integer caid) throws Exception {
		if(caid == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Returns every productLine of the application's TCacredit rows with no distinct, so
		// repeated lines appear repeatedly.
		sb.append("select productLine from TCacredit where caid =:caid");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("caid", caid);
		List<String> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 
	 * <p>Title: findApprovalListCA</p>
	 * <p>Description: 根据销售代表工号查询审核名单</p>
	 * @param personId
	 * @throws Exception 
	 */
	public List<TApprovalListCA> findApprovalListCA(String personId) 
			throws Exception {
		if(StringUtil.isEmpty(personId)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Matches the sales value exactly; an empty personId returns null instead of querying.
		sb.append("select t from TApprovalListCA t where t.sales=:sales ");
		map.put("sales", personId);
		
					
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<TApprovalListCA> ca = query.list();
		releaseSession(session);
		return ca;	

	}

	/**
	 * 
	 * <p>Title: findPMByProductLine</p>
	 * <p>Description: 根据产品线查PM</p>
	 * @param productLine
	 * @throws Exception 
	 */
	public TUser findPMByProductLine(String productLine) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Native SQL on the injected data source: it maps the product line to a PM email and then
		// joins users on that email; productLine is bound as the single positional parameter.
		sb.append(" select C.* from B2BMASTER.dbo.VW_BUProductLineMapping A ");
		sb.append(" left join  B2BMASTER.dbo.InventoryClassMain  B on B.UnionName=A.UnionName ");
		sb.append(" left join  T_USer C on A.PMEmail = C.usermail where B.IsPosProductLine='Y' and A.UnionName= ? ");
		vList.add(productLine);

		@SuppressWarnings("unchecked")
		List<TUser> list = (List<TUser>) this.getSQLDataByDs(sb.toString(), vList, TUser.class, cogobuyDs);

		// When several users match, the first row is returned, and with no ORDER BY which row
		// comes first is up to the database; null when nothing matches.
		if (list != null && !list.isEmpty())
			return list.get(0);
		else
			return null;
	}
}
