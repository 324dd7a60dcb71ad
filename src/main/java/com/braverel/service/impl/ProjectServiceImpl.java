/*
 * Service layer for projects that passes create, query and delete calls on to the injected
 * ProjectDao and adds status derivation, notification mail and an Excel export. updateProject
 * derives the status from the progress before saving. sendMail reloads the project, picks the
 * remark to report, builds a subject from the affect and priority levels, and takes its To and CC
 * lists from getMails, which reloads the project again and joins distinct addresses with
 * semicolons. getMailsNotReport builds the same list but removes the addresses of report users.
 * createwb writes one row per project into the first sheet of a template workbook, reusing cell
 * styles from the template's third row.
 */
package com.braverel.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.ProjectDao;
import com.braverel.db.po.TProject;
import com.braverel.db.po.TProjectAttachment;
import com.braverel.db.po.TProjectReUser;
import com.braverel.db.po.TProjectRemark;
import com.braverel.db.po.TProjectType;
import com.braverel.db.po.TUser;
import com.braverel.service.IProjectService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.MailSendUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProjectServiceImpl implements IProjectService {
	private Logger log = LoggerFactory.getLogger(getClass());

	private ProjectDao projectDao;
	

	public void setProjectDao(ProjectDao projectDao) {
		this.projectDao = projectDao;
	}

	@Override
	public int getProjectListCount(TProject tProject) throws Exception {
		return projectDao.queryTProjectListCount(tProject);
	}

	@Override
	public List<TProject> getProjectList(TProject tProject, int pageNo, int pageSize) throws Exception {
		return projectDao.queryTProjectList(tProject, pageNo, pageSize);
	}

	@Override
	public TProject getProject(int projectId, Integer operatorId) throws Exception {
		return projectDao.queryTProject(projectId, operatorId);
	}
	
	@Override
	public void create(TProject project) throws Exception {
		projectDao.create(project);
	}
	@Override
	public List<TUser> findTUserList(TUser tuser) throws Exception {
		return projectDao.findTUserList(tuser);
	}
	@Override
	public void addRemark(TProjectRemark premark) throws Exception {
		projectDao.addRemark(premark);
	}
	@Override
	public void addAttachment(TProjectAttachment pAttachment) throws Exception {
		projectDao.save(pAttachment);
	}
	@Override
	public void updateProject(TProject project) throws Exception {
		//状态不为2时按进度设置状态：0-100之间为0，负数为2，100为3（完成）
		if(project.getStatus() == null || project.getStatus() != 2){
			// Example: progress 50 gives status 0, -1 gives 2, and 100 gives 3; progress 0 or
			// above 100 leaves the status as it was. getProgress must not be null here, because
			// comparing it with an int unboxes it and would throw a NullPointerException.
			if(project.getProgress() > 0 && project.getProgress() < 100){
				project.setStatus(0);
			}else if(project.getProgress() < 0){
				project.setStatus(2);
			}else if(project.getProgress() == 100){
				project.setStatus(3);
				// An end time that is already set is kept, so reaching 100 again does not move the
				// completion date.
				if(project.getEndTime()==null)
					project.setEndTime(new Date());
			} 
		}
		projectDao.updateProject(project);
	}

	@Override
	public void updateProjectName(Integer id, String name) throws Exception {
		projectDao.updateProjectName(id, name);
	}

	@Override
	public void sendMail(MailUtils mailUtil,int mailType,TProject p,TProjectRemark premark, TUser operator) throws Exception {
		// Only the id of the passed project is used; name, levels, remarks and users all come from
		// this fresh load.
		p = getProject(p.getId(), null);
		
		Map<Object,Object> map = new HashMap<Object,Object>();
		// An empty remark is the default, so the template always gets a premark entry, even when
		// premark is null or its id is not among the project's remarks.
		TProjectRemark r = new TProjectRemark();
		if(premark!=null){
			for (Iterator iterator = p.getRemarks().iterator(); iterator
					.hasNext();) {
				TProjectRemark remark = (TProjectRemark) iterator.next();
				// Objects.equals lets remarks with null ids be compared without throwing.
				if(Objects.equals(remark.getId(), premark.getId())){
					r = remark;
					break;
				}
			}
		}
		String mailSubject = "";
		
		// Example: affect level 1, priority level 1 and name Alpha give the subject 【高】【紧急】[Alpha]
		// [項目提醒]; any other level leaves out its tag.
		if(p.getAffectLevel()!=null&&p.getAffectLevel()==1){
			mailSubject = mailSubject +"【高】" ;
		}
		if(p.getPriorityLevel()!=null&&p.getPriorityLevel()==1){
			mailSubject = mailSubject +"【紧急】";
		}
		mailSubject = mailSubject + "[" +p.getName()+"]";
		mailSubject = mailSubject + " [項目提醒]";
		map.put("project", p);
		map.put("premark", r);
		map.put("mailType", mailType);
		map.put("operator", operator);
		// Failures while sending are caught and printed here, so sendMail does not rethrow them to
		// its caller.
		try {
			// Each of the two getMails calls loads the project again by id.
			String result = MailSendUtil.sendMailByCogobuy(getMails(p.getId(),"To"),mailSubject, 
					getMails(p.getId(), "CC"),"projectMail.ftl", map);
			log.info(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根据projectId和sendType获取接受列表
	 */
	@Override
	public String getMails(int projectId, String sendType) throws Exception {
		TProject project = getProject(projectId, null);
		List<String> mails = new ArrayList<String>();
		// A sendType other than To or CC adds no address, so the result is an empty string.
		if("To".equals(sendType)){
			//项目负责人
			if(project.getPersonChargeTUser() != null) mails.add(project.getPersonChargeTUser().getUserMail());
		}else if("CC".equals(sendType)){
			//发起人
			if(project.getCreateTUser() != null) mails.add(project.getCreateTUser().getUserMail());
			//跟进人
			if(project.getFollowerTUser() != null) mails.add(project.getFollowerTUser().getUserMail());
			if(project.getProjectReUsers() != null){
				for (Iterator iterator = project.getProjectReUsers().iterator(); iterator
						.hasNext();) {
					TProjectReUser pru = (TProjectReUser) iterator.next();
					mails.add(pru.getUser().getUserMail());
				}
			}
		}
		// Keying the map on the address itself removes duplicates, such as a creator who is also
		// the follower; HashMap iteration order means the joined order need not follow the order
		// in which addresses were added.
		Map<String, String> m= new HashMap<String, String>();
		for(String string :mails){
			m.put(string, string);
		}
		String mailTo = "";
        for (Iterator iterator = m.values().iterator(); iterator
                .hasNext();) {
            String string = (String) iterator.next();
            // The first address is taken as it is and later ones are appended after a semicolon,
            // so a@x and b@x give a@x;b@x.
            if(mailTo.length() > 1){
                mailTo = mailTo + ";" + string;
            }else mailTo = string;
        }
		return mailTo;
	}
	
	/**
	 * 根据projectId和sendType获取接受列表
	 */
	@Override
	public String getMailsNotReport(int projectId, String sendType) throws Exception {
		TProject project = getProject(projectId, null);
		// Users returned by projectReportUser are taken off the recipient list after duplicates
		// are merged.
		List<TUser> rusers = projectDao.projectReportUser();
		List<String> mails = new ArrayList<String>();
		if("To".equals(sendType)){
			//项目负责人
			if(project.getPersonChargeTUser() != null) mails.add(project.getPersonChargeTUser().getUserMail());
		}else if("CC".equals(sendType)){
			//发起人
			if(project.getCreateTUser() != null) mails.add(project.getCreateTUser().getUserMail());
			//跟进人
			if(project.getFollowerTUser() != null) mails.add(project.getFollowerTUser().getUserMail());
			if(project.getProjectReUsers() != null){
				for (Iterator iterator = project.getProjectReUsers().iterator(); iterator
						.hasNext();) {
					TProjectReUser pru = (TProjectReUser) iterator.next();
					mails.add(pru.getUser().getUserMail());
				}
			}
		}
		Map<String, String> m= new HashMap<String, String>();
		for(String string :mails){
			m.put(string, string);
		}
		// Removal is by address, so a report user is dropped whichever role added them.
		for (TUser tUser : rusers) {
			m.remove(tUser.getUserMail());
		}
		String mailTo = "";
        for (Iterator iterator = m.values().iterator(); iterator
                .hasNext();) {
            String string = (String) iterator.next();
            if(mailTo.length() > 1){
                mailTo = mailTo + ";" + string;
            }else mailTo = string;
        }
		return mailTo;
	}

	@Override
	public void addProjectType(TProjectType projectType) throws Exception {		
		projectDao.save(projectType);
	}

	@Override
	public TProjectType findProjectTypeByName(TProjectType projectType) throws Exception {
		return projectDao.findProjectTypeByName(projectType);
	}


	@Override
	public void delProject(Integer projectId) throws Exception{
		projectDao.delProject(projectId);
	}


	@Override
	public void delAttachmentById(Integer id) {
		projectDao.delAttachment(id);
	}

	@Override
	public TProjectAttachment getAttachmentById(Integer id) {
		return projectDao.get(TProjectAttachment.class, id);
	}

	@Override
	public List<TUser> findAllPersonCharges() throws Exception {
		return projectDao.findAllPersonCharges();
	}
	
	@Override
	public List<TProject> findProsForOnePC(Integer userId) throws  Exception{
		return projectDao.findProsForOnePC(userId);
	}


	@Override
	public List<TUser> findAllFollowers() throws Exception {
		return projectDao.findAllFollowers();
	}


	@Override
	public List<TProject> findProsForOneF(Integer userId) throws Exception {
		return projectDao.findProsForOneF(userId);
	}


	@Override
	public List<TUser> findAllReporters() throws Exception {
		return projectDao.findAllReporters();
	}


	@Override
	public List<TProject> findProsForOneR(Integer userId) throws Exception {
		return projectDao.findProsForOneR(userId);
	}


	@Override
	public void createwb(List<TProject> pro, HSSFWorkbook wb) throws Exception {
		// A null or empty project list leaves the workbook untouched.
		if(pro!=null&&pro.size()>0){  
			HSSFSheet sheet = wb.getSheetAt(0);  
			HSSFRow row = null;  
			//模板样式 
			HSSFCellStyle s_proName = sheet.getRow(2).getCell(0).getCellStyle();
			HSSFCellStyle s_create = sheet.getRow(2).getCell(1).getCellStyle();
			HSSFCellStyle s_personCharge = sheet.getRow(2).getCell(2).getCellStyle();
			HSSFCellStyle s_follower = sheet.getRow(2).getCell(3).getCellStyle();
			HSSFCellStyle s_startDate = sheet.getRow(2).getCell(4).getCellStyle();
			HSSFCellStyle s_endDate = sheet.getRow(2).getCell(5).getCellStyle();
			HSSFCellStyle s_progress = sheet.getRow(2).getCell(6).getCellStyle();
			HSSFCellStyle s_unUpdateWeek = sheet.getRow(2).getCell(7).getCellStyle();
			//host
			String admin_host = PropertyConfigurer.getString("host");
			//填充数据    
			for (int i = 0; i < pro.size(); i++) {
				// 从第3行开始填充数据      
				row = sheet.createRow(i+2);        
				TProject detail = pro.get(i);    
				// 项目名称加链接
				if(!StringUtil.isEmpty(detail.getName())){
					HSSFCell cell =  (HSSFCell) ExportExcelUtil.createCell(row, 0, detail.getName(), s_proName);
					cell.setCellType(HSSFCell.CELL_TYPE_STRING);   
					// The cell holds a HYPERLINK formula that points to
					// host/admin/project_detail?id=<id> and shows the project name; double quotes
					// in the name are doubled so the formula string stays valid, for example A"B
					// becomes A""B.
					cell.setCellFormula(new StringBuilder().append("HYPERLINK(\"").append(admin_host).append("/admin/project_detail?id=").append(String.valueOf(detail.getId()))
							.append("\",\"").append(detail.getName().replace("\"", "\"\"")).append("\")").toString());
				}else{
					ExportExcelUtil.createCell(row, 0, "", s_proName);  
				}
				//发起人（中文名/英文名）
				if(detail.getCreateTUser()!=null&&!StringUtil.isEmpty(detail.getCreateTUser().getName())&&!StringUtil.isEmpty(detail.getCreateTUser().getEnName())){
					// A user is shown as name/enName only when the user exists and both names are
					// non-empty; otherwise the cell is left blank.
					ExportExcelUtil.createCell(row, 1, new StringBuilder().append(detail.getCreateTUser().getName()).append("/").append(detail.getCreateTUser().getEnName()).toString(), s_create);  
				}else{
					ExportExcelUtil.createCell(row, 1, "", s_create);    
				}
				// 负责人
				if(detail.getPersonChargeTUser()!=null&&!StringUtil.isEmpty(detail.getPersonChargeTUser().getName())&&!StringUtil.isEmpty(detail.getPersonChargeTUser().getEnName())){
					ExportExcelUtil.createCell(row, 2, new StringBuilder().append(detail.getPersonChargeTUser().getName()).append("/").append(detail.getPersonChargeTUser().getEnName()).toString(), s_personCharge);  
				}else{
					ExportExcelUtil.createCell(row, 2, "", s_personCharge);    
				}        
				// 跟进人
				if(detail.getFollowerTUser()!=null&&!StringUtil.isEmpty(detail.getFollowerTUser().getName())&&!StringUtil.isEmpty(detail.getFollowerTUser().getEnName())){
					ExportExcelUtil.createCell(row, 3, new StringBuilder().append(detail.getFollowerTUser().getName()).append("/").append(detail.getFollowerTUser().getEnName()).toString(), s_follower);
				}else{
					ExportExcelUtil.createCell(row, 3, "", s_follower);    
				}     
				// 开始时间  
				if(detail.getStartTime()!=null){
					ExportExcelUtil.createCell(row, 4, DateUtil.getDate(detail.getStartTime(), 6), s_startDate);
				}else{
					ExportExcelUtil.createCell(row, 4, "", s_startDate);
				}
				// 结束时间
				if(detail.getEndTime()!=null){
					ExportExcelUtil.createCell(row, 5, DateUtil.getDate(detail.getEndTime(), 6), s_endDate);
				}else{
					ExportExcelUtil.createCell(row, 5, "", s_endDate);
				}  
				// 进度
				if(detail.getProgress()!=null){
					// Progress is written as a whole number rather than as text, so the sheet can
					// treat it as a numeric value.
					ExportExcelUtil.createCell(row, 6, detail.getProgress().intValue(), s_progress);
				}else{
					ExportExcelUtil.createCell(row, 6, "", s_progress);    
				}         
				// 周内更新
				if(detail.getUnUpdateWeek()==0){
					ExportExcelUtil.createCell(row, 7, "1周内", s_unUpdateWeek);   
				}else if(detail.getUnUpdateWeek()>0){
					ExportExcelUtil.createCell(row, 7, new StringBuilder().append(String.valueOf(detail.getUnUpdateWeek())).append("周以前").toString(), s_unUpdateWeek);   
				}else{
					ExportExcelUtil.createCell(row, 7, "", s_unUpdateWeek);        
				}        

			}        
		}    
	}

}
