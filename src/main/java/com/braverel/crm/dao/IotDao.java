/*
 * Builds SQL Server–dialect queries (ROW_NUMBER, DATEADD, ISNULL, FOR XML PATH) over project rows
 * in T_CRM_Iot and their linked customers, and runs them through the BaseDao helpers
 * getSQLDataByDs, getSQLCountByDs and getSQLResultByDs against the injected data source. The
 * queries cover paged search lists, counts, customer lookups and project-number lookups. The paged
 * methods come in list/count pairs whose WHERE clauses are built the same way, so a count gives
 * the total behind the pages its partner returns. Each method collects its positional parameters
 * in a list whose order must match the order of the ? placeholders in the text. One lookup instead
 * uses a Hibernate session and HQL.
 */
package com.braverel.crm.dao;

import com.appleframework.config.core.util.StringUtils;
import com.braverel.crm.po.CrmCity;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.Iot;
import com.braverel.crm.vo.IotProjectReportVo;
import com.braverel.crm.vo.IotProjectSearchVo;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class IotDao extends BaseDao {
	
	/**
	 * Data source passed to every SQL helper call in this class; it is null until the setter runs,
	 * so the setter must be called before any method except findIotbyId.
	 */
	private BasicDataSource cogobuyDs;

	public IotDao() {

	}

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * Returns one page of undeleted projects the user can see. A project is visible if the user
	 * has an access row for it, or an assignment row makes the user the parent of a user who has
	 * one. The innermost select applies DISTINCT, the middle one numbers rows by createTime
	 * descending, and the outer one keeps one 1-based page: pageNo=2, pageSize=10 keeps rowNumber
	 * 11 to 20.
	 */
	@SuppressWarnings("unchecked")
	public List<Iot> findList(Iot iot, int pageNo,int pageSize,TUser user) throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList=new ArrayList<Object>();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		
		sb.append("select R.* from( ");
		sb.append(" select id,Iotid,projectName,createUserName,classify,inActivity,isAlliance,cid,chName as customerName,enName as customerEnName,mainConInfo,followUser,oldCid,regional as area,state,allotState,createTime,ROW_NUMBER() OVER( ORDER BY T.createTime DESC) AS rowNumber  from( ");
		sb.append(" select distinct A.id,A.Iotid,A.projectName,A.classify,A.inActivity,A.isAlliance,A.cid,A.followUser,A.allotState,A.state,E.office_city as regional,A.sort,A.mainConInfo,E.cn_name as chName,E.en_name as enName,A.createUserName,A.createTime,E.oldId as oldCid from T_CRM_Iot A  ");
		sb.append(" left join T_CRM_IotAccess B on A.id=B.parentId   ");
		sb.append(" left join T_User C on B.userId=C.id   ");
		sb.append(" left join crm_customer E on E.customer_id = A.cid");
		// This placeholder comes before the WHERE clause's one, so the first user id added below
		// binds to D.parentUserID and the second to B.userId.
		sb.append(" left join T_CRM_Assign D on D.parentUserID =? and D.childUserID=B.userId ");
		sb.append(" where (B.userId=? or D.id is not null) and (A.isDelete =0 or A.isDelete=null) ");
		vList.add(user.getId());
		vList.add(user.getId());
		// cid, isAlliance and allotState are written into the text as literals, so they add
		// nothing to vList and cannot shift later parameter positions.
		if(iot!=null&&iot.getCid()!=null){
			sb.append(" and A.cid=");
			sb.append(iot.getCid());
		}
		if(iot!=null&&!StringUtil.isEmpty(iot.getServiceOpportunityName())){
			// This exact literal selects projects with no linked service-opportunity row; any
			// other name requires a linked row whose lableName equals it.
			if("无".equals(iot.getServiceOpportunityName())){
				sb.append(" and not exists (select 1 from T_CRM_ServiceOpportunity G where A.id =G.project)");
			}else{
				sb.append(" and exists (select 1 from T_CRM_ServiceOpportunity G where A.id =G.project and G.lableName=?)");
				vList.add(iot.getServiceOpportunityName());
			}
		}		
		// The keyword may match the project name, the customer's Chinese name or the creator name,
		// so the same wrapped value is bound three times in placeholder order.
		if(iot!=null&&!StringUtil.isEmpty(iot.getCondition1())){
			sb.append(" and (A.projectName like ?");
			sb.append(" OR E.cn_name like ?");
			sb.append(" OR A.createUserName like ? )");
			vList.add("%"+iot.getCondition1()+"%");
			vList.add("%"+iot.getCondition1()+"%");
			vList.add("%"+iot.getCondition1()+"%");
		}
		// A comma-separated list becomes an IN clause with one bound parameter per element.
		if(iot!=null&&!StringUtil.isEmpty(iot.getArea())){
			sb.append(" and E.office_city in ");
			appendInParams(sb, vList, iot.getArea());
		}
		if(iot!=null&&!StringUtil.isEmpty(iot.getClassify())){
			sb.append(" and A.classify in ");
			appendInParams(sb, vList, iot.getClassify());
		}
		if(iot!=null&&iot.getIsAlliance()!=null){
			sb.append(" and A.isAlliance=");
			sb.append(iot.getIsAlliance());
		}
		if(iot!=null&&!StringUtil.isEmpty(iot.getState())){
			sb.append(" and A.state like ?  ");
			vList.add("%"+iot.getState()+"%");
		}
		if(iot!=null&&!StringUtil.isEmpty(iot.getFollowUser())){
			sb.append(" and A.followUser like ? ");
			vList.add("%"+iot.getFollowUser()+"%");
		}
		if(iot!=null&&iot.getAllotState()!=null){
			sb.append(" and A.allotState = ");
			sb.append(iot.getAllotState());
		}
		if(iot!=null&&iot.getStartDate()!=null){
			sb.append(" and A.createTime >= '");
			sb.append(sf.format(iot.getStartDate()));
			sb.append("' ");
		}
		// Adding one day and comparing with < makes the end date inclusive for the whole day,
		// whatever the time part of createTime; the start bound is inclusive from midnight.
		if(iot!=null&&iot.getEndDate()!=null){
			sb.append(" and A.createTime < DATEADD(day, 1, '");
			sb.append(sf.format(iot.getEndDate()));
			sb.append("') ");
		}
		// Each comma-separated activity becomes an OR'ed LIKE; for "a,b" the clause is " and (
		// A.inActivity like ? or A.inActivity like ?)" with two bound values.
		if(iot!=null&&!StringUtil.isEmpty(iot.getInActivity())){
			String[] inActivitys = iot.getInActivity().split(",");
			sb.append(" and (");
			for(String inActivity:inActivitys){
				sb.append(" A.inActivity like ? or");
				vList.add("%"+inActivity+"%");
			}
			// Removes the "or" left by the last loop pass, two characters, leaving only a space
			// before the closing parenthesis.
			sb.delete(sb.length()-2, sb.length());
			sb.append(")");
		}
		// The page bounds are appended last, so their values must be the last two entries in
		// vList.
		sb.append(" ) T ) R WHERE  rowNumber > ? AND rowNumber <= ?   ");
		vList.add((pageNo-1)*pageSize);
		vList.add(pageNo*pageSize);
		return (List<Iot>)getSQLDataByDs(sb.toString(), vList,Iot.class, cogobuyDs);
	}
	
	/**
	 * Counts the rows findList pages through, using the same joins, DISTINCT and filters but no
	 * row numbering. Any filter changed in one method must be changed in the other, or the
	 * reported total will not match the pages.
	 */
	public Integer findCount(Iot iot,TUser user) throws Exception {
		List<Object> vList=new ArrayList<Object>();
		StringBuffer sb=new StringBuffer();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		
		sb.append(" select count(*) as count from ( ");
		sb.append(" select distinct A.id,A.Iotid,A.projectName,A.classify,A.inActivity,A.isAlliance,A.followUser,A.allotState,A.state,E.office_city as regional,A.sort from T_CRM_Iot A  ");
		sb.append(" left join T_CRM_IotAccess B on A.id=B.parentId   ");
		sb.append(" left join T_User C on B.userId=C.id   ");
		sb.append(" left join crm_customer E on E.customer_id = A.cid");
		sb.append(" left join T_CRM_Assign D on D.parentUserID =? and D.childUserID=B.userId ");
		sb.append(" where (B.userId=? or D.id is not null) and (A.isDelete =0 or A.isDelete=null)");
		vList.add(user.getId());
		vList.add(user.getId());
		if(iot!=null&&iot.getCid()!=null){
			sb.append(" and A.cid=");
			sb.append(iot.getCid());
		}
		if(iot!=null&&!StringUtil.isEmpty(iot.getServiceOpportunityName())){
			if("无".equals(iot.getServiceOpportunityName())){
				sb.append(" and not exists (select 1 from T_CRM_ServiceOpportunity G where A.id =G.project)");
			}else{
				sb.append(" and exists (select 1 from T_CRM_ServiceOpportunity G where A.id =G.project and G.lableName=?)");
				vList.add(iot.getServiceOpportunityName());
			}
		}		
		if(iot!=null&&!StringUtil.isEmpty(iot.getCondition1())){
			sb.append(" and (A.projectName like ?");
			sb.append(" OR E.cn_name like ?");
			sb.append(" OR A.createUserName like ? )");
			vList.add("%"+iot.getCondition1()+"%");
			vList.add("%"+iot.getCondition1()+"%");
			vList.add("%"+iot.getCondition1()+"%");
		}
		if(iot!=null&&!StringUtil.isEmpty(iot.getArea())){
			sb.append(" and E.office_city in ");
			appendInParams(sb, vList, iot.getArea());
		}		
		if(iot!=null&&!StringUtil.isEmpty(iot.getClassify())){
			sb.append(" and A.classify in ");
			appendInParams(sb, vList, iot.getClassify());
		}
		if(iot!=null&&iot.getIsAlliance()!=null){
			sb.append(" and A.isAlliance=");
			sb.append(iot.getIsAlliance());
		}
		if(iot!=null&&!StringUtil.isEmpty(iot.getState())){
			sb.append(" and A.state like ?  ");
			vList.add("%"+iot.getState()+"%");
		}
		if(iot!=null&&!StringUtil.isEmpty(iot.getFollowUser())){
			sb.append(" and A.followUser like ? ");
			vList.add("%"+iot.getFollowUser()+"%");
		}
		if(iot!=null&&iot.getAllotState()!=null){
			sb.append(" and A.allotState = ");
			sb.append(iot.getAllotState());
		}
		if(iot!=null&&iot.getStartDate()!=null){
			sb.append(" and A.createTime >= '");
			sb.append(sf.format(iot.getStartDate()));
			sb.append("' ");
		}
		if(iot!=null&&iot.getEndDate()!=null){
			sb.append(" and A.createTime < DATEADD(day, 1, '");
			sb.append(sf.format(iot.getEndDate()));
			sb.append("') ");			
		}
		if(iot!=null&&!StringUtil.isEmpty(iot.getInActivity())){
			String[] inActivitys = iot.getInActivity().split(",");
			sb.append(" and (");
			for(String inActivity:inActivitys){
				sb.append(" A.inActivity like ? or");
				vList.add("%"+inActivity+"%");
			}
			sb.delete(sb.length()-2, sb.length());
			sb.append(")");
		}
		// The derived table needs an alias for the outer count to be valid.
		sb.append(") T");
		
		return getSQLCountByDs(sb.toString(), vList, cogobuyDs);
	}

	/**
	 * Loads one undeleted project by id with HQL, fetching its attachments in the same query;
	 * uniqueResult gives null when no row matches. The session is released only after the result
	 * has been read.
	 */
	public Iot findIotbyId(Integer id) throws Exception {
		StringBuffer sb=new StringBuffer();
		sb.append("select ca from Iot ca left join fetch ca.attachments ");
		sb.append(" where ca.id=:id and (ca.isDelete =0 or ca.isDelete=null) ");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		Iot object = (Iot) query.uniqueResult();
		releaseSession(session);
		return object;
	}	
	
	/**
	 * Returns the distinct non-null regional values of customers linked to projects, sorted, each
	 * aliased as name so it maps onto CrmCity. The IS NOT NULL test also drops projects with no
	 * matching customer.
	 */
	@SuppressWarnings("unchecked")
	public List<CrmCity> findCity() throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList=new ArrayList<Object>();
		sb.append("select distinct C.regional as name from T_CRM_Iot I left join T_CRM_Customer C on I.cid=C.id  where C.regional is not null order by C.regional");
		return (List<CrmCity>) getSQLDataByDs(sb.toString(), vList,CrmCity.class, cogobuyDs);
	}
	
	/**
	 * A null cid returns null without querying. Columns are aliased to Customer property names;
	 * only the first row is returned, or null when there is none.
	 */
	@SuppressWarnings("unchecked")
	public Customer findCustomerByCid(Integer cid) throws Exception {
		if(cid==null)
			return null;
		StringBuffer sb=new StringBuffer();
		List<Object> vList=new ArrayList<Object>();
		sb.append("select cn_name as chName, en_name as enName, website, office_province as province, office_city as regional, office_address as address from crm_customer where customer_id =?");
		vList.add(cid);
		List<Customer> customers = (List<Customer>) getSQLDataByDs(sb.toString(), vList,Customer.class, cogobuyDs);
		if(!customers.isEmpty()&&customers.get(0)!=null)
			return customers.get(0);
		else
			return null;
	}
	
	/**
	 * Returns every project with isDelete=0 that shares a customer with the given project, which
	 * includes that project itself if it is not deleted. The id is written into the text, so vList
	 * stays empty.
	 */
	@SuppressWarnings("unchecked")
	public List<Iot> findSIotById(Integer id) throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList=new ArrayList<Object>();
		sb.append("select * from T_CRM_Iot where isDelete=0 and cid in (select cid from T_CRM_Iot where id=");
		sb.append(id + " )");
		return (List<Iot>) getSQLDataByDs(sb.toString(), vList,Iot.class, cogobuyDs);
	}
	
	/**
	 * Prefix search on the project number. customerName falls back from the Chinese name to the
	 * English name to an empty string, and results are sorted by that name descending.
	 */
	@SuppressWarnings("unchecked")
	public List<Iot> findListByIotNo(String iotNo) throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList=new ArrayList<Object>();
		
		sb.append(" select * from (select t1.iotId,t1.projectName,isnull(t2.chName,ISNULL(t2.enName,'')) as customerName ");
		sb.append(" from T_CRM_Iot t1  ");
		sb.append(" left join T_CRM_Customer t2 ");
		sb.append(" on t1.cID = t2.ID ");
		sb.append(" where iotId like ?");
		vList.add(iotNo+"%");
		sb.append(" )A order by A.customerName desc");
		
		List<Iot> lst_iot = (List<Iot>) getSQLDataByDs(sb.toString(), vList,Iot.class, cogobuyDs);
		
		return lst_iot;
	}

	/**
	 * MAX on a string column compares text, so the result is the greatest number under this prefix
	 * in string order. With no match it returns the prefix followed by six zeros, for example "X"
	 * gives "X000000".
	 */
	public String getMaxIotNo(String iotNoType) throws Exception {
		List<Object> vList=new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select MAX(iotId) as result from T_CRM_IOT where iotId like ? ");
		vList.add(iotNoType+"%");
		String maxIotNo = (String) getSQLResultByDs(sb.toString(), vList, cogobuyDs);
		if(maxIotNo == null){
			return iotNoType+"000000";
		}
		return maxIotNo;
	}

	/**
	 * Returns the single column aliased as result for the project id, as read by getSQLResultByDs.
	 */
	public String getErpCusNameById(int id) throws Exception {
		List<Object> vList=new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select erpCusName as result from T_CRM_IOT where id = ? ");
		vList.add(id);
		return (String)getSQLResultByDs(sb.toString(), vList, cogobuyDs);
	}
	
	/**
	 * Counts the report rows that findIotProjectReportList pages through, with an inner join of
	 * projects to customers. The keyword is trimmed and bound four times. The region, classify and
	 * service lists are inserted as text from the search object's ForSql methods, not bound. Both
	 * create-time bounds are bound as strings and are inclusive.
	 */
	@SuppressWarnings("unchecked")
	public Integer findIotProjectReportCount(IotProjectSearchVo search)throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select count(*) as count from T_CRM_Iot p, T_CRM_Customer c where p.cid=c.id ");
		if (search != null) {
			if (!StringUtils.isEmpty(search.getHostName())) {
				String hostName=search.getHostName().trim();
				sb.append(" AND (p.projectName like ?");
				sb.append(" OR c.chName like ?");
				sb.append(" OR c.enName like ?");
				sb.append(" OR p.createUserName like ?) ");
				vList.add("%" + hostName + "%");
				vList.add("%" + hostName + "%");
				vList.add("%" + hostName + "%");
				vList.add("%" + hostName + "%");
			}
			if (!StringUtils.isEmpty(search.getFollowUser())) {
				sb.append(" AND (p.followUser like ?) ");
				vList.add("%" + search.getFollowUser() + "%");
			}
			if (!StringUtils.isEmpty(search.getRegions())) {
				// Only the parts that use ? add entries to vList; these IN lists add none.
				sb.append(" AND c.regional in (" + search.getRegionsForSql() + ")");
			}
			if (!StringUtils.isEmpty(search.getCreateTimeS())) {
				sb.append(" AND p.createTime >= ?");
				vList.add(search.getCreateTimeS());
			}
			if (!StringUtils.isEmpty(search.getCreateTimeE())) {
				sb.append(" AND p.createTime <= ?");
				vList.add(search.getCreateTimeE());
			}
			if (!StringUtils.isEmpty(search.getClassifies())) {
				sb.append(" AND p.classify in ( " + search.getClassifiesForSql() + ")");
			}
			if(!StringUtils.isEmpty(search.getServiceOpportunities())){
				sb.append(" AND p.id IN (SELECT project FROM T_CRM_ServiceOpportunity WHERE serviceLable in("+search.getServiceOpportunitiesForSql()+"))");
			}
		}
		return getSQLCountByDs(sb.toString(), vList, cogobuyDs);
	}
	
	/**
	 * Returns one page of report rows, numbered by createTime descending and then chName, with the
	 * same filters as findIotProjectReportCount.
	 */
	@SuppressWarnings("unchecked")
	public List<IotProjectReportVo> findIotProjectReportList(IotProjectSearchVo search, int pageNo,int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select * from ");
		sb.append("( select ROW_NUMBER() OVER (ORDER BY  p.createTime DESC, c.chName) AS RowNumBer, ");
		sb.append("p.projectName, p.cid, c.chName, c.enName, c.province, c.regional, p.classify, ");
		// STUFF with FOR XML PATH joins the project's labels with commas and drops the leading
		// comma; labels a and b give ",a,b" and then "a,b".
		sb.append("stuff((select ',' + o.lableName from T_CRM_ServiceOpportunity o where o.project=p.id for xml path('')), 1, 1, '') as serviceOpportunity, p.createUserName, p.createTime, p.followUser, p.id ");
		sb.append("from T_CRM_Iot p, T_CRM_Customer c where p.cid=c.id ");
		
		if (search != null) {
			if (!StringUtils.isEmpty(search.getHostName())) {
				String hostName=search.getHostName().trim();
				sb.append(" AND (p.projectName like ?");
				sb.append(" OR c.chName like ?");
				sb.append(" OR c.enName like ?");
				sb.append(" OR p.createUserName like ?) ");
				vList.add("%" + hostName + "%");
				vList.add("%" + hostName + "%");
				vList.add("%" + hostName + "%");
				vList.add("%" + hostName + "%");
			}
			if (!StringUtils.isEmpty(search.getFollowUser())) {
				sb.append(" AND (p.followUser like ?) ");
				vList.add("%" + search.getFollowUser() + "%");
			}
			if (!StringUtils.isEmpty(search.getRegions())) {
				sb.append(" AND c.regional in (" + search.getRegionsForSql() + ")");
			}
			if (!StringUtils.isEmpty(search.getCreateTimeS())) {
				sb.append(" AND p.createTime >= ?");
				vList.add(search.getCreateTimeS());
			}
			if (!StringUtils.isEmpty(search.getCreateTimeE())) {
				sb.append(" AND p.createTime <= ?");
				vList.add(search.getCreateTimeE());
			}
			if (!StringUtils.isEmpty(search.getClassifies())) {
				sb.append(" AND p.classify in ( " + search.getClassifiesForSql() + ")");
			}
			if(!StringUtils.isEmpty(search.getServiceOpportunities())){
				sb.append(" AND p.id IN (SELECT project FROM T_CRM_ServiceOpportunity WHERE serviceLable in("+search.getServiceOpportunitiesForSql()+"))");
			}
		}
		// The page bounds are added after every filter value, so they are the last two entries in
		// vList.
		sb.append(" ) as t  where RowNumBer > ? AND RowNumBer <= ?  ");
		// The outer ORDER BY is needed because the order of rows taken from a derived table is not
		// guaranteed, even though they were numbered in this order.
		sb.append(" ORDER BY createTime DESC, chName");
		vList.add((pageNo - 1) * pageSize);
		vList.add(pageNo * pageSize);
		List<IotProjectReportVo> list = (List<IotProjectReportVo>) getSQLDataByDs(sb.toString(), vList, IotProjectReportVo.class, cogobuyDs);
		return list;
	}

	/**
	 * Appends "(?,...,?)" with one placeholder per comma-separated element and binds each one
	 * trimmed. An element wrapped in single quotes is unwrapped, and doubled quotes inside it are
	 * made single, so "'A', 'B''s'" gives "(?,?)" binding A and B's.
	 */
	private static void appendInParams(StringBuffer sb, List<Object> vList, String values) {
		sb.append("(");
		boolean first = true;
		for (String value : values.split(",")) {
			String v = value.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1).replace("''", "'");
			}
			if (!first) {
				sb.append(",");
			}
			sb.append("?");
			vList.add(v);
			first = false;
		}
		// When split yields no elements, as for ",", the whole input is bound as one value so the
		// IN list is never empty.
		if (first) {
			sb.append("?");
			vList.add(values);
		}
		sb.append(")");
	}
	
}
