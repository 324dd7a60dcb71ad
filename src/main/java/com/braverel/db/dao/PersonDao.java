/*
 * Hibernate lookups over persons and the tables that link them to users, departments, business
 * units and offices. Each method opens a session, runs one HQL statement with named parameters,
 * releases the session and returns the result. Most methods that take a key return null for a null
 * or empty key before any query runs. Users and persons are joined through TUserPerson. Offices
 * are reached either through OfficeAdUser by AD user id or through TUserOffice by way of a
 * person's users.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TPerson;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserPerson;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 人员持久层
 */
public class PersonDao extends BaseDao{
	/**
	 * Returns only persons whose isDelete is 0.
	 */
	@SuppressWarnings("unchecked")
	public List<TPerson> findAll() throws Exception{
		Session session = this.getSession();
		Query query = session.createQuery("from TPerson where isDelete = 0");
		List<TPerson> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * 查询所有取事业部


	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public List<TPerson> findAllByDeptBuIsNotNull() throws Exception{
		Session session = this.getSession();
		// The where clause on dept.buId drops persons with no department despite the left join.
		// The fetch loads each person's department in the same query.
		Query query = session.createQuery("from TPerson as p left join fetch p.TDepartment as dept where dept.buId is not null and p.isDelete = 0");
		List<TPerson> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
	@SuppressWarnings({ "unchecked", "unused" })
	public List<TPerson> findAllByDeptIsNotNull() throws Exception{
		Session session = this.getSession();
		// Unlike findAll, this query does not test isDelete, so deleted persons are returned too.
		Query query = session.createQuery("from TPerson as p left join fetch p.TDepartment as dept where p.TDepartment is not null");
		List<TPerson> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * 获取所有自己和空间分配人员
	 * @param user
	 * @param name
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TPerson> findOwnAndFreePerson(TUser user, String name) throws Exception{
		
		// Returns undeleted persons who are either linked to this user or linked to no user at
		// all, because the subquery removes anyone with a TUserPerson row for a different user.
		// Rows are sorted by link id, then by whether the person name contains the user's name or
		// English name, then by name.
		StringBuffer sb = new StringBuffer();
		sb.append("select p from TPerson as p left join p.ups up ")
		  .append("where p.isDelete = '0' ")
		  .append("and p.id not in( ")
		  .append("select up1.personId from TUserPerson as up1 ")
		  .append("where up1.userId !=:userId)");
		// The name filter must be appended before the order by clause. Its parameter is bound
		// below under the same test, so the query text and its bound parameters always agree.
		if(!StringUtil.isEmpty(name)) {
			sb.append(" and p.personName like :personName");
		}
		sb.append(" order by up.id desc,case when personName like :chName then 1 when personName like :enName then 1 else 0 end desc, p.personName");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("userId", user.getId());
		if(!StringUtil.isEmpty(name)) {
			// For example, the name "li" becomes "%li%", which matches any person name containing
			// it.
			query.setParameter("personName", "%"+ name + "%");
		}
		// chName and enName always appear in the order by clause. If the user's name or English
		// name is empty, that parameter is bound to null and matches no row.
		if(!StringUtil.isEmpty(user.getName())) {
			query.setParameter("chName", "%"+user.getName()+"%");
		} else {
			query.setString("chName", null);
		}
		if(!StringUtil.isEmpty(user.getEnName())) {
			query.setParameter("enName", "%"+user.getEnName()+"%");
		} else {
			query.setString("enName", null);
		}
		List<TPerson> list = query.list();
		this.releaseSession(session);
		return list;
	}
	

	
	/**
	 * 获取用户对应的所有人员


	 * @param user
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> findPersonIdByUser(TUser user) throws Exception{
		// A null user or user id returns null; a user with no links returns an empty list.
		if(user != null && user.getId() != null){
			Session session = this.getSession();
			Query query = session.createQuery("select up.personId from TUserPerson as up where up.userId =:userId");
			query.setParameter("userId", user.getId());
			List<Integer> listPersonId = query.list();
			this.releaseSession(session);
			return listPersonId;
			
		}
		return null;
	}
	/***
	 *查询门店关联的AD用户列表


	 * @param officeid
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<String> findADUserByOffice(Integer officeid) throws Exception{
		if(officeid  == null){
			return null;
		}
		StringBuffer sb =new StringBuffer();
		sb.append("select c.ADUserId from OfficeAdUser c where c.officeId=:id");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", officeid);
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		List<String> list = query.list();
		this.releaseSession(session);
		return list;
	}
	/**
	 * 门店删除清理门店AD用户关联关系


	 * @param officeId
	 */
	public void deleteOfficeADUserByOfficeId(Integer officeId) {
		if(officeId == null) {
			return;
		}
		StringBuffer sb =new StringBuffer();
		// This bulk HQL delete runs directly in the database without loading the OfficeAdUser
		// rows, and the row count it returns is not used.
		sb.append("delete OfficeAdUser where officeId =:id");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", officeId);
		query.executeUpdate();
		this.releaseSession(session);
	}
	/***
	 * 查询AD用户人员所在门店


	 * @param AdUserid
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Integer  findOfficeByPerson(String AdUserid)
	{
		
		if(StringUtil.isEmpty(AdUserid)){
			return null;
		}
		StringBuffer sb =new StringBuffer();
		sb.append("select officeId from OfficeAdUser where ADUserId =:ADUserId");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		// The id is trimmed before matching. When several offices are linked, the first row
		// returned is used, and the query has no ordering.
		query.setParameter("ADUserId", AdUserid.trim());
		List<Integer> list = query.list();
		this.releaseSession(session);
		if(list != null && !list.isEmpty()){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 获取用户对应的所有人员


	 * @param user
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<TUserPerson> findUserPersonByUser(TUser user) throws Exception{
		if(user != null && user.getId() != null){
			Session session = this.getSession();
			Query query = session.createQuery("from TUserPerson as up where up.userId =:userId");
			query.setParameter("userId", user.getId());
			List<TUserPerson> list = query.list();
			this.releaseSession(session);
			return list;
		}
		return null;
	}
	

	
	/**
	 * 根据人员Id获取用户信息


	 * @param personId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<TUser> findUserByPersonId(Integer personId) throws Exception{
		if(personId == null){
			return null;
		}
		
		Session session = this.getSession();
		// Joins users to TUserPerson on the user id, so a person linked to several users yields
		// all of those users.
		Query query = session.createQuery("select ur from TUser as ur, TUserPerson as up where ur.id = up.userId and up.personId =:personId");
		query.setParameter("personId", personId);
		List<TUser> listUser = query.list();
		this.releaseSession(session);
		return listUser;
	}
	
	/**
	 * 根据人员获取用户

	 * @param personId
	 * @throws Exception
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> findUserIdByPserson(List<Integer> personId) throws Exception{
		// The guard keeps an empty list from being bound to in() and returns null instead.
		if(personId != null && !personId.isEmpty()){
			Session session = this.getSession();
			Query query = session.createQuery("select up.userId from TUserPerson as up where up.personId in(:personIdList)");
			query.setParameterList("personIdList", personId);
			List<Integer> list = query.list();
			this.releaseSession(session);
			return list;
		}
		return null;
	}
	
	/**
	 * 根据部门Id查询人员
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TPerson> findByDepartment(Integer deptId) throws Exception{
		if(deptId == null){
			return null;
		}
		
		Session session = this.getSession();
		// Matches persons through the department id on person.TDepartment; isDelete is not tested.
		Query query = session.createQuery("from TPerson as person where person.TDepartment.id =:deptId");
		query.setParameter("deptId", deptId);
		List<TPerson> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * 根据事业部Id查询人员


	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TPerson> findByBu(Integer buid) throws Exception{
		if(buid == null){
			return null;
		}
		
		Session session = this.getSession();
		// The subquery collects every department of the business unit, so persons in any of those
		// departments are returned.
		Query query = session.createQuery("from TPerson as person where person.TDepartment.id in(select dept.id from TDepartment as dept where dept.buId =:buId)");
		query.setParameter("buId", buid);
		List<TPerson> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * 根据人员Id查询所在门店

	 * @param personId
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public Integer findOfficeIdByPersonId(Integer personId) throws Exception{
		if(personId == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Goes from the person to each linked user and then to those users' offices. Only the
		// first office found is returned, or null when there is none.
		sb.append("select uf.officeId from TUserOffice as uf where uf.userId ")
		  .append(" in(select up.userId from TUserPerson as up where up.personId =:personId)");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("personId", personId);
		List<Integer> list = query.list();
		this.releaseSession(session);
		return (list != null && !list.isEmpty()) ? list.get(0) : null;
	}

}
