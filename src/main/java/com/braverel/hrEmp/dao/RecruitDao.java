/*
 * Queries Recruit and Interview records with optional search filters, paging and counts. Each
 * count/list pair shares a converQuerySQL overload, chosen by parameter type, which appends "and"
 * clauses plus named parameters after a base condition. Recruit dates filter on approvalTime;
 * Interview queries cover only rows with isPool=1 and filter on intoPoolTime. findInterviewByReId
 * alone runs native SQL through the separately injected BasicDataSource instead of the HQL
 * session.
 */
package com.braverel.hrEmp.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.hrEmp.po.Interview;
import com.braverel.hrEmp.po.Recruit;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class RecruitDao extends BaseDao {
	/**
	 * The BasicDataSource used only by findInterviewByReId; it is set through the setter below and
	 * stays null until then.
	 */
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	public Long findCount(Recruit recruit) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// "1=1" gives converQuerySQL a fixed condition to append its " and ..." clauses to,
		// whether or not any filter is present.
		sb.append("select count(distinct t.id) from Recruit t where 1=1");
		
		converQuerySQL(sb, recruit, map);
		
		return queryCount(sb, map);
	}
	
	public List<Recruit> findList(Recruit recruit, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from Recruit t where 1=1 ");

		converQuerySQL(sb, recruit, map);
		sb.append(" order by t.createTime desc");

		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	private void converQuerySQL(StringBuffer sb, Recruit recruit,
			HashMap<String, Object> map) {
		// A null criteria object adds no filters, so every Recruit row is counted or listed.
		if(recruit == null) return;
		
		//审批时间
		if(recruit.getStartDate() != null){
			// The start of the range is inclusive and applies to approvalTime, not createTime.
			sb.append(" and t.approvalTime >= :startDate");
			map.put("startDate", recruit.getStartDate());
		}
		
		if(recruit.getEndDate()!=null){
			sb.append(" and t.approvalTime  < :endDate");
			// The end bound is exclusive and uses the value CommonUtil.getDateByCon derives from
			// the end date with argument 1.
			map.put("endDate", CommonUtil.getDateByCon(recruit.getEndDate(), 1));
		}
		
		//职位
		if(!StringUtil.isEmpty(recruit.getPositionName())){
			sb.append(" and t.positionName like :positionName escape '@'");
			map.put("positionName", new StringBuilder("%").append(recruit.getPositionName()).append("%").toString());
		}

		//部门名称
		if(!StringUtil.isEmpty(recruit.getDeptName())){
			sb.append(" and t.deptName like :deptName escape '@'");
			map.put("deptName", new StringBuilder("%").append(recruit.getDeptName()).append("%").toString());
		}

	}
	
	private List<Recruit> queryCaList(StringBuffer sb,
			HashMap<String, Object> map, int pageNo, int pageSize) throws Exception {
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// -1 for either argument returns all rows. pageNo is 1-based: pageNo 4 with pageSize 15
		// skips 15 × 3 = 45 rows.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		
		List<Recruit> list = query.list();
		releaseSession(session);
		
		return list;
	}
	
	public Recruit findById(Integer id) throws Exception{
		if(id == null) return null;
		
		StringBuffer sb = new StringBuffer();
		
		// No isDelete or other condition applies; uniqueResult gives null when no Recruit has the
		// id.
		sb.append("select ca from Recruit ca ");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		
		Recruit object = (Recruit)query.uniqueResult();
		
		releaseSession(session);
		
		return object;
	}
	
	public List<Interview> findInterviewByReId(Integer recruitId) throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Only the id and name columns are selected, with recruitId bound to the single "?"
		// placeholder from vList.
		sb.append("select id,name from T_HrEmp_Interview where recruitId =? ");
		vList.add(recruitId);	
		
		// Goes through getSQLDataByDs with the separate BasicDataSource rather than the Hibernate
		// session.
		return (List<Interview>)getSQLDataByDs(sb.toString(),vList, Interview.class,cogobuyDs);
	}
	
	public Long findCount(Interview interview) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Only interviews with isPool=1 are counted; findList applies the same base condition so
		// the total and the pages agree.
		sb.append("select count(distinct t.id) from Interview t where t.isPool=1 ");
		
		converQuerySQL(sb, interview, map);
		
		return queryCount(sb, map);
	}
	
	public List<Interview> findList(Interview interview, int pageNo, int pageSize)
	throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from Interview t  where t.isPool=1 ");

		converQuerySQL(sb, interview, map);
		// Ordered by intoPoolTime, newest first, the same field the date filter uses.
		sb.append(" order by t.intoPoolTime desc ");
		
		return queryCaListforInterview(sb, map, pageNo, pageSize);
	}
	
	
	private void converQuerySQL(StringBuffer sb, Interview interview,
			HashMap<String, Object> map) {
		if(interview == null) return;
		
		//入库时间
		if(interview.getStartDate() != null){
			sb.append(" and t.intoPoolTime >= :startDate");
			map.put("startDate", interview.getStartDate());
		}
		
		if(interview.getEndDate()!=null){
			sb.append(" and t.intoPoolTime  < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(interview.getEndDate(), 1));
		}
		
		//学历
		if(!StringUtil.isEmpty(interview.getEducation())){
			// Education is an exact match on the trimmed value, while the other text fields below
			// use %value% partial matching.
			sb.append(" and t.education =:education ");
			map.put("education", interview.getEducation().trim());
		}
		
		//专业
		if(!StringUtil.isEmpty(interview.getMajor())){
			sb.append(" and t.major like :major escape '@'");
			map.put("major", new StringBuilder("%").append(interview.getMajor()).append("%").toString());
		}
		
		//姓名
		if(!StringUtil.isEmpty(interview.getName())){
			sb.append(" and t.name like :name escape '@'");
			map.put("name", new StringBuilder("%").append(interview.getName()).append("%").toString());
		}
		
		//部门
		if(!StringUtil.isEmpty(interview.getDept())){
			sb.append(" and t.dept like :dept escape '@'");
			map.put("dept", new StringBuilder("%").append(interview.getDept()).append("%").toString());
		}
		
		//职位
		if(!StringUtil.isEmpty(interview.getPositionName())){
			sb.append(" and t.positionName like :positionName escape '@'");
			map.put("positionName", new StringBuilder("%").append(interview.getPositionName()).append("%").toString());
		}
		
		//状态
		if(!StringUtil.isEmpty(interview.getReportStatus())){
			// Status is matched as a substring, so a shorter entered value also matches longer
			// reportStatus values that contain it.
			sb.append(" and t.reportStatus like :reportStatus escape '@'");
			map.put("reportStatus", new StringBuilder("%").append(interview.getReportStatus()).append("%").toString());
		}
	}
	
	
	/**
	 * Pages and runs the Interview query in the same way as queryCaList, with -1 disabling paging;
	 * no lazy collections are initialized before the session is released.
	 */
	private List<Interview> queryCaListforInterview(StringBuffer sb,
			HashMap<String, Object> map, int pageNo, int pageSize) throws Exception {
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		
		List<Interview> list = query.list();
		releaseSession(session);
		
		return list;
	}
	
}
