/*
 * Handles the admin web requests for projects: listing with filters and paging, exporting that
 * list to an Excel workbook, creating, renaming, updating and deleting projects, adding remarks,
 * and uploading or removing attachments. Request parameters are bound into the fields before an
 * action method runs, and each method reads the logged-in user from the session key "loginUser".
 * Most changes are gated by checkAbledUpdate, which accepts the project's creator, person in
 * charge, follower or a linked "report" user. Methods that answer an Ajax call write a short text
 * code to the response and return null so no view is rendered; the others return a result name for
 * a view.
 */
package com.braverel.action.admin;

import org.springframework.web.util.HtmlUtils;
import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TProject;
import com.braverel.db.po.TProjectAttachment;
import com.braverel.db.po.TProjectReUser;
import com.braverel.db.po.TProjectRemark;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Constants;
import com.braverel.service.IProjectService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.FileUtil;
import com.braverel.util.ImportExcelUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;

public class ProjectAction extends AdminBaseAction {
	private static final long serialVersionUID = 1L;
	private IProjectService projectService;
	private MailUtils mailUtil;
	
	/**
	 * Project id from the request; create, update and addRemark overwrite it afterwards so the
	 * returned view knows which project to show.
	 */
	private Integer id;
	private TProject project;
	private TProjectRemark premark;	
	
	private String startTime;
	private String endTime;
	private String personCharge;
	private String status;
	private String name;
	private String updateStatus;
	private boolean abledUpdate;
	private boolean abledClose;
	private String keyword;
	
	private TProjectAttachment projectAttachment;
	private File file;
	
	/**
	 * Set only by detail, so the detail view can compare the viewer with the project's people.
	 */
	private Integer loginUserId;

    private String whichPath;
    /**
     * Filled by findUser; it holds "userListAjax" only when the search found at least one user.
     */
    public Map<String, Object> ajaxResultMap;

	public String execute() throws Exception{
		return find();
	}
	
	/**
	 * Builds a filter TProject from the request fields and fills pages for the list view with a
	 * fixed page size of 10. Non-super managers pass their own id as operator id to the service;
	 * super managers pass none.
	 */
	public String find() throws Exception {
		TUser user = (TUser) session.get("loginUser");	
		pageSize = 10;
		TProject p = new TProject();
		p.setId(id);
		p.setTypeCode("P");
		p.setStartTime(DateUtil.getDate(startTime, 6));
		p.setEndTime(DateUtil.getDate(endTime, 6));
		TUser personChargeUser = new TUser();
		personChargeUser.setName(personCharge);
		p.setPersonChargeTUser(personChargeUser);
		
		if(keyword != null) keyword = keyword.trim();
		p.setKeyword(keyword);
		
		if(user.isSuperManager() == false) {
			p.setOperatorId(user.getId());
		}
		
		// An empty status becomes "-1", which passes the numeric check below and is sent as the
		// status filter; a non-numeric value leaves the status unset.
		if(StringUtil.isEmpty(status)) {
			status = "-1";
		}
		if(StringUtil.isNum(status)) {
			p.setStatus(Integer.parseInt(status));
		}
		pages = new Pages();
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		pages.setCount(projectService.getProjectListCount(p));
		// With fewer matches than a page holds, the whole list is fetched with -1,-1; e.g. 7
		// matches load all 7, while exactly 10 or more go through paging with pageNo.
		if(pages.getCount() < pageSize) {
			pages.setList(projectService.getProjectList(p,-1,-1));
		} else {
			pages.setList(projectService.getProjectList(p,pageNo,pageSize));
		}
		return "list";
	}
	
	/**
	 * Creates the project with the logged-in user as creator and type code "P001", stores the
	 * first remark if it has text, then sends mail type 1.
	 */
	public String create() throws Exception {
		TUser user = (TUser)session.get("loginUser");
		project.setCreateUser(user.getId());
		project.setTypeCode("P001");
		projectService.create(project);
		// Read after create so the returned view can refer to the new project.
		id = project.getId();
		premark.setProjectId(project.getId());
		premark.setUserId(user.getId());
		// Escaping runs before CRLF becomes <br/>, so only the inserted tags stay markup; trimming
		// comes last, so "  " ends empty and is skipped while "\r\n" becomes "<br/>" and is
		// stored.
		premark.setRemark(HtmlUtils.htmlEscape(premark.getRemark()).replaceAll("\r\n","<br/>").trim());
		if(premark.getRemark().length() > 0) {
			projectService.addRemark(premark);	
		}
		
		projectService.sendMail(mailUtil, 1, project, null, user);
		
		return "addProject";
	}
	
	/**
	 * Loads the project scoped to the user and renames it only if the user may edit it; success
	 * answers "ok", a denial leaves the body empty.
	 */
	public String updateProjectName() throws Exception {
		TUser user = (TUser)session.get("loginUser");
		project = new TProject();
		project = projectService.getProject(id,user.getId());
		if(checkAbledUpdate(user,project)) {
			projectService.updateProjectName(id, name);
			response.getWriter().print("ok");
		}
		return null;
	}
	
	/**
	 * Same flow as updateProjectName, deleting instead of renaming.
	 */
	public String delProject() throws Exception {
		TUser user = (TUser)session.get("loginUser");
		project = new TProject();
		project = projectService.getProject(id,user.getId());
		if(checkAbledUpdate(user,project)) {
			projectService.delProject(id);
			response.getWriter().print("ok");
		}
		return null;
	}
	
	public String update() throws Exception {
		TUser user = (TUser)session.get("loginUser");
		
		// The stored project decides permission and supplies the old status compared with the
		// submitted one.
		TProject pOld = projectService.getProject(project.getId(),user.getId());
		if(checkAbledUpdate(user,pOld)) {
			projectService.updateProject(project);
			id = project.getId();
			//状态改为2或3，或由2改回0时需要重新发邮件
			if(pOld.getStatus().intValue()!=project.getStatus().intValue()&&(project.getStatus()==2||project.getStatus()==3||(pOld.getStatus()==2&&project.getStatus()==0))){
				projectService.sendMail(mailUtil, 2,project,null,user);
			}
		}
		// This reply is decided from the submitted project, not pOld, so the answer "ok" or
		// "isNotAbledUpdate" follows the people in the request data.
		if(checkAbledUpdate(user,project)) {
			response.getWriter().print("ok");
		} else {
			response.getWriter().print("isNotAbledUpdate");
		}
		
		return null;
	}
	
	/**
	 * Checks edit rights on the project named in the upload, saves the file, records it and
	 * answers with encodeAttach's text; a denial or any exception answers "0".
	 */
	public void addAttachment() throws IOException {
		try {
			response.setContentType("text/html;charset=UTF-8");
			TUser user = (TUser)session.get("loginUser");
			if(!checkAbledUpdate(user, projectService.getProject(projectAttachment.getProjectId(), user.getId()))) {
				response.getWriter().print("0");
				return;
			}
			// This local attachment, built by saveFiles, shadows the projectAttachment field,
			// which only carries the request's project id and display name.
			TProjectAttachment projectAttachment = saveFiles();
			projectService.addAttachment(projectAttachment);
			response.getWriter().write(encodeAttach(projectAttachment));
		} catch(Exception e) {
			e.printStackTrace();
			response.getWriter().print("0");
		}
	}
	
	/**
	 * Joins saved name, id, uploader name and the add time (DateUtil style 12) with "##", e.g.
	 * "payment_<n>.pdf##45##<name>##<time>"; the id is read after the service call has stored the
	 * record.
	 */
	private String encodeAttach(TProjectAttachment projectAttachment) {
		return new StringBuilder(String.valueOf(projectAttachment.getFileNameForSave())).append("##")
				.append(projectAttachment.getId()).append("##")
				.append(projectAttachment.getUploader().getName()).append("##")
				.append(DateUtil.getDate(projectAttachment.getAddTime(),12)).toString();
	}

	/**
	 * Writes the upload under the configured file root with a generated name and returns a new,
	 * unsaved record with status 0, the session user as uploader and the current time.
	 */
	private TProjectAttachment saveFiles() throws Exception {
		try {
			TUser user = (TUser)session.get("loginUser");
			// A missing file, display name or session user is raised as a NullPointerException,
			// which addAttachment turns into "0".
			if(file == null || StringUtil.isEmpty(projectAttachment.getFileNameForShow()) || user == null) {
				throw new NullPointerException("上传文件为空！");
			}
			// The extension is taken from the last dot of the display name: "plan.v2.xls" gives
			// "payment_<random>.xls". A name with no dot makes substring(-1) throw, which also
			// ends in "0".
			String saveName = new StringBuilder("payment_").append(CommonUtil.getRandomNumber())
			.append(projectAttachment.getFileNameForShow().substring(projectAttachment.getFileNameForShow().lastIndexOf("."))).toString();
			TProjectAttachment attachment = new TProjectAttachment();
			attachment.setFileNameForShow(projectAttachment.getFileNameForShow());
			attachment.setFileNameForSave(saveName);
			attachment.setUploaderId(user.getId());
			attachment.setProjectId(projectAttachment.getProjectId());
			attachment.setUploader(user);
			attachment.setStatus(0);
			attachment.setAddTime(new Date());
			// The file is written here, before addAttachment inserts the record.
			FileUtil.saveFile(file,new StringBuilder(String.valueOf(Constants.getFileRootDir())).append("/").append(saveName).toString());
			return attachment;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	
	/**
	 * Answers "2" after deleting, and "0" when the attachment is not found, the user may not edit
	 * its project, or anything throws.
	 */
	public void delAttachment() throws Exception {
		try {
			TUser user = (TUser)session.get("loginUser");
			TProjectAttachment attachment = projectService.getAttachmentById(id);
			if(attachment == null || !checkAbledUpdate(user, projectService.getProject(attachment.getProjectId(), user.getId()))) {
				response.getWriter().print("0");
				return;
			}
			projectService.delAttachmentById(id);
			response.getWriter().print("2");
		} catch(Exception e) {
			e.printStackTrace();
			response.getWriter().print("0");
		}
	}
	
	public String addRemark() throws Exception {
		TUser user = (TUser)session.get("loginUser");
		// Super managers load the project without a user id and skip the edit check; others need
		// both the scoped load and checkAbledUpdate. A missing or denied project returns null with
		// no view.
		TProject target = projectService.getProject(premark.getProjectId(), user.isSuperManager() ? null : user.getId());
		if(target == null || (!user.isSuperManager() && !checkAbledUpdate(user, target))) {
			return null;
		}
		premark.setUserId(user.getId());
		premark.setRemark(HtmlUtils.htmlEscape(premark.getRemark()).replaceAll("\r\n","<br/>").trim());
		projectService.addRemark(premark);
		id = premark.getProjectId();
		// Mail type 3 gets a TProject carrying only the id, not the loaded target.
		TProject p = new TProject();
		p.setId(id);
		
		projectService.sendMail(mailUtil, 3, p, premark, user);
		
		return "addRemark";
	}
	
	/**
	 * Loads the project for the detail view and sets the abledUpdate and abledClose flags that
	 * view reads.
	 */
	public String detail() throws Exception {
		TUser user = (TUser)session.get("loginUser");
		setLoginUserId(user.getId());
		// Without an id, project keeps whatever the request bound, possibly null, and a null
		// project makes both flags false.
		if(id != null) {
			project = new TProject();
			if(user.isSuperManager()) {
				project = projectService.getProject(id,null);
			} else {
				project = projectService.getProject(id,user.getId());
			}
			// A missing project is replaced by an empty one, so the view gets an object and the
			// checks run on it rather than on null.
			if(project == null) {
				project= new TProject();
			}
		}
		abledUpdate = checkAbledUpdate(user,project);
		abledClose = checkAbledClose(user,project);
		return "detail";
	}	
	
	/**
	 * 判断用户是否有编辑权限
	 */
	public boolean checkAbledUpdate(TUser user,TProject pro) {
		// Grants edit when the user's id equals the creator, the person in charge, the follower,
		// or the user id of any linked user of type "report"; a null user, project or id gives
		// false. Integer.equals compares the ids by value.
		if(user==null||pro==null) return false;
		Integer userId = user.getId();
		if(userId != null && pro.getCreateUser()!=null && (userId.equals(pro.getCreateUser()))) {
			return true;
		}
		if(userId != null && pro.getPersonCharge()!=null && (userId.equals(pro.getPersonCharge()))) {
			return true;
		}
		if(userId != null && pro.getFollower()!=null && (userId.equals(pro.getFollower()))) {
			return true;
		}
		if(pro.getProjectReUsers()!=null) {
			for(TProjectReUser reUser:pro.getProjectReUsers()) {
				if(userId != null && ("report".equals(reUser.getReType())) && (userId.equals(reUser.getUserId()))) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 判断用户是否有关闭权限
	 */
	public boolean checkAbledClose(TUser user, TProject pro) {
		// Same rules as checkAbledUpdate except the person in charge is not accepted, so a user
		// who is only in charge may edit but not close.
		if (user == null || pro == null) {
			return false;
		}
		Integer userId = user.getId();
		if (userId != null && pro.getCreateUser() != null
				&& (userId.equals(pro.getCreateUser()))) {
			return true;
		}
		if (userId != null && pro.getFollower() != null
				&& (userId.equals(pro.getFollower()))) {
			return true;
		}
		if (pro.getProjectReUsers() != null) {
			for (TProjectReUser reUser : pro.getProjectReUsers()) {
				if (userId != null
						&& ("report".equals(reUser.getReType()))
						&& (userId.equals(reUser.getUserId()))) {
					return true;
				}
			}
		}
		return false;
	}	
	
	/**
	 * Puts the same search text into name, nick name, English name and mail, leaving the matching
	 * rule to the service.
	 */
	public String findUser() throws Exception {
        ajaxResultMap = new HashMap<String, Object>();
        response.setContentType("text/html;charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        TUser user = new TUser();
        user.setName(name);
        user.setNickName(name);
        user.setEnName(name);
        user.setUserMail(name);
        List<TUser> userList = projectService.findTUserList(user);
        if(userList != null && !userList.isEmpty()){
        	ajaxResultMap.put("userListAjax", userList);
        }
        return "success";
    }
	
	/**
	 * Applies the same filters as find, always fetches every row with -1,-1, and fills the
	 * ProjectList.xls workbook found in the configured "template" folder under the web root.
	 */
	public String exportProjectList() throws Exception {
		TUser user = (TUser)session.get("loginUser");
		TProject p = new TProject();
		p.setId(id);
		p.setTypeCode("P");
		p.setStartTime(DateUtil.getDate(startTime, 6));
		p.setEndTime(DateUtil.getDate(endTime, 6));
		TUser personChargeUser = new TUser();
		personChargeUser.setName(personCharge);
		p.setPersonChargeTUser(personChargeUser);
		
		if(keyword != null) keyword = keyword.trim();
		p.setKeyword(keyword);
		
		if(user.isSuperManager() == false) {
			p.setOperatorId(user.getId());
		}
		
		if(StringUtil.isEmpty(status)) {
			status = "-1";
		}
		if(StringUtil.isNum(status)) {
			p.setStatus(Integer.parseInt(status));
		}
		List<TProject> projectList = null;
		// Also kept in whichPath, which has a public getter.
		whichPath = new StringBuilder(String.valueOf(ServletActionContext.getServletContext().getRealPath(""))).append("/").append(PropertyConfigurer.getString("template")).toString();
		HSSFWorkbook wb = ImportExcelUtil.getWorkbook(new StringBuilder(String.valueOf(whichPath)).append("/ProjectList.xls").toString());
		projectList = projectService.getProjectList(p,-1,-1);
		projectService.createwb(projectList,wb);
		// Download name is "ProjectList_" plus the current date in DateUtil style 7 and ".xls".
		String fileName = new StringBuilder("ProjectList_").append(DateUtil.getDate(new Date(), 7)).append(".xls").toString();
		ExportExcelUtil.downloadExcel(wb, fileName);
		return "success";
	}
	
	/**
	 * The accessors below let the action framework bind request parameters and expose values to
	 * the views; setProjectService and setMailUtil receive the collaborators.
	 */
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	public TProject getProject() {
		return project;
	}

	public void setProject(TProject project) {
		this.project = project;
	}
	
	public void setProjectService(IProjectService projectService) {
		this.projectService = projectService;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getPersonCharge() {
		return personCharge;
	}
	public void setPersonCharge(String personCharge) {
		this.personCharge = personCharge;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public TProjectRemark getPremark() {
		return premark;
	}
	public void setPremark(TProjectRemark premark) {
		this.premark = premark;
	}
	public MailUtils getMailUtil() {
		return mailUtil;
	}
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	public String getUpdateStatus() {
		return updateStatus;
	}
	public void setUpdateStatus(String updateStatus) {
		this.updateStatus = updateStatus;
	}
	public boolean getAbledUpdate() {
		return abledUpdate;
	}
	public void setAbledUpdate(boolean abledUpdate) {
		this.abledUpdate = abledUpdate;
	}
	
	public boolean isAbledClose() {
		return abledClose;
	}

	public void setAbledClose(boolean abledClose) {
		this.abledClose = abledClose;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public TProjectAttachment getProjectAttachment() {
		return projectAttachment;
	}

	public void setProjectAttachment(TProjectAttachment projectAttachment) {
		this.projectAttachment = projectAttachment;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setLoginUserId(Integer loginUserId) {
		this.loginUserId = loginUserId;
	}
	public Integer getLoginUserId() {
		return loginUserId;
	}

	public String getWhichPath() {
		return whichPath;
	}

	public void setWhichPath(String whichPath) {
		this.whichPath = whichPath;
	}
}
