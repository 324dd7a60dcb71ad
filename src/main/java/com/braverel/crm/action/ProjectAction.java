/*
 * Web action for CRM projects. save and update validate a project, persist it and write a
 * plain-text result to the response, while show loads one project and index lists a page of them.
 * Each of these passes the session user's record, reloaded through userService, to the service
 * call. The response text is either the first validation message, "success_" followed by the
 * project id, or a generic error message. Only save uses mails, and it sends notifications only
 * once the project has an id.
 */
package com.braverel.crm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.Project;
import com.braverel.crm.service.IProjectService;
import com.braverel.db.po.Pages;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ProjectAction extends AdminBaseAction {

	private static final long serialVersionUID = -2848137324431550420L;
	@Autowired
	private IProjectService crmProjectService;
	@Autowired
	private IUserService userService;
	private Customer customer;
	private Project project;
	/**
	 * Shadows the inherited pages field; getPages and setPages are overridden to use this one,
	 * which index fills.
	 */
	private Pages pages;
	public String addIndex(){
		return "add";
	}

	
	protected Map<String, String> userMails = new HashMap<String, String>();
	protected List<String> defaultUsers = new ArrayList<String>();
	protected List<String> mails;
	/********************************************************************************************
	 * 项目信息相关																				*
	 *******************************************************************************************/
	
	/**
	 * 保存项目
	 */
	public void save() throws Exception {
		try {
			// validCreate checks in order for a null project, name, customer name and stage, and
			// the first failure's message is sent back unchanged.
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			};
			//保存
			crmProjectService.saveProject(project,userService.findUser(this.getSessionUser().getId()));
			// Notification mail goes out only when the project has an id after saving and at least
			// one recipient was posted.
			if (project != null && project.getId() != null) {
				if (mails != null && !mails.isEmpty()) {
					crmProjectService.sendMail(mails, project,userService.findUser(this.getSessionUser().getId()));
				}
			}
			response.getWriter().print(new StringBuilder("success_").append(project.getId()).toString());
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	/**
	 * 单一项目的展示信息
	 */
	public String show(){
		// Checked outside the try so that "ID为null" reaches the caller as it is.
		if (project == null || project.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		}
		// Any exception inside, including the empty-result one thrown below, is replaced by the
		// "数据库查询异常" exception.
		try{
			project = crmProjectService.findProjectById(project.getId(),userService.findUser(this.getSessionUser().getId()));
			if (project == null) {
				throw new IllegalArgumentException("该id对应的结果为空");
			}
		}catch(Exception e){
			throw new IllegalArgumentException("数据库查询异常");
		}
		return "show";
	}
	/**
	 * 查询项目信息根据数据权限
	 */
	public String index(){
		try{
			// The posted project acts as the filter and may be null.
			pages = crmProjectService.findPages(project,userService.findUser(this.getSessionUser().getId()), pageNo,pageSize);
		}catch(Exception e){
			e.printStackTrace();
			throw new IllegalArgumentException("数据库查询异常");
		}
		return "index";
	}
	/*
	 * 更新项目信息
	 */
	public void update() throws IOException{
		try {
			// Update validation requires only a project and its stage, fewer fields than create
			// requires.
			String validStr = validUpdate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			};
			//保存项目
			crmProjectService.updateProject(project,userService.findUser(this.getSessionUser().getId()));
			response.getWriter().print(new StringBuilder("success_").append(project.getId()).toString());
			return;
		} catch (Exception e) {
			// Unlike save, the exception is not printed before the generic message is written.
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * Returns a message for the first failed check, or null when the update may proceed.
	 */
	public String validUpdate(){
		if(project == null ){
			return "数据验证失败，请截屏并联系管理员";
		}
		if(StringUtil.isEmpty(project.getProjectStage())){
			return "项目阶段不能为空";
		}
		return null;
	}
	/**
	 * 验证方法
	 * @return  
	 */
	public String validCreate(){
		if(project == null ){
			return "数据验证失败，请截屏并联系管理员";
		}
		if(StringUtil.isEmpty(project.getProjectName())){
			return "项目名称不能为空";
		}
		if(StringUtil.isEmpty(project.getCustomerName())){
			return "公司名称不能为空";
		}
		if(StringUtil.isEmpty(project.getProjectStage())){
			return "项目阶段不能为空";
		}
		return null;
	}
	
	/**
	 * 获取模块名称
	 * @return
	 */
	public String getParent() {
		return FlowApprovalConstants.AppType.CRMPORJECT.getParentName();
	}
	
	/**
	 * 获取crm项目服务层
	 * @return
	 */
	public IProjectService getCrmProjectService() {
		return crmProjectService;
	}
	/**
	 * 设置crm项目服务层
	 * @param crmProjectService
	 */
	public void setCrmProjectService(IProjectService crmProjectService) {
		this.crmProjectService = crmProjectService;
	}
	public Customer getCustomer() {
		return customer;
	}
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	/****
	 * 获取用户服务层
	 * @return
	 */
	public IUserService getUserService() {
		return userService;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}


	/**
	 * Returns this class's own pages field, which index fills, rather than the inherited one.
	 */
	@Override
	public Pages getPages() {
		return pages;
	}

	@Override
	public void setPages(Pages pages) {
		this.pages = pages;
	}


	public Project getProject() {
		return project;
	}


	public void setProject(Project project) {
		this.project = project;
	}

	public List<String> getMails() {
		return mails;
	}

	public void setMails(List<String> mails) {
		this.mails = mails;
	}

	public Map<String, String> getUserMails() {
		return userMails;
	}

	public void setUserMails(Map<String, String> userMails) {
		this.userMails = userMails;
	}

	public List<String> getDefaultUsers() {
		return defaultUsers;
	}

	public void setDefaultUsers(List<String> defaultUsers) {
		this.defaultUsers = defaultUsers;
	}
	
	
	

}
