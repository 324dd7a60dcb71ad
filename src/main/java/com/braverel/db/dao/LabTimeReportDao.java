/*
 * Builds and runs the queries behind lab time reports: personal report lists, per-date and
 * per-project time totals, department lists, and single-day fetch and delete. Each search method
 * turns an optional LabTimeReportSearch into a string of clauses, collecting positional values in
 * a list whose order matches the ? placeholders. HQL queries go through the inherited find,
 * findPageList, findInt and findUnique helpers. Native SQL aggregates open a session from
 * getSession, bind values by index, page with setFirstResult and setMaxResults, map each row into
 * a transient LabTimeReport, and then call releaseSession. Every list method has a count
 * counterpart that repeats its filter clauses, so that paging totals match the rows returned.
 */
package com.braverel.db.dao;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.db.model.LabTimeReportSearch;
import com.braverel.db.po.LabTimeReport;
import com.braverel.share.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.cxf.common.util.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;

public class LabTimeReportDao extends BaseDao {
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * 查询我的工时列表
	 */
	public List<LabTimeReport> findTimeReportList(LabTimeReportSearch project,
			int pageNo, int pageSize) throws Exception {
		// Holds the values for the positional ? markers. Each clause and its value are appended
		// together, so the list order always matches the placeholder order.
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer(" from LabTimeReport t  ");
		// Rows are hidden by the isDelete flag rather than removed, so every query here starts
		// from isDelete=0.
		sb.append(" where t.isDelete=0 ");
		if(project != null){
			// Users who are neither super managers nor administrators of the lab timecard module
			// see only their own reports. Either role lifts the createById restriction and sees
			// all reports.
			if(project.getCurrentUser() != null
					&& !project.getCurrentUser().isSuperManager()
					&& !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode()) ){
				sb.append(" and  t.createById=? ");
				vList.add(project.getCurrentUser().getId());
			}
			if(!StringUtils.isEmpty(project.getCreateByName())){
				sb.append(" and  t.createByName like ? ");
				// The name is wrapped for a contains match, so "li" becomes "%li%" and matches any
				// creator name with "li" anywhere in it.
				vList.add("%" + project.getCreateByName() + "%");
			}
			if (!StringUtils.isEmpty(project.getReportDateS())) {
				// Both date bounds are inclusive. Each bound is added only when its string is
				// non-empty, so either end of the range can stay open.
				sb.append(" and t.reportDate >= ? ");
				vList.add(DateUtil.getDate(project.getReportDateS(), 6));
			}
			if (!StringUtils.isEmpty(project.getReportDateE())) {
				sb.append(" and  t.reportDate <= ? ");
				vList.add(DateUtil.getDate(project.getReportDateE(), 6));
			}
			if (!StringUtils.isEmpty(project.getTimeReportNo())) {
				sb.append(" and t.timeReportNo = ? ");
				vList.add(project.getTimeReportNo());
			}
			if (!StringUtils.isEmpty(project.getMinTime())) {
				// NaN marks a failed parse. Input "7.5" adds totalTime >= 7.5, while "abc" leaves
				// NaN and the filter is silently dropped rather than throwing.
				double minTime = Double.NaN;
				try {
					minTime = Double.parseDouble(project.getMinTime());
				} catch (NumberFormatException e) {
				}
				if (!Double.isNaN(minTime)) {
					sb.append(" and t.totalTime >= ? ");
					vList.add(minTime);
				}
			}
			if (!StringUtils.isEmpty(project.getMaxTime())) {
				double maxTime = Double.NaN;
				try {
					maxTime = Double.parseDouble(project.getMaxTime());
				} catch (NumberFormatException e) {
				}
				if (!Double.isNaN(maxTime)) {
					sb.append(" and t.totalTime <= ? ");
					vList.add(maxTime);
				}
			}
			if(!StringUtils.isEmpty(project.getProjectName())){
				sb.append(" and  t.projectName like ? ");
				vList.add("%" + project.getProjectName() + "%");
			}
			if(!StringUtils.isEmpty(project.getWorkContent())){
				sb.append(" and  t.workContent like ? ");
				vList.add("%" + project.getWorkContent() + "%");
			}
			
		}
		// Ties on reportDate are broken by creator name and then start time, which gives a
		// repeatable order across pages.
		sb.append(" order by t.reportDate  desc, t.createByName , t.startTime  ");
		// Only when both arguments are -1 is the full list returned unpaged. Any other pair goes
		// to findPageList.
		if (pageNo == -1 && pageSize == -1) {
			return find(sb.toString(), vList.toArray(new Object[vList.size()]));
		}
		return findPageList(sb.toString(), pageNo, pageSize, vList.toArray(new Object[vList.size()]));
	}
	
	/**
	 * 查询我的工时总数
	 */
	public int getTimeReportListCount(LabTimeReportSearch project)
			throws Exception {
		// Repeats the filters of findTimeReportList clause for clause. A filter added to one
		// method has to be added to the other, or the page count will not match the listed rows.
		List<Object> vList = new ArrayList<Object>();
		// Counts by timeReportId over the same soft-delete, ownership and search filters. There is
		// no ordering, because only the total is needed.
		StringBuffer sb = new StringBuffer("select count(t.timeReportId) from LabTimeReport t   ");
		sb.append(" where t.isDelete=0 ");
		if (project != null) {
			if(project.getCurrentUser() != null
					&& !project.getCurrentUser().isSuperManager()
					&& !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode()) ){
				sb.append(" and  t.createById=? ");
				vList.add(project.getCurrentUser().getId());
			}
			if(!StringUtils.isEmpty(project.getCreateByName())){
				sb.append(" and  t.createByName like ? ");
				vList.add("%" + project.getCreateByName() + "%");
			}
			if (!StringUtils.isEmpty(project.getReportDateS())) {
				sb.append(" and t.reportDate >= ? ");
				vList.add(DateUtil.getDate(project.getReportDateS(), 6));
			}
			if (!StringUtils.isEmpty(project.getReportDateE())) {
				sb.append(" and  t.reportDate <= ? ");
				vList.add(DateUtil.getDate(project.getReportDateE(), 6));
			}
			if (!StringUtils.isEmpty(project.getTimeReportNo())) {
				sb.append(" and t.timeReportNo = ? ");
				vList.add(project.getTimeReportNo());
			}
			if (!StringUtils.isEmpty(project.getMinTime())) {
				double minTime = Double.NaN;
				try {
					minTime = Double.parseDouble(project.getMinTime());
				} catch (NumberFormatException e) {
				}
				if (!Double.isNaN(minTime)) {
					sb.append(" and t.totalTime >= ? ");
					vList.add(minTime);
				}
			}
			if (!StringUtils.isEmpty(project.getMaxTime())) {
				double maxTime = Double.NaN;
				try {
					maxTime = Double.parseDouble(project.getMaxTime());
				} catch (NumberFormatException e) {
				}
				if (!Double.isNaN(maxTime)) {
					sb.append(" and t.totalTime <= ? ");
					vList.add(maxTime);
				}
			}
			if(!StringUtils.isEmpty(project.getProjectName())){
				sb.append(" and  t.projectName like ? ");
				vList.add("%" + project.getProjectName() + "%");
			}
			if(!StringUtils.isEmpty(project.getWorkContent())){
				sb.append(" and  t.workContent like ? ");
				vList.add("%" + project.getWorkContent() + "%");
			}
		}
		return findInt(sb.toString(), vList.toArray(new Object[vList.size()]));
	}
	
	/**
	 * 查询我的工时统计总数（按日期或按项目）
	 */
	public int getTimeReportDistributeCountMy(Integer userId, String groupBy){
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		// "my_date" counts distinct report dates and "my_project" counts distinct project id/name
		// pairs. These are the group counts the two paged distribute methods below use as totals.
		if (!StringUtils.isEmpty(groupBy) && "my_date".equals(groupBy)) {
			// The inner query yields one row per group and the outer count(*) counts those rows. A
			// user with reports on 3 different dates gets 3.
			sb.append("select count(*) from (select count(*) as c  from lab_time_report where is_delete=0 and create_by_id=? GROUP BY report_date) as t  ");
		} else if (!StringUtils.isEmpty(groupBy) && "my_project".equals(groupBy)){
			sb.append("select count(*) from (select count(*) as c  from lab_time_report where is_delete=0 and create_by_id=? GROUP BY project_id,project_name) as t   ");
		}
		// The user id fills the single create_by_id placeholder shared by both query shapes.
		vList.add(userId);
		Session session = getSession();
		SQLQuery query = session.createSQLQuery(sb.toString());
		for(int i=0; i<vList.size(); i++){
			query.setParameter(i, vList.get(i));
		}
		query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		// The native count comes back as a driver-specific numeric object. It is read through
		// toString and Integer.valueOf, so whatever numeric type the driver returns is converted
		// the same way.
		int count = Integer.valueOf(query.uniqueResult().toString());
		releaseSession(session);
		return count;
	}
	
	/**
	 * 查询我的工时统计（按日期）
	 */
	public List<LabTimeReport> findTimeReportDistributeMyDate(Integer userId, String groupBy, int pageNo,
			int pageSize) throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		// Produces one row per report date, holding that day's summed total_time, with the newest
		// date first.
		sb.append("select report_date,sum(total_time) as total_time from lab_time_report where is_delete=0 and create_by_id=? GROUP BY report_date "+
				" order by  report_date desc ");
		vList.add(userId);

		Session session = getSession();
		SQLQuery query = session.createSQLQuery(sb.toString());
		for (int i = 0; i < vList.size(); i++) {
			query.setParameter(i, vList.get(i));
		}
		// Pages are 1-based. For pageNo 3 and pageSize 20, rows 40 to 59 are returned. Passing -1
		// for either argument returns every row.
		if (pageSize != -1 && pageNo != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		// Declaring the scalars fixes the Java types of the columns, so the casts to Date and
		// Double below match what the query returns.
		query.addScalar("report_date", Hibernate.DATE);
		query.addScalar("total_time", Hibernate.DOUBLE);
		List<Object[]> list = query.list();
		List<LabTimeReport> resultList = new ArrayList<LabTimeReport>();
		// The LabTimeReport objects built here are plain carriers that hold only the date and
		// total. They are not loaded entities and have no id.
		for (Object[] objects : list) {
			LabTimeReport obj = new LabTimeReport();
			obj.setReportDate((Date) objects[0]);
			obj.setTotalTime((Double) objects[1]);
			resultList.add(obj);
		}
		releaseSession(session);
		return resultList;
	}
	
	/**
	 * 查询我的工时统计（按项目）
	 */
	public List<LabTimeReport> findTimeReportDistributeMyProject(Integer userId, String groupBy, int pageNo,
			int pageSize) throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		// Groups by both project_id and project_name, so each project yields one summed row,
		// ordered by name.
		sb.append("select project_id,project_name,sum(total_time) as total_time from lab_time_report where is_delete=0 and create_by_id=? GROUP BY project_id,project_name "+
				" order by  project_name  ");
		vList.add(userId);

		Session session = getSession();
		SQLQuery query = session.createSQLQuery(sb.toString());
		for (int i = 0; i < vList.size(); i++) {
			query.setParameter(i, vList.get(i));
		}
		if (pageSize != -1 && pageNo != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		// The scalar types fix the casts below: Integer for the id, String for the name, Double
		// for the sum.
		query.addScalar("project_id", Hibernate.INTEGER);
		query.addScalar("project_name", Hibernate.STRING);
		query.addScalar("total_time", Hibernate.DOUBLE);
		List<Object[]> list = query.list();
		List<LabTimeReport> resultList = new ArrayList<LabTimeReport>();
		for (Object[] objects : list) {
			LabTimeReport obj = new LabTimeReport();
			obj.setProjectId((Integer)objects[0]);
			obj.setProjectName((String) objects[1]);
			obj.setTotalTime((Double) objects[2]);
			resultList.add(obj);
		}
		releaseSession(session);
		return resultList;
	}

	/**
	 * 查询工时统计（按项目）总count
	 */
	public int getTimeReportDistributeCount(LabTimeReportSearch project, String groupBy){
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		// Counts the project groups produced by the inner grouped query. This is the total used
		// for paging findTimeReportDistribute.
		sb.append("select count(*) from ( ");
		sb.append("\t\tselect t.project_id,t.project_name,sum(total_time) as total_time from lab_time_report t");
		// The member table is joined so that the charge and manager search types can restrict to
		// projects where the current user holds a given member_type.
		sb.append("\t\tleft join lab_project_member m  on t.project_id=m.project_id");
		sb.append("\t\twhere is_delete=0  ");
		if(project != null){
			// searchType "charge" keeps projects where the current user is a member with
			// member_type 1. "manager" uses member_type 2.
			if(!StringUtils.isEmpty(project.getSearchType()) && "charge".equals(project.getSearchType())){
				sb.append(" and (m.user_id=? and m.member_type=1 )");
				vList.add(project.getCurrentUser().getId());
			}
			if(!StringUtils.isEmpty(project.getSearchType()) && "manager".equals(project.getSearchType())){
				sb.append(" and (m.user_id=? and m.member_type=2 )");
				vList.add(project.getCurrentUser().getId());
			}
			if(!StringUtils.isEmpty(project.getCreateByName())){
				sb.append(" and  t.create_By_Name like ? ");
				vList.add("%" + project.getCreateByName() + "%");
			}
			if (!StringUtils.isEmpty(project.getReportDateS())) {
				sb.append(" and t.report_Date >= ? ");
				vList.add(DateUtil.getDate(project.getReportDateS(), 6));
			}
			if (!StringUtils.isEmpty(project.getReportDateE())) {
				sb.append(" and  t.report_Date <= ? ");
				vList.add(DateUtil.getDate(project.getReportDateE(), 6));
			}
			if (!StringUtils.isEmpty(project.getMinTime())) {
				double minTime = Double.NaN;
				try {
					minTime = Double.parseDouble(project.getMinTime());
				} catch (NumberFormatException e) {
				}
				if (!Double.isNaN(minTime)) {
					sb.append(" and t.total_Time >= ? ");
					vList.add(minTime);
				}
			}
			if (!StringUtils.isEmpty(project.getMaxTime())) {
				double maxTime = Double.NaN;
				try {
					maxTime = Double.parseDouble(project.getMaxTime());
				} catch (NumberFormatException e) {
				}
				if (!Double.isNaN(maxTime)) {
					sb.append(" and t.total_Time <= ? ");
					vList.add(maxTime);
				}
			}
			if(!StringUtils.isEmpty(project.getProjectName())){
				sb.append(" and  t.project_Name like ? ");
				vList.add("%" + project.getProjectName() + "%");
			}
			if(!StringUtils.isEmpty(project.getWorkContent())){
				sb.append(" and  t.work_Content like ? ");
				vList.add("%" + project.getWorkContent() + "%");
			}
		}
		// Grouping by project id and name makes each project one row of the derived table, so the
		// outer count returns the number of projects.
		sb.append("\t GROUP BY t.project_id,t.project_name");
		sb.append("\t\t) as t ");
		Session session = getSession();
		SQLQuery query = session.createSQLQuery(sb.toString());
		for(int i=0; i<vList.size(); i++){
			query.setParameter(i, vList.get(i));
		}
		query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		int count = Integer.valueOf(query.uniqueResult().toString());
		releaseSession(session);
		return count;
	}
	
	/**
	 * 查询项目工时统计列表
	 */
	public List<LabTimeReport> findTimeReportDistribute(LabTimeReportSearch project, int pageNo, int pageSize) throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("\t\tselect t.project_id,t.project_name,sum(total_time) as total_time from lab_time_report t");
		// The member table is joined only for the charge and manager search types, which are the
		// only filters that reference m.
		if (project != null && ("charge".equals(project.getSearchType()) || "manager".equals(project.getSearchType()))) {
			sb.append("\t\tleft join lab_project_member m  on t.project_id=m.project_id");
		}
		sb.append("\t\twhere is_delete=0  ");
		if(project != null){
			if(!StringUtils.isEmpty(project.getSearchType()) && "charge".equals(project.getSearchType())){
				sb.append(" and (m.user_id=? and m.member_type=1 )");
				vList.add(project.getCurrentUser().getId());
			}
			if(!StringUtils.isEmpty(project.getSearchType()) && "manager".equals(project.getSearchType())){
				sb.append(" and (m.user_id=? and m.member_type=2 )");
				vList.add(project.getCurrentUser().getId());
			}
			if(!StringUtils.isEmpty(project.getCreateByName())){
				sb.append(" and  t.create_By_Name like ? ");
				vList.add("%" + project.getCreateByName() + "%");
			}
			if (!StringUtils.isEmpty(project.getReportDateS())) {
				sb.append(" and t.report_Date >= ? ");
				vList.add(DateUtil.getDate(project.getReportDateS(), 6));
			}
			if (!StringUtils.isEmpty(project.getReportDateE())) {
				sb.append(" and  t.report_Date <= ? ");
				vList.add(DateUtil.getDate(project.getReportDateE(), 6));
			}
			if (!StringUtils.isEmpty(project.getMinTime())) {
				double minTime = Double.NaN;
				try {
					minTime = Double.parseDouble(project.getMinTime());
				} catch (NumberFormatException e) {
				}
				if (!Double.isNaN(minTime)) {
					sb.append(" and t.total_Time >= ? ");
					vList.add(minTime);
				}
			}
			if (!StringUtils.isEmpty(project.getMaxTime())) {
				double maxTime = Double.NaN;
				try {
					maxTime = Double.parseDouble(project.getMaxTime());
				} catch (NumberFormatException e) {
				}
				if (!Double.isNaN(maxTime)) {
					sb.append(" and t.total_Time <= ? ");
					vList.add(maxTime);
				}
			}
			if(!StringUtils.isEmpty(project.getProjectName())){
				sb.append(" and  t.project_Name like ? ");
				vList.add("%" + project.getProjectName() + "%");
			}
			if(!StringUtils.isEmpty(project.getWorkContent())){
				sb.append(" and  t.work_Content like ? ");
				vList.add("%" + project.getWorkContent() + "%");
			}
			
			
		}
		// The grouping matches the one in getTimeReportDistributeCount, so the count and the pages
		// describe the same set of project rows.
		sb.append("\t GROUP BY t.project_id,t.project_name order by t.project_name ");
		
		Session session = getSession();
		SQLQuery query = session.createSQLQuery(sb.toString());
		for (int i = 0; i < vList.size(); i++) {
			query.setParameter(i, vList.get(i));
		}
		// Paging is 1-based and is skipped when either argument is -1, the same as in the per-user
		// distribute methods.
		if (pageSize != -1 && pageNo != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		query.addScalar("project_id", Hibernate.INTEGER);
		query.addScalar("project_name", Hibernate.STRING);
		query.addScalar("total_time", Hibernate.DOUBLE);
		List<Object[]> list = query.list();
		List<LabTimeReport> resultList = new ArrayList<LabTimeReport>();
		for (Object[] objects : list) {
			LabTimeReport obj = new LabTimeReport();
			obj.setProjectId((Integer)objects[0]);
			obj.setProjectName((String) objects[1]);
			obj.setTotalTime((Double) objects[2]);
			resultList.add(obj);
		}
		releaseSession(session);
		return resultList;
	
	
	
	}
	
	/**
	 * 根据工时编号获取工时
	 */
	public LabTimeReport getTimeReport(int id){
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer(" from LabTimeReport t ");
		sb.append(" where t.isDelete=0 ");
		// When id is 0, no id condition is added and the query covers every non-deleted report.
		if(id != 0){
			sb.append(" and t.timeReportId=?");
			vList.add(id);
		}
		return (LabTimeReport)this.findUnique(sb.toString(), vList.toArray(new Object[vList.size()]));
	}
	
	public List<LabTimeReport> getTimeReports(int userId, Date date) throws Exception{
		List<Object> vList = new ArrayList<Object>();
		// The fetch join loads each report's labProject in the same query, so the project is
		// available on the returned objects without a further load.
		StringBuffer sb = new StringBuffer(" from LabTimeReport t left join fetch t.labProject ");
		sb.append(" where t.isDelete=0 ");
		// The user and date filters apply only as a pair. When userId is 0 or date is null,
		// neither condition is added.
		if(userId != 0 && date != null){
			sb.append(" and t.createById=? and t.reportDate=? ");
			vList.add(userId);
			vList.add(date);
		}
		// Orders the reports by start time, then end time, which lists a day's entries in time
		// sequence.
		sb.append(" order by t.startTime, t.endTime ");
		return this.find(sb.toString(), vList.toArray(new Object[vList.size()]));
	}
	
	public void deleteTimeReports(int userId, Date date){
		StringBuffer sb = new StringBuffer(" delete LabTimeReport t ");
		sb.append(" where t.isDelete=0 ");
		if(userId != 0 && date != null){
			sb.append(" and t.createById=? and t.reportDate=? ");
		}
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		// Binds the user id to the first placeholder and the date to the second, matching the
		// order of the clause appended above.
		query.setInteger(0, userId);
		query.setDate(1, date);
		// A bulk delete removes the rows outright rather than setting isDelete.
		query.executeUpdate();
		releaseSession(session);
	}

	public List<LabTimeReport> findTimeReportDeptList(LabTimeReportSearch project, int pageNo, int pageSize) throws Exception{
		List<Object> vList = new ArrayList<Object>();
		// Two-entity HQL join; only the LabTimeReport of each row is selected.
		StringBuffer sb = new StringBuffer("  select t from TUser u, LabTimeReport t ");
		sb.append(" where t.isDelete=0 ");
		// The createById = u.id condition is the join condition between the two entities. Without
		// it, the query would pair every report with every user.
		sb.append(" and t.createById = u.id ");
		if(project != null){
			// The department condition is added whenever a search object is given. Ordinary users
			// are limited to their own department, while super managers and module administrators
			// get the fixed department value below.
			sb.append(" and u.dept=? ");
			if(!project.getCurrentUser().isSuperManager() && !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode()) ){
				vList.add(project.getCurrentUser().getDept());
			}else{
				// 管理员查看固定部门
				vList.add("7201-硬蛋/技术");
			}
			if(!StringUtils.isEmpty(project.getCreateByName())){
				sb.append(" and  t.createByName like ? ");
				vList.add("%" + project.getCreateByName() + "%");
			}
			if (!StringUtils.isEmpty(project.getReportDateS())) {
				sb.append(" and t.reportDate >= ? ");
				vList.add(DateUtil.getDate(project.getReportDateS(), 6));
			}
			if (!StringUtils.isEmpty(project.getReportDateE())) {
				sb.append(" and  t.reportDate <= ? ");
				vList.add(DateUtil.getDate(project.getReportDateE(), 6));
			}
		}
		// Uses the same ordering as findTimeReportList: newest date first, then creator name, then
		// start time.
		sb.append(" order by t.reportDate desc, t.createByName , t.startTime  ");
		// Both arguments must be -1 to get the unpaged list. Any other pair is passed to
		// findPageList.
		if (pageNo == -1 && pageSize == -1) {
			return find(sb.toString(), vList.toArray(new Object[vList.size()]));
		}
		return findPageList(sb.toString(), pageNo, pageSize, vList.toArray(new Object[vList.size()]));
	}
	
	public int getTimeReportDeptListCount(LabTimeReportSearch project) throws Exception{
		List<Object> vList = new ArrayList<Object>();
		// Uses the same entity join and the same department and date filters as
		// findTimeReportDeptList, so this count is the paging total for that list.
		StringBuffer sb = new StringBuffer(" select count(*)  from TUser u, LabTimeReport t ");
		sb.append(" where t.isDelete=0 ");
		sb.append(" and t.createById = u.id ");
		if(project != null){
			sb.append(" and u.dept=? ");
			if(!project.getCurrentUser().isSuperManager() && !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode()) ){
				vList.add(project.getCurrentUser().getDept());
			}else{
				// 管理员查看固定部门
				vList.add("7201-硬蛋/技术");
			}
			if(!StringUtils.isEmpty(project.getCreateByName())){
				sb.append(" and  t.createByName like ? ");
				vList.add("%" + project.getCreateByName() + "%");
			}
			if (!StringUtils.isEmpty(project.getReportDateS())) {
				sb.append(" and t.reportDate >= ? ");
				vList.add(DateUtil.getDate(project.getReportDateS(), 6));
			}
			if (!StringUtils.isEmpty(project.getReportDateE())) {
				sb.append(" and  t.reportDate <= ? ");
				vList.add(DateUtil.getDate(project.getReportDateE(), 6));
			}
		}
		// The parameter list is built in the same order as in the list query, so the total matches
		// its pages.
		return findInt(sb.toString(), vList.toArray(new Object[vList.size()]));
	}
}
