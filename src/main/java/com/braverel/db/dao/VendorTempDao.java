/*
 * Reads and updates TVendorTemp records through Hibernate HQL: lookup by id, a filtered count, a
 * filtered newest-first page, and a status change. Each method takes a session from BaseDao, runs
 * one query and releases the session before returning. findCount and findList build their where
 * clause through converQuerySQL, so a count matches the rows that paging walks through.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TVendorTemp;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class VendorTempDao extends BaseDao {

	/**
	 * 根据ID查找临时的Vendor
	 * 
	 * @param vendorTemp
	 * @return
	 */
	public TVendorTemp findVendorTemp(TVendorTemp vendorTemp) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TVendorTemp t where t.id = :id ");

		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		// Only the id of the passed object is used; uniqueResult gives null when nothing matches.
		query.setParameter("id", vendorTemp.getId());
		TVendorTemp obj = (TVendorTemp) query.uniqueResult();
		this.releaseSession(s);
		return obj;
	}

	/**
	 * 根据ID查找临时的Vendor
	 * 
	 * @param id
	 * @return
	 */
	public TVendorTemp findVendorTempById(Integer id) {
		// A null id returns null without opening a session.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TVendorTemp t where t.id = :id ");

		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("id", id);
		TVendorTemp obj = (TVendorTemp) query.uniqueResult();
		this.releaseSession(s);
		return obj;
	}

	/**
	 * 查找所有的Vendor信息（count）
	 * 
	 * @param temp
	 * @return
	 */
	public Long findCount(TVendorTemp temp) {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb = new StringBuffer();
		// The always-true 1<>2 lets converQuerySQL append every filter with a leading " and".
		sb.append("select count(distinct t.id) from TVendorTemp t where 1<>2");

		converQuerySQL(sb, temp, map);

		return queryCount(sb, map);
	}

	/**
	 * 查找所有的Vendor信息（分页）
	 * 
	 * @param temp
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<TVendorTemp> findList(TVendorTemp temp, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from TVendorTemp t where 1<>2");
		converQuerySQL(sb, temp, map);
		sb.append(" order by t.createTime desc");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		// Passing -1 for either argument returns all rows; otherwise pages start at 1, so pageNo 3
		// with pageSize 20 skips 40 rows and returns rows 41 to 60.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TVendorTemp> list = query.list();
		this.releaseSession(session);
		if (list == null || list.isEmpty()) {
			return list;
		}
		return list;
	}

	/**
	 * 拼出TempVendor查询的SQL语句
	 * 
	 * @param sb
	 * @param temp
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, TVendorTemp temp, HashMap<String, Object> map) {
		// Both filters are optional, so an empty temp matches every row; companyName is trimmed
		// and wrapped in % for a substring match, with @ as the LIKE escape character.
		if (!StringUtil.isEmpty(temp.getCompanyName())) {
			sb.append(" and t.companyName like :companyName  escape '@'");
			map.put("companyName", new StringBuilder("%").append(
					this.replaceString(temp.getCompanyName().trim())).append("%").toString());
		}
		if (temp.getStatus() != null) {
			sb.append(" and t.status =:status");
			map.put("status", temp.getStatus());
		}

	}

	/**
	 * 修改tempVendor的状态标记
	 * 
	 * @param id 编号
	 * @param status 状态
	 * @throws java.lang.Exception
	 */
	public void updateVendorTemp(Integer id, Integer status) throws Exception {
		// A null id or status makes the call a silent no-op.
		if (id == null || status == null) {
			return;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("update TVendorTemp set status=:status " + "where id =:id");

		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("id", id);
		query.setParameter("status", status);
		// The bulk update runs directly in the database, and its affected-row count is ignored.
		query.executeUpdate();

		this.releaseSession(s);
	}
}
