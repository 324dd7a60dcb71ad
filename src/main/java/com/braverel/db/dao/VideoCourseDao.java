/*
 * Counts and pages video courses that carry the not-deleted flag, optionally narrowed by substring
 * matches on name and type. findAllCount and findAllList build their queries through the same
 * converQuerySQL, so a page and its total always use identical filters. The list variant adds
 * newest-first ordering and applies paging in queryCaList. findById loads a single course with its
 * comments fetched in the same query.
 */
package com.braverel.db.dao;

import com.braverel.db.po.VideoCourse;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class VideoCourseDao extends BaseDao {

	/**
	 * 查询videoCourse 返回总数
	 * 
	 * @param videoCourse
	 * @return
	 * @throws Exception
	 */
	public Long findAllCount(VideoCourse videoCourse) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Counting distinct ids keeps the total in line with the "select distinct t" used by
		// findAllList.
		sb.append("select count(distinct t.id) from VideoCourse t where t.isdelete =:isdelete");
		// The not-deleted flag is always bound, so soft-deleted courses never appear in counts or
		// lists.
		map.put("isdelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, videoCourse, map);
		return queryCount(sb, map);
	}

	/**
	 * 查询videoCourse 返回集合：分页
	 * 
	 * @param videoCourse
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<VideoCourse> findAllList(VideoCourse videoCourse, int pageNo, int pageSize)
			throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from VideoCourse t where t.isdelete =:isdelete");
		map.put("isdelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, videoCourse, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * Appends one " and ..." clause per non-empty filter and puts the matching value into map
	 * under the same name. A null course adds nothing, which leaves the query matching all
	 * not-deleted courses.
	 */
	private void converQuerySQL(StringBuffer sb, VideoCourse videoCourse,
			HashMap<String, Object> map) {
		if (videoCourse == null) {
			return;
		}
		if (!StringUtil.isEmpty(videoCourse.getName())) {
			// The ESCAPE '@' clause relies on replaceString preparing the value for that escape
			// character. For example, a name of " java " is trimmed, passed through replaceString
			// and wrapped in "%" for a substring match.
			sb.append(" and t.name like :name escape '@'");
			map.put("name",
					new StringBuilder("%").append(
							this.replaceString(videoCourse.getName().trim())).append("%")
							.toString());
		}

		if (!StringUtil.isEmpty(videoCourse.getType())) {
			sb.append(" and t.type like :type escape '@'");
			map.put("type",
					new StringBuilder("%").append(
							this.replaceString(videoCourse.getType().trim())).append("%")
							.toString());
		}
	}

	private List<VideoCourse> queryCaList(StringBuffer sb, HashMap<String, Object> map, int pageNo,
			int pageSize) throws Exception {
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		// pageNo is 1-based, and -1 in either argument turns paging off. For example, pageNo 3
		// with pageSize 10 gives firstResult 20 and at most 10 rows.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<VideoCourse> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * 根据视频课程ID查询
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public VideoCourse findById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// "left join fetch" loads the comments collection in the same query, and a course with no
		// comments is still found.
		sb.append("select ca from VideoCourse ca left join fetch ca.comments");
		sb.append(" where ca.id = :id");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("id", id);
		VideoCourse object = (VideoCourse) query.uniqueResult();
		this.releaseSession(s);	
		return object;
	}

}
