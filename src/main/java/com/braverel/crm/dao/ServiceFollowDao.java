/*
 * Reads service follow-up records in two ways: Hibernate HQL through a session taken from
 * getSession and handed back with releaseSession, and native SQL Server queries with positional
 * values sent through the BaseDao helpers to the cogobuyDs data source. The search methods build a
 * SQL string and a value list side by side, so each appended ? needs exactly one value added at
 * the same point. Each count method mirrors a page method with the same filters, so a caller can
 * fetch a total and then one ROW_NUMBER window of rows. Two HQL queries pick records due for a
 * reminder email by their time bounds and reminder cycle.
 */
package com.braverel.crm.dao;

import com.appleframework.config.core.util.StringUtils;
import com.braverel.crm.po.ServiceFollow;
import com.braverel.crm.vo.ServiceFollowReportVo;
import com.braverel.crm.vo.ServiceFollowSearchVo;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * @Description: 服务跟踪记录DAO
 */
public class ServiceFollowDao extends BaseDao {
    
    /**
     * Data source for every native SQL query here; the HQL methods use the session from getSession
     * instead. It is null until setCogobuyDs is called, so it must be set before any native query
     * runs.
     */
    private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

    /**
     * @Description: 根据服务机会获取跟踪记录
     * @param serviceOpportunityId
     * @return
     */
    public List<ServiceFollow> findServiceFollowByOpportunity(Integer serviceOpportunityId) {
        StringBuffer sb = new StringBuffer();
        sb.append("select t from ServiceFollow t");
        // Returns every follow record of the opportunity, newest first by createTime.
        sb.append("  where t.serviceOpportunity = :serviceOpportunity order by t.createTime desc");
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("serviceOpportunity", serviceOpportunityId);
        List<ServiceFollow>  list = query.list();
        // The session is released only after list() has read the rows.
        this.releaseSession(session);
        return list;
    }

    /**
     * @Description: 查找收件人
     * @param followId
     * @return
     */
    public List<TUser> findReportTos(Integer followId) throws Exception {
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        // reportTo on a follow record holds a comma-separated list of user ids; every non-deleted
        // user whose id occurs in that list is returned.
        sb.append("select * from T_USer t1 where isDelete=0 and exists (");
        sb.append(" select 1 from  [dbo].[T_CRM_ServiceFollow] t2 where t2.id = ? ");
        // Both sides are wrapped in commas so only whole ids match: user 1 looks for ',1,' in
        // ',12,3,' and finds nothing, while user 3 finds ',3,'.
        sb.append(" and charindex(','+cast(t1.id as nvarchar(10))+',',','+t2.reportTo+',') > 0 )");
        vList.add(followId);
        @SuppressWarnings("unchecked")
        List<TUser> list = (List) getSQLDataByDs(sb.toString(), vList,  TUser.class,cogobuyDs);
        return list;
    }
    
    /**
     * @Description: 统计记录数
     * @param serviceFollow
     * @return
     */
    public Integer findCount(ServiceFollow serviceFollow) throws Exception {
    	List<Object> vList = new ArrayList<Object>();
    	StringBuffer sb = new StringBuffer();
    	SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    	// The filtered join is wrapped as derived table T and counted. The filters below must stay
    	// the same as in findList so the total matches the pages.
    	sb.append(" select count(*) as count from ( ");
    	sb.append(" select A.id,serviceOpportunity,B.lableName,C.projectName,");
        sb.append(" status,startTime,endTime,A.createUserName,follwerName,personChargeName,c.id as iotId, cust.id as cid,");
        sb.append(" A.createTime from [dbo].[T_CRM_ServiceFollow] A");
        sb.append(" left join T_CRM_ServiceOpportunity B on A.serviceOpportunity = B.id ");
        sb.append(" left join T_CRM_Iot C on B.project =C.id ");
        // 'where 1 = 1' lets every optional filter begin with ' and '. The left joins keep follow
        // records with no opportunity, project or customer, but a filter on one of those tables
        // drops them.
        sb.append(" left join T_CRM_Customer cust on c.cid=cust.id  where 1 = 1  ");
		// A null serviceFollow applies no filters and counts all records.
		if(serviceFollow != null) {
	    	if(!StringUtil.isEmpty(serviceFollow.getTopic())) {
	    		sb.append(" and A.topic like ? ");
	    		// The topic may match anywhere in the text; surrounding spaces are trimmed first.
	    		vList.add("%" + serviceFollow.getTopic().trim() + "%");
	    	}
	    	if(!StringUtil.isEmpty(serviceFollow.getIotName())) {
	    		String iotName = "%" + serviceFollow.getIotName().trim() + "%";
	    		// One search term matches either the project name or the customer's Chinese name,
	    		// so the same pattern is bound twice.
	    		sb.append(" and (C.projectName like ? ");
	    		sb.append(" or cust.chName like ? )");
	    		vList.add(iotName);
	    		vList.add(iotName);
	    	}
	    	if(!StringUtil.isEmpty(serviceFollow.getLableName())) {
				sb.append(" and B.lableName = ?");
				vList.add(serviceFollow.getLableName());
			}
			if(!StringUtil.isEmpty(serviceFollow.getStatus())) {
				sb.append(" and A.status = ? ");
				vList.add(serviceFollow.getStatus());
			}
	    	if(!StringUtil.isEmpty(serviceFollow.getCreateUserName())) {
				// The name is matched against creator, follower and person in charge, so three
				// copies are bound in that order.
				sb.append(" and (A.createUserName like ? or A.follwerName like ? or A.personChargeName like ? )");
				String createUser = "%" + serviceFollow.getCreateUserName() + "%";
				vList.add(createUser);
				vList.add(createUser);
				vList.add(createUser);
			}
	    	if(serviceFollow.getStartTime() != null) {
				// The start day is formatted as yyyy-MM-dd and written into the SQL as a literal,
				// so it adds nothing to vList.
				sb.append(" and A.createTime >= '");
				sb.append(sf.format(serviceFollow.getStartTime()));
				sb.append("' ");
			}
			if(serviceFollow.getEndTime() != null) {
				// The end day is inclusive: dateadd moves the bound to midnight of the following
				// day, so any time on the end day itself still passes the strict <.
				sb.append(" and A.createTime < dateadd(day, 1, '");
				sb.append(sf.format(serviceFollow.getEndTime()));
				sb.append("') ");
			}
	    	// Region codes from getRegionListForSql go straight into the IN list and add no values
	    	// to vList.
	    	if (!StringUtils.isEmpty(serviceFollow.getRegionList()))
				sb.append(" AND cust.regional in (")
						.append(serviceFollow.getRegionListForSql())
						.append(")");
		}
		// Closes the derived table; SQL Server requires the alias T.
		sb.append(" ) T");
    	
    	return getSQLCountByDs(sb.toString(), vList, cogobuyDs);
    }
    
    /**
     * @Description: 满足查询条件的list表
     * @param serviceFollow
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<ServiceFollow> findList(ServiceFollow serviceFollow, int pageNo, int pageSize) throws Exception {
    	List<Object> vList = new ArrayList<Object>();
    	StringBuffer sb = new StringBuffer();
    	SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    	sb.append(" select * from( ");
    	sb.append(" select A.id,serviceOpportunity,B.lableName,B.lableEnName,C.projectName,A.topic, ");
        sb.append(" A.status,startTime,endTime,A.createUserName,follwerName,personChargeName,C.projectName as iotName,c.id as iotId, cust.id as cid, ");
        // ROW_NUMBER numbers the filtered rows newest first, and the outer query keeps one page of
        // those numbers.
        sb.append(" A.createTime,cust.chName,cust.regional,ROW_NUMBER() OVER(ORDER BY A.createTime desc) as rownum ");
        sb.append(" from [dbo].[T_CRM_ServiceFollow] A  ");
        sb.append(" left join T_CRM_ServiceOpportunity B on A.serviceOpportunity = B.id ");
        sb.append(" left join T_CRM_Iot C on B.project =C.id ");
        sb.append(" left join T_CRM_Customer cust on c.cid=cust.id  where 1 = 1  ");
		// Uses the same filters and bind order as findCount; a change here must be made there too.
		if(serviceFollow != null) {
	    	if(!StringUtil.isEmpty(serviceFollow.getTopic())) {
	    		sb.append(" and A.topic like ? ");
	    		vList.add("%" + serviceFollow.getTopic().trim() + "%");
	    	}
	    	if(!StringUtil.isEmpty(serviceFollow.getIotName())) {
	    		String iotName = "%" + serviceFollow.getIotName().trim() + "%";
	    		sb.append(" and (C.projectName like ? ");
	    		sb.append(" or cust.chName like ? )");
	    		vList.add(iotName);
	    		vList.add(iotName);
	    	}
	    	if(!StringUtil.isEmpty(serviceFollow.getLableName())) {
				sb.append(" and B.lableName = ?");
				vList.add(serviceFollow.getLableName());
			}
			if(!StringUtil.isEmpty(serviceFollow.getStatus())) {
				sb.append(" and A.status = ? ");
				vList.add(serviceFollow.getStatus());
			}
	    	if(!StringUtil.isEmpty(serviceFollow.getCreateUserName())) {
				sb.append(" and (A.createUserName like ? or A.follwerName like ? or A.personChargeName like ? )");
				String createUser = "%" + serviceFollow.getCreateUserName() + "%";
				vList.add(createUser);
				vList.add(createUser);
				vList.add(createUser);
			}
	    	if(serviceFollow.getStartTime() != null) {
				sb.append(" and A.createTime >= '");
				sb.append(sf.format(serviceFollow.getStartTime()));
				sb.append("' ");
			}
			if(serviceFollow.getEndTime() != null) {
				sb.append(" and A.createTime < dateadd(day, 1, '");
				sb.append(sf.format(serviceFollow.getEndTime()));
				sb.append("') ");
			}
	    	if (!StringUtils.isEmpty(serviceFollow.getRegionList()))
				sb.append(" AND cust.regional in (")
						.append(serviceFollow.getRegionListForSql())
						.append(")");
		}
		// Page window: pageNo 3 with pageSize 20 binds 40 and 60, which keeps rows 41 to 60.
		// pageNo counts from 1. These values are added last because their placeholders come after
		// all filter placeholders.
		sb.append(" ) T where rownum > ? and rownum <= ?");
		vList.add((pageNo-1)*pageSize);
		vList.add(pageNo*pageSize);
    	// The rows are read into ServiceFollow objects, which are filled from the selected
    	// columns, including iotName, iotId and cid.
    	return (List) getSQLDataByDs(sb.toString(), vList, ServiceFollow.class, cogobuyDs);
    }
    
    /**
     * @Description: 查询需要发送邮件的记录
     * @param now
     * @param remindCycleDay
     * @return
     */
    public List<ServiceFollow> findNeesSendEmail(Date now, Integer remindCycleDay) {
        StringBuffer sb = new StringBuffer();
        sb.append("select t from ServiceFollow t ");
        // Both bounds take the same now, so a record is chosen only while now lies strictly
        // between its startTime and endTime, and only if its remindCycleDay equals the given
        // value.
        sb.append("  where t.startTime < :startTime and t.endTime > :endTime and t.remindCycleDay = :remindCycleDay");
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("startTime", now);
        query.setParameter("endTime", now);
        query.setParameter("remindCycleDay", remindCycleDay);
        List<ServiceFollow>  list = query.list();
        this.releaseSession(session);
        return list;
    }
    
    public Integer getMaxFollowByOpId(Integer oid) throws Exception {
       List<Object> vList = new ArrayList<Object>();
       StringBuffer sb = new StringBuffer();
       // Gives the highest follow number under one opportunity. SQL MAX yields NULL when the
       // opportunity has no follow records, and the result is cast to Integer.
       sb.append("select max(no) as result  from  [dbo].[T_CRM_ServiceFollow] where serviceOpportunity=?");
       vList.add(oid);
       return (Integer)(getSQLResultByDs(sb.toString(), vList, cogobuyDs));
    }
	
	public List<ServiceFollow> getNeedMailFollow(Integer day,Date today) {
        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Unlike findNeesSendEmail, there is no start bound: any record whose endTime is after
        // today and whose remindCycleDay matches qualifies, including ones not yet started.
        // distinct drops duplicate entities.
        sb.append("select distinct t from ServiceFollow t where ");
        sb.append(" t.endTime> :today  and  ");
        sb.append(" t.remindCycleDay = :remindCycleDay ");
        map.put("today", today);
        map.put("remindCycleDay", day);
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        setQueryParaments(query, map);
        List<ServiceFollow> list = query.list();
        this.releaseSession(session);
        return list;
    }
	
	/**
	 * 计算服务跟踪报告记录总数
	 * @param search
	 * @return
	 * @throws Exception
	 */
	public Integer findServiceFollowReportCount(ServiceFollowSearchVo search) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Comma joins with equality conditions work as inner joins, so only follow records linked
		// through an opportunity and a project to a customer are counted, unlike the left joins in
		// findCount. The filters must match findServiceFollowReportList so totals and pages agree.
		sb.append("select count(*) as count from T_CRM_ServiceFollow f, T_CRM_ServiceOpportunity o, T_CRM_Iot p, T_CRM_Customer c where f.serviceOpportunity=o.id and o.project=p.id and p.cid=c.id");

			if (search != null) {

				// One term is tried against the project name and both customer names, so it is
				// bound three times.
				if (!StringUtils.isEmpty(search.getProjectOrCompanyName())) {
					String projectOrCompanyName = "%" + search.getProjectOrCompanyName().trim() + "%";
					sb.append(" AND (p.projectName like ?");
					sb.append(" OR c.chName like ?");
					sb.append(" OR c.enName like ?) ");
					vList.add(projectOrCompanyName);
					vList.add(projectOrCompanyName);
					vList.add(projectOrCompanyName);
				}
				
				if (!StringUtils.isEmpty(search.getRegionList()))
					sb.append(" AND c.regional in (").append(search.getRegionListForSql()).append(")");
				
				// Creation-time bounds are bound as the strings the search object holds, and both
				// ends are inclusive.
				if(!StringUtils.isEmpty(search.getCreateTimeS())) {
					sb.append(" AND f.createTime >= ?");
					vList.add(search.getCreateTimeS());
				}
				
				if(!StringUtils.isEmpty(search.getCreateTimeE())) {
					sb.append(" AND f.createTime <= ?");
					vList.add(search.getCreateTimeE());
				}
						
				if (!StringUtils.isEmpty(search.getPersonName())) {
					String personName = "%" + search.getPersonName().trim() + "%";
					sb.append(" AND (f.createUserName like ?");
					sb.append(" OR f.follwerName like ?");
					sb.append(" OR f.personChargeName like ?) ");
					vList.add(personName);
					vList.add(personName);
					vList.add(personName);
				}
				
				// The value 全部 means every status, so the filter is skipped. Otherwise the
				// statuses from getStatusListForSql go into the IN list and add no bound values.
				if (!StringUtils.isEmpty(search.getStatusList()) && !search.getStatusList().equals("全部"))
					sb.append(" AND f.status in (").append(search.getStatusListForSql()).append(")");
						
				// Service labels follow the same rule and are matched on the opportunity's
				// serviceLable.
				if (!StringUtils.isEmpty(search.getServiceOpportunities()) && !search.getServiceOpportunities().equals("全部")) 
					sb.append(" AND o.serviceLable in (").append(search.getServiceOpportunitiesForSql()).append(")");	
				
			}
		return getSQLCountByDs(sb.toString(), vList,cogobuyDs);
	}
	
	/**
	 * @param search
	 * 分页全文搜索结果
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */	
	@SuppressWarnings("unchecked")
	public List<ServiceFollowReportVo> findServiceFollowReportList(ServiceFollowSearchVo search, int pageNo, int pageSize) throws Exception{  
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Rows are numbered by project creation time, newest first, then by Chinese customer name,
		// and the outer query keeps one page of that numbering.
		sb.append("select * from (")
			.append(" select ROW_NUMBER() OVER (ORDER BY  p.createTime DESC, c.chName) AS RowNumBer, f.topic, p.projectName, c.chName, c.enName, c.province, c.regional,")
			.append(" o.lableName as serviceOpportunity, f.status, f.createUserName, f.createTime, f.personChargeName, f.follwerName as followUser, ")
			.append(" o.id as oid, p.id as pid, c.id as cid from T_CRM_ServiceFollow f, T_CRM_ServiceOpportunity o, T_CRM_Iot p, T_CRM_Customer c")
			.append(" where f.serviceOpportunity=o.id and o.project=p.id and p.cid=c.id");

			if (search != null) {

				if (!StringUtils.isEmpty(search.getProjectOrCompanyName())) {
					String projectOrCompanyName = "%" + search.getProjectOrCompanyName().trim() + "%";
					sb.append(" AND (p.projectName like ?");
					sb.append(" OR c.chName like ?");
					sb.append(" OR c.enName like ?) ");
					vList.add(projectOrCompanyName);
					vList.add(projectOrCompanyName);
					vList.add(projectOrCompanyName);
				}
				
				if (!StringUtils.isEmpty(search.getRegionList()))
					sb.append(" AND c.regional in (").append(search.getRegionListForSql()).append(")");
				
				if(!StringUtils.isEmpty(search.getCreateTimeS())) {
					sb.append(" AND f.createTime >= ?");
					vList.add(search.getCreateTimeS());
				}
				
				if(!StringUtils.isEmpty(search.getCreateTimeE())) {
					sb.append(" AND f.createTime <= ?");
					vList.add(search.getCreateTimeE());
				}
						
				if (!StringUtils.isEmpty(search.getPersonName())) {
					String personName = "%" + search.getPersonName().trim() + "%";
					sb.append(" AND (f.createUserName like ?");
					sb.append(" OR f.follwerName like ?");
					sb.append(" OR f.personChargeName like ?) ");
					vList.add(personName);
					vList.add(personName);
					vList.add(personName);
				}
				
				if (!StringUtils.isEmpty(search.getStatusList()) && !search.getStatusList().equals("全部"))
					sb.append(" AND f.status in (").append(search.getStatusListForSql()).append(")");
						
				if (!StringUtils.isEmpty(search.getServiceOpportunities()) && !search.getServiceOpportunities().equals("全部")) 
					sb.append(" AND o.serviceLable in (").append(search.getServiceOpportunitiesForSql()).append(")");	
				
			}
		// pageNo 2 with pageSize 10 binds 10 and 20, which keeps row numbers 11 to 20.
		sb.append(" ) as t  where RowNumBer > ? AND RowNumBer <= ?  ");
		// A derived table has no guaranteed order, so the page is sorted again in the outer query
		// by the inner createTime and chName columns.
		sb.append(" ORDER BY createTime DESC, chName");
		// Paging values are added after all filter values to match the last two placeholders.
		vList.add((pageNo-1)*pageSize);
		vList.add(pageNo*pageSize);
		List<ServiceFollowReportVo> list = (List)getSQLDataByDs(sb.toString(), vList,  ServiceFollowReportVo.class,cogobuyDs);
		return list;
	}
}
