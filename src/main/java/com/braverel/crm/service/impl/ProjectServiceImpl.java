/*
 * Manages CRM projects through the injected project, access, contact and visit-report DAOs and a
 * mail helper, all set by setters before use. saveProject stamps a new project with time, creator
 * and company from the user and persists it, then writes its detail rows and contact links and
 * records a CREATE access entry. findProjectById assembles a project with its contacts, details,
 * latest visit report, visit count and comments. updateProject copies three editable fields onto
 * the stored project, then replaces its contact links and detail rows by deleting the old ones and
 * saving the submitted ones. findPages counts before fetching a page, and sendMail sends a
 * templated notice to a given address list.
 */
package com.braverel.crm.service.impl;

import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.crm.dao.AccessDao;
import com.braverel.crm.dao.ContactDao;
import com.braverel.crm.dao.ProjectDao;
import com.braverel.crm.dao.VisitReportDao;
import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.Project;
import com.braverel.crm.po.ProjectAccess;
import com.braverel.crm.po.ProjectContact;
import com.braverel.crm.po.ProjectDetail;
import com.braverel.crm.po.VisitReport;
import com.braverel.crm.service.IProjectService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectServiceImpl implements IProjectService {

	private ProjectDao crmProjectDao;
	private AccessDao accessDao;
	private ContactDao contactDao;
	private VisitReportDao visitReportDao;
	private MailUtils mailUtil;
	
	@Override
	public void saveProject(Project project,TUser user) throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		// The update time reuses the creation time, so a new project starts with both timestamps
		// equal.
		project.setCreateTime(new Date());
		project.setUpdateTime(project.getCreateTime());
		project.setCreateUserId(user.getId());
		project.setCreateUserName(user.getName());
		project.setCompanyName(user.getCompanyName());
		project.setCompanyCode(user.getCompanyCode());
		// This save must come first: both helpers below return without writing when getId() is
		// still null after this call.
		this.crmProjectDao.saveOrUpdate(project);
		
		//保存项目明细
		this.saveOrUpdateDetail(project);
		//保存项目联系人
		this.saveContact(project);
		
		//保存为新建
		ProjectAccess access = new ProjectAccess();
		// Links the creating user to the project id so the creation is recorded as an access entry
		// of type CREATE.
		access.setAccessType(AccessType.CREATE);
		access.setUserId(user.getId());
		access.setParentId(project.getId());
		access.setCreateTime(new Date());
		accessDao.saveOrUpdate(access);
	}
	
	private void saveOrUpdateDetail(Project project) throws Exception{
		// Returns on a null id or an empty detail list; getDetail() must not return null, as it is
		// dereferenced here.
		if(project.getId()==null||project.getDetail().isEmpty()){
			return;
		}
		
		List<ProjectDetail> details = new ArrayList<ProjectDetail>();
		for(ProjectDetail detail:project.getDetail()){
			// Keeps only non-null details with a product line or a mode, and points each kept
			// detail at the project; a detail with both empty is dropped.
			if(detail!=null&&((!StringUtil.isEmpty(detail.getProductLine()))||(!StringUtil.isEmpty(detail.getMode())))){
				detail.setPid(project.getId());
				details.add(detail);
			}
			
		}
		if(details==null||details.isEmpty()){
			return;
		}
		
		// All kept details are written in one batch through the project DAO.
		crmProjectDao.saveOrUpdateAll(details);
	}
	
	/*保存项目联系人*/
	public void saveContact(Project project) {
		// Like the detail helper, this needs an assigned project id and a non-null contact list.
		if(project.getId()==null||project.getContacts().isEmpty()){
			return;
		}
		List<Contact> contacts = project.getContacts();
		List<ProjectContact> projectContacts=new ArrayList<ProjectContact>();
		for(Contact contact:contacts){
			// Only contacts that already have a non-zero id are linked; for contact ids 5, 0 and
			// null, just one link, for 5, is built.
			if (contact ==null||contact.getId()==null||contact.getId()==0) {

			}else{
				//保存与项目的关系
				ProjectContact projectContact = new ProjectContact();
				projectContact.setConid(contact.getId());
				projectContact.setPid(project.getId());
				projectContact.setCreateTime(new Date());
				projectContacts.add(projectContact);
				}
		}
		
		if(projectContacts==null||projectContacts.isEmpty()){
			return;
		}
		
		// The link rows are saved together through the project DAO.
		crmProjectDao.saveOrUpdateAll(projectContacts);
	}

	@Override
	public Project findProjectById(Integer id, TUser user) throws Exception {

		if(user==null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		
		VisitReport visitReport=new VisitReport();
		visitReport.setPid(id);
		// Asks for page 1 with page size 1, so at most one visit report of this project comes back
		// and becomes the latest report shown.
		List<VisitReport> visitreports=visitReportDao.findList(visitReport, user, 1, 1);
		Project project = crmProjectDao.findProjectById(id);
		project.setContacts(contactDao.findContactByPro(id));
		project.setDetail(crmProjectDao.findDetailByProId(id));
		// The total visit count is queried only when a report exists; otherwise it is set to 0
		// without a second query.
		if(visitreports.size()!=0){
			project.setVisitReport(visitreports.get(0));
			project.setVisitreportCount(visitReportDao.findCount(visitReport, user));
		}else{
			project.setVisitreportCount(0);
		}
		
		// A failure while loading comments is printed, and the project is still returned without
		// comments.
		try {
			project.setComments(crmProjectDao.findCommentByPro(id));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return project;
	}
	
	@Override
	public Pages findPages(Project project, TUser user, int pageNo,
			int pageSize) throws Exception {
		if(user==null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		
		Pages pages = new Pages();
		Integer count = new Integer(0);
		count = crmProjectDao.findCount(project,user);
		pages.setCount(count);
		// The page list is queried only when the count is positive; otherwise the list stays unset
		// and only count, page number and size are filled.
		if (count > 0) {
			List<Project> projectList = crmProjectDao.findList(project, user,pageNo,pageSize);
			pages.setList(projectList);
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public void updateProject(Project project,TUser user) throws Exception {
		// Returns silently when there is no project or its id is null or 0.
		if (project == null || project.getId() ==null || project.getId()==0) {
			return;
		}
		
		// Only stage, description and competitor are copied; every other stored field keeps its
		// value.
		Project projectTemp = crmProjectDao.findProjectById(project.getId());
		projectTemp.setProjectStage(project.getProjectStage());
		projectTemp.setDiscription(project.getDiscription());
		projectTemp.setCompetitor(project.getCompetitor());
		crmProjectDao.saveOrUpdate(projectTemp);
		
		// Existing contact links are deleted before the submitted ones are saved, so the project
		// ends with exactly the submitted contacts; an empty submitted list leaves it with none.
		List<ProjectContact> projectContact = crmProjectDao.findProjectContact(project);
		if (projectContact != null && !projectContact.isEmpty()) {	
			crmProjectDao.delete(projectContact);
		}
		saveContact(project);
		
		// Details are replaced the same way, and submitted details with neither product line nor
		// mode are dropped by the helper.
		List<ProjectDetail> projectDetails=crmProjectDao.findDetailByProId(project.getId());
		if(projectDetails!=null&&!projectDetails.isEmpty()){
			crmProjectDao.delete(projectDetails);
		}
		saveOrUpdateDetail(project);
		
	}

	@Override
	public void sendMail(List<String> mails, Project project,TUser user) {
		// Returns without mailing when there are no addresses or no project; user is required, as
		// its name goes into the message and title.
		if(mails==null||mails.isEmpty()||project==null){
			return ;
		}
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("project", project);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg","" + user.getName() + "在CRM系统中创建了一个新的项目，访问以下链接查看：");
		cogoBuyMail.setToMails(mails.toArray(new String[] {}));
		cogoBuyMail.setTitle("[CRM新建项目通知] - " + user.getName() + "通知您,在CRM系统新建了一个项目 ");
		cogoBuyMail.setTemplate("crmProjectMail.ftl");
		cogoBuyMail.setModel(map);
		// Replies go to the creating user only when that user has a non-empty mail address.
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Send failures are printed and not rethrown, so the caller never learns of them.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ProjectDao getCrmProjectDao() {
		return crmProjectDao;
	}

	public void setCrmProjectDao(ProjectDao crmProjectDao) {
		this.crmProjectDao = crmProjectDao;
	}

	public AccessDao getAccessDao() {
		return accessDao;
	}

	public void setAccessDao(AccessDao accessDao) {
		this.accessDao = accessDao;
	}

	public ContactDao getContactDao() {
		return contactDao;
	}

	public void setContactDao(ContactDao contactDao) {
		this.contactDao = contactDao;
	}

	public MailUtils getMailUtil() {
		return mailUtil;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setVisitReportDao(VisitReportDao visitReportDao) {
		this.visitReportDao = visitReportDao;
	}

	

}
