/*
 * Reads and updates business units (TBu) and the links between users and units (TUserBu) through
 * HQL. Each method takes a session from the inherited getSession, runs one query and returns the
 * session with releaseSession. Lookups go both ways: from a user to unit ids or link rows, from
 * unit ids back to user ids, and from a product line, ledger or id to TBu rows. Most finders
 * return null, not an empty list, when a required argument is null or empty. The two update
 * methods clear def on all of a user's links and set def=1 on one link by id; running the clear
 * first stops earlier marks from staying set.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TBu;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserBu;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class BuDao extends BaseDao{
	
	/**
	 * 根据用户查询BuId
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public List<Integer> findBuIdByUser(TUser user) throws Exception{
		// A null user, or one without an id, gives null rather than an empty list, so callers must
		// check for null.
		if(user == null || user.getId() == null){
			return null;
		}
		
		// The session is released in the finally block, whether or not the query throws.
		Session session = getSession();
		try {
			Query query = session.createQuery("select ub.buId from TUserBu as ub where ub.userId =:userId");
			query.setParameter("userId", user.getId());
			// Each element is the buId of one matching TUserBu row; with no distinct, a user
			// linked to the same unit by two rows gets that id twice.
			List<Integer> list = query.list();
			return list;
		} finally {
			releaseSession(session);
		}
	}
	
	
	/**
	 * 根据用户查询Bu
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public List<TUserBu> findUserBuByUser(TUser user) throws Exception{
		
		if(user == null || user.getId() == null){
			return null;
		}
		
		Session session = getSession();
			
			// Unlike findBuIdByUser, this returns whole link rows, so callers can also read link
			// fields such as def.
			Query query = session.createQuery("from TUserBu as ub where ub.userId =:userId");
			query.setParameter("userId", user.getId());
			List<TUserBu> list = query.list();
		
		releaseSession(session);
		return list;
	}
	
	
	/**
	 * 根据事业部查询用户
	 * @param userBuId
	 * @return
	 * @throws Exception
	 */
	public List<Integer> findUserIdByBu(List<Integer> userBuId) throws Exception{
		// A null or empty id list returns null before any session is opened, so no query with an
		// empty IN list is built.
		if(userBuId == null || userBuId.isEmpty()){
			return null;
		}
		Session session = getSession();
			
			Query query = session.createQuery("select ub.userId from TUserBu as ub where ub.buId in(:buIdList)");
			// setParameterList expands the list into one bound value per element; for example [3,
			// 7] matches links to unit 3 or unit 7, and a user linked to both is returned twice.
			query.setParameterList("buIdList",userBuId);
			List<Integer> list = query.list();
		releaseSession(session);
		return list;
	}
	/**
	 * 根据ProductLineId查询事业部信息
	 * 
	 * @param 产品线id
	 * 
	 * @return 对应的事业部信息
	 */
	public TBu findByProductLine(Integer productLineId) throws Exception {
		if (productLineId == null)
			return null;
		
		// The subquery picks the buId of the product line with this id; uniqueResult then gives
		// the matching unit, or null when nothing matches.
		String hql = "from TBu as bu where bu.id = (select pl.buId from TProductLine as pl where pl.id =:productLineId)";
		Session session = getSession();
		try {
			Query query = session.createQuery(hql);
			query.setParameter("productLineId", productLineId);
			TBu bu = (TBu) query.uniqueResult();
			return bu;
		} finally {
			releaseSession(session);
		}
	}
	
	/**
	 * 根据产品线名称查询事业部信息
	 * 
	 * @param 产品线名称
	 * 
	 * @return 对应的事业部信息
	 */
	public TBu findByProductLine(String productLineName) throws Exception {
		if (productLineName == null)
			return null;
		
		// Same lookup, keyed by product-line name; the result is read as a list and its first
		// element returned, so no match gives null.
		String hql = "from TBu as bu where bu.id = (select pl.buId from TProductLine as pl where pl.name =:productLineName)";
		Session session = getSession();
			
			Query query = session.createQuery(hql);
			query.setParameter("productLineName", productLineName);
			List<TBu> bu = query.list();
		
		releaseSession(session);
		if (bu != null && !bu.isEmpty()) {
			return bu.get(0);
		}
		return null;
	}

	/**
	 * 根据事业部id查询事业部信息
	 * @param id
	 * @return
	 */
	public TBu findById(Integer id) throws Exception {
		Session session = getSession();
		
			// uniqueResult returns null when no unit has this id.
			Query query = session.createQuery("from TBu as bu where bu.id=:id");
			query.setParameter("id",id);
			TBu bu = (TBu)query.uniqueResult();
		
		releaseSession(session);
		return bu;
	}

	/**
	 * 根据账本查询对应的事业部信息
	 * @param ledger
	 * @return
	 */
	public List<TBu> findByLedger(String ledger) throws Exception{
		// A ledger string that StringUtil.isEmpty rejects returns null without querying.
		if(StringUtil.isEmpty(ledger))
			return null;
		Session session = getSession();
			// Units are matched through TBuLedger rows, so one ledger can map to several units.
			Query query = session.createQuery("from TBu as bu where bu.id in(select bl.buId from TBuLedger as bl where bl.ledger =:ledger)");
			query.setParameter("ledger", ledger);
			List<TBu> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询所有的事业部
	 * @return
	 */
	public List<TBu> findAll() throws Exception{
		Session session = getSession();
			// No order by, so the order of units is whatever the database returns.
			Query query = session.createQuery("from TBu");
			List<TBu> list = query.list();
		
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据用户和角色查询所属事业部
	 * 
	 * @param userId
	 * @param roleId
	 * @return
	 * @throws Exception
	 */
	public List<Integer> findBuIdByUserAndRole(Integer userId,Integer roleId) throws Exception{
		if(userId == null || roleId == null){
			return null;
		}
		
		Session session = getSession();
			
			// Returns the ids of units where the user holds the given role, read from UserRoleBu;
			// null when either id is missing.
			Query query = session.createQuery("select buId from UserRoleBu  where userId =:userId and roleId=:roleId");
			query.setParameter("userId", userId);
			query.setParameter("roleId", roleId);
			List<Integer> list = query.list();
		
		releaseSession(session);
		return list;
	}
	
	
	public List<TUserBu> findUBByUser(Integer userId) throws Exception{
		if(userId == null)
			return null;
		
		Session session = getSession();
			// The left join fetch loads each row's user in the same query, so ub.user is
			// initialized when the list is returned.
			Query query = session.createQuery("from TUserBu as ub left join fetch ub.user where ub.userId=:userId");
			query.setParameter("userId", userId);
			List<TUserBu> list = query.list();
		releaseSession(session);
		return list;
	}
	
	
	public void updateUBDefByUserId(Integer userId) throws Exception{
		if(userId == null)
			return;
		
		StringBuffer sb = new StringBuffer();
		// Clears def on every link row of the user as one bulk HQL update, which does not change
		// TUserBu objects already loaded in a session.
		sb.append("update TUserBu set def=null where userId =:userId");
		Session session = getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("userId", userId);
			query.executeUpdate();
		} finally {
			releaseSession(session);
		}
	}
	
	public void updateUBDefById(Integer ubId) throws Exception{
		if(ubId == null)
			return;
		
		StringBuffer sb = new StringBuffer();
		// Sets def=1 only on the link with this id and leaves the user's other links alone; call
		// updateUBDefByUserId first to clear them.
		sb.append("update TUserBu set def=1 where id =:ubId");
		Session session = getSession();
			Query query = session.createQuery(sb.toString());
			query.setParameter("ubId", ubId);
			query.executeUpdate();
		releaseSession(session);
	}
}
