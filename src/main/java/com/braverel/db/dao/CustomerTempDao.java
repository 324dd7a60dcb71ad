/*
 * Reads and updates customer records through Hibernate: attention and registered-customer views,
 * pending customer temp rows with their VIP users, and uploaded customer files. Searches come in
 * count and list pairs. Attention and temp searches each share one filter builder. The register
 * count and list repeat the same filter blocks. Each query appends clauses to a StringBuffer after
 * a base condition, collects named parameters in a map, and binds them with the BaseDao helpers
 * queryCount or setQueryParaments. Every method that opens a session itself calls releaseSession
 * after reading the results.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomerFile;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TVipUser;
import com.braverel.db.po.VAttentionCustomer;
import com.braverel.db.po.VRegisterCustomer;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class CustomerTempDao extends BaseDao {

	/**
	 * Counts distinct mid values among VAttentionCustomer rows matching the filters from
	 * converAttentionQuerySQL. viewAttCus must not be null, since the builder reads its fields
	 * without a check.
	 */
	public Long findAttentionCount(VAttentionCustomer viewAttCus) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// 1<>2 is always true, so every filter appended afterwards can start with " and ".
		sb.append("select count(distinct t.mid) from VAttentionCustomer t where 1<>2");
		converAttentionQuerySQL(sb, viewAttCus, map);
		return queryCount(sb, map);
	}
	/**
	 * Returns one page of attention rows ordered by type. It uses the same filters as
	 * findAttentionCount, so that count can drive the paging.
	 */
	public List<VAttentionCustomer> findAttentionList(VAttentionCustomer viewAttCus, int pageNo, int pageSize) throws Exception  {
		StringBuffer sb = new StringBuffer();
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from VAttentionCustomer t where 1<>2");
		converAttentionQuerySQL(sb, viewAttCus, map);
		sb.append(" order by t.type");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);				
		
		// pageNo is 1-based, and -1 in either argument returns all rows. For example, pageNo 3
		// with pageSize 20 skips 40 rows and returns at most 20.
		if(pageNo !=-1 && pageSize!=-1){
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);	
		}
		
		List<VAttentionCustomer> list = query.list();
		if(list==null || list.isEmpty()) {
			releaseSession(session);
			return list;
		}else{
			releaseSession(session);
			return list; 
		}		
				
	}
	
	/**
	 * 描述：注册客户搜索合计
	 * @param viewRegCus
	 * @return
	 * @throws Exception
	 */
	public Long findRegisterCount(VRegisterCustomer viewRegCus) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.mid) from VRegisterCustomer t where 1<>2");
		// A null filter object counts every row. Each non-empty text field adds a contains match,
		// with the trimmed value passed through replaceString and wrapped in % on both sides.
		if(viewRegCus != null){
			if(StringUtil.isEmpty(viewRegCus.getName()) == false){
				sb.append(" and t.name like :companyName ");
				map.put("companyName", "%"+replaceString(viewRegCus.getName().trim())+"%");				
			}
			if(StringUtil.isEmpty(viewRegCus.getShortName()) == false){
				sb.append(" and t.shortName like :shortName");
				map.put("shortName", "%"+replaceString(viewRegCus.getShortName().trim())+"%");					
			}
			if(viewRegCus.getType()!=null){
				sb.append(" and t.type =:type");
				map.put("type", viewRegCus.getType());
			}		
			if(viewRegCus.getCreateTime()!=null){
				sb.append(" and t.createTime >= :createTime ");
				map.put("createTime", viewRegCus.getCreateTime());
			}
			// The end date is shifted by DateUtil.addDays(..., 1) and compared with strict
			// less-than. With a one-day shift, any time on the chosen end day still matches and
			// the following day does not.
			if(viewRegCus.getEndCreateTime()!=null){
				sb.append(" and  t.createTime < :endcreateTime ");
				map.put("endcreateTime", DateUtil.addDays(viewRegCus.getEndCreateTime(), 1));
			}
		}					
		return queryCount(sb, map);
	}
	/**
	 * Lists registered customers newest first, using the same filter blocks as findRegisterCount.
	 * A change to one set of blocks must be mirrored in the other to keep the count and the page
	 * in step.
	 */
	public List<VRegisterCustomer> findRegisterList(VRegisterCustomer viewRegCus, int pageNo, int pageSize) throws Exception  {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from VRegisterCustomer t where 1<>2");
		if(viewRegCus != null){
			if(StringUtil.isEmpty(viewRegCus.getName()) == false){
				sb.append(" and t.name like :companyName ");
				map.put("companyName", "%"+replaceString(viewRegCus.getName().trim())+"%");				
			}
			if(StringUtil.isEmpty(viewRegCus.getShortName()) == false){
				sb.append(" and t.shortName like :shortName");
				map.put("shortName", "%"+replaceString(viewRegCus.getShortName().trim())+"%");					
			}
			if(viewRegCus.getType()!=null){
				sb.append(" and t.type =:type");
				map.put("type", viewRegCus.getType());
			}		
			if(viewRegCus.getCreateTime()!=null){
				sb.append(" and t.createTime >= :createTime ");
				map.put("createTime", viewRegCus.getCreateTime());
			}
			if(viewRegCus.getEndCreateTime()!=null){
				sb.append(" and  t.createTime < :endcreateTime ");
				map.put("endcreateTime", DateUtil.addDays(viewRegCus.getEndCreateTime(), 1));
			}
		}		
		sb.append(" order by t.createTime desc");				
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);				
		
		// Same paging rule as findAttentionList: a 1-based pageNo, with -1 disabling paging.
		if(pageNo !=-1 && pageSize!=-1){
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);	
		}
		
		List<VRegisterCustomer> list = query.list();
		if(list==null || list.isEmpty()) {
			releaseSession(session);
			return list;
		}else{
			releaseSession(session);
			return list; 
		}		
	}
	
	/**
	 * Appends clauses and parameter values in pairs. Each named parameter in a clause needs a map
	 * entry under exactly that name, because the map is what gets bound. The like clauses declare
	 * '@' as the escape character, so an '@' in the bound value makes the next character match
	 * literally.
	 */
	private void converAttentionQuerySQL(StringBuffer sb,
			VAttentionCustomer viewAttCus, HashMap<String, Object> map) {
		if(StringUtil.isEmpty(viewAttCus.getName()) == false){
			sb.append(" and t.name like :companyName  escape '@'");
			map.put("companyName", "%"+replaceString(viewAttCus.getName().trim())+"%");				
		}
		if(StringUtil.isEmpty(viewAttCus.getEmail()) == false){
			sb.append(" and t.email like :email  escape '@'");
			map.put("email", "%"+replaceString(viewAttCus.getEmail().trim())+"%");				
		}
		if(StringUtil.isEmpty(viewAttCus.getContact()) == false){
			sb.append(" and t.contact like :contact  escape '@'");
			map.put("contact", "%"+replaceString(viewAttCus.getContact().trim())+"%");				
		}
		// Type is an exact match, applied whenever it is non-null.
		if(viewAttCus.getType()!=null){
			sb.append(" and t.type =:type");
			map.put("type", viewAttCus.getType());
		}
	}
	
	/**
	 * 
	 * 描述：查询关注客户数量（除去标记删除的）
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public Long findAttentionCountByName(String name) throws Exception{
		// An empty name returns null rather than zero.
		if(StringUtil.isEmpty(name)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Exact match on the trimmed name, skipping rows that updateAttention flagged with
		// isDelete = 1.
		sb.append("select count(distinct t.id) from TAttentionCustomer t where t.name =:name and isDelete = 0");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("name", name.trim());
		Long count = (Long)query.uniqueResult();
		releaseSession(session);
		return count;
	}
	
	/**
	 * 
	 * 描述：标记删除关注客户
	 * @param id
	 * @throws Exception
	 */
	public void updateAttention(Integer id) throws Exception{
		if(id == null){
			return ;
		}
		StringBuffer sb = new StringBuffer();
		// This is native SQL, so T_AttentionCustomer and isDelete are database names, not entity
		// names. The row is kept and only flagged as deleted.
		sb.append("update T_AttentionCustomer set isDelete = 1 where id =:id");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("id", id);
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 
	 * 描述：查询数目
	 */
	public Long findCount(TCustomerTemp temp) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Temp rows whose isDelete is not 0 are excluded before any caller filter. temp must not
		// be null because converQuerySQL reads it directly.
		sb.append("select count(distinct t.id) from TCustomerTemp t where t.isDelete=0");

		converQuerySQL(sb, temp, map);
		
		return queryCount(sb, map);
	}
	
	/**
	 * 
	 * 描述：全取
	 * @param temp
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCustomerTemp> findList(TCustomerTemp temp, int pageNo, int pageSize) throws Exception  {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		sb.append("select distinct t from TCustomerTemp t where t.isDelete=0");

		converQuerySQL(sb, temp, map);				
		// Newest registerDate first, with the same filters as findCount so the two stay consistent
		// for paging.
		sb.append(" order by t.registerDate desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);				
		
		if(pageNo !=-1 && pageSize!=-1){
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);	
		}
		
		List<TCustomerTemp> list = query.list();
		if(list==null || list.isEmpty()) {			
			releaseSession(session);
			return list;
		}else{
			// Forces each row's TVipUser association to load while the session is still open, so
			// callers can read it after releaseSession.
			for (TCustomerTemp tt : list) {
				Hibernate.initialize(tt.getTVipUser());
			}
			releaseSession(session);
			return list; 
		}		
				
	}
	
	/**
	 * 
	 * 描述：查询sql
	 * @param sb
	 * @param temp
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, TCustomerTemp temp,
			HashMap<String, Object> map) {
		if(StringUtil.isEmpty(temp.getCompanyName()) == false){
			sb.append(" and t.companyName like :companyName  escape '@'");
			map.put("companyName", "%"+replaceString(temp.getCompanyName().trim())+"%");				
		}
		if(StringUtil.isEmpty(temp.getUserEmail()) == false){
			// The email filter goes through the linked VIP user. A temp row qualifies when some
			// TVipUser whose id equals its vipId has a matching email.
			sb.append(" and EXISTS (select 1 from TVipUser vu where vu.id = t.vipId");
			sb.append(" and vu.email like :email  escape '@')");
			map.put("email", "%"+replaceString(temp.getUserEmail().trim())+"%");				
		}
		if(temp.getStatus()!=null){
			sb.append(" and t.status =:status");
			map.put("status", temp.getStatus());
		}
		
	}

	/**
	 * 
	 * 描述：根据主键查询
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TCustomerTemp findById(Integer id) throws Exception{
		if(id == null){
			return null;
		}
		Session session = getSession();
		// The left join fetch loads the VIP user in the same query and still returns temp rows
		// that have none. An id with no row yields null.
		Query query = session.createQuery("from TCustomerTemp as ct left join fetch ct.TVipUser vu where ct.id =:id");
		query.setParameter("id", id);
		List<TCustomerTemp> list = query.list();
		releaseSession(session);
		if(list == null || list.isEmpty()){
			return null;
		}
		return list.get(0);
	}
	 
	/**
	 * 
	 * 描述：修改客户临时表状态
	 * @param id
	 * @param status
	 * @throws Exception
	 */
	public void updateCusTemp(Integer id, Integer status)throws Exception{
		if(id==null|| status==null){
			return;
		}
		StringBuffer sb = new StringBuffer();
		// An HQL bulk update runs directly against the database, so TCustomerTemp instances
		// already loaded in a session keep their old status.
		sb.append("update TCustomerTemp set status=:status where id =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		query.setParameter("status", status);
		query.executeUpdate();
		releaseSession(session);
	}
	/**
	 * 
	 * 描述：更新VIP用户信息
	 * @param email
	 * @param status
	 * @throws Exception
	 */
	public void updateVipUserStatus(String email,Integer status) throws Exception{
		if(StringUtil.isEmpty(email)|| status==null){
			return;
		}
		StringBuffer sb = new StringBuffer();
		// Exact, untrimmed email match; every VIP user sharing that email receives the new status.
		sb.append("update TVipUser set status=:status where email =:email");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("email", email);
		query.setParameter("status", status);
		query.executeUpdate();
		releaseSession(session);
	}
	/**
	 * 
	 * 描述：根据客户临时表信息得到上传文件
	 * @param customerTemp
	 * @throws Exception
	 */
	public List<TCustomerFile> findCustomerFileByCustomerTemp(TCustomerTemp customerTemp) throws Exception{
		StringBuffer sb = new StringBuffer();
		// A null input returns null, not an empty list. Files are returned highest id first.
		if(customerTemp != null){
			sb.append("from TCustomerFile as cf where 1<>2");
			sb.append(" and cf.TCustomerTemp = :TCustomerTemp");
			sb.append(" order by cf.id desc");
			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			query.setParameter("TCustomerTemp", customerTemp);
			List<TCustomerFile> list = query.list();
			releaseSession(session);
			return list;
		}
		return null;
	}
	
	/**
	 * 
	 * 描述：根据客户文件主键 得到文件
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TCustomerFile findCustomerFileById(Integer id) throws Exception{
		// HibernateTemplate.get returns null when no row has this id.
		return (TCustomerFile) this.getHibernateTemplate().get(TCustomerFile.class, id);
	}
	
	/**
	 * 
	 * 描述：根据vip用户，取得所有的客户临时表资料
	 * @param vipUser
	 * @return
	 * @throws Exception
	 */
	public List<TCustomerTemp> findByVipUser(TVipUser vipUser) throws Exception{
		StringBuffer sb = new StringBuffer();
		// A null vipUser returns null. Otherwise every temp row linked to that user is returned,
		// highest id first.
		if(vipUser != null){
			sb.append("from TCustomerTemp as ctt where 1<>2");
			sb.append(" and ctt.TVipUser = :TVipUser");
			sb.append(" order by ctt.id desc");
			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			query.setParameter("TVipUser", vipUser);
			List<TCustomerTemp> list = query.list();
			releaseSession(session);
			return list;
		}
		return null;
	}

	/**
	 * 
	 * 描述：查询待确认客户
	 * @param customerTemp 包含查询条件
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<TCustomerTemp> findCustomerTemp(TCustomerTemp customerTemp,
			int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		// Clauses are added in this pass and their parameters bound in the second pass below. The
		// conditions in both passes must match exactly, because Hibernate rejects a query with an
		// unbound or unknown named parameter.
		sb.append("from TCustomerTemp as ct left join fetch ct.TVipUser vu where 1<>2");
		if(customerTemp != null){
			if(!StringUtil.isEmpty(customerTemp.getCompanyName())){
				sb.append(" and ct.companyName like :companyName");				
			}
			if(customerTemp.getTVipUser() != null){
				if(!StringUtil.isEmpty(customerTemp.getTVipUser().getEmail())){
					sb.append(" and vu.email like :email");
				}				
			}
			// A status of -1 means any status, so no status clause is added.
			if(customerTemp.getStatus() != null && customerTemp.getStatus().intValue() != -1){
				sb.append(" and ct.status = :status");
			}
			if(customerTemp.getId() != null){
				sb.append(" and ct.id = :id");
			}
		}		
		sb.append(" order by ct.registerDate desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		if(customerTemp != null){
			// Company name and email are bound as given: untrimmed, wrapped in %, and without the
			// escape clause the other searches use.
			if(!StringUtil.isEmpty(customerTemp.getCompanyName())){
				query.setParameter("companyName", "%" + customerTemp.getCompanyName() + "%");
			}
			if(customerTemp.getTVipUser() != null){
				if(!StringUtil.isEmpty(customerTemp.getTVipUser().getEmail())){
					query.setParameter("email", "%" + customerTemp.getTVipUser().getEmail() + "%");
				}				
			}
			if(customerTemp.getStatus() != null && customerTemp.getStatus().intValue() != -1){
				query.setParameter("status", customerTemp.getStatus());
			}
			if(customerTemp.getId() != null){
				query.setParameter("id", customerTemp.getId());
			}
		}
		// pageNo is 1-based, and -1 in either argument returns every matching row.
		if(pageNo !=-1 && pageSize!=-1){
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);	
		}
		List<TCustomerTemp> list = query.list();
		releaseSession(session);
		return list;
	}
}
