/*
 * Reads and updates TUser rows, mostly through HQL, where each method opens a session, binds named
 * parameters, runs one query and releases the session. Users are soft-deleted: most lookups skip
 * rows whose isDelete is 1, while findById and the two ForLdap lookups include deleted users. Two
 * bulk methods change that flag for many users at once: one marks users deleted through HQL, and
 * one restores users through native SQL on a separately injected connection pool.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class UserDao extends BaseDao {

	/**
	 * Set through the setter; only updateUpstartIsDetele uses it.
	 */
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	public TUser findById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}

        // HibernateTemplate.get returns null when no row has this id. Deleted users are returned
        // too.
        return (TUser) getHibernateTemplate().get(TUser.class, id);
	}

	/**
	 * 根据用户邮箱查询用户(用于免LDAP登陆)
	 * 
	 * @param userMail
	 * @return
	 */
	public TUser findByUserMailForLdap(String userMail) {
		if (StringUtil.isEmpty(userMail)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Deleted users are included here; if the mail matches more than one row, the newest one
		// by id is chosen.
		sb.append("from TUser as user where user.userMail =:userMail");
		sb.append(" order by user.id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("userMail", userMail);
		// Capping the result at one row keeps uniqueResult from failing when several users share
		// the mail.
		query.setMaxResults(1);
		TUser user = (TUser) query.uniqueResult();
		releaseSession(session);
		return user;
	}

	/**
	 * 根据用户昵称查询用户(用于免LDAP登陆)
	 * 
	 * @param nickname
	 * @return
	 */
	public TUser findByNicknameForLdap(String nickname) {
		if (StringUtil.isEmpty(nickname)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Follows the same rules as findByUserMailForLdap, keyed on nickname: deleted users are
		// included and the newest id wins.
		sb.append("from TUser as user where user.nickName =:nickname");
		sb.append(" order by user.id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("nickname", nickname);
		query.setMaxResults(1);
		TUser user = (TUser) query.uniqueResult();
		releaseSession(session);
		return user;
	}

	/**
	 * 根据用户邮箱查询用户
	 * 
	 * @param userMail
	 * @return
	 */
	public TUser findByUserMail(String userMail) {
		if (StringUtil.isEmpty(userMail)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// `isDelete <> 1` also drops rows whose isDelete is null, since a comparison with null is
		// not true in SQL. With no row limit, uniqueResult throws if two live users share the
		// mail.
		sb.append("from TUser as user where user.isDelete <> :isdel");
		sb.append(" and user.userMail =:userMail");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", 1);// 未删除

		query.setParameter("userMail", userMail);
		TUser user = (TUser) query.uniqueResult();
		releaseSession(session);
		return user;
	}

	/**
	 * 根据UserPrincipalName邮箱查询用户
	 * 
	 * @param userMail
	 * @return
	 */
	public TUser findByUPM(String userMail) {
		if (StringUtil.isEmpty(userMail)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TUser as user where user.isDelete <> :isdel");
		// Matches userPrincipalName, not userMail, though the parameter carries the value under
		// the name userMail.
		sb.append(" and user.userPrincipalName =:userMail");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", 1);// 未删除

		query.setParameter("userMail", userMail);
		TUser user = (TUser) query.uniqueResult();
		releaseSession(session);
		return user;
	}

	/**
	 * 根据用户昵称查询用户
	 * 
	 * @param nickname
	 * @return
	 */
	public TUser findByNickname(String nickname) {
		if (StringUtil.isEmpty(nickname)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TUser as user where user.isDelete <> :isdel");
		sb.append(" and user.nickName =:nickname");
		// Without a row limit, uniqueResult throws when several live users share the nickname, so
		// the ordering does not pick among them.
		sb.append(" order by user.id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", 1);// 未删除
		query.setParameter("nickname", nickname);
		TUser user = (TUser) query.uniqueResult();
		releaseSession(session);
		return user;
	}

	/**
	 * 查询所有未删除的用户
	 * 
	 * @throws Exception
	 */
	public List<TUser> findAll() throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("from TUser as user where  user.isDelete <> :isdel");
		sb.append(" order by user.id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", 1);// 未删除
		@SuppressWarnings("unchecked")
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 根据多个邮箱查询用户
	 * 
	 * @param mailList
	 * @return
	 * @throws Exception
	 */
	public List<TUser> findByEmail(List<String> mailList) throws Exception {
		// A null or empty list returns null before querying, so no empty IN list reaches the
		// database.
		if (mailList == null || mailList.isEmpty()) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TUser as user where user.isDelete <> :isdel ");
		sb.append(" and user.userMail in (:mailList)");
		sb.append(" order by user.id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", 1);// 未删除
		// setParameterList expands the list into one placeholder per mail inside in (...).
		query.setParameterList("mailList", mailList);
		@SuppressWarnings("unchecked")
		List<TUser> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 将除特殊昵称用户及非cogobuy公司用户外的所有用户置成已删除
	 * 
	 * @throws Exception
	 */
	public void deleteAllUser() throws Exception {
		StringBuffer sb = new StringBuffer();
		// Soft-deletes every user except those whose nickname starts with a fixed prefix or whose
		// company code differs from a fixed code. A user with a null company code fails the <>
		// test, so it is not excluded and gets marked deleted.
		sb.append("update TUser set isDelete =:isdel where id not in");
		sb.append("(select u.id from TUser u where u.nickName like :specialName or u.companyCode <> :companyCode)");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", 1);// 已删除
		query.setParameter("specialName", "cogodummy%");
		query.setParameter("companyCode", "cogobuy");
		query.executeUpdate();
		releaseSession(session);
	}

	/**
	 * 按用户名、邮箱模糊查询用户信息
	 * 
	 * @param name
	 *            用户名
	 * 
	 * @param email
	 *            用户邮箱
	 * 
	 * @return
	 */
	public List<TUser> find(String name, String email) throws Exception {

		StringBuffer sb = new StringBuffer();

		// A blank name or email adds no condition. With both blank, every live user is returned,
		// newest id first.
		sb.append("from TUser as user where  user.isDelete <> :isdel");

		if (!StringUtil.isEmpty(name)) {
			sb.append(" and user.name like :name");
		}
		if (!StringUtil.isEmpty(email)) {
			sb.append(" and user.userMail like :email");
		}
		sb.append(" order by user.id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", 1);// 1/未删除
		// Parameters are bound under the same tests that appended them, because Hibernate rejects
		// a named parameter the query does not contain. For example, 'li' becomes '%li%', a
		// contains match.
		if (!StringUtil.isEmpty(name)) {
			query.setParameter("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(email)) {
			query.setParameter("email", "%" + email + "%");
		}

		@SuppressWarnings("unchecked")
		List<TUser> list = query.list();
		releaseSession(session);
		return list;

	}

	/**
	 * 根据用户Id查询用户，包括所属部门、业务、大区
	 * 
	 * @param userId
	 * @return
	 */
	public TUser findUser(Integer userId) {
		if (userId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Fetch-joining collections repeats the user once per joined row, and no distinct is used,
		// so the first list element is taken. A deleted or unknown user yields null.
		sb.append("from TUser as u left join fetch u.userDepts");
		sb.append(" left join fetch u.userBus ");
		sb.append(" left join fetch u.regionO");
		sb.append(" where u.isDelete <> :isdel and u.id = :id");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", 1);// 未删除
		query.setParameter("id", userId);
		@SuppressWarnings("unchecked")
		List<TUser> list = query.list();
		releaseSession(session);
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * 查询所有有部门的人
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<TUser> findAllUserForHaveDept() throws Exception {
		StringBuffer sb = new StringBuffer();
		// distinct folds the rows from the department fetch join into one user each, and EXISTS
		// keeps only users with at least one TUserDepartment row.
		sb.append("select distinct u from TUser as u left join fetch u.userDepts");
		sb.append(" where u.isDelete <> :isdel");
		sb.append(" and EXISTS(select 1 from TUserDepartment ud where ud.userId = u.id)");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("isdel", 1);// 未删除
		@SuppressWarnings("unchecked")
		List<TUser> list = query.list();
		releaseSession(session);

		return list;
	}

	/**
	 * 将HR员工表中状态为N、但ISDELETE=1的用户恢复为未删除
	 * 
	 * @throws Exception
	 */
	public void updateUpstartIsDetele() throws Exception {
		// A native UPDATE ... FROM join sets isDelete back to 0 for deleted users whose mail lies
		// under a fixed domain and matches an HR employee row with status 'N'. It runs on the
		// injected pool with no parameters.
		String sql = "UPDATE A SET a.ISDELETE=0 from [T_User] a inner join B2Bmaster.dbo.HR_Employee b on a.usermail=b.email and b.[status]='N'"
		        + " where a.usermail like '%@corp.example%' AND a.ISDELETE=1 ";
	
		executeSQLByDs(sql, null,this.cogobuyDs);
	}


}
