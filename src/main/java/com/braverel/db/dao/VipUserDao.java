/*
 * Reads and changes VIP user records through Hibernate: exact lookups by licence code, email, id,
 * auth string and open id; filtered counts and pages; and bulk HQL updates that set link and
 * delete flags. Every query runs on a session from getSession that is handed back through
 * releaseSession afterwards. Each paged list has a matching count method built from the same
 * conditions: findCount(TVipUser) pairs with findList through the shared converQuerySQL,
 * findCountByCustomerId with findByCustomerId, and findCount(String, List, Integer) with find.
 * Optional filters are added only when their argument is set, and the same test decides whether
 * the parameter is bound.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TVipUser;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * VipUser Dao 类
 * 
 */
public class VipUserDao extends BaseDao {

	/**
	 * 根据cdkey查询对象
	 * 
	 * @param licensecode
	 * @return
	 * @throws Exception
	 */
	public List<TVipUser> findByLicensecode(String licensecode) throws Exception {
		if (StringUtil.isEmpty(licensecode)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Only rows with isDelete 0 are returned, and the licence code is trimmed before binding,
		// so surrounding spaces in the input do not stop a match.
		sb.append("from TVipUser as vu where vu.licensecode =:licensecode and vu.isDelete = 0");
		sb.append(" order by vu.id desc");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("licensecode", licensecode.trim());
		List<TVipUser> list = query.list();
		this.releaseSession(s);
		return list;
	}

	/**
	 * 通过id删除对应TVipUser
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void deleteCustomerById(Integer id) throws Exception {
		if (id == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// This is a soft delete: the row stays, but its licence code and company name are cleared
		// and the delete and status flags are set. As a bulk HQL update it works on the database
		// directly, so entities already loaded in a session keep their old values.
		sb.append("update TVipUser set licensecode=null,companyName=null,isDelete=1,status=1 where id =:id");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("id", id);
		query.executeUpdate();
		this.releaseSession(s);
	}

	/**
	 * 返回数据问题列表
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<TVipUser> findLegalUser() throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("from TVipUser as vipUser where");
		// Without parentheses this matches every user whose status is not 4, plus every deleted
		// user whatever its status.
		sb.append(" vipUser.status <> 4 or vipUser.isDelete = 1");
		sb.append(" order by vipUser.id desc");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		List<TVipUser> list = query.list();
		this.releaseSession(s);
		return list;
	}

	/**
	 * 根据对象的email获取对象(一个email在一个公司里可能有多个用户信息)
	 * 
	 * @param email
	 * @return
	 * @throws Exception
	 */
	public List<TVipUser> findByEmail(String email) throws Exception {
		if (StringUtil.isEmpty(email)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// An exact, trimmed match that ignores the delete flag. Several rows can come back, newest
		// first.
		sb.append("from TVipUser as vipUser where vipUser.email =:email");
		sb.append(" order by vipUser.id desc");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("email", email.trim());
		List<TVipUser> list = query.list();
		this.releaseSession(s);
		return list;
	}

	/**
	 * 填入对应信息后，修改对应的vipUser
	 * 
	 * @param cusName
	 * @param cusLicensecode
	 * @param vipUserId
	 * @throws Exception
	 */
	public void update(String cusName, String cusLicensecode, Integer vipUserId) throws Exception {
		// If any of the three values is missing the method returns silently and nothing is
		// written.
		if (vipUserId == null || StringUtil.isEmpty(cusName) || StringUtil.isEmpty(cusLicensecode)) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// Linking sets isDelete back to 0, sets status to 3 and stamps linkDate with the current
		// time.
		sb.append("update TVipUser set licensecode=:licensecode,companyName=:companyName,isDelete=0,status=3,linkDate=:linkDate where id =:id");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("licensecode", cusLicensecode);
		query.setParameter("companyName", cusName);
		query.setParameter("linkDate", new Date());
		query.setParameter("id", vipUserId);
		query.executeUpdate();
		this.releaseSession(s);
	}

	/**
	 * 查询vipUser 返回总数
	 * 
	 * @param vipUser
	 * @return
	 * @throws Exception
	 */
	public Long findCount(TVipUser vipUser) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Uses the same converQuerySQL filters as findList, so the total matches the paged rows.
		sb.append("select count(distinct t.id) from TVipUser t where 1<>2");
		converQuerySQL(sb, vipUser, map);
		return queryCount(sb, map);
	}

	/**
	 * 查询vipUser 返回集合：分页
	 * 
	 * @param vipUser
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TVipUser> findList(TVipUser vipUser, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from TVipUser t where 1<>2");
		converQuerySQL(sb, vipUser, map);
		// Paging is delegated to the inherited queryList, ordered by email ascending.
		sb.append(" order by t.email");
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * Email and company name become trimmed substring matches wrapped in "%" after replaceString.
	 * isDelete is matched exactly, and only when it is non-null. A null vipUser leaves just
	 * "1<>2", which matches all rows.
	 */
	private void converQuerySQL(StringBuffer sb, TVipUser vipUser, HashMap<String, Object> map) {
		if (vipUser != null) {
			if (!StringUtil.isEmpty(vipUser.getEmail())) {
				sb.append(" and t.email like :email ");
				map.put("email",
						new StringBuilder("%").append(
								this.replaceString(vipUser.getEmail().trim())).append("%")
								.toString());
			}
			if (!StringUtil.isEmpty(vipUser.getCompanyName())) {
				sb.append(" and t.companyName like :companyName ");
				map.put("companyName", new StringBuilder("%").append(
						this.replaceString(vipUser.getCompanyName().trim())).append("%")
						.toString());
			}
			if (vipUser.getIsDelete() != null) {
				sb.append(" and t.isDelete =:isDelete");
				map.put("isDelete", vipUser.getIsDelete());
			}

		}
	}

	/**
	 * 修改vipUser的删除标记
	 * 
	 * @param vipUser
	 * @throws Exception
	 */
	public void updateVipUser(TVipUser vipUser) throws Exception {
		// Only the delete flag is written; the method does nothing unless the user, its id and its
		// isDelete are all present.
		if (vipUser == null || vipUser.getId() == null || vipUser.getIsDelete() == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("update TVipUser set isDelete=:isDelete ");
		sb.append("where id =:id");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("isDelete", vipUser.getIsDelete());
		query.setParameter("id", vipUser.getId());
		query.executeUpdate();
		this.releaseSession(s);
	}

	/**
	 * 根据ID查询TVipUser对象
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TVipUser findById(Integer id) throws Exception {
		StringBuffer sb = new StringBuffer();
		if (id != null) {
			sb.append("from TVipUser as vipUser where 1<>2");
			sb.append(" and vipUser.id =:id");
			Session s = this.getSession();
			Query query = s.createQuery(sb.toString());
			query.setParameter("id", id);
			// uniqueResult returns null when no row has this id.
			TVipUser targetUser = (TVipUser) query.uniqueResult();
			this.releaseSession(s);
			return targetUser;
		} else {
			return null;
		}
	}

	/**
	 * 根据所属客户查询总数，customerId为0时不按客户过滤
	 * 
	 * @param customerId
	 * @return
	 * @throws Exception
	 */
	public Long findCountByCustomerId(Integer customerId) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) from TVipUser as vipUser where 1<>2");
		// customerId is unboxed for this test, so it must not be null. The value 0 drops the
		// customer filter and counts every user.
		if (customerId != 0) {
			sb.append(" and vipUser.TCustomer.id =:id");
		}
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		// Must repeat the test above, because binding "id" when the clause was left out, or
		// leaving it unbound when the clause is present, makes the query fail.
		if (customerId != 0) {
			query.setParameter("id", customerId);
		}
		Long size = (Long) query.uniqueResult();
		this.releaseSession(s);
		return size;
	}

	/**
	 * 根据所属客户查询：分页
	 * 
	 * @param customerId
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TVipUser> findByCustomerId(Integer customerId, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("from TVipUser as vipUser where 1<>2");
		// Uses the same rule as findCountByCustomerId (0 means all customers), so the two stay
		// consistent for one pager.
		if (customerId != 0) {
			sb.append(" and vipUser.TCustomer.id =:id");
		}
		sb.append(" order by vipUser.id desc");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		if (customerId != 0) {
			query.setParameter("id", customerId);
		}
		// pageNo is 1-based and -1 turns paging off. For example, pageNo 2 with pageSize 15 skips
		// 15 rows and returns up to 15.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TVipUser> list = query.list();
		this.releaseSession(s);
		return list;
	}

	/**
	 * 根据用户邮箱查询 邮箱相似即可
	 * 
	 * @param email
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TVipUser> findByEmail(String email, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("from TVipUser as vipUser where 1<>2");
		if (!StringUtil.isEmpty(email)) {
			sb.append(" and vipUser.email like :email");
		}
		sb.append(" order by vipUser.id desc");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		if (!StringUtil.isEmpty(email)) {
			// The email is neither trimmed nor passed through replaceString here, so it is used as
			// is inside "%...%".
			query.setParameter("email", new StringBuilder("%").append(email).append("%").toString());
		}
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TVipUser> list = query.list();
		this.releaseSession(s);
		return list;
	}

	/**
	 * 根据以上查询条件 在所属客户里对应提供的用户名查找相应的用户信息
	 * 
	 * @param email
	 * @param customerList
	 * @param state
	 * @return
	 * @throws Exception
	 */
	public Long findCount(String email, List<TCustomer> customerList, Integer state)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) from TVipUser as vipUser ");
		sb.append(" where 1<>2");
		if (!StringUtil.isEmpty(email)) {
			sb.append(" and vipUser.email like :email");
		}
		// Both null and 0 mean any status; any other value must equal vipUser.status.
		if (state != null && !state.equals(0)) {
			sb.append(" and vipUser.status =:status");
		}
		if (customerList != null && !customerList.isEmpty()) {
			// The IN clause is added only for a non-empty list. A null or empty list means no
			// customer filter rather than no rows.
			sb.append(" and vipUser.TCustomer in (:customerList)");
		}
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		if (!StringUtil.isEmpty(email)) {
			query.setParameter("email", new StringBuilder("%").append(email).append("%").toString());
		}
		if (state != null && !state.equals(0)) {
			query.setParameter("status", state);
		}
		if (customerList != null && !customerList.isEmpty()) {
			// setParameterList expands the list into the IN clause, one bound value per customer.
			// For example, two customers give "in (?, ?)".
			query.setParameterList("customerList", customerList);
		}
		Long size = (Long) query.uniqueResult();
		this.releaseSession(s);
		return size;
	}

	/**
	 * 根据以上查询条件 在所属客户里对应提供的用户名查找相应的用户信息
	 * 
	 * @param email
	 * @param customerList
	 * @param state
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TVipUser> find(String email, List<TCustomer> customerList, Integer state,
			int pageNo, int pageSize) throws Exception {
		// Uses the same three optional filters as findCount(String, List, Integer), so that count
		// gives the total for these pages.
		StringBuffer sb = new StringBuffer();
		sb.append("from TVipUser as vipUser where 1<>2");
		if (!StringUtil.isEmpty(email)) {
			sb.append(" and vipUser.email like :email");
		}
		if (state != null && !state.equals(0)) {
			sb.append(" and vipUser.status =:status");
		}
		if (customerList != null && !customerList.isEmpty()) {
			sb.append(" and vipUser.TCustomer in (:customerList)");
		}
		// Orders by email descending, which differs from findList's ascending order.
		sb.append(" order by vipUser.email desc");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		if (!StringUtil.isEmpty(email)) {
			query.setParameter("email", new StringBuilder("%").append(email).append("%").toString());
		}
		if (state != null && !state.equals(0)) {
			query.setParameter("status", state);
		}
		if (customerList != null && !customerList.isEmpty()) {
			query.setParameterList("customerList", customerList);
		}
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TVipUser> list = query.list();
		this.releaseSession(s);
		return list;
	}

	/**
	 * 根据认证字符串获取用户
	 * 
	 * @param uuid
	 * @return
	 * @throws Exception
	 */
	public TVipUser findByUUID(String uuid) throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TVipUser as vipUser where 1<>2");
		sb.append(" and vipUser.authStr =:authStr");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		query.setParameter("authStr", uuid.trim());
		// The trimmed auth string must match at most one row; no match gives null.
		TVipUser vipUser = (TVipUser) query.uniqueResult();
		this.releaseSession(s);
		return vipUser;
	}

	/**
	 * 根据openId查询用户
	 * 
	 * @param openId
	 * @return
	 */
	public TVipUser findByOpenId(String openId) {
		if (StringUtil.isEmpty(openId)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TVipUser as vipUser where 1<>2");
		sb.append(" and vipUser.openId =:openId");
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		// Unlike findByUUID, the open id is not trimmed before it is bound.
		query.setParameter("openId", openId);
		TVipUser vipUser = (TVipUser) query.uniqueResult();
		this.releaseSession(s);
		return vipUser;
	}
}
