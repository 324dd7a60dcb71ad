/*
 * Reads visit reports for the CRM module, together with their customers, projects, comments,
 * next-step plans and attachments. The native SQL queries run on the cogobuyDs pool through
 * BaseDao helpers that map rows onto VisitReport. Comments, plans and attachments are fetched by
 * HQL in a BaseDao session, which each method releases after listing. findList and findCount build
 * the same access-limited, filtered query so that a page and its total agree, and findList wraps
 * that query in ROW_NUMBER paging. The pool setter must run before any SQL method, since those
 * methods pass the pool straight to the helpers.
 */
package com.braverel.crm.dao;

import com.braverel.approval.po.Comment;
import com.braverel.crm.po.CRMConstants;
import com.braverel.crm.po.VisitReport;
import com.braverel.crm.po.VisitReportNextPlan;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class VisitReportDao extends BaseDao {

	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * Joins the customer's Chinese name and the project name onto the report row; because of the
	 * left joins, either name is null when no matching customer or project exists. The id must
	 * match a row, since the first result is taken without a size check.
	 */
	public VisitReport findVisitReportById(Integer id) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select T.*,C.chName as customerName,P.projectName as projectName from T_CRM_VisitReport T ");
		sb.append(" left join T_CRM_Customer C on T.cid=C.id");
		sb.append(" left join T_CRM_Project P on T.pid=P.id  ");
		sb.append(" where T.id = ?");
		vList.add(id);
		List<VisitReport> visitReports = (List<VisitReport>) getSQLDataByDs(sb.toString(), vList, VisitReport.class,
				cogobuyDs);
		return visitReports.get(0);
	}
	
	// 查看当前项目下拜访报告的最近一次拜访日期
	public List<VisitReport> findVisitReportByPro(Integer pid,TUser user) throws Exception {
		// A missing user gives null rather than an empty list, so callers must test for null.
		if (user == null) {
			return null;
		}
		
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ca.visitDate,C.chName as customerName from T_CRM_VisitReport ca ");
		sb.append(" left join T_CRM_VisitReportAccess cas on ca.id=cas.parentId ");
		sb.append(" left join T_CRM_Customer C on C.id=ca.cid ");
		// The userId test on the access table drops reports that have no access row for this user,
		// so the left join acts like an inner join. Rows come newest first, so element 0 holds the
		// latest visit date.
		sb.append(" where cas.userId=? and ca.pid=? ");
		sb.append(" order by ca.visitDate desc ");
		vList.add(user.getId());
		vList.add(pid);
		
		return (List<VisitReport>)getSQLDataByDs(sb.toString(), vList,VisitReport.class,cogobuyDs);
	}
	
	// 查看当前客户下拜访报告的最近一次拜访日期
	public List<VisitReport> findVisitReportByCus(Integer cid,TUser user) throws Exception {
		if (user == null) {
			return null;
		}
		
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ca.visitDate,ca.content from T_CRM_VisitReport ca ");
		sb.append(" left join T_CRM_VisitReportAccess cas on ca.id=cas.parentId ");
		// Same access rule and newest-first order as the project lookup, but it returns visitDate
		// and content instead of the customer name.
		sb.append(" where cas.userId=? and ca.cid=? ");
		sb.append(" order by ca.visitDate desc ");
		vList.add(user.getId());
		vList.add(cid);
		
		return (List<VisitReport>)getSQLDataByDs(sb.toString(), vList,VisitReport.class,cogobuyDs);
	}
	

	/**
	 * Returns one page of the reports the user may see, filtered by whichever fields are set on
	 * visitReport; a null visitReport applies no filter. Each row carries id, visitDate, cid, pid,
	 * createUserName and the customer's Chinese and English names.
	 */
	public List<VisitReport> findList(VisitReport visitReport, TUser user, int pageNo, int pageSize) throws Exception {
		if (user == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select va.* from ( ");
		sb.append(" select ta.*, ROW_NUMBER() OVER (ORDER BY ta.visitDate DESC) AS ROWNUMBER from( ");
		// DISTINCT collapses the extra rows the contact join makes when a report has several
		// contacts; no contact columns are selected, so those rows are identical.
		sb.append(" select distinct T.*,C.chName as customerName, C.enName as customerEnName from( ");
		sb.append(" select  ca.id,ca.visitDate,ca.cid,ca.pid,ca.createUserName  from T_CRM_VisitReport ca ");
		if (!user.isSuperManager()
				|| !user.isModuleAdministrator(CRMConstants.CRM_DATA_REPORT)) {
			// Keeps reports that have an access row for this user, or for a user listed as this
			// user's child in T_CRM_Assign; the user id is bound once for each of the two
			// placeholders.
			sb.append(" where ca.id in( ");
			sb.append(" SELECT A.parentId FROM T_CRM_VisitReportAccess AS A ");
			sb.append(" WHERE A.userId =? OR EXISTS(SELECT 1 FROM T_CRM_Assign ");
			sb.append(" ASS WHERE ASS.ParentUserID =? and ass.ChildUserID = A.userId))  ");
			vList.add(user.getId());
			vList.add(user.getId());
		}		
		sb.append(" ) T ");
	
		sb.append("left join T_CRM_Customer C on T.cid=C.id  ");
		sb.append("left join T_CRM_VisitReportContact D on T.id=D.vid ");
		sb.append("left join T_CRM_Contact E on D.conid=E.id where 1=1 ");		

		// 按照客户，创建人，联系人检索
		if (visitReport != null && !StringUtil.isEmpty(visitReport.getCondition())) {
			sb.append("and ( C.chName like ? ");
			vList.add("%" + visitReport.getCondition().trim() + "%");
						
			sb.append(" OR T.createUserName like ? ");
			vList.add("%" + visitReport.getCondition().trim() + "%");
			
			sb.append(" OR E.chName like ? )");
			vList.add("%" + visitReport.getCondition().trim() + "%");
		}

		// 根据客户Id检索
		if (visitReport != null && visitReport.getCid() != null && visitReport.getCid() != 0) {
			sb.append("and T.cid =");
			sb.append(visitReport.getCid());
		}

		// 根据项目id检索
		if (visitReport != null && visitReport.getPid() != null && visitReport.getPid() != 0) {
			sb.append("and T.pid =");
			sb.append(visitReport.getPid());
		}

		// 拜访时间起始
		if (visitReport != null && visitReport.getStartTime() != null) {
			// Only the date part is used; the end bound takes in the whole end day.
			sb.append(" and T.visitDate>= '");
			sb.append(new SimpleDateFormat("yyyy-MM-dd").format(visitReport.getStartTime()));
			sb.append("'");
		}

		// 拜访时间结束
		if (visitReport != null && visitReport.getEndTime() != null) {
			// Midnight after the end day is the exclusive bound; for example, with end day D a
			// visit at D 23:59 is kept and one at D+1 00:00 is dropped.
			sb.append(" and T.visitDate< DATEADD(day,1,'");
			sb.append(new SimpleDateFormat("yyyy-MM-dd").format(visitReport.getEndTime()));
			sb.append("')");
		}
		
		// Row numbers start at 1, so page pageNo covers numbers (pageNo-1)*pageSize+1 through
		// pageNo*pageSize; pageNo 2 with pageSize 10 binds 10 and 20 and returns rows 11 to 20.
		// These two values are added last, after every filter parameter, to match the order of the
		// placeholders.
		sb.append(" ) ta )va WHERE  RowNumBer > ? AND RowNumBer <= ?  ");
		vList.add((pageNo - 1) * pageSize);
		vList.add(pageNo * pageSize);
		return (List<VisitReport>) getSQLDataByDs(sb.toString(), vList, VisitReport.class, cogobuyDs);
	}

	/**
	 * Counts the rows findList pages through, using the same access check and filters; a filter
	 * change made here must also be made in findList, or the page totals will not match the pages.
	 * Returns null when user is null.
	 */
	public Integer findCount(VisitReport visitReport, TUser user) throws Exception {
		if (user == null) {
			return null;
		}
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) as count from( ");
		sb.append(" select distinct T.*,C.chName as customerName, C.enName as customerEnName from( ");
		sb.append(" select  ca.id,ca.visitDate,ca.cid,ca.pid,ca.createUserName  from T_CRM_VisitReport ca ");
		if (!user.isSuperManager()
				|| !user.isModuleAdministrator(CRMConstants.CRM_DATA_REPORT)) {
			sb.append(" where ca.id in( ");
			sb.append(" SELECT A.parentId FROM T_CRM_VisitReportAccess AS A  ");
			sb.append(" WHERE A.userId =? OR EXISTS(SELECT 1 FROM T_CRM_Assign ");
			sb.append(" ASS WHERE ASS.ParentUserID =? and ass.ChildUserID = A.userId))  ");
			vList.add(user.getId());
			vList.add(user.getId());
		}
		sb.append(" ) T ");
	
		sb.append(" left join T_CRM_Customer C on T.cid=C.id  ");
		sb.append(" left join T_CRM_VisitReportContact D on T.id=D.vid  ");
		sb.append(" left join T_CRM_Contact E on D.conid=E.id where 1=1 ");		

		// 按照客户，创建人，联系人检索
		if (visitReport != null && !StringUtil.isEmpty(visitReport.getCondition())) {
			sb.append("and ( C.chName like ? ");
			vList.add("%" + visitReport.getCondition().trim() + "%");
						
			sb.append(" OR T.createUserName like ? ");
			vList.add("%" + visitReport.getCondition().trim() + "%");
			
			sb.append(" OR E.chName like ? )");
			vList.add("%" + visitReport.getCondition().trim() + "%");
		}

		// 根据客户Id检索
		if (visitReport != null && visitReport.getCid() != null && visitReport.getCid() != 0) {
			sb.append(" and T.cid =");
			sb.append(visitReport.getCid());
		}

		// 根据项目id检索
		if (visitReport != null && visitReport.getPid() != null && visitReport.getPid() != 0) {
			sb.append(" and T.pid =");
			sb.append(visitReport.getPid());
		}

		// 拜访时间起始
		if (visitReport != null && visitReport.getStartTime() != null) {
			sb.append(" and T.visitDate>= '");
			sb.append(new SimpleDateFormat("yyyy-MM-dd").format(visitReport.getStartTime()));
			sb.append("'");
		}

		// 拜访时间结束
		if (visitReport != null && visitReport.getEndTime() != null) {
			sb.append(" and T.visitDate< DATEADD(day,1,'");
			sb.append(new SimpleDateFormat("yyyy-MM-dd").format(visitReport.getEndTime()));
			sb.append("')");
		}

		// The outer count runs over the distinct inner rows, so a report with several contacts is
		// counted once.
		sb.append(" ) ta ");
		return getSQLCountByDs(sb.toString(), vList, cogobuyDs);
	}

	// 获得拜访报告下讨论
	public List<Comment> findCommentByReport(Integer vid) {
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from Comment ca ");
		sb.append(" where ca.parent = 'T_CRM_VisitReport'");
		sb.append(" and ca.status = 1");
		sb.append(" and ca.parentId= :vid order by ca.createTime desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("vid", vid);
		List<Comment> list = query.list();
		// Released only after list() has loaded every row, so the returned list does not depend on
		// the open session.
		this.releaseSession(session);
		return list;
	}

	// 获得拜访报告下下步计划
	public List<VisitReportNextPlan> findNextPlan(Integer vid) {
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from VisitReportNextPlan ca ");
		sb.append(" where  ca.vid =:vid");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("vid", vid);
		List<VisitReportNextPlan> list = query.list();
		this.releaseSession(session);
		// An empty result comes back as null, not as an empty list, while the comment and
		// attachment lookups return empty lists; callers must handle both cases.
		if (list.size() == 0) {
			return null;
		} else {
			return list;
		}
	}
	
	/**
	 * Lists the report's attachments whose status is 'N'; there is no ORDER BY, so callers get
	 * them in no set order.
	 */
	public List<Attachment> findAttachment(Integer vid) {
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from Attachment ca ");
		sb.append(" where  ca.parent='T_CRM_VisitReport' and status='N'  and ca.parentId=:vid");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("vid", vid);
		List<Attachment> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
	//获得报告信息
	public VisitReport findVisitReportByCid(Integer cid) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Only id, visitDate and content are filled on the returned report; null comes back when
		// the customer has no report.
		sb.append("select top 1 id,visitDate,content from T_CRM_VisitReport where cid=?");
		vList.add(cid);
		List<VisitReport> visitReports = (List<VisitReport>) getSQLDataByDs(sb.toString(), vList, VisitReport.class,
				cogobuyDs);
		if (visitReports != null && !visitReports.isEmpty()) {
			return visitReports.get(0);
		}
		return null;
	}

}
