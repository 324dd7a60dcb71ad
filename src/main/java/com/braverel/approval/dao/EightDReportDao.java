/*
 * Reads and changes 8D report records through Hibernate HQL, getting a session from the base class
 * for each call and releasing it after the query runs. Deleting a report is logical: a flag is
 * set, and the count and list queries filter on that flag. Each count method builds the same where
 * clause as its matching list method, so a count can drive paging of that list. converQuerySQL
 * appends the optional search filters to both.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.T8dReport;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 8D报告
 */
public class EightDReportDao extends BaseDao {
	/**
	 * 根据id 删除对象
	 * @param <T>
	 * @param t
	 * @param reportId
	 * @throws Exception
	 */
	public <T> void delObj(Class<T> t, Integer reportId) throws Exception{
		// A null class or id does nothing. The HQL names the entity by the class's full name, so t
		// must be a mapped entity with a reportId property. Every row of that type for the report
		// is removed in one bulk statement, which in Hibernate runs no cascades and does not touch
		// objects already loaded in the session.
		if(t == null || reportId == null) return;
		StringBuffer sb = new StringBuffer();
		sb.append("delete ").append(t.getName()).append(" where reportId = :reportId");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("reportId", reportId);
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 更新关闭日期
	 * @param id
	 * @throws Exception
	 */
	public void updateCloseDate(Integer id) throws Exception{
		if(id == null) return;
		StringBuffer sb = new StringBuffer();
		// closeDate is set from the application server's clock at call time, not from the database
		// clock.
		sb.append("update T8dReport set closeDate=:updateTime where id =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("updateTime", new Date());
		query.setParameter("id", id);
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 删除报告单 逻辑删除
	 * @param id
	 * @throws Exception
	 */
	public void delete(Integer id) throws Exception{
		if(id == null) return;
		StringBuffer sb = new StringBuffer();
		// The row stays in the table. findCount, findList, findAllCount and findAllList match only
		// isDelete equal to BYTE_NO, so the row drops out of them. findById and findSingleById do
		// not check the flag and still return it.
		sb.append("update T8dReport set isDelete=:delete where id =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("delete", WebSiteDictionary.BYTE_YES);
		query.setParameter("id", id);
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 根据id查询
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public T8dReport findById(Integer id) throws Exception{
		if(id == null) return null;
		StringBuffer sb = new StringBuffer();
		// Fetch-joining several collections in one query yields one row per combination of child
		// rows, so the list can hold the same report many times. Taking element 0 is enough,
		// because within one session Hibernate returns the same instance for every row of one
		// entity.
		sb.append("from T8dReport m");
		sb.append(" left join fetch m.aprSet");
		sb.append(" left join fetch m.cvpSet");
		sb.append(" left join fetch m.dfSet");
		sb.append(" left join fetch m.iviSet");
		sb.append(" left join fetch m.ivpSet");
		sb.append(" left join fetch m.userSet");
		sb.append(" left join fetch m.attachments");
		sb.append(" where m.id=:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		List<T8dReport> list = query.list();
		T8dReport m = null;
		if(list != null && !list.isEmpty()){
			 m = list.get(0);
		}
		releaseSession(session);
		return m;
	}
	
	/**
	 * 根据id查询
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public T8dReport findSingleById(Integer id) throws Exception{
		if(id == null) return null;
		StringBuffer sb = new StringBuffer();
		// Unlike findById, no collection is fetch-joined here, so the report's sets are left as
		// Hibernate loads them by default.
		sb.append("from T8dReport m where m.id=:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		List<T8dReport> list = query.list();
		T8dReport m = null;
		if(list != null && !list.isEmpty()){
			 m = list.get(0);
		}
		releaseSession(session);
		return m;
	}

	/**
	 * 查询指定用户的发起、相关的报告单
	 * @param main
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findCount(T8dReport main, TUser user) throws Exception{
		if(user == null) return 0L;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// A report matches when it is not deleted and the user either created it or is listed by
		// email in T8dReportUser. Counting distinct ids keeps this total equal to the number of
		// rows findList gives for the same filters.
		sb.append("select count(distinct t.id) from T8dReport t where t.isDelete =:isDelete");
		sb.append(" and (EXISTS (select 1 from T8dReportUser ru where ru.reportId = t.id and ru.email=:createUserEmail)");
		sb.append(" or t.createUserEmail =:createUserEmail)");
		map.put("createUserEmail", user.getUserMail());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, main, map);
		Long count = queryCount(sb, map);
		return count;
	}
	
	/**
	 * 查询指定用户的发起、相关的报告单
	 * @param main
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<T8dReport> findList(T8dReport main, TUser user, int pageNo, int pageSize)
			throws Exception {
		if(user == null) return null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from T8dReport t where t.isDelete =:isDelete");
		sb.append(" and (EXISTS (select 1 from T8dReportUser ru where ru.reportId = t.id and ru.email=:createUserEmail)");
		sb.append(" or t.createUserEmail =:createUserEmail)");
		map.put("createUserEmail", user.getUserMail());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// Filters are appended after the fixed clause and before order by, because each one adds
		// an and-condition.
		converQuerySQL(sb, main, map);
		sb.append(" order by t.issueDate desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Pages are 1-based, and -1 in either argument returns every row. For pageNo 3 and
		// pageSize 20, the first 40 rows are skipped and at most 20 are returned.
		if(pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}

		List<T8dReport> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询所有8D报告
	 * @param main
	 * @return
	 * @throws Exception
	 */
	public Long findAllCount(T8dReport main) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Works like findCount without the user condition, so every report not marked deleted is
		// counted.
		sb.append("select count(distinct t.id) from T8dReport t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, main, map);
		Long count = queryCount(sb, map);
		return count;
	}

	/**
	 * 查询所有8D报告
	 * @param main
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<T8dReport> findAllList(T8dReport main, int pageNo, int pageSize)
			throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from T8dReport t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, main, map);
		sb.append(" order by t.issueDate desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if(pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}

		List<T8dReport> list = query.list();
		releaseSession(session);
		return list;
	}
	
	private void converQuerySQL(StringBuffer sb, T8dReport main, HashMap<String, Object> map){
		// A null argument leaves the query unchanged. Each non-empty field of main adds one
		// and-condition and puts its parameter into map, which keeps the clause text and the
		// parameters in step.
		if(sb == null || main == null || map == null) return;
		if (main.getStartDate() != null) {
			sb.append(" and t.issueDate >= :startDate");
			map.put("startDate", main.getStartDate());
		}
		if (main.getEndDate() != null) {
			// The end bound is exclusive. It is compared with the date getDateByCon derives from
			// the end date and 1, not with the end date itself.
			sb.append(" and t.issueDate < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(main.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(main.getReportNo())) {
			// The LIKE clause declares '@' as its escape character. The trimmed report number goes
			// through replaceString and is wrapped in %, so it matches anywhere in reportNo.
			sb.append(" and t.reportNo like :reportNo  escape '@'");
			map.put("reportNo", "%" + replaceString(main.getReportNo().trim())
					+ "%");
		}
		if (!StringUtil.isEmpty(main.getType())) {
			// Type is matched exactly after trimming, unlike the LIKE filters around it.
			sb.append(" and t.type =:type");
			map.put("type", main.getType().trim());
		}
		if (!StringUtil.isEmpty(main.getTitle())) {
			sb.append(" and t.title like :title  escape '@'");
			map.put("title", "%" + replaceString(main.getTitle().trim()) + "%");
		}
	}
}
