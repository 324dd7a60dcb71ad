/*
 * Reads and writes projects, their linked users, remarks and attachments, and grants users project
 * roles. The list and count queries build their WHERE clauses from the non-null fields of a
 * TProject probe, so a pager can call both with the same probe. The list query uses HQL with fetch
 * joins, while the count query uses native SQL over the matching tables. Create and update save
 * the project, turn three comma-separated id strings into link rows, and grant each involved user
 * a role chosen by type code. Deletes set status to 1, which the list, count and detail queries
 * exclude. The report-mail lookups run native SQL through the separate data source.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TProject;
import com.braverel.db.po.TProjectAttachment;
import com.braverel.db.po.TProjectReUser;
import com.braverel.db.po.TProjectRemark;
import com.braverel.db.po.TProjectType;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;

public class ProjectDao extends BaseDao {
	/**
	 * Separate data source for the native report queries, passed to getSQLDataByDs. It is null
	 * until setCogobuyDs is called, so those queries need the setter to run first.
	 */
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	@SuppressWarnings("unchecked")
	public List<TProject> queryTProjectList(TProject project,int pageNo,int pageSize) throws Exception {
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer("select distinct t from TProject t  left join fetch t.personChargeTUser p  left join fetch t.createTUser left join fetch t.followerTUser   left join fetch t.projectReUsers ru");
		// Status 1 is what delProject and delAttachment set, so deleted projects never show up
		// here.
		sb.append(" where t.status!=1 ");
		if (project != null) {
			if (project.getId() != null) {
				sb.append(" and t.id=?");
				vList.add(project.getId());
			}
			
			// Type code "P" keeps only 'P001' projects and "B" keeps all others. Any other value,
			// null or empty adds no type filter.
			if(!StringUtil.isEmpty(project.getTypeCode()) && "P".equals(project.getTypeCode())){
				sb.append(" and  t.typeCode='P001'");
			}
			if(!StringUtil.isEmpty(project.getTypeCode()) && "B".equals(project.getTypeCode())){
				sb.append(" and  t.typeCode!='P001'");
			}
			
			if (project.getStartTime() != null) {
				sb.append(" and t.startTime >= ? ");
				vList.add(project.getStartTime());
			}
			if (project.getEndTime() != null) {
				// The end time is also compared with startTime, so both bounds filter on start
				// time. A start of the 1st and an end of the 31st keeps projects that start within
				// those dates.
				sb.append(" and  t.startTime <= ? ");
				vList.add(project.getEndTime());
			}

			// The same "%name%" pattern is bound twice, so a project matches on either the local
			// or the English name of its person in charge.
			if (project.getPersonChargeTUser() != null &&  !StringUtil.isEmpty(project.getPersonChargeTUser().getName())) {
				sb.append(" and (p.name like ?");
				vList.add("%"+project.getPersonChargeTUser().getName()+"%");
				sb.append(" or p.enName like ?)");
				vList.add("%"+project.getPersonChargeTUser().getName()+"%");
			}
			if (project.getPersonCharge() != null) {
				sb.append(" and  t.personCharge = ? ");
				vList.add(project.getPersonCharge());
			}
			// Both null and -1 mean "any status", although status 1 rows stay excluded by the base
			// clause.
			if (project.getStatus() != null && project.getStatus()!=-1) {
				sb.append(" and  t.status=? ");
				vList.add(project.getStatus());
			}
			if (project.getRemindCycle() != null) {
				sb.append(" and  t.remindCycle=? ");
				vList.add(project.getRemindCycle());
			}
			//只取开始时间不晚于提醒时间的项目
			if (project.getNoticeTime() != null) {
				sb.append(" and t.startTime <= ? ");
				vList.add(project.getNoticeTime());
			}
			//只保留与操作人相关的项目
			if (project.getOperatorId() != null) {
				// The operator id is written into the text rather than bound, so vList and
				// placeholder order are unchanged. The test on ru matches if any linked user row
				// belongs to the operator.
				sb.append(" and ( ru.userId="+project.getOperatorId()+"  or t.createUser="+project.getOperatorId()+" or t.personCharge="+project.getOperatorId()+" or t.follower="+project.getOperatorId()+")");
			}
			
			if (!StringUtil.isEmpty(project.getKeyword())) {
				sb.append(" and ( t.name like ?");
				vList.add("%"+project.getKeyword()+"%");
				// The keyword matches the project name or the text of any of its remarks, and its
				// pattern is bound twice like the name filter.
				sb.append(" or exists (select 1 from TProjectRemark pr where pr.projectId=t.id and  pr.remark like ?))");
				vList.add("%"+project.getKeyword()+"%");
			}
			
			
		}
		sb.append(" order by t.planStartTime desc,t.id desc");

		// Passing -1 for both arguments returns every match unpaged. Any other pair goes to
		// findPageList.
		if (pageNo == -1 && pageSize == -1) {
			return find(sb.toString(), vList.toArray(new Object[vList.size()]));
		} else {
			return findPageList(sb.toString(), pageNo, pageSize, vList
			    	.toArray(new Object[vList.size()]));
		}
	} 
	
	
	/**
	 * Counts the rows that queryTProjectList would return for the same probe. Each filter here
	 * must stay in step with that method, or page totals will drift. It joins T_User directly for
	 * the person-in-charge name instead of using fetch joins.
	 */
	public int queryTProjectListCount(TProject project) throws Exception {
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer("select count(*) from T_Project t  left join  T_User u on u.id=t.personCharge  ");
		sb.append(" where t.status!=1");
		if(project !=null){
			if (project.getId() != null) {
				sb.append(" and t.id=?");
				vList.add(project.getId());
			}
			if(!StringUtil.isEmpty(project.getTypeCode()) && "P".equals(project.getTypeCode())){
				sb.append(" and  t.typeCode='P001'");
			}
			if(!StringUtil.isEmpty(project.getTypeCode()) && "B".equals(project.getTypeCode())){
				sb.append(" and  t.typeCode!='P001'");
			}
			if (project.getStartTime() != null) {
				sb.append(" and t.startTime >= ? ");
				vList.add(project.getStartTime());
			}
			if (project.getEndTime() != null) {
				sb.append(" and  t.startTime <= ? ");
				vList.add(project.getEndTime());
			}
			if (project.getPersonChargeTUser() != null &&  !StringUtil.isEmpty(project.getPersonChargeTUser().getName())) {
				sb.append(" and  (u.name like ?");
				vList.add("%"+project.getPersonChargeTUser().getName()+"%");
				sb.append(" or u.enName like ?)");
				vList.add("%"+project.getPersonChargeTUser().getName()+"%");
			}
			if (project.getPersonCharge() != null) {
				sb.append(" and  t.personCharge = ? ");
				vList.add(project.getPersonCharge());
			}
			if (project.getStatus() != null && project.getStatus()!=-1) {
				sb.append(" and  t.status=? ");
				vList.add(project.getStatus());
			}
			if (project.getRemindCycle() != null) {
				sb.append(" and  t.remindCycle=? ");
				vList.add(project.getRemindCycle());
			}
			//只取开始时间不晚于提醒时间的项目
			if (project.getNoticeTime() != null) {
				sb.append(" and t.startTime <= ? ");
				vList.add(project.getNoticeTime());
			}
			//只保留与操作人相关的项目
			if (project.getOperatorId() != null) {
				// An exists subquery is used here instead of joining T_ProjectReUser, so a project
				// with several linked users is still counted once.
				sb.append(" and ( exists (select 1 from T_ProjectReUser ru where ru.userId="+project.getOperatorId()+" and ru.projectId=t.id)");
				// The bracketed names are SQL Server quoted identifiers for the project's own
				// columns.
				sb.append(" or [personCharge]="+project.getOperatorId()+"  or [createUser]="+project.getOperatorId());
				sb.append(" or [follower]="+project.getOperatorId()+")");
			}
			if (!StringUtil.isEmpty(project.getKeyword())) {
				sb.append(" and ( t.name like ?");
				vList.add("%"+project.getKeyword()+"%");
				sb.append(" or exists (select 1 from T_ProjectRemark pr where pr.projectId=t.id and  pr.remark like ?))");
				vList.add("%"+project.getKeyword()+"%");
			}
		}
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		// Positional parameters start at 0 and are bound in the order the filters appended them.
		for(int i = 0 ; i <vList.size();i++)
		{
			query.setParameter(i, vList.get(i));
			
		}
		query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY); 
		// The driver may return the count as various numeric types, so it goes through toString
		// before being parsed into an Integer.
		Integer count = Integer.valueOf(query.uniqueResult().toString());
		releaseSession(session);
		return count;
	}
	
	
	/**
	 * An id of 0 returns null without a query. A null operatorId skips the access check. Otherwise
	 * the project is returned only if the operator created it, is in charge, follows it or is
	 * linked to it. Remarks, linked users with their user records and attachments are loaded in
	 * the same query.
	 */
	public TProject queryTProject(int id,Integer operatorId) throws Exception {
		
		if (id == 0)
			return null;
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer(" from TProject t left join fetch t.remarks  left join fetch t.projectReUsers ru left join fetch ru.user ");

		sb.append("left join fetch t.attachments am");
		sb.append(" where  t.status!=1 and t.id=" + id);
		if (operatorId != null) {
			sb.append(" and (t.createUser="+operatorId+" or t.personCharge="+operatorId+" or t.follower="+operatorId);
			sb.append(" or exists (select 1 from TProjectReUser aa where  aa.projectId=t.id and aa.userId="+operatorId+"  ))");
		}
		return (TProject)findUnique(sb.toString(), null);
	}
	
	/**
	 * The project is saved first so that getId is set before the link rows copy it into projectId.
	 * Empty pieces of an id string are skipped, so "3,,5" gives two rows. Values are trimmed, so
	 * "3, 5" also parses. A non-numeric piece throws NumberFormatException.
	 */
	public void create(TProject project) throws Exception{
		save(project);
		List<TProjectReUser> addList = new ArrayList<TProjectReUser>();
		if(!StringUtil.isEmpty(project.getReUserID())){
			String[] userIds = project.getReUserID().split(",");
			for(String string : userIds ){
				if(!StringUtil.isEmpty(string)){
					TProjectReUser pru = new TProjectReUser();
					pru.setProjectId(project.getId());
					pru.setReType("notice");
					pru.setUserId(Integer.parseInt(string.trim()));
					// A type code containing "P" grants the projectNotice role, and any other code
					// grants projectBuilding. This test uses contains, while the list filter
					// compares with 'P001'.
					if(project.getTypeCode().contains("P")){
						addUserRole(Integer.parseInt(string.trim()));
					}else{
						addUserRoleForBuilding(Integer.parseInt(string.trim()));
					}
					addList.add(pru);
				}
			 }
		}
		if(!StringUtil.isEmpty(project.getReUserReportID())){
			String[] userReportIds = project.getReUserReportID().split(",");
			for(String string : userReportIds ){
				if(!StringUtil.isEmpty(string)){
					TProjectReUser pru = new TProjectReUser();
					pru.setProjectId(project.getId());
					pru.setReType("report");
					pru.setUserId(Integer.parseInt(string.trim()));
					if(project.getTypeCode().contains("P")){
						addUserRole(Integer.parseInt(string.trim()));
					}else{
						addUserRoleForBuilding(Integer.parseInt(string.trim()));
					}
					addList.add(pru);
				}
			 }
		}

		if(!StringUtil.isEmpty(project.getReUserFollowID())){
			String[] userFollowIds = project.getReUserFollowID().split(",");
			for(String string : userFollowIds ){
				if(!StringUtil.isEmpty(string)){
					TProjectReUser pru = new TProjectReUser();
					pru.setProjectId(project.getId());
					pru.setReType("follow");
					pru.setUserId(Integer.parseInt(string.trim()));
					if(project.getTypeCode().contains("P")){
						addUserRole(Integer.parseInt(string.trim()));
					}else{
						addUserRoleForBuilding(Integer.parseInt(string.trim()));
					}
					addList.add(pru);
				}
			 }
		}
		
		// The creator, follower and person in charge get the role but no link row, because they
		// are referenced by the project's own columns.
		if(project.getCreateUser()!=null){
			if(project.getTypeCode().contains("P")){
				addUserRole(project.getCreateUser());
			}else{
				addUserRoleForBuilding(project.getCreateUser());
			}
		}
		if(project.getFollower()!=null){
			if(project.getTypeCode().contains("P")){
				addUserRole(project.getFollower());
			}else{
				addUserRoleForBuilding(project.getFollower());
			}
		}
		if(project.getPersonCharge() != null){
			if(project.getTypeCode().contains("P")){
				addUserRole(project.getPersonCharge());
			}else{
				addUserRoleForBuilding(project.getPersonCharge());
			}
		}
		// All link rows are saved together, after every role grant has run.
		save(addList);
		
	}
	/**
	 * Runs a T-SQL if-not-exists block, so calling it again for the same user adds no second
	 * T_ReUserRole row. The role id is looked up by its code.
	 */
	public void addUserRole(int userId) throws Exception{
		Session session = getSession();
		StringBuffer sb = new StringBuffer("if not exists(select 1 from T_ReUserRole where userId="+userId+" and roleId=(select id from dbo.T_Role where code='projectNotice'))");
			sb.append("begin  insert into T_ReUserRole (userId,roleId) select "+userId+",id from dbo.T_Role where code='projectNotice' end");
		Query query = session.createSQLQuery(sb.toString());
		query.executeUpdate();
		releaseSession(session);
	}
	
	
	
	/**
	 * Same as addUserRole, but it grants the projectBuilding role.
	 */
	public void addUserRoleForBuilding(int userId) throws Exception{
		Session session = getSession();
		StringBuffer sb = new StringBuffer("if not exists(select 1 from T_ReUserRole where userId="+userId+" and roleId=(select id from dbo.T_Role where code='projectBuilding'))");
			sb.append("begin  insert into T_ReUserRole (userId,roleId) select "+userId+",id from dbo.T_Role where code='projectBuilding' end");
		Query query = session.createSQLQuery(sb.toString());
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * Stamps updateTime, deletes every existing link row of the project and rebuilds them from the
	 * three id strings. An id left out of those strings therefore loses its link. Roles granted
	 * earlier are not removed, because the grant methods only insert.
	 */
	public void updateProject(TProject project) throws Exception{
		project.setUpdateTime(new Date());
		update(project);
		List<TProjectReUser> list = find("from TProjectReUser where  projectId="+project.getId()+"");
		// delete is called only when there are existing rows to remove.
		if(list !=null && list.size()>0){
			delete(list);
		}
		List<TProjectReUser> addList = new ArrayList<TProjectReUser>();
		if(!StringUtil.isEmpty(project.getReUserID())){
			String[] userIds = project.getReUserID().split(",");
			for(String string : userIds ){
				if(!StringUtil.isEmpty(string)){
					TProjectReUser pru = new TProjectReUser();
					pru.setProjectId(project.getId());
					pru.setReType("notice");
					pru.setUserId(Integer.parseInt(string.trim()));
					if(project.getTypeCode().contains("P")){
						addUserRole(Integer.parseInt(string.trim()));
					}else{
						addUserRoleForBuilding(Integer.parseInt(string.trim()));
					}
					addList.add(pru);
				}
			 }
		}
		if(!StringUtil.isEmpty(project.getReUserReportID())){
			String[] userReportIds = project.getReUserReportID().split(",");
			for(String string : userReportIds ){
				if(!StringUtil.isEmpty(string)){
					TProjectReUser pru = new TProjectReUser();
					pru.setProjectId(project.getId());
					pru.setReType("report");
					pru.setUserId(Integer.parseInt(string.trim()));
					if(project.getTypeCode().contains("P")){
						addUserRole(Integer.parseInt(string.trim()));
					}else{
						addUserRoleForBuilding(Integer.parseInt(string.trim()));
					}
					addList.add(pru);
				}
			 }
		}
		
		if(!StringUtil.isEmpty(project.getReUserFollowID())){
			String[] userFollowIds = project.getReUserFollowID().split(",");
			for(String string : userFollowIds ){
				if(!StringUtil.isEmpty(string)){
					TProjectReUser pru = new TProjectReUser();
					pru.setProjectId(project.getId());
					pru.setReType("follow");
					pru.setUserId(Integer.parseInt(string.trim()));
					if(project.getTypeCode().contains("P")){
						addUserRole(Integer.parseInt(string.trim()));
					}else{
						addUserRoleForBuilding(Integer.parseInt(string.trim()));
					}
					addList.add(pru);
				}
			 }
		}
		if(project.getCreateUser()!=null){
			if(project.getTypeCode().contains("P")){
				addUserRole(project.getCreateUser());
			}else{
				addUserRoleForBuilding(project.getCreateUser());
			}
		}
		if(project.getFollower()!=null){
			if(project.getTypeCode().contains("P")){
				addUserRole(project.getFollower());
			}else{
				addUserRoleForBuilding(project.getFollower());
			}
		}
		if(project.getPersonCharge() != null){
			if(project.getTypeCode().contains("P")){
				addUserRole(project.getPersonCharge());
			}else{
				addUserRoleForBuilding(project.getPersonCharge());
			}
		}
		save(addList);
		
	
	}
	@SuppressWarnings("unchecked")
	public List<TUser> findTUserList(TUser user) throws Exception {
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer(" from TUser t ");
		sb.append(" where isDelete = 0 ");
		if (user != null) {
			if (!StringUtil.isEmpty(user.getEnName())) {
				sb.append(" and  t.enName = ? ");
				vList.add(user.getEnName());
			}
		}
		sb.append(" order by t.name");

		return find(sb.toString(), vList.toArray(new Object[vList
				.size()]));
	}
	
	public void addRemark(TProjectRemark premark){
		save(premark);
	}
	
	/**
	 * Does nothing when the id is null or no project has that id.
	 */
	public void updateProjectName(Integer id,String name){
		if(id != null){
			TProject p = (TProject)findById(TProject.class, id);
			if(p !=null){
				p.setName(name);
				save(p);
			}
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public TProjectType findProjectTypeByName(TProjectType projectType) {
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer(" from TProjectType t ");
		sb.append(" where 1<>2 ");
		if (projectType != null) {
			if (!StringUtil.isEmpty(projectType.getName())) {
				sb.append(" and  t.name = ? ");
				vList.add(projectType.getName());
			}
		}
		sb.append(" order by t.name");

		return (TProjectType)findUnique(sb.toString(), vList.toArray(new Object[vList
				.size()]));
	}
	
	/**
	 * Soft delete: setting status 1 hides the project from the list, count and detail queries.
	 */
	public void delProject(Integer id){
		if(id != null){
			TProject p = (TProject)findById(TProject.class, id);
			if(p !=null){
				p.setStatus(1);
				save(p);
			}
		}
	}
	
	/**
	 * Soft delete for one attachment by setting its status to 1.
	 */
	public void delAttachment(Integer id){
		if(id != null){
			TProjectAttachment pa = (TProjectAttachment)findById(TProjectAttachment.class, id);
			if(pa !=null){
				pa.setStatus(1);
				save(pa);
			}
		}
	}
	/**
	 * 查询所有汇报时间邮件的人
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TUser> projectReportUser()  throws Exception{
		// Selects the T_User columns of each report user whose status is 0, run on the separate
		// data source.
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer("select u.* from T_ProjectReportUser t left join T_User u on t.userId=u.id  where t.status=0");

		List<TUser> list =  (List<TUser>) getSQLDataByDs(sb.toString(),
				vList, TUser.class, cogobuyDs);
		return list;
	}
	/**
	 * 归属负责人
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TUser> findAllPersonCharges() throws Exception {
		// Returns one entry per person in charge of an active (status 0) project who is also an
		// active report user. GROUP BY makes the ids distinct, and only the id column is selected,
		// so the other TUser fields stay unset.
		List< TUser> persons = new ArrayList<TUser>();
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer("select p.personCharge as id from T_Project p where p.status=0 and exists (select 1 from T_ProjectReportUser pru where pru.status=0 and  pru.userId=p.personCharge) group by p.personCharge");
		
		persons = (List<TUser>) getSQLDataByDs(sb.toString(), vList, TUser.class, cogobuyDs);
		return persons;
	}
	
	@SuppressWarnings("unchecked")
	public List<TProject> findProsForOnePC(Integer userId) throws Exception{
		// Returns active projects of one person in charge, with users, remarks and links loaded. A
		// null userId returns the active projects of everyone.
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer(" from TProject t  left join fetch t.personChargeTUser p  left join fetch t.createTUser left join fetch t.followerTUser left join fetch t.remarks r  left join fetch t.projectReUsers ru");
		sb.append(" where t.status=0 ");
		if(userId !=null){
			sb.append(" and t.personCharge=?");
			vList.add(userId);
		}
		
		return find(sb.toString(), vList.toArray(new Object[vList.size()]));
	}
	/**
	 * 关注人
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TUser> findAllFollowers() throws Exception {
		// Same pattern as findAllPersonCharges, but it returns followers of active projects who
		// are active report users.
		List< TUser> persons = new ArrayList<TUser>();
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer("select p.follower as id from T_Project p where p.status=0 and exists(select 1 from T_ProjectReportUser pru where pru.status=0 and  pru.userId=p.follower)\tgroup by p.follower");
		persons = (List<TUser>) getSQLDataByDs(sb.toString(), vList, TUser.class, cogobuyDs);
		return persons;
	}
	
	
	@SuppressWarnings("unchecked")
	public List<TProject> findProsForOneF(Integer userId) throws Exception{
		List vList = new ArrayList();
		// A null userId drops the follower filter. Results are ordered by person-in-charge name,
		// then type code.
		StringBuffer sb = new StringBuffer(" from TProject t  left join fetch t.personChargeTUser p  left join fetch t.createTUser left join fetch t.followerTUser left join fetch t.remarks r  left join fetch t.projectReUsers ru");
		sb.append(" where t.status=0 ");
		if(userId !=null){
			sb.append(" and t.follower=?");
			vList.add(userId);
		}
		sb.append(" order by p.name asc, t.typeCode asc");
		return find(sb.toString(), vList.toArray(new Object[vList.size()]));
	}
	
	/**
	 * 所有汇报人
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TUser> findAllReporters() throws Exception {
		// Returns ids of users linked with reType 'report' to an active project who are also
		// active report users. The test on pu in WHERE drops the unmatched rows of the left join.
		List< TUser> persons = new ArrayList<TUser>();
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer("select pu.userId as id from T_Project p\tleft join T_ProjectReUser  pu on pu.projectId=p.id where p.status=0 and pu.reType='report' and exists(select 1 from T_ProjectReportUser pru where pru.status=0 and  pru.userId=pu.userId) group by pu.userId");
		persons = (List<TUser>) getSQLDataByDs(sb.toString(), vList, TUser.class, cogobuyDs);
		return persons;
	}
	
	
	@SuppressWarnings("unchecked")
	public List<TProject> findProsForOneR(Integer userId) throws Exception{
		List vList = new ArrayList();
		StringBuffer sb = new StringBuffer(" from TProject t  left join fetch t.personChargeTUser p  left join fetch t.createTUser left join fetch t.followerTUser left join fetch t.remarks r  left join fetch t.projectReUsers ru");
		// Only projects that have a 'report' link are kept. When a userId is given, that link must
		// also belong to this user.
		sb.append(" where t.status=0 and ru.reType='report'");
		if(userId !=null){
			sb.append(" and ru.userId=?");
			vList.add(userId);
		}
		sb.append(" order by p.name asc, t.typeCode asc");
		return find(sb.toString(), vList.toArray(new Object[vList.size()]));
	}
	
	
	
}
