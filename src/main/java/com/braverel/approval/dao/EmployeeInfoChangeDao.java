/*
 * Queries employee information change records, and the system change items by type, through
 * Hibernate HQL and helpers from the base class. Pending queries pick records whose current
 * approval step in FlowApprovalProcess belongs to the user. The "all" queries widen this to a step
 * at any stage, or to records whose name equals the user's name. The "sup" queries apply only the
 * search filter. Each count builds the same where clause as its list, converQuerySQL adds the
 * optional name filter to both, and lists from queryCaList have their currentStatuss collections
 * loaded before the session is released.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.EmployeeInfoChange;
import com.braverel.approval.po.SystemInfoChange;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 人员信息变更Dao
 */
public class EmployeeInfoChangeDao extends BaseDao {
	/**
	 * 按变更类型查询系统信息变更项
	 * @param changeType
	 * @return
	 */
	 public List<SystemInfoChange> findSystemInfoChange(String changeType){
		 // Returns items of the given change type whose isDelete is 0, ordered by sort. The -1
		 // page arguments are the values that turn paging off in queryCaList.
		 StringBuffer sb = new StringBuffer();
		 HashMap<String, Object> map = new HashMap<String, Object>();
	     sb.append(" from SystemInfoChange t where t.isDelete =:isDelete");
	     sb.append(" and changeType=:changeType");
	     map.put("isDelete", 0);
	     map.put("changeType", changeType);
	     sb.append(" order by sort ");
	 	return queryList(sb, map, -1, -1);
	 }
	 
	 /**
	  * 待办数量
	  * @param user
	  * @return
	  * @throws Exception 
	  */
	 public Long findPendingCount(TUser user) throws Exception{
			HashMap<String, Object> map = new HashMap<String, Object>();
			StringBuffer sb = new StringBuffer();
			// The explicit null test is needed because status != 'D' is not true for a null status
			// in SQL, so records without a status would otherwise be left out. Only the approval
			// row with isCurrent '1' counts, so a user who approved an earlier step does not see
			// the record as pending.
			sb.append("select count(distinct t.id) from EmployeeInfoChange t where  ((t.status is null) or (t.status !=:status))");
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_EmployeeInfoChange' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
			map.put("userId", user.getId());
		    map.put("status", "D");
			return queryCount(sb, map);
		}
	 
	 /**
	  * 待办列表
	  * @param user
	  * @param pageNo
	  * @param pageSize
	  * @return
	  * @throws Exception 
	  */
	 public List<EmployeeInfoChange> findPendingList(TUser user,int pageNo,int pageSize) throws Exception{
			HashMap<String, Object> map = new HashMap<String, Object>();
			StringBuffer sb = new StringBuffer();
			// Uses the same where clause as findPendingCount, so the count matches this list. user
			// must not be null, since its id is read directly.
			sb.append("select distinct t from EmployeeInfoChange t where  ((t.status is null) or (t.status !=:status))");
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_EmployeeInfoChange' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
			sb.append(" order by t.addTime desc");
			map.put("userId", user.getId());
		    map.put("status", "D");
			return queryList(sb, map, pageNo, pageSize);
		 }
		 
	 
	    /**
	 	 * 查询单据数量
	 	 * @param employeeInfoChange
	 	 * @param user
	 	 * @return
	 	 * @throws Exception
	 	 */
		public Long findSupCount(EmployeeInfoChange employeeInfoChange, TUser user) throws Exception{
		     HashMap<String, Object> map = new HashMap<String, Object>();
		     StringBuffer sb = new StringBuffer();
		     // "where 1=1" lets converQuerySQL append each filter with a leading "and", whether or
		     // not another condition came before.
		     sb.append("select count(distinct t.id) from EmployeeInfoChange t where 1=1");
		     converQuerySQL(sb, employeeInfoChange, map);
		     return queryCount(sb, map);
		}
		 
		/**
		 * 查询单据
		 * @param employeeInfoChange
		 * @param user
		 * @param pageNo
		 * @param pageSize
		 * @return
		 * @throws Exception
		 */
		 public List<EmployeeInfoChange> findSupList(EmployeeInfoChange employeeInfoChange,TUser user,int pageNo,int pageSize) throws Exception{
			StringBuffer sb = new StringBuffer();
			HashMap<String, Object> map = new HashMap<String, Object>();
			sb.append("select distinct t from EmployeeInfoChange t where 1=1");
			converQuerySQL(sb, employeeInfoChange, map);
			sb.append(" order by t.addTime desc");
			return queryCaList(sb, map, pageNo, pageSize);
		 }
		 
		 /**
		 	 * 查询单据数量
		 	 * @param employeeInfoChange
		 	 * @param user
		 	 * @return
		 	 * @throws Exception
		 	 */
			public Long findAllCount(EmployeeInfoChange employeeInfoChange, TUser user) throws Exception{
			     HashMap<String, Object> map = new HashMap<String, Object>();
			     StringBuffer sb = new StringBuffer();
			     sb.append("select count(distinct t.id) from EmployeeInfoChange t where 1=1");
			     // Unlike the pending queries, any approval row for the user matches, current or
			     // not. A record whose name equals the user's name also matches.
			     sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_EmployeeInfoChange' and cur.parentId = t.id and cur.approvalUserId=:userId)");
			     sb.append(" or t.name =:name)");
			     map.put("name", user.getName());
			     map.put("userId", user.getId());
			     converQuerySQL(sb, employeeInfoChange, map);
			     return queryCount(sb, map);
			}

			/**
			 * 查询单据
			 * @param employeeInfoChange
			 * @param user
			 * @param pageNo
			 * @param pageSize
			 * @return
			 * @throws Exception
			 */
			 public List<EmployeeInfoChange> findAllList(EmployeeInfoChange employeeInfoChange,TUser user,int pageNo,int pageSize) throws Exception{
				HashMap<String, Object> map = new HashMap<String, Object>();
				StringBuffer sb = new StringBuffer();
				sb.append("select distinct t from EmployeeInfoChange t where 1=1");
				// Same where clause as findAllCount, so the count and this list stay consistent
				// for paging.
				sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_EmployeeInfoChange' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
				sb.append(" or t.name =:name)");
				map.put("name", user.getName());
				map.put("userId", user.getId());
				converQuerySQL(sb, employeeInfoChange, map);
				sb.append(" order by t.addTime desc");
			    return queryCaList(sb, map, pageNo, pageSize);
			 }
		
		 /**
		  * 构建查询条件
		  * @param sb SQL拼接
		  * @param employeeInfoChange 查询实体
		  * @param map 参数
		  */
		 private void converQuerySQL(StringBuffer sb, EmployeeInfoChange employeeInfoChange, HashMap<String, Object> map){
			 // employeeInfoChange must be non-null, since its name is read directly, and an empty
			 // name adds no filter. The name is trimmed, passed through replaceString, wrapped in
			 // % and matched with '@' as the LIKE escape character.
			 if(!StringUtil.isEmpty(employeeInfoChange.getName())){
				 sb.append(" and t.name like :searchName  escape '@'");
				 map.put("searchName", "%" + replaceString(employeeInfoChange.getName().trim()) + "%");
			 }
		 }
		 
		 /**
		  * 根据条件拼接的SQL查询结果集
		  * @param sb
		  * @param param
		  * @param pageNo
		  * @param pageSize
		  * @return
		  * @throws Exception
		  */
		 private List<EmployeeInfoChange> queryCaList(StringBuffer sb, HashMap<String, Object> param, int pageNo, int pageSize)
					throws Exception {
				Session session = getSession();
				Query query = session.createQuery(sb.toString());
				setQueryParaments(query, param);
				// Pages are 1-based, and -1 in either argument disables paging. For pageNo 2 and
				// pageSize 10, the first 10 rows are skipped.
				if(pageNo != -1 && pageSize != -1){
					query.setFirstResult(pageSize * (pageNo - 1));
					query.setMaxResults(pageSize);
				}
				List<EmployeeInfoChange> list = query.list();
				// Lazy collections are initialised before releaseSession, so currentStatuss can be
				// read from the returned records after this method ends.
				buildLazy(list);
				releaseSession(session);	
				return list;
			}
			
			private List<EmployeeInfoChange> buildLazy(List<EmployeeInfoChange> src) throws Exception {
				// A null or empty list is returned as given. Otherwise each record's
				// currentStatuss collection is loaded in place, and the same list is returned.
				if(src  == null || src.isEmpty()) return src;
				for (EmployeeInfoChange es : src) {
				    //集合延迟加载类 转成真实类
					Hibernate.initialize(es.getCurrentStatuss());
				}
				return src;
			}
}
