/*
 * Loads lab project budgets for list pages, in two forms. findProjectList and getProjectListCount
 * build the same HQL filter over non-deleted LabProjectBudget entities; one returns a page and the
 * other the matching total. getProjectDistributeCount and findProjectDistribute run native SQL
 * that joins budgets, projects and project members and groups the rows; one counts the groups and
 * the other maps them to LabProjectBudgetDistribute objects. Each method adds a condition only for
 * a search field that is set, and keeps its bind values in a list in the same order as the ?
 * placeholders. getLabProjectBudget loads one budget with its project and members.
 */
package com.braverel.db.dao;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.db.model.LabProjectBudgetDistribute;
import com.braverel.db.model.LabProjectBudgetSearch;
import com.braverel.db.po.LabProjectBudget;
import com.braverel.share.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.cxf.common.util.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;

/**
 * Query running and session handling (find, findPageList, findInt, findUnique, getSession,
 * releaseSession) come from BaseDao.
 */
public class LabProjectBudgetDao extends BaseDao{
	private BasicDataSource cogobuyDs;	
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	//查询预算列表
	public List<LabProjectBudget> findProjectList(LabProjectBudgetSearch project,int pageNo,int pageSize)throws Exception{
		// Bind values, kept in the order their ? placeholders are appended; toArray passes them by
		// position, so a new condition must add its value at the same point.
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer(" from LabProjectBudget t  left join fetch t.labProject ");
		sb.append(" where t.isDelete=0 ");
		if(project != null){
			
			// Users who are neither super managers nor administrators of the LAB_TIMECARD module
			// see only budgets whose createById is their own id; with no current user, no such
			// limit is added.
			if(project.getCurrentUser() != null 
					&& !project.getCurrentUser().isSuperManager()
					&& !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode())){
				sb.append(" and t.createById=? ");
				vList.add(project.getCurrentUser().getId());
			}
							
			if(project.getProjectId() != null){
				// The project id is written straight into the query text rather than bound, so it
				// adds nothing to vList.
				sb.append(" and  t.labProject.projectId = "+project.getProjectId());
			}
			if(project.getLabProject() != null && !StringUtils.isEmpty(project.getLabProject().getProjectNo())){
				sb.append(" and  t.labProject.projectNo = ? ");
				vList.add(project.getLabProject().getProjectNo());
			}
			if(!StringUtils.isEmpty(project.getProjectName())){				
				sb.append(" and  t.projectName like ? ");
				// Name and creator filters are substring matches: a name of abc binds %abc%.
				vList.add("%"+project.getProjectName()+"%");
			}
			if(!StringUtils.isEmpty(project.getCreateByName())){				
				sb.append(" and  t.createByName like ? ");
				vList.add("%"+project.getCreateByName()+"%");
			}
			if(!StringUtils.isEmpty(project.getType())){
				sb.append(" and  t.type = ? ");
				vList.add(project.getType());
			}
			if(!StringUtils.isEmpty(project.getStartDate())){
				sb.append(" and t.createTime >= ? ");
				vList.add(DateUtil.getDate(project.getStartDate(), 6));
			}
			if(!StringUtils.isEmpty(project.getEndDate())){
				sb.append(" and  t.createTime <= ? ");
				// The upper bound is the parsed end date plus one day, so with end date D the
				// comparison runs to D plus one day rather than stopping at D itself.
				vList.add(DateUtil.addDays(DateUtil.getDate(project.getEndDate(), 6), 1));
			}
		}
		// Newest first; budgetId breaks ties between equal create times, so rows keep a fixed
		// order across pages.
		sb.append(" order by t.createTime desc, t.budgetId desc ");
		// Passing -1 for both pageNo and pageSize returns every match unpaged; any other pair goes
		// to findPageList.
		if(pageNo==-1 && pageSize==-1){
			return this.find(sb.toString(), vList.toArray(new Object[vList.size()]));
		}
		return this.findPageList(sb.toString(), pageNo, pageSize, vList.toArray(new Object[vList.size()]));
	}
	
	//查询预算数量
	public int getProjectListCount(LabProjectBudgetSearch project) throws Exception{
		List<Object> vList = new ArrayList<Object>();
		// Keeps the same conditions as findProjectList so the total agrees with its pages; the
		// fetch join and ordering are left out because only a number is returned.
		StringBuffer sb = new StringBuffer("select count(*) from LabProjectBudget t   ");
		sb.append(" where t.isDelete=0 ");
		if(project != null){
			if(project.getCurrentUser() != null 
					&& !project.getCurrentUser().isSuperManager()
					&& !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode())){
				sb.append(" and t.createById=? ");
				vList.add(project.getCurrentUser().getId());
			}
			if(project.getProjectId() != null){
				sb.append(" and  t.labProject.projectId = "+project.getProjectId());
			}
			if(project.getLabProject() != null && !StringUtils.isEmpty(project.getLabProject().getProjectNo())){
				sb.append(" and  t.labProject.projectNo = ? ");
				vList.add(project.getLabProject().getProjectNo());
			}
			if(!StringUtils.isEmpty(project.getProjectName())){				
				sb.append(" and  t.projectName like ? ");
				vList.add("%"+project.getProjectName()+"%");
			}
			if(!StringUtils.isEmpty(project.getCreateByName())){				
				sb.append(" and  t.createByName like ? ");
				vList.add("%"+project.getCreateByName()+"%");
			}
			if(!StringUtils.isEmpty(project.getType())){
				sb.append(" and  t.type = ? ");
				vList.add(project.getType());
			}
			if(!StringUtils.isEmpty(project.getStartDate())){
				sb.append(" and t.createTime >= ? ");
				vList.add(DateUtil.getDate(project.getStartDate(), 6));
			}
			if(!StringUtils.isEmpty(project.getEndDate())){
				sb.append(" and  t.createTime <= ? ");
				vList.add(DateUtil.addDays(DateUtil.getDate(project.getEndDate(), 6), 1));
			}
		}
		return this.findInt(sb.toString(), vList.toArray(new Object[vList.size()]));
	}

	public int getProjectDistributeCount(LabProjectBudgetSearch project) {
		List<Object> vList = new ArrayList<Object>();
		// The inner grouped query yields one row per distinct budget and project combination, and
		// the outer count counts those rows, so the total matches the rows findProjectDistribute
		// returns for the same search.
		StringBuffer sb = new StringBuffer("SELECT count(*)  FROM ( SELECT count(*) FROM lab_project_budget b, lab_project p, lab_project_member m  WHERE b.project_id = p.project_id AND b.project_id = m.project_id ");
		if(project != null){
			// 非管理员用户按其在项目中的成员类型限定查看范围
			if(project.getCurrentUser() != null 
					&& !project.getCurrentUser().isSuperManager()
					&& !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode())){
				// Three placeholders, each bound to the current user id below: budget creator on a
				// member row of type 3, project creator, or a member of type 1 or 2 on the
				// project.
				sb.append(" AND ((b.create_by_id = ? AND m.member_type = 3) OR p.create_by_id = ? OR "
						+ "(m.user_id = ? AND (m.member_type = 1 OR m.member_type = 2))) ");
				vList.add(project.getCurrentUser().getId());
				vList.add(project.getCurrentUser().getId());
				vList.add(project.getCurrentUser().getId());
			}
			if(project.getLabProject() != null && !StringUtils.isEmpty(project.getLabProject().getProjectNo())){
				sb.append(" and  p.project_no = ? ");
				vList.add(project.getLabProject().getProjectNo());
			}
			if(!StringUtils.isEmpty(project.getProjectName())){				
				sb.append(" and  p.project_name like ? ");
				vList.add("%"+project.getProjectName()+"%");
			}
			if(!StringUtils.isEmpty(project.getType())){
				sb.append(" and  b.type = ? ");
				vList.add(project.getType());
			}
			if(!StringUtils.isEmpty(project.getStartDate())){
				sb.append(" and b.create_time >= ? ");
				vList.add(DateUtil.getDate(project.getStartDate(), 6));
			}
			if(!StringUtils.isEmpty(project.getEndDate())){
				// Unlike the HQL queries, the end date here is bound as parsed, without the extra
				// day.
				sb.append(" and  b.create_time <= ? ");
				vList.add(DateUtil.getDate(project.getEndDate(), 6));
			}
		}
		sb.append(" GROUP BY p.project_id, p.project_no, p.project_name, p.plan_amt, b.budget_no, b.type, b.amt, b.currency, b.budget_id ) AS c(len)");
		
		Session session = this.getSession();
		SQLQuery query= session.createSQLQuery(sb.toString());
		// Parameters are bound by zero-based position, so vList index i fills the i-th ?.
		for (int i=0;i<vList.size();i++){
			query.setParameter(i, vList.get(i));
		}
		query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		// Going through toString lets Integer.valueOf read the count whatever numeric type the
		// driver returns for it.
		int count = Integer.valueOf(query.uniqueResult().toString());
		releaseSession(session);
		return count;
	}

	public List<LabProjectBudgetDistribute> findProjectDistribute(LabProjectBudgetSearch project, int pageNo, int pageSize) throws Exception {
		List<Object> vList = new ArrayList<Object>();
		// The column aliases must match the addScalar names below, and this select order fixes the
		// objects[] index used in the mapping loop.
		StringBuffer sb = new StringBuffer("SELECT p.project_id as projectId, p.project_no as projectNo, p.project_name as projectName, p.plan_amt as planAmt, "
				+ "b.budget_no as budgetNo, b.type as type, b.amt as amt, b.currency as currency, b.budget_id as budgetId "
				+ "FROM lab_project_budget b, lab_project p, lab_project_member m  WHERE b.project_id = p.project_id AND b.project_id = m.project_id ");
		
		if(project != null){
			
			if(project.getCurrentUser() != null 
					&& !project.getCurrentUser().isSuperManager()
					&& !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode())){

				sb.append(" AND ((b.create_by_id = ? AND m.member_type = 3) OR p.create_by_id = ? OR (m.user_id = ? AND (m.member_type = 1 OR m.member_type = 2))) ");
				vList.add(project.getCurrentUser().getId());
				vList.add(project.getCurrentUser().getId());
				vList.add(project.getCurrentUser().getId());
			}
			
			if(project.getLabProject() != null && !StringUtils.isEmpty(project.getLabProject().getProjectNo())){
				sb.append(" and  p.project_no = ? ");
				vList.add(project.getLabProject().getProjectNo());
			}
			if(!StringUtils.isEmpty(project.getProjectName())){				
				sb.append(" and  p.project_name like ? ");
				vList.add("%"+project.getProjectName()+"%");
			}
			if(!StringUtils.isEmpty(project.getType())){
				sb.append(" and  b.type = ? ");
				vList.add(project.getType());
			}
			if(!StringUtils.isEmpty(project.getStartDate())){
				sb.append(" and b.create_time >= ? ");
				vList.add(DateUtil.getDate(project.getStartDate(), 6));
			}
			if(!StringUtils.isEmpty(project.getEndDate())){
				sb.append(" and  b.create_time <= ? ");
				vList.add(DateUtil.getDate(project.getEndDate(), 6));
			}
		}
		// The join to lab_project_member gives one row per project member; grouping on every
		// selected column folds these together, so each budget appears once.
		sb.append(" GROUP BY p.project_id, p.project_no, p.project_name, p.plan_amt, b.budget_no, b.type, b.amt, b.currency, b.budget_id ");
		// Ordered by project number and then budget number, so the rows of one project stay
		// together.
		sb.append(" order by p.project_no, b.budget_no  ");
		Session session = this.getSession();
		SQLQuery query= session.createSQLQuery(sb.toString());
		for (int i=0;i<vList.size();i++){
			query.setParameter(i, vList.get(i));
		}
		// Paging applies only when neither value is -1; pageNo counts from one, so pageNo 3 with
		// pageSize 20 skips 40 rows and returns up to 20.
		if(pageSize != -1 && pageNo != -1){
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		// Declaring scalar types makes the ids arrive as Integer and the amounts as Double, which
		// the casts in the loop rely on.
		query.addScalar("projectId",Hibernate.INTEGER);
		query.addScalar("projectNo", Hibernate.STRING);
		query.addScalar("projectName", Hibernate.STRING);
		query.addScalar("planAmt", Hibernate.DOUBLE);
		query.addScalar("budgetNo", Hibernate.STRING);
		query.addScalar("type", Hibernate.STRING);
		query.addScalar("amt", Hibernate.DOUBLE);
		query.addScalar("currency", Hibernate.STRING);
		query.addScalar("budgetId", Hibernate.INTEGER);
		
		List<Object[]> list = query.list();
		List<LabProjectBudgetDistribute> resultList = new ArrayList<LabProjectBudgetDistribute>();
		for(Object[] objects : list){
			
			LabProjectBudgetDistribute obj = new LabProjectBudgetDistribute();
			// Each row carries the requesting user taken from the search object.
			obj.setCurrentUser(project.getCurrentUser());
			obj.setProjectId((Integer) objects[0]);
			obj.setProjectNo((String)objects[1]);
			obj.setProjectName((String)objects[2]);
			
			// A null plan amount becomes 0.0, and so does a null budget amount below, so the
			// mapped objects never hold null amounts.
			if(objects[3] != null){
				obj.setPlanAmt((Double)objects[3]);
			} else {
				obj.setPlanAmt(0d);
			}

			
			obj.setBudgetNo((String)objects[4]);
			obj.setType((String)objects[5]);
			
			if(objects[6] != null){
				obj.setAmt((Double)objects[6]);
			} else {
				obj.setAmt(0d);
			}			
			obj.setCurrency((String)objects[7]);
			obj.setBudgetId((Integer)objects[8]);
			
			resultList.add(obj);
			
		}
			
		// The session is released only after every row has been read and mapped.
		releaseSession(session);
		return resultList;
	}

	//根据id查询预算对象
	public LabProjectBudget getLabProjectBudget(int id) {
		
		List<Object> vList = new ArrayList<Object>();
		// Fetch joins load the project and its members together with the budget in one query.
		StringBuffer sb = new StringBuffer(" from LabProjectBudget t left join fetch t.labProject left join fetch t.labProject.members ");
		sb.append(" where t.isDelete=0 ");
		// An id of 0 adds no budgetId condition, leaving only the isDelete filter.
		if(id!=0){
			sb.append(" and t.budgetId=?");
			vList.add(id);
		}
		return (LabProjectBudget) this.findUnique(sb.toString(),vList.toArray(new Object[vList.size()]));
	}
	

}
