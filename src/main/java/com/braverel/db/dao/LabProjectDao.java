/*
 * Builds HQL queries over LabProject entities and runs them through the inherited BaseDao helpers:
 * find, findPageList, findInt, findUnique, queryCount and queryList. Every query excludes rows
 * with isDelete set, and the searches over many projects also drop approvalStatus 'D'.
 * findProjectList and getProjectListCount apply the same filters, so a page and its total agree.
 * getPendingCount and findPendingList pair the same way for the approval inbox, binding named
 * parameters from a map instead of positional ones. Each method grows its query text and its
 * parameter collection step by step, so every appended condition must stay together with its
 * value.
 */
package com.braverel.db.dao;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.db.model.LabProjectSearch;
import com.braverel.db.po.LabProject;
import com.braverel.db.po.TUser;
import com.braverel.share.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.cxf.common.util.StringUtils;

public class LabProjectDao extends BaseDao {
	private BasicDataSource cogobuyDs;
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	/**
	 * 根据条件分页获取实验项目
	 * @param project 查询条件
	 * @param pageNo 页码，与 pageSize 同为 -1 时不分页
	 * @param pageSize 每页条数
	 * @throws Exception
	 * @return List<LabProject>
	 */
	public List<LabProject> findProjectList(LabProjectSearch project, int pageNo,
			int pageSize) throws Exception {
		// Values are bound by position, so they must be added in exactly the order their ?
		// placeholders are appended below; moving a condition without its add call shifts every
		// later binding.
		List<Object> vList = new ArrayList<Object>();
		// The fetch joins load members and the approval process with each project, which repeats a
		// project row per joined row; distinct folds these back to one entity per project. The
		// extra plain join, alias u, is used only for filtering, so the where clause does not
		// narrow the fetched members collection.
		StringBuffer sb = new StringBuffer(
				"select distinct t from LabProject t left join fetch t.members left join fetch t.approvalProcess left join t.members u ");
		sb.append(" where t.isDelete=0 and t.approvalStatus!='D'");
		if (project != null) {
			if(project.getCurrentUser()!=null){
				// Users who are neither super managers nor administrators of the lab timecard
				// module see only projects where they appear as a member or are the creator; the
				// user id is bound twice, once per placeholder.
				if(!project.getCurrentUser().isSuperManager() && !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode())){
					sb.append(" and (u.userId=? or t.createById=? )");
					vList.add(project.getCurrentUser().getId());
					vList.add(project.getCurrentUser().getId());
				}
				// The owner filter is added on top of the visibility rule and uses the same alias
				// u, so owner 1, for instance, keeps only projects where the current user has
				// memberType 1; any owner value other than 0, 1 or 2 adds no condition.
				if(project.getOwner()==0){
					sb.append(" and (u.userId=? and u.memberType=3 )"); //现场执行人
					vList.add(project.getCurrentUser().getId());
				}
				if(project.getOwner()==1){
					sb.append(" and (u.userId=? and u.memberType=1 )"); //项目负责人
					vList.add(project.getCurrentUser().getId());
				}
				if(project.getOwner()==2){
					sb.append(" and (u.userId=? and u.memberType=2 )"); //项目成员
					vList.add(project.getCurrentUser().getId());
				}
			}
			if (project.getProjectDept() != null) {
				sb.append(" and  t.projectDept=? ");
				vList.add(project.getProjectDept());
			}
			if (!StringUtils.isEmpty(project.getProjectNo())) {
				sb.append(" and t.projectNo=?");
				vList.add(project.getProjectNo());
			}
			if (!StringUtils.isEmpty(project.getProjectName())) {
				sb.append(" and  t.projectName like ?");
				// The name is wrapped in % on both sides for a substring match and is not trimmed.
				vList.add("%"+project.getProjectName()+"%");
			}
			if (!StringUtils.isEmpty(project.getStartDateS())) {
				sb.append(" and t.startDate >= ? ");
				vList.add(DateUtil.getDate(project.getStartDateS(),
						6));
			}
			if (!StringUtils.isEmpty(project.getStartDateE())) {
				// Upper bounds are exclusive: the parsed end date is moved one day forward, so end
				// day D becomes startDate < D+1 and any time during day D still matches.
				sb.append(" and  t.startDate < ? ");
				vList.add(DateUtil.addDays(DateUtil.getDate(
						project.getStartDateE(), 6), 1));// 包括结束日期当天
			}
			if (!StringUtils.isEmpty(project.getEndDateS())) {
				sb.append(" and t.endDate >= ? ");
				vList.add(DateUtil.getDate(project.getEndDateS(),
						6));
			}
			if (!StringUtils.isEmpty(project.getEndDateE())) {
				sb.append(" and  t.endDate < ? ");
				vList.add(DateUtil.addDays(DateUtil.getDate(
						project.getEndDateE(), 6), 1));// 包括结束日期当天
			}
		}
		sb.append(" order by t.projectId desc ");	
		// Only the pair -1/-1 returns the full list; any other pair, including one where just one
		// value is -1, goes through findPageList.
		if(pageNo==-1&&pageSize==-1){ //不分页
			return this.find(sb.toString(), vList.toArray(new Object[vList.size()]));
		}else{
			return this.findPageList(sb.toString(), pageNo, pageSize, vList.toArray(new Object[vList.size()]));
		}
		
	}

	
	/**
	 * 根据条件获取实验项目数量
	 * @param project 查询条件
	 * @throws Exception
	 * @return int
	 */
	public int getProjectListCount(LabProjectSearch project) throws Exception {
		// Mirrors the filters of findProjectList so the count matches its pages; a condition
		// changed in one method must be changed in the other.
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer(
				"select count(distinct t.projectId)  from LabProject t left  outer join  t.members u   ");
		sb.append(" where t.isDelete=0 and t.approvalStatus!='D'");
		if (project != null) {
			if(project.getCurrentUser()!=null){
				if(!project.getCurrentUser().isSuperManager() && !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode())){
					sb.append(" and (u.userId=? or t.createById=? )");
					vList.add(project.getCurrentUser().getId());
					vList.add(project.getCurrentUser().getId());
				}
				if(project.getOwner()==0){
					sb.append(" and (u.userId=? and u.memberType=3 )");
					vList.add(project.getCurrentUser().getId());
				}
				if(project.getOwner()==1){
					sb.append(" and (u.userId=? and u.memberType=1 )");
					vList.add(project.getCurrentUser().getId());
				}
				if(project.getOwner()==2){
					sb.append(" and (u.userId=? and u.memberType=2 )");
					vList.add(project.getCurrentUser().getId());
				}
			}
			if (project.getProjectDept() != null) {
				sb.append(" and  t.projectDept=? ");
				vList.add(project.getProjectDept());
			}
			if (!StringUtils.isEmpty(project.getProjectNo())) {
				sb.append(" and t.projectNo=?");
				vList.add(project.getProjectNo());
			}
			if (!StringUtils.isEmpty(project.getProjectName())) {
				sb.append(" and  t.projectName like ?");
				vList.add("%"+project.getProjectName()+"%");
			}
			if (!StringUtils.isEmpty(project.getStartDateS())) {
				sb.append(" and t.startDate >= ? ");
				vList.add(DateUtil.getDate(project.getStartDateS(),
						6));
			}
			if (!StringUtils.isEmpty(project.getStartDateE())) {
				sb.append(" and  t.startDate < ? ");
				vList.add(DateUtil.addDays(DateUtil.getDate(
						project.getStartDateE(), 6), 1));// 包括结束日期当天
			}
			if (!StringUtils.isEmpty(project.getEndDateS())) {
				sb.append(" and t.endDate >= ? ");
				vList.add(DateUtil.getDate(project.getEndDateS(),
						6));
			}
			if (!StringUtils.isEmpty(project.getEndDateE())) {
				sb.append(" and  t.endDate < ? ");
				vList.add(DateUtil.addDays(DateUtil.getDate(
						project.getEndDateE(), 6), 1));// 包括结束日期当天
			}
		}
		return this.findInt(sb.toString(), vList.toArray(new Object[vList.size()]));	
	}

	/**
	 * 根据主键，获取实验项目信息
	 */
	public LabProject getLabProject(int id) {
		// Loads one project with its members, budgets, time reports and histories in a single
		// query; unlike the list queries it does not exclude approvalStatus 'D'.
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer(" from LabProject t left join fetch t.members u" +
				"  left join fetch t.budgets bg " +
				"  left join fetch t.timeReports  tr " +
				"  left join fetch t.historys  h ");
		sb.append(" where t.isDelete=0 ");
		// An id of 0 adds no key condition, leaving only the isDelete filter.
		if (id != 0) {
			sb.append(" and t.projectId=?");
			vList.add(id);
		}
		return (LabProject) this.findUnique(sb.toString(), vList
				.toArray(new Object[vList.size()]));
	}

	/** 
	 * 获取待审核数量 
	 * @param p 查询条件
	 * @param user 当前审核人
	 * @return 待审核数量
	 * @throws Exception
	 */
	public Long getPendingCount(LabProjectSearch p,TUser user) throws Exception {
		// Without a user there is no approver to match, so 0 is returned without querying.
		if(user==null){
			return 0l;
		}
		HashMap<String,Object> map= new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		// The explicit null check is needed because in SQL approvalStatus != 'D' is not true for a
		// null status, which would drop projects that have no status yet.
		sb.append("select count(distinct t.projectId) from LabProject t where t.isDelete =:isDelete and ((t.approvalStatus is null) or (t.approvalStatus !=:approvalStatus))");
		// A project counts only when a FlowApprovalProcess row for parent 'lab_project' points at
		// it, is the current step ('1') and is assigned to this user.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='lab_project' and cur.parentId = t.id"); 
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");  
		
		map.put("userId", user.getId()); 
		map.put("isDelete", false);
		map.put("approvalStatus", "D");	
		
		if(p!=null){
			// Unlike findProjectList, these filters trim the number and name, and there is no
			// department or owner filter.
			if (!StringUtils.isEmpty(p.getProjectNo())) {
				sb.append(" and t.projectNo=:projectNo");
				map.put("projectNo", p.getProjectNo().trim());
			}
			if (!StringUtils.isEmpty(p.getProjectName())) {
				sb.append(" and  t.projectName like :projectName");
				map.put("projectName", "%"+p.getProjectName().trim()+"%");
			}
			if (!StringUtils.isEmpty(p.getStartDateS())) {
				sb.append(" and t.startDate >=:startDate1 ");
				map.put("startDate1", DateUtil.getDate(p.getStartDateS(),
						6));
			}
			if (!StringUtils.isEmpty(p.getStartDateE())) {
				sb.append(" and  t.startDate <:startDate2 ");
				map.put("startDate2", DateUtil.addDays(DateUtil.getDate(
						p.getStartDateE(), 6), 1));// 包括结束日期当天
			}
			if (!StringUtils.isEmpty(p.getEndDateS())) {
				sb.append(" and t.endDate >= :endDate1 ");
				map.put("endDate1", DateUtil.getDate(p.getEndDateS(),
						6));
			}
			if (!StringUtils.isEmpty(p.getEndDateE())) {
				sb.append(" and  t.endDate < :endDate2 ");
				map.put("endDate2", DateUtil.addDays(DateUtil.getDate(
						p.getEndDateE(), 6), 1));// 包括结束日期当天
			}
		}	
		return this.queryCount(sb,map);
	}
	
	/** 
	 * 根据条件获取待审核模块列表
	 * @param p 查询条件
	 * @param user 当前审核人
	 * @return 待审核项目列表
	 * @throws Exception
	 */
	public List<LabProject> findPendingList(LabProjectSearch p, TUser user, int pageNo, int pageSize) throws Exception {
		// Returns null, not an empty list, when no user is given, so callers must check for it.
		if(user==null){
			return null;
		}
		HashMap<String,Object> map= new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		// Uses the same conditions as getPendingCount so the list and the count agree.
		sb.append("select distinct t from LabProject t where t.isDelete =:isDelete and ((t.approvalStatus is null) or (t.approvalStatus !=:approvalStatus))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='lab_project' and cur.parentId = t.id"); 
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");  
		
		map.put("userId", user.getId()); 
		map.put("isDelete", false);
		map.put("approvalStatus","D");	
		if(p!=null){
			if (!StringUtils.isEmpty(p.getProjectNo())) {
				sb.append(" and t.projectNo=:projectNo");
				map.put("projectNo", p.getProjectNo().trim());
			}
			if (!StringUtils.isEmpty(p.getProjectName())) {
				sb.append(" and  t.projectName like :projectName");
				map.put("projectName", "%"+p.getProjectName().trim()+"%");
			}
			if (!StringUtils.isEmpty(p.getStartDateS())) {
				sb.append(" and t.startDate >=:startDate1 ");
				map.put("startDate1", DateUtil.getDate(p.getStartDateS(),
						6));
			}
			if (!StringUtils.isEmpty(p.getStartDateE())) {
				sb.append(" and  t.startDate <:startDate2 ");
				map.put("startDate2", DateUtil.addDays(DateUtil.getDate(
						p.getStartDateE(), 6), 1));// 包括结束日期当天
			}
			if (!StringUtils.isEmpty(p.getEndDateS())) {
				sb.append(" and t.endDate >= :endDate1 ");
				map.put("endDate1", DateUtil.getDate(p.getEndDateS(),
						6));
			}
			if (!StringUtils.isEmpty(p.getEndDateE())) {
				sb.append(" and  t.endDate < :endDate2 ");
				map.put("endDate2", DateUtil.addDays(DateUtil.getDate(
						p.getEndDateE(), 6), 1));// 包括结束日期当天
			}
		}	
		// Newest projects by creation time come first; paging is passed to queryList as pageNo and
		// pageSize.
		sb.append(" order by t.createTime desc");
		return this.queryList(sb,map,pageNo ,pageSize);
	}

	
	/**
	 * 项目是否有費用
	 * @param projectId 项目主键
	 * @return 有计划费用时为 true
	 */
	public boolean hasAmt(int projectId) {
		// Looks up a non-deleted project by key and reports whether planAmt is set; a planAmt of
		// zero still gives true, since only null counts as no amount.
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer(" from LabProject t ");
		sb.append(" where t.isDelete=0 and t.projectId=?");
		vList.add(projectId);
		LabProject labProject=(LabProject) this.findUnique(sb.toString(), vList
				.toArray(new Object[vList.size()]));
		if(labProject.getPlanAmt()==null){
			return false;
		}else{
			return true;
		}
		
	}
	/**
	 * 查询当前用户是项目负责人，项目成员、，项目创建者
	 * @param project 查询条件
	 * @return
	 * @throws Exception
	 */
	public List<LabProject> findMyProjectList(LabProjectSearch project) throws Exception {
		// Returns every visible project ordered by name, with no paging, applying only the
		// visibility and department filters; the owner, number, name and date filters of
		// findProjectList are not applied here.
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer(
				" from LabProject t left join fetch t.members u left join fetch t.approvalProcess  ");
		sb.append(" where t.isDelete=0 and t.approvalStatus!='D'");
		if (project != null) {
			if(project.getCurrentUser()!=null){
				if(!project.getCurrentUser().isSuperManager() && !project.getCurrentUser().isModuleAdministrator(FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode())){
					sb.append(" and (u.userId=? or t.createById=? )");
					vList.add(project.getCurrentUser().getId());
					vList.add(project.getCurrentUser().getId());
				}
			}
			if (project.getProjectDept() != null) {
				sb.append(" and  t.projectDept=? ");
				vList.add(project.getProjectDept());
			}
		}
		sb.append(" order by t.projectName ");	
		return this.find(sb.toString(), vList.toArray(new Object[vList.size()]));
	}
	


}
