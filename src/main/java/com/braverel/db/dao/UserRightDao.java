/*
 * Reads the assignments that link a user to customers, inventory classes, offices and regions,
 * using HQL strings built in StringBuffers. Customer queries come in two styles.
 * findCustomerByUser joins the link table directly. findCount and findList both use
 * converQuerySQL, which appends the optional name, code and ledger filters and collects their
 * values in a map, so the count and the page are filtered the same way. Every method opens a
 * session with getSession, reads the list, and passes the session to releaseSession before
 * returning. Guards on a null user, user id or id list return null rather than an empty list, so
 * callers must test for null.
 */
package com.braverel.db.dao;

import com.braverel.approval.po.Region;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TOffice;
import com.braverel.db.po.TReUserCustomer;
import com.braverel.db.po.TReUserInventoryClass;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserOffice;
import com.braverel.db.po.TUserRegion;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class UserRightDao extends BaseDao {

	/**
	 * 
	 * 根据 用户 获取 分配的 customer list
	 * 
	 * @param user TUser 对象
	 * @param name 全称或者简称
	 * @param code customer code
	 * @param ledger ledger
	 * @return list 
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TCustomer> findCustomerByUser(TUser user,String name,String code,String ledger) throws  Exception{
		
		// A null user or a user without an id yields null, not an empty list.
		if(null == user || null == user.getId()) return null;
		
		StringBuffer sb = new StringBuffer();
		// The ledgers are fetch-joined so they come back loaded with each customer. Distinct folds
		// the repeated customer rows the join produces when a customer has several ledgers. When
		// ledger is given, the filter below tests these joined ledger rows.
		sb.append("select distinct customer from TReUserCustomer as uc left join uc.TCustomer as customer left join fetch customer.TCustomerLedgers as cl where ");
		sb.append(" uc.TUser =:user");
		
		// Each optional clause is appended only for a non-empty value, and the same checks below
		// decide which parameters get bound. The two blocks must stay in step, because leaving a
		// named parameter unbound makes the query fail.
		if(!StringUtil.isEmpty(name)){
			sb.append(" and (customer.fullName like :fullName  or customer.shortName like :shortName)");
		}
		if(!StringUtil.isEmpty(code)){
			sb.append(" and customer.customerCode like :customerCode");
		}
		if(!StringUtil.isEmpty(ledger)){
			sb.append(" and cl.ledger = :ledger");
		}
		
		sb.append(" order by customer.id desc");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("user", user);
		if(!StringUtil.isEmpty(name)){
			// The name is wrapped as %name% for a contains match on both the full and the short
			// name. Unlike converQuerySQL, it is not trimmed and no escape character is declared.
			query.setParameter("fullName", new StringBuilder("%").append(name).append("%").toString());
			query.setParameter("shortName", new StringBuilder("%").append(name).append("%").toString());
		}
		if(!StringUtil.isEmpty(code)){
			query.setParameter("customerCode", new StringBuilder("%").append(code).append("%").toString());
		}
		if(!StringUtil.isEmpty(ledger)){
			query.setParameter("ledger", ledger);
		}
		
		List<TCustomer> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Counts the customers that are assigned to the user (status true) or not assigned (status
	 * false). It applies the same filters as findList, so a pager can pair the two.
	 */
	public Long findCount(boolean status,TUser user,String name,String code,String ledger) throws Exception{
		
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object> map = new HashMap<String,Object>();
		
		sb.append("select count(distinct customer) from TCustomer as customer");
		// Both branches already open the where clause, which lets converQuerySQL add every filter
		// with " and".
		if(status){
			sb.append(" where customer.id in( select uc.TCustomer.id from TReUserCustomer as uc where uc.TUser =:user) ");
		}else{
			sb.append(" where customer.id not in( select uc.TCustomer.id from TReUserCustomer as uc where uc.TUser =:user) ");
		}
		map.put("user", user);
		converQuerySQL(sb, name, code, ledger, map);
		
		return queryCount(sb, map);
	}
	
	/**
	 * Returns one page of the customers that are or are not assigned to the user, filtered the
	 * same way as findCount.
	 */
	public List<TCustomer> findList(boolean status,TUser user,String name,String code,String ledger,int pageNo,int pageSize) throws Exception{
		
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object> map = new HashMap<String,Object>();
		
		sb.append("select distinct customer from TCustomer as customer");
		if(status){
			sb.append(" where customer.id in( select uc.TCustomer.id from TReUserCustomer as uc where uc.TUser =:user) ");
		}else{
			sb.append(" where customer.id not in( select uc.TCustomer.id from TReUserCustomer as uc where uc.TUser =:user) ");
		}
		map.put("user", user);
		converQuerySQL(sb, name, code, ledger, map);
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Passing -1 for either pageNo or pageSize turns paging off and returns every row. Pages
		// count from 1: pageNo 3 with pageSize 20 skips 20*(3-1) = 40 rows and returns at most 20.
		if(pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TCustomer> list = query.list();
		// The ledgers are loaded here, while the session is still open, so callers can read them
		// after releaseSession.
		for(TCustomer cus:list){
			Hibernate.initialize(cus.getTCustomerLedgers());
		}
		releaseSession(session);
		return list;
	}
	
	/**
	 * Appends a filter for each non-empty argument and stores its trimmed value under the matching
	 * placeholder name. Callers must already have started a where clause. The like clauses declare
	 * '@' as the escape character, and their values pass through replaceString before being
	 * wrapped in %.
	 */
	private void converQuerySQL(StringBuffer sb,String name,String code,String ledger,HashMap<String,Object> map){
		if(!StringUtil.isEmpty(name)){
			sb.append(" and (customer.fullName like :fullName escape '@'  or customer.shortName like :shortName escape '@')");
			map.put("fullName", new StringBuilder("%").append(replaceString(name.trim())).append("%").toString());
			map.put("shortName", new StringBuilder("%").append(replaceString(name.trim())).append("%").toString());
		}
		if(!StringUtil.isEmpty(code)){
			sb.append(" and customer.customerCode like :customerCode escape '@'");
			map.put("customerCode", new StringBuilder("%").append(replaceString(code.trim())).append("%").toString());
		}
		if(!StringUtil.isEmpty(ledger)){
			// The ledger filter goes through a subquery on ledger rows whose isDelete is null or
			// 0. Customers whose only matching ledger rows have another isDelete value are left
			// out.
			sb.append(" and customer.id in(select cl.customerId from TCustomerLedger cl where (cl.isDelete is null or cl.isDelete = 0) and cl.ledger = :ledger)");
			map.put("ledger", ledger.trim());
		}
	}
	
	/**
	 * Returns the ids of the user's customers in descending order of the link row id. A null user
	 * or id gives null.
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> findCustomerIdList(TUser user) throws  Exception{
		
		if(null == user || null == user.getId()) return null;
		
		StringBuffer sb = new StringBuffer();
		// The always-true 1<>2 lets each following condition begin with " and".
		sb.append("select TCustomer.id from TReUserCustomer as uc where  1<>2");
		sb.append(" and uc.TUser =:user");
		sb.append(" order by uc.id desc");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("user", user);
		
		List<Integer> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * Both filters are optional. A null user, or one without an id, skips the user test, and a
	 * null or empty id list skips the customer test. With neither filter, the method returns every
	 * user-customer link. The customer is fetch-joined so it is loaded with each link.
	 */
	@SuppressWarnings("unchecked")
	public List<TReUserCustomer> findUserCustomer(TUser user,List<Integer> customerIds) throws  Exception{
		
		StringBuffer sb = new StringBuffer();
		sb.append("from TReUserCustomer as uc left join fetch uc.TCustomer where  1<>2");
		if(null != user && null != user.getId()){
			sb.append(" and uc.TUser =:user");
		}
		if(null != customerIds && !customerIds.isEmpty()){
			sb.append(" and uc.TCustomer.id in (:customerIds)");
		}
		sb.append(" order by uc.id desc");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		
		if(null != user && null != user.getId()){
			query.setParameter("user", user);
		}
		if(null != customerIds && !customerIds.isEmpty()){
			query.setParameterList("customerIds", customerIds);
		}
		
		List<TReUserCustomer> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Returns the inventory classes linked to the user, optionally narrowed by contains matches on
	 * code and name. The values are wrapped in % as given, untrimmed and with no escape character,
	 * so a % or _ in them acts as a wildcard.
	 */
	@SuppressWarnings("unchecked")
	public List<TInventoryClass> findInventoryClassByUser(TUser user,String name, String code) throws Exception{
		if(null == user || null == user.getId()) return null;
		
		StringBuffer sb = new StringBuffer();
		sb.append("select a from TReUserInventoryClass as ui left join ui.TInventoryClass as a  where  1<>2");
		sb.append(" and ui.TUser =:user");
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and a.code like :code");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and a.name like :name");
		}
		sb.append(" order by a.id desc");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("user", user);
		if (!StringUtil.isEmpty(code)) {
			query.setParameter("code", new StringBuilder("%").append(code).append("%").toString());
		}
		if (!StringUtil.isEmpty(name)) {
			query.setParameter("name", new StringBuilder("%").append(name).append("%").toString());
		}
		
		List<TInventoryClass> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Lists the user's inventory class ids in descending order of the link id. A null user or id
	 * gives null.
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> findInventoryClassIdList(TUser user) throws  Exception{
		
		if(null == user || null == user.getId()) return null;
		
		StringBuffer sb = new StringBuffer();
		sb.append("select TInventoryClass.id from TReUserInventoryClass as ui where  1<>2");
		sb.append(" and ui.TUser =:user");
		sb.append(" order by ui.id desc");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("user", user);
		
		List<Integer> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Works like findUserCustomer for inventory classes. Each filter is skipped when its argument
	 * is missing, and with neither, every link row comes back with its class loaded.
	 */
	@SuppressWarnings("unchecked")
	public List<TReUserInventoryClass> findUserInventoryClass(TUser user,List<Integer> inventoryClassIds) throws  Exception{
		
		StringBuffer sb = new StringBuffer();
		sb.append("from TReUserInventoryClass as uc left join fetch uc.TInventoryClass where  1<>2");
		if(null != user && null != user.getId()){
			sb.append(" and uc.TUser =:user");
		}
		if(null != inventoryClassIds && !inventoryClassIds.isEmpty()){
			sb.append(" and uc.TInventoryClass.id in (:inventoryClassIds)");
		}
		sb.append(" order by uc.id desc");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		
		if(null != user && null != user.getId()){
			query.setParameter("user", user);
		}
		if(null != inventoryClassIds && !inventoryClassIds.isEmpty()){
			query.setParameterList("inventoryClassIds", inventoryClassIds);
		}
		
		List<TReUserInventoryClass> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Returns the ids of users linked to any of the given classes. There is no distinct, so a user
	 * linked to two of those classes appears twice. A null or empty list returns null before any
	 * query runs.
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> findUserByInventoryClassId(List<Integer> inventoryClassIdList) throws Exception{
		if (null == inventoryClassIdList || inventoryClassIdList.isEmpty())return null;
		
		StringBuffer sb = new StringBuffer();
		sb.append("select ui.TUser.id from TReUserInventoryClass as ui where  1<>2");
		sb.append(" and ui.TInventoryClass.id in(:inventoryClassIdList)");
		sb.append(" order by ui.id desc");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameterList("inventoryClassIdList", inventoryClassIdList);
		
		List<Integer> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Returns every office, ordered by name.
	 */
	@SuppressWarnings("unchecked")
	public List<TOffice> findOffice() throws  Exception{
		StringBuffer sb = new StringBuffer();
		sb.append("from TOffice as off");
		sb.append(" order by off.name");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		
		List<TOffice> list = query.list();
		releaseSession(session);
		return list;
	}
	/**
	 * Reads the office ids configured for one user under one role. A null value for either
	 * argument gives null.
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> findOfficeIdByUserAndRole(Integer userId,Integer roleId) throws Exception{
		if(null == userId || null ==roleId) return null;
		Session session = this.getSession();
		Query query = session.createQuery("select officeId from UserRoleOffice where userId =:userId and roleId=:roleId");
		query.setParameter("userId", userId);
		query.setParameter("roleId", roleId);
		List<Integer> list =  query.list();
		releaseSession(session);
		return list;
	}
	/**
	 * 
	 * 获取region信息<br>
	 *
	 * @return
	 * @throws  Exception
	 * List<Region>
	 * 抛出异常 Exception
	 */
	public List<Region> findRegion() throws  Exception{
		// Reads every region, ordered by name. The alias off is the same one used in findOffice's
		// query.
		StringBuffer sb = new StringBuffer();
		sb.append("from Region as off");
		sb.append(" order by off.name");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		
		List<Region> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * The query compares the plain uf.userId property with user.getId(), not with the user entity.
	 */
	public List<TUserOffice> findUserOfficeByUser(TUser user) throws  Exception{
		if(null == user || null == user.getId()) return null;
		StringBuffer sb = new StringBuffer();
		sb.append("from TUserOffice as uf where uf.userId =:userId");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("userId", user.getId());
		List<TUserOffice> list =  query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Returns the office ids from the user's TUserOffice rows. A null id gives null.
	 */
	public List<Integer> findOfficeIdByUser(Integer userId) throws  Exception{
		if(null == userId)	return null;
		StringBuffer sb = new StringBuffer();
		sb.append("select uf.officeId from TUserOffice as uf where uf.userId =:userId");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("userId", userId);
		List<Integer> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据用户查找用户的region配置列表<br>
	 *
	 * @param user
	 * @return
	 * @throws  Exception
	 * List<TUserRegion>
	 * 抛出异常 Exception
	 */
	public List<TUserRegion> findUserRegionByUser(TUser user) throws  Exception{
		// Matches on the user's id, as findUserOfficeByUser does. A null user or id gives null.
		if(null == user || null == user.getId()) return null;
		StringBuffer sb = new StringBuffer();
		sb.append("from TUserRegion as uf where uf.userId =:userId");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("userId", user.getId());
		List<TUserRegion> list =  query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据用户id查询用户的regionId列表<br>
	 *
	 * @param userId
	 * @return
	 * @throws  Exception
	 * List<Integer>
	 * 抛出异常 Exception
	 */
	public List<Integer> findRegionIdByUser(Integer userId) throws  Exception{
		// A null id gives null. Otherwise the region ids come back in no set order, because the
		// query has no order by.
		if(null == userId)	return null;
		StringBuffer sb = new StringBuffer();
		sb.append("select uf.regionId from TUserRegion as uf where uf.userId =:userId");
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("userId", userId);
		List<Integer> list = query.list();
		releaseSession(session);
		return list;
	}
}
