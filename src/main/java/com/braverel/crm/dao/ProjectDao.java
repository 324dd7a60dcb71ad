/*
 * Reads projects and their related rows: paged and counted project lists through native SQL on
 * cogobuyDs, and contacts, details and comments through HQL on the inherited session. findList and
 * findCount build the same access rule and filters with positional parameters added to vList in
 * placeholder order, and they must stay in step for page counts to match. Visibility comes from
 * T_CRM_ProjectAccess rows for the user, or for users linked to the user as parent in
 * T_CRM_Assign. The HQL methods open a session, list the results and release the session.
 */
package com.braverel.crm.dao;

import com.braverel.approval.po.Comment;
import com.braverel.crm.po.Project;
import com.braverel.crm.po.ProjectContact;
import com.braverel.crm.po.ProjectDetail;
import com.braverel.crm.po.VisitReport;
import com.braverel.crm.po.VisitReportContact;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * PROJECT DAO
 *
 */
public class ProjectDao extends BaseDao{
	/**
	 * Must be injected through setCogobuyDs before any of the native SQL lookups run.
	 */
	private BasicDataSource cogobuyDs;
	
	
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}



	public List<Project> findList(Project project,TUser user,int pageNo, int pageSize) throws Exception {
		if (user == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// The outer ROW_NUMBER is computed after the filters appended below, so page boundaries
		// count only matching rows; the inner ROWNUMBER is not selected outward.
		sb.append(" select X.id,X.createTime,X.projectName,X.createUserName,X.projectStage,X.customerName from ( ");
		sb.append(" select T.id,T.createTime,T.projectName,T.createUserName,T.projectStage,B.chName as customerName, ");
		sb.append(" ROW_NUMBER() OVER (ORDER BY T.createTime desc) AS ROWNUMBER from ( ");
		sb.append(" select P.id,P.createTime,P.projectName,P.projectStage,P.cid,P.createUserName, ");
		sb.append(" ROW_NUMBER() OVER (ORDER BY P.createTime desc) AS ROWNUMBER ");
		sb.append(" from T_CRM_Project P where P.id in ( ");
		// A project is visible if the user has an access row, or if any user whose T_CRM_Assign
		// parent is this user has one. Both placeholders take the user's id.
		sb.append(" SELECT A.parentId FROM T_CRM_ProjectAccess AS A ");
		sb.append(" WHERE A.userId =? OR EXISTS(SELECT 1 FROM T_CRM_Assign ");
		sb.append(" ASS WHERE ASS.ParentUserID =? and ass.ChildUserID = A.userId) ");
		sb.append("  ) ) T left join T_CRM_Customer B on B.id=T.cid where 1=1");
		vList.add(user.getId());
		vList.add(user.getId());
		// One trimmed term, wrapped in % on both sides, is matched against the customer chName,
		// the creator name and the project name, so it is bound three times.
		if(project !=null &&!StringUtil.isEmpty(project.getCondition())){
			String condition = "%" + project.getCondition().trim() + "%";
			sb.append(" and (B.chName like ?");
			sb.append(" OR T.createUserName like ?");
			sb.append(" or T.projectName like ?)");
			vList.add(condition);
			vList.add(condition);
			vList.add(condition);
		}
		// A null or 0 cid means no customer filter; otherwise the number is written into the query
		// text.
		if (project != null && project.getCid()!= null && project.getCid() != 0){
			sb.append(" and T.cid =");
			sb.append(project.getCid());
		}
		if(project != null && project.getStartTime() != null){
			sb.append(" and T.createTime>= '");
			sb.append(new SimpleDateFormat("yyyy-MM-dd").format(project.getStartTime()));
			sb.append("'");
		}
		if(project != null && project.getEndTime() != null){
			// Adding one day and comparing with < keeps the whole end day: an end date of day D
			// admits rows up to, but excluding, midnight of day D+1.
			sb.append(" and T.createTime< DATEADD(day,1,'");
			sb.append(new SimpleDateFormat("yyyy-MM-dd").format(project.getEndTime()));
			sb.append("')");
		}
		
		// The bounds form a half-open page window: pageNo 2 with pageSize 10 binds 10 and 20,
		// giving rows 11 through 20.
		sb.append(" ) X where X.ROWNUMBER >? AND X.ROWNUMBER<=? order by X.ROWNUMBER");
		vList.add((pageNo-1)*pageSize);
		vList.add(pageNo*pageSize);
		return (List<Project>) this.getSQLDataByDs(sb.toString(), vList,
			      Project.class , cogobuyDs);
	}
	/**
	 * Mirrors findList's access rule and filters without paging, so the total matches what
	 * findList pages through; a null user yields null, not 0.
	 */
	public Integer findCount(Project project,TUser user) throws Exception {

		if (user == null) {
			return null;
		}
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("  select COUNT(*) as count  from (");
		sb.append("  select P.id,P.createTime,P.projectName,P.projectStage,P.cid,P.createUserName"); 
		sb.append("  from T_CRM_Project P where P.id in (");
		sb.append(" SELECT A.parentId FROM T_CRM_ProjectAccess AS A ");
		sb.append(" WHERE A.userId =? OR EXISTS(SELECT 1 FROM T_CRM_Assign");
		sb.append("  ASS WHERE ASS.ParentUserID =? and ass.ChildUserID = A.userId) ");
		sb.append("  ) ) T left join T_CRM_Customer B on B.id=T.cid where 1=1  ");
		vList.add(user.getId());
		vList.add(user.getId());
		if(project !=null &&!StringUtil.isEmpty(project.getCondition())){
			String condition = "%" + project.getCondition().trim() + "%";
			sb.append(" and (B.chName like ?");
			sb.append(" OR T.createUserName like ?");
			sb.append(" or T.projectName like ?)");
			vList.add(condition);
			vList.add(condition);
			vList.add(condition);
		}
		if (project != null && project.getCid()!= null && project.getCid() != 0){
			sb.append(" and T.cid =");
			sb.append(project.getCid());
		}
		if(project != null && project.getStartTime() != null){
			sb.append(" and T.createTime>= '");
			sb.append(new SimpleDateFormat("yyyy-MM-dd").format(project.getStartTime()));
			sb.append("'");
		}
		if(project != null && project.getEndTime() != null){
			sb.append(" and T.createTime< DATEADD(day,1,'");
			sb.append(new SimpleDateFormat("yyyy-MM-dd").format(project.getEndTime()));
			sb.append("')");
		}
		
		return this.getSQLCountByDs(sb.toString(), vList,cogobuyDs);
	}
	/**
	 * Returns the first row of the project joined with its customer's chName as customerName.
	 */
	public Project findProjectById(Integer id) throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select T.*,B.chName as customerName  ");
		sb.append(" from T_CRM_Project T");
		sb.append(" left join T_CRM_Customer B");
		sb.append(" on T.cid=B.id ");
		sb.append(" where T.id = ?");
		vList.add(id);
		List<Project> projects = (List<Project>)this.getSQLDataByDs(sb.toString(), vList,
				      Project.class,cogobuyDs);
		return projects.get(0);
	}
	/**
	 * Loads the contacts whose pid equals the project's id.
	 */
	public List<ProjectContact> findProjectContact(Project project){
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from ProjectContact ca ");
		sb.append(" where ca.pid = :pid");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("pid", project.getId());
		List<ProjectContact> list = query.list();
		this.releaseSession(session);
		return list;
	}
	/**
	 * Loads the contacts whose vid equals the visit report's id.
	 */
	public List<VisitReportContact> findVisitReportContact(VisitReport visitReport){
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from VisitReportContact ca ");
		sb.append(" where ca.vid = :vid");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("vid", visitReport.getId());
		List<VisitReportContact> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * Unlike findList, only the user's own access rows count here, not those of users assigned
	 * under them.
	 */
	public List<Project> findProjectByCus(Integer cid, TUser user)
			throws Exception{
		if (user == null) {
			return null;
		}
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select A.discription,A.id,A.projectName from T_CRM_Project A ");
		sb.append(" inner join T_CRM_ProjectAccess B on  A.id=B.parentId ");
		sb.append(" where A.cid=? and B.userId=? order by A.createTime desc");
		vList.add(cid);
		vList.add(user.getId());
		return (List<Project>) this.getSQLDataByDs(sb.toString(), vList,
			      Project.class,cogobuyDs);
	}
	/**
	 * The name term is used untrimmed, unlike the condition in findList.
	 */
	public List<Project> findProjectByUser(String projectName,TUser user)throws Exception{
		if (user == null) {
			return null;
		}
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select A.projectName,A.id from T_CRM_Project A ");
		sb.append(" inner join T_CRM_ProjectAccess B on  A.id=B.parentId where");
		sb.append("  B.userId=? ");
		vList.add(user.getId());
		if(!StringUtil.isEmpty(projectName)){
			sb.append(" and A.projectName like ?");
			vList.add("%" + projectName + "%");
		}
		sb.append(" order by A.createTime desc ");
		return (List<Project>) this.getSQLDataByDs(sb.toString(), vList,
			      Project.class,cogobuyDs);
	}
	public List<ProjectDetail> findDetailByProId(Integer id){
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from ProjectDetail ca ");
		sb.append(" where ca.pid = :pid");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("pid", id);
		List<ProjectDetail> list = query.list();
		this.releaseSession(session);
		return list;
	}
	/**
	 * Only comments attached to T_CRM_Project with status 1 are returned, newest first.
	 */
	public List<Comment> findCommentByPro(Integer pid){
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from Comment ca ");
		sb.append(" where ca.parent = ");
		sb.append("'");
		sb.append("T_CRM_Project");
		sb.append("'");
		sb.append(" and ca.status = 1");
		sb.append(" and ca.parentId= :pid order by ca.createTime desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("pid", pid);
		List<Comment> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
}
