/*
 * Runs customer-related queries in T-SQL syntax (ROW_NUMBER, TOP, FOR XML PATH) through the
 * BaseDao helpers on the cogobuyDs pool; findCustomerById alone uses a Hibernate HQL session
 * instead. Each method appends SQL fragments to a StringBuffer while adding bind values to a
 * parallel list, so values must be added in the same order as their ? markers appear in the final
 * text. The paged list methods have count twins (findList with findCount, findCustReportList with
 * findCustReportCount) that apply the same filters, so a total and its pages agree only while the
 * filter blocks are kept in step. setCogobuyDs has to be called before any method that passes the
 * pool.
 */
package com.braverel.crm.dao;

import com.appleframework.config.core.util.StringUtils;
import com.braverel.crm.po.BusinessChance;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.CustomerIndex;
import com.braverel.crm.vo.CustomerReportVo;
import com.braverel.crm.vo.CustomerSearchVo;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class CustomerDao extends BaseDao {
    
    /**
     * Pool handed to every getSQLDataByDs and getSQLCountByDs call in this class; it stays null
     * until setCogobuyDs is called.
     */
    private BasicDataSource cogobuyDs;

    public void setCogobuyDs(BasicDataSource cogobuyDs) {
        this.cogobuyDs = cogobuyDs;
    }

    /**
     * Returns one page of customer rows visible to user: rows whose access record belongs to user,
     * or to a child user assigned to user through T_CRM_Assign. Each result row is one
     * customer–access pair, so a customer with two visible access records appears twice. Rows are
     * numbered by the access record's createTime, newest first, inside a subquery, and the outer
     * WHERE keeps only the requested page. A null user returns null without querying.
     */
    @SuppressWarnings("rawtypes")
	public List<Customer> findList(Customer customer,TUser user, int pageNo, int pageSize) throws Exception{
        if(null == user){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        sb.append("select name as followName,id,createUserName,chName,enName,type,discription,nature,regional,createTime,followTime,followedTime from ( ");
        sb.append(" select ROW_NUMBER() OVER ( ORDER BY  A.CreateTime DESC) AS RowNumBer,u.name,c.id,c.createUserName,c.followedTime, ");
        sb.append(" c.chName,c.enName,c.type,c.discription,c.nature,c.regional,A.createTime as followTime,C.createTime as createTime from T_CRM_Customer C");
        sb.append(" left join T_CRM_CustomerAccess A on C.id=A.parentId ");
        sb.append(" left join T_user u on a.userid=u.id ");
        // The same user id is bound twice: first as ASS.ParentUserID in this join, then as
        // a.userid in the WHERE; ASS.id is non-null only when the access row's user is assigned
        // under the caller.
        sb.append(" left join T_CRM_Assign ASS on ASS.ParentUserID =? and ass.ChildUserID = a.userId ");
        sb.append(" where  (a.userid=? or ASS.id is not null) ");
        vList.add(user.getId());
        vList.add(user.getId());
        // The trimmed condition is wrapped in % and bound twice, once per LIKE, so it matches a
        // substring of either chName or enName.
        if(customer!=null&&!StringUtil.isEmpty(customer.getCondition())){
        sb.append(" AND ( C.chName like ? OR C.enName like ?)");
        vList.add("%"+customer.getCondition().trim()+"%");
        vList.add("%"+customer.getCondition().trim()+"%");
        }
         // Giving either followedTime bound also limits results to FollowStatus 1; if both bounds
         // are given, that status test is simply appended twice.
         if(customer!=null&&!StringUtil.isEmpty(customer.getStartDate())){
             sb.append(" AND   C.FollowStatus = 1  AND C.followedTime >= ?");
             vList.add(customer.getStartDate());
        }
         if(customer!=null&&!StringUtil.isEmpty(customer.getEndDate())){
             sb.append(" AND  C.FollowStatus = 1  AND  C.followedTime <= ?");
             vList.add(customer.getEndDate());
         }
         if(customer!=null&&customer.getFollowStatus()!=null&&customer.getFollowStatus()==1){
             sb.append(" AND  C.FollowStatus = 1 ");
          }
         // Status 0 also matches NULL, so customers that were never given a status count as not
         // followed.
         if(customer!=null&&customer.getFollowStatus()!=null&&customer.getFollowStatus()==0){
             sb.append(" AND  (C.FollowStatus = 0 or C.FollowStatus is null ) ");
         }
         // These bounds filter on the access record's createTime, which is also the key the rows
         // are numbered by.
         if(customer!=null&&!StringUtil.isEmpty(customer.getFollowStateTime())){
             sb.append(" AND  A.createTime >= ?");
             vList.add(customer.getFollowStateTime());
         }
         if(customer!=null&&!StringUtil.isEmpty(customer.getFollowEndTime())){
             sb.append(" AND  A.createTime <= ?");
             vList.add(customer.getFollowEndTime());
         }
        // Unlike condition, followName is not trimmed before being wrapped in %.
        if(customer!=null&&!StringUtil.isEmpty(customer.getFollowName())){
             sb.append(" AND  u.name like ?");
             vList.add("%"+customer.getFollowName()+"%");
         }
        // Page window for a 1-based pageNo: with pageNo 3 and pageSize 10 the bounds are 20 and
        // 30, keeping rows 21 to 30.
        sb.append(" ) T WHERE  RowNumBer > ? AND RowNumBer <= ?  ");
        vList.add((pageNo - 1) * pageSize);
        vList.add(pageNo * pageSize);
        List<Customer> list = (List<Customer>) getSQLDataByDs(sb.toString(), vList, Customer.class,cogobuyDs);
        return list;
    }

    /**
     * Counts the rows findList would page through, using the same joins and filters without
     * ROW_NUMBER. Customer–access pairs are counted rather than distinct customers, matching
     * findList's rows. A null user returns null.
     */
    public Integer findCount(Customer customer,TUser user) throws Exception{
        if(null == user){
            return null;
        }
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select count(*) as count ");
        sb.append(" from T_CRM_Customer C ");
        sb.append(" left join T_CRM_CustomerAccess A on C.id=A.parentId ");
        sb.append(" left join T_user u on a.userid=u.id ");
        sb.append(" left join T_CRM_Assign ASS on ASS.ParentUserID =? and ass.ChildUserID = a.userId ");
        sb.append(" where  (a.userid=? or ASS.id is not null) ");
        vList.add(user.getId());
        vList.add(user.getId());
       if(customer!=null&&!StringUtil.isEmpty(customer.getCondition())){
           sb.append(" AND ( C.chName like ? OR C.enName like ?)");
           vList.add("%"+customer.getCondition().trim()+"%");
           vList.add("%"+customer.getCondition().trim()+"%");
           }
            if(customer!=null&&!StringUtil.isEmpty(customer.getStartDate())){
                sb.append(" AND   C.FollowStatus = 1  AND C.followedTime >= ?");
                vList.add(customer.getStartDate());
           }
            if(customer!=null&&!StringUtil.isEmpty(customer.getEndDate())){
                sb.append(" AND  C.FollowStatus = 1  AND  C.followedTime <= ?");
                vList.add(customer.getEndDate());
            }
            if(customer!=null&&customer.getFollowStatus()!=null&&customer.getFollowStatus()==1){
             sb.append(" AND  C.FollowStatus = 1 ");
          }
            if(customer!=null&&customer.getFollowStatus()!=null&&customer.getFollowStatus()==0){
             sb.append(" AND  (C.FollowStatus = 0 or C.FollowStatus is null ) ");
         }
            if(customer!=null&&!StringUtil.isEmpty(customer.getFollowStateTime())){
             sb.append(" AND  A.createTime >= ?");
             vList.add(customer.getFollowStateTime());
         }
            if(customer!=null&&!StringUtil.isEmpty(customer.getFollowEndTime())){
             sb.append(" AND  A.createTime <= ?");
             vList.add(customer.getFollowEndTime());
         }
            if(customer!=null&&!StringUtil.isEmpty(customer.getFollowName())){
             sb.append(" AND  u.name like ?");
             vList.add("%"+customer.getFollowName()+"%");
         }
        return getSQLCountByDs(sb.toString(), vList,cogobuyDs);
    }

    /**
     * The left join fetch loads products together with the customer before the session is
     * released, so the collection can be read afterwards; uniqueResult gives null when no customer
     * has this id.
     */
    public Customer findCustomerById(Integer id){
        StringBuffer sb = new StringBuffer();
        sb.append(" select ca from Customer ca ");
        sb.append(" left join fetch ca.products ");
        sb.append(" where ca.id = :id");
        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("id", id);

        Customer object = (Customer)query.uniqueResult();
        releaseSession(session);
        return object;
    }
    
    
    /**
     * Builds one ? per name in the IN list and adds each name to vList in the same order; for two
     * names the text ends "in (?,?,". Only index rows with isBlack 'N' take part, and distinct
     * collapses several matching index names of one customer into a single row.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
	public List<CustomerIndex> findCustomerbyNames(List<String> names) throws Exception {
    	StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        sb.append(" select distinct cid,customerName from T_CRM_CustomerIndex where isBlack='N' AND indexName in (");
        for (String name : names) { 
        	sb.append("?,");
        	vList.add(name);
	    }
        
        // drop the trailing separator
        String str = sb.substring(0, sb.length() - 1); 
        str += ")"; 
        
        List<CustomerIndex> list = (List<CustomerIndex>) getSQLDataByDs(str, vList, CustomerIndex.class,cogobuyDs);
        return list;
    }
    /**
     * Returns at most 20 customers whose chName contains customerName, or any 20 with a non-null
     * chName when customerName is empty. There is no ORDER BY, so the database chooses which rows
     * come back. user is only checked for null and does not affect the query.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<Customer> findCustomerTop8(String customerName,TUser user) throws Exception {
        if(null == user){
            return null;
        }
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select top 20 C.id,C.chName,C.website,C.province,C.regional,C.address ");
        sb.append(" from T_CRM_Customer C");
        sb.append(" where C.chName is not null");
        
        if (!StringUtil.isEmpty(customerName)) {
        	sb.append(" and C.chName like ?");
        	vList.add("%"+customerName+"%");
        }
        
        List<Customer> list = (List<Customer>) getSQLDataByDs(sb.toString(), vList, Customer.class,cogobuyDs);
        return list;
    }
    
    
    /**
     * count is concatenated directly into the TOP clause. requestLanguage must be non-null because
     * it is lower-cased; "en" in any case searches and requires a non-empty enName, and every
     * other value searches and requires a non-empty chName. No ORDER BY is given, so which rows
     * fill the TOP limit is left to the database.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<Customer> findLastestCustomers(String customerName, TUser user, Integer count, String requestLanguage) throws Exception {
        if(null == user){
            return null;
        }
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT TOP " + count + " C.id, C.chName, C.enName, C.website, C.province, C.regional, C.address ");
        sb.append(" FROM T_CRM_Customer C");
        
        if ("en".equals(requestLanguage.toLowerCase())) {
        	sb.append(" WHERE C.enName IS NOT NULL AND C.enName != '' ");
        	if (!StringUtil.isEmpty(customerName)) {
            	sb.append(" and C.enName like ?");
            	vList.add("%"+customerName+"%");
            }
        } else if ("cn".equals(requestLanguage.toLowerCase())) {
        	sb.append(" WHERE C.chName IS NOT NULL AND C.chName != '' ");
        	if (!StringUtil.isEmpty(customerName)) {
            	sb.append(" and C.chName like ?");
            	vList.add("%"+customerName+"%");
            }
        } else {
        	sb.append(" WHERE C.chName IS NOT NULL AND C.chName != '' ");
        	if (!StringUtil.isEmpty(customerName)) {
            	sb.append(" and C.chName like ?");
            	vList.add("%"+customerName+"%");
            }
        }
        List<Customer> list = (List<Customer>) getSQLDataByDs(sb.toString(), vList, Customer.class,cogobuyDs);
        return list;
    }
    
    //获取所有的CRM公司
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<Customer> findCustomer() throws Exception {
    	// No filter and no parameters: every customer is returned with only id and chName filled.
    	List<Object> vList = new ArrayList<Object>();
    	StringBuffer sb = new StringBuffer();
    	sb.append("select id,chName from T_CRM_Customer ");
        List<Customer> list = (List<Customer>) getSQLDataByDs(sb.toString(), vList,Customer.class,cogobuyDs);
        return list;
    }
    
    /**
     * 获取指定CRM公司的商业机会
     * @param cid
     * @return
     * @throws Exception
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<BusinessChance> findBusinessChance(Integer cid) throws Exception{
    	List<Object> vList = new ArrayList<Object>();
    	StringBuffer sb = new StringBuffer();
    	sb.append("select id,chanceName,chanceDetail,description,haveChance from T_CRM_BusinessChance where cid=? ");
    	vList.add(cid);
        // cid is the only bind value; a customer with no business chances gives whatever empty
        // result getSQLDataByDs returns.
        List<BusinessChance> list = (List<BusinessChance>) getSQLDataByDs(sb.toString(), vList, BusinessChance.class,cogobuyDs);
        return list;
    }
    
    
    /**
     * Checks for an exact match on the trimmed chName; an empty name returns false without
     * querying, and a null count is treated as not found.
     */
    public boolean hasCustomer(String customerName) throws Exception {
        if(StringUtil.isEmpty(customerName)){
            return false;
        }
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select count(*) as count ");
        sb.append(" from T_CRM_Customer c ");
        sb.append(" where c.chName =? ");
        vList.add(customerName.trim());
        Integer count = getSQLCountByDs(sb.toString(),vList,cogobuyDs);
        if (null != count && count > 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Loads the users who hold an access record for customer cid, filling only name and enName.
     * The IN subquery lists each user once even with several access rows. A null cid returns null.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<TUser> findfollowUserByCid(Integer cid) throws Exception{
        if(null == cid){
            return null;
        }
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        sb.append(" select name,enName from T_User where id in( ");
        sb.append(" select userId from T_CRM_CustomerAccess where parentId =?) ");
        vList.add(cid);
        List<TUser> list = (List<TUser>) getSQLDataByDs(sb.toString(), vList, TUser.class,cogobuyDs);
        return list;
    }
    
    /**
     * Counts the customers findCustReportList pages through, using the same outer filters. The
     * visit-date filters are absent because in the list they only change the visitTime column, not
     * which customers match.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Integer findCustReportCount(CustomerSearchVo custSearch) throws Exception {
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select count(*) as count ");
        sb.append("from T_CRM_Customer  c  where 1=1 ");
        
        if(custSearch!=null){
            if(!StringUtils.isEmpty(custSearch.getSearchCompanyName())){
                sb.append(" AND ( C.chName like ?");
                vList.add("%"+custSearch.getSearchCompanyName().trim()+"%");
                sb.append(" OR C.enName like ?)");
                vList.add("%"+custSearch.getSearchCompanyName().trim()+"%");
            }
            if(custSearch.getFollowStatus() != null){
                sb.append(" AND c.followStatus=?");
                vList.add(custSearch.getFollowStatus());
            }
            // Matches either the creator name or a user named on an access record; because
            // accessType='create' sits in the LEFT JOIN's ON clause, rows of other access types
            // have a null u.name and cannot match the LIKE.
            if(!StringUtils.isEmpty(custSearch.getSearchUserName())){
                sb.append(" AND ( C.createUserName like ?");
                vList.add("%"+custSearch.getSearchUserName().trim()+"%");
                sb.append(" OR exists (select 1 from T_CRM_CustomerAccess a left join t_user u on a.userId=u.id and a.accessType='create' WHERE a.parentId  =  c.id and u.name like ?))");
                vList.add("%"+custSearch.getSearchUserName().trim()+"%");
            }
            // The region list goes into the SQL as the text returned by getRegionListForSql rather
            // than as bound values, so vList is unchanged here.
            if(!StringUtils.isEmpty(custSearch.getRegionList())){
                sb.append(" AND regional in (").append(custSearch.getRegionListForSql()).append(")");
            }
        }
        Integer result =  getSQLCountByDs(sb.toString(), vList,cogobuyDs);
        return result;
    }

    /**
     * Returns one page of report rows ordered by customer createTime descending, then chName.
     * visitTime counts a customer's visit reports, optionally limited by visit date. followers
     * joins the names from 'create' access rows, each followed by a comma, so two followers A and
     * B give "A,B,".
     */
    @SuppressWarnings({"rawtypes", "unchecked" })
	public List<CustomerReportVo> findCustReportList(CustomerSearchVo custSearch,int pageNo,int pageSize) throws Exception {
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        sb.append("select * from (select ROW_NUMBER() OVER ( ORDER BY  c.createTime DESC,c.chName) AS RowNumBer, c.id, chName,enName,regional,followStatus,");
        sb.append(" cast((select count(*) from T_CRM_VisitReport v where c.id=v.cid  ");
        
      
        
            // The visit-date value is added to vList before the outer filters' values because the
            // subquery's ? comes first in the SQL text.
            if(custSearch!=null){
                    if(!StringUtils.isEmpty(custSearch.getVisitDateS())){
                            sb.append(" AND  v.createTime >= ?");
                            vList.add(custSearch.getVisitDateS());
                    }
                    // The end date is parsed and reformatted with DateUtil format 6 after one day
                    // is added, then inlined as a literal; the strict < therefore counts visits at
                    // any time on the end date itself.
                    if(!StringUtils.isEmpty(custSearch.getVisitDateE())){
                            // exclusive upper bound: the day after the given end date
                            sb.append(" AND  v.createTime <  '").append(DateUtil.getDate(DateUtil.addDays(DateUtil.getDate(custSearch.getVisitDateE(), 6),1),6)).append("'");   
                    }
            }
             // FOR XML PATH('') concatenates the per-row name+',' values into one string per
             // customer.
             sb.append(") as int) as visitTime,createUserName,createTime, (SELECT u.name+',' FROM T_CRM_CustomerAccess a left join t_user u on a.userId=u.id and a.accessType='create' WHERE a.parentId  =  c.id  FOR XML PATH(''))  as followers");
             sb.append(" from T_CRM_Customer  c  where 1=1 ");
         
        if(custSearch!=null){
            if(!StringUtils.isEmpty(custSearch.getSearchCompanyName())){
                sb.append(" AND ( C.chName like ?");
                vList.add("%"+custSearch.getSearchCompanyName().trim()+"%");
                sb.append(" OR C.enName like ?)");
                vList.add("%"+custSearch.getSearchCompanyName().trim()+"%");
            }
            if(custSearch.getFollowStatus() != null){
                sb.append(" AND c.followStatus=?");
                vList.add(custSearch.getFollowStatus());
            }
            if(!StringUtils.isEmpty(custSearch.getSearchUserName())){
                sb.append(" AND ( C.createUserName like ?");
                vList.add("%"+custSearch.getSearchUserName().trim()+"%");
                sb.append(" OR exists (select 1 from T_CRM_CustomerAccess a left join t_user u on a.userId=u.id and a.accessType='create' WHERE a.parentId  =  c.id and u.name like ?))");
                vList.add("%"+custSearch.getSearchUserName().trim()+"%");
            }
            if(!StringUtils.isEmpty(custSearch.getRegionList())){
                sb.append(" AND regional in (").append(custSearch.getRegionListForSql()).append(")");
            }
        }
        // Same 1-based window as findList; the final ORDER BY re-sorts the page because the
        // subquery's ROW_NUMBER ordering does not fix the order of the outer result.
        sb.append(" ) as t  where RowNumBer > ? AND RowNumBer <= ?  ");
        sb.append(" ORDER BY  createTime DESC, chName");
        // The page bounds are added last because their ? markers are the last in the text.
        vList.add((pageNo - 1) * pageSize);
        vList.add(pageNo * pageSize);
        List<CustomerReportVo> list = (List<CustomerReportVo>) getSQLDataByDs(sb.toString(), vList,CustomerReportVo.class,cogobuyDs);
        return list;
	}

}
