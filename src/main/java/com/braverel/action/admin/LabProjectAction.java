/*
 * Serves the admin screens for lab projects: the full list, the pending list, a name lookup, the
 * apply, create, edit and update forms, a detail page with approval-flow state, and time and
 * budget summaries. Each action takes the logged-in user from the session key "loginUser" and
 * passes it to ILabProjectService, which checks rights, runs queries and saves changes. Page
 * actions return a view name. Form and lookup actions put a Message in place and return SUCCESS.
 * The fields are filled before a call and read after it, so each action leaves its results in this
 * object's state.
 */
package com.braverel.action.admin;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowProcess;
import com.braverel.approval.service.CommentService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.core.Message;
import com.braverel.db.model.LabProjectDataVO;
import com.braverel.db.model.LabProjectSearch;
import com.braverel.db.model.LabProjectSelectVO;
import com.braverel.db.po.LabProject;
import com.braverel.db.po.LabProjectBudget;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.service.ILabProjectService;
import com.braverel.service.IUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * Holds one request's inputs and outputs as fields. The getters and setters at the end expose
 * them.
 */
public class LabProjectAction extends AdminBaseAction{
	private Logger log= LoggerFactory.getLogger(this.getClass());
	private static final long serialVersionUID = 1L;

	@Resource
	private ILabProjectService labProjectService;
	@Resource
	private IUserService userService;
	@Resource
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Resource
	private CommentService commentService;
	
	/**
	 * The search filters used by find and pending. An empty search is made here when none was
	 * supplied.
	 */
	private LabProjectSearch labProjectSearch;
	/**
	 * Carries the project id read by get, edit, labProjectTimeList and labProjectBudgetList.
	 */
	private LabProject labProject;
	/**
	 * Used both ways: create and update read it as form input, and get, edit and the summary
	 * actions fill it for their views.
	 */
	private LabProjectDataVO labProjectData;
	
	/**
	 * These three lists are copied into labProjectData by create and update before the service
	 * call. labProjectData must therefore be non-null when those actions run.
	 */
	private List<String> leadingMails;
	private List<String> manageMails;
	private List<String> staffMails;
	
	
	/**
	 * Only get fills these, and only after the view right passes. Otherwise the detail page sees
	 * these defaults: false, false, an empty map and an empty list.
	 */
	protected FlowProcess flowProcess;
	
	protected boolean haveAuthority = false;	
	protected boolean flowIsDelOrDone = false;
	protected Map<String,String> userMails = new HashMap<String,String>();
	protected List<String> defaultUsers = new ArrayList<String>();
	@Override
	public String execute() throws Exception {
		// Opens the list view without running a query. It shows an empty Pages, and any search
		// already supplied is kept.
		pages=new Pages();
		labProjectSearch = labProjectSearch == null ? new LabProjectSearch():labProjectSearch;
		return "labProjectList";
	}
	
	public String find() throws Exception{
		TUser user = (TUser) session.get("loginUser");
		//增加查询人
		labProjectSearch = labProjectSearch == null ? new LabProjectSearch():labProjectSearch;
		labProjectSearch.setCurrentUser(user);
		pages = new Pages();
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		// The count is taken first with the same search, because it decides the branch below.
		pages.setCount(labProjectService.getProjectListCount(labProjectSearch));
		// 开始查询
		if (pages.getCount() < pageSize){
			pages.setList(labProjectService.findProjectList(labProjectSearch,-1,-1));
		} else {
			pages.setList(labProjectService.findProjectList(labProjectSearch,pageNo,pageSize));
		}

        // Each LabProject becomes a LabProjectDataVO by copying same-named properties. A null or
        // empty list gives an empty result, so the view always receives a list.
        List<LabProject> list = (List<LabProject>) pages.getList();
        List<LabProjectDataVO> result = new ArrayList<>();
        if (list!=null && list.size()>0) {
            for (LabProject labProject : list) {
                LabProjectDataVO t = new LabProjectDataVO();
                BeanUtils.copyProperties(labProject,t);
                result.add(t);
            }

        }
        pages.setList(result);
		// 转向查看页面
		return "labProjectList";
	}
	public String pending() throws Exception{
		TUser user = (TUser) session.get("loginUser");
		//增加查询人
		labProjectSearch = labProjectSearch == null ? new LabProjectSearch():labProjectSearch;
		labProjectSearch.setCurrentUser(user);
		pages = new Pages();
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);

		// The user goes to the service twice: inside the search and as its own argument. The rows
		// are stored as the service returns them, with no VO conversion, unlike find.
		pages.setCount(labProjectService.getPendingListCount(labProjectSearch, user));
		// 开始查询
		if (pages.getCount() < pageSize){
			pages.setList(labProjectService.findPendingList(labProjectSearch, user,-1, -1));
		} else {
			pages.setList(labProjectService.findPendingList(labProjectSearch, user,pageNo,pageSize));
		}

		// 转向查看页面
		return "labProjectPending";
	}
	public String findByName(){	
		TUser user = (TUser) session.get("loginUser");
		try {		
			pages = new Pages();
			// The size 5 is only recorded on pages. The query passes -1, -1, so this method does
			// not cap the rows. A local search object hides the field, leaving the list filters
			// untouched. It matches the keyword against the project name, excludes dead projects
			// and limits results to the user's department.
			pageSize = 5;
			LabProjectSearch labProjectSearch = new LabProjectSearch();
			labProjectSearch.setProjectName(keyword);
			labProjectSearch.setContainDead(false);
			labProjectSearch.setProjectDept(user.getDept());
			List<LabProject> list = labProjectService.findProjectList(labProjectSearch,-1,-1);
			List<LabProjectSelectVO> result = new ArrayList<>();
			for(LabProject labProject : list){
				LabProjectSelectVO t = new LabProjectSelectVO();
				BeanUtils.copyProperties(labProject,t);
				result.add(t);
			}
			pages.setList(result);
			pages.setPageNo(pageNo);
			pages.setPageSize(pageSize);
			// On success the page data rides in the Message. Any exception becomes an error
			// Message with its text, and SUCCESS is returned either way.
			message = Message.success("", pages);
		}catch (Exception e){
			log.error(e.getMessage(), e);
			message = Message.error(e.getMessage());
		}
		return SUCCESS;
		
	}
	public String apply() throws Exception{
		TUser user = (TUser) session.get("loginUser");
		// Reloads the current user by the session user's id, so the apply form shows the stored
		// user record.
		this.currentUser = userService.findUser(this.getSessionUser().getId());
		return "labProjectApply";
	}
	public String create(){		
		TUser user = (TUser) session.get("loginUser");
		labProjectData.setLeadingMails(leadingMails);
		labProjectData.setManageMails(manageMails);
		labProjectData.setStaffMails(staffMails);
		try{
			// The success Message links to the get action using the new project's id, which is
			// read from the returned project.
			LabProject result = labProjectService.create(labProjectData, user);
			message = Message.success(new StringBuilder("申请项目【").append(result.getProjectName()).append("】成功").toString());
			message.setUrl(new StringBuilder("/admin/labProject_get?labProject.projectId=").append(result.getProjectId()).toString());
		}catch (Exception e){
			// Any exception is printed, and the reply becomes a fixed error text that does not
			// include the exception's message.
			e.printStackTrace();
			message = Message.error("项目创建失败,系统已经将你的单据保存草稿。");
		}
		return SUCCESS;
	}
	public String get(){
		try{
			TUser user = (TUser) session.get("loginUser");
			// Any exception, including from loading the project, is only printed. The detail view
			// is still returned with whatever the fields held before.
			LabProject result = labProjectService.getProject(this.labProject.getProjectId());
			if(labProjectService.haveViewRight(result, user)){
				this.labProjectData= new LabProjectDataVO();
				BeanUtils.copyProperties(result,this.labProjectData);
				this.labProjectData.setUser(userService.findUser(result.getCreateById()));
				//判断修改权限
				this.labProjectData.setHaveEditRight(labProjectService.haveEditRight(result, user));
				//评论
				comments = commentService.getList(FlowApprovalConstants.AppType.LAB_PROJECT.getParentName(), result.getProjectId());
				// The flow is looked up with the same key as the comments: the LAB_PROJECT parent
				// name plus the project id.
				flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.LAB_PROJECT.getParentName(),result.getProjectId());
				haveAuthority = flowProcess.canApproval(getSessionUser().getId());//判断当前用户是否可以有审批权限
				flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(result.getApprovalStatus());//流程是否删除或完成
				userMails = flowProcess.getUserMails();
				// Worked cases. If the node's last approval applies, defaultUsers becomes the
				// flow's default mails. If the flow's last approval also applies, the creator's
				// mail is appended to that list. If neither applies, the list stays empty.
				if(flowProcess.nodeLastApproval()) {
					defaultUsers = flowProcess.getDefaultMails();
				}
				if(flowProcess.flowLastApproval()) {
					defaultUsers.add(flowProcess.getCreateUserMail());
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return "labProjectDetail";
	}

	public String edit() throws Exception {
		TUser user = (TUser) session.get("loginUser");
		LabProject result = labProjectService.getProject(this.labProject.getProjectId());
		// Loads the same data as get but skips the edit right, comments and flow state. If the
		// view right fails, labProjectData keeps whatever it held before.
		if(labProjectService.haveViewRight(result, user)){
			this.labProjectData= new LabProjectDataVO();
			BeanUtils.copyProperties(result,this.labProjectData);
			this.labProjectData.setUser(userService.findUser(result.getCreateById()));
		}
		return "labProjectEdit";
	}
	
	public String update(){
		TUser user = (TUser) session.get("loginUser");
		labProjectData.setLeadingMails(leadingMails);
		labProjectData.setManageMails(manageMails);
		labProjectData.setStaffMails(staffMails);
		try{			
			// Follows the same pattern as create. The message takes its name and link from the
			// returned project, and failures are logged with a fixed error text.
			LabProject result = labProjectService.update(labProjectData, user);
			message = Message.success(new StringBuilder("修改项目【").append(result.getProjectName()).append("】成功").toString());
			message.setUrl(new StringBuilder("/admin/labProject_get?labProject.projectId=").append(result.getProjectId()).toString());
		}catch (Exception e){
			log.error(e.getMessage(), e);
			message = Message.error("修改项目失败。");
		}
		return SUCCESS;
	}
    public String labProjectTimeList() throws Exception {
        TUser user = (TUser) session.get("loginUser");
        LabProject result = labProjectService.getProject(this.labProject.getProjectId());
        if (labProjectService.haveViewRight(result, user)) {
        	this.labProjectData= new LabProjectDataVO();
        	BeanUtils.copyProperties(result,this.labProjectData);
        	// The view reads labProjectData after this call, and nothing is taken from the call's
        	// return.
        	labProjectService.labProjectTimeSum(this.labProjectData);
        }
        return "labProjectTimeList";
    }
    public String labProjectBudgetList() throws Exception {
        TUser user = (TUser) session.get("loginUser");
        LabProject result = labProjectService.getProject(this.labProject.getProjectId());
        // Replaces the project's budget set with only the budgets whose approval status equals
        // "B". This happens before the copy, so labProjectData and the budget sum see only those
        // budgets.
        Set< LabProjectBudget> tempSet = result.getBudgets();
        Set< LabProjectBudget> set = new HashSet<>();
            Iterator< LabProjectBudget> iterator = tempSet.iterator();
            while(iterator.hasNext()){
            	LabProjectBudget budget = iterator.next();
    			if(budget.getApprovalStatus().equals("B") ) {
    				set.add(budget);
    			}
            }
        result.setBudgets(set);

        if (labProjectService.haveViewRight(result, user)) {
        	this.labProjectData= new LabProjectDataVO();
            BeanUtils.copyProperties(result,this.labProjectData);
        	labProjectService.labProjectBudgetSum(this.labProjectData);
        }
        return "labProjectSpendBudgetList";
    }
	
	public LabProjectSearch getLabProjectSearch() {
		return labProjectSearch;
	}
	public void setLabProjectSearch(LabProjectSearch labProjectSearch) {
		this.labProjectSearch = labProjectSearch;
	}
	public LabProject getLabProject() {
		return labProject;
	}
	public void setLabProject(LabProject labProject) {
		this.labProject = labProject;
	}

	public LabProjectDataVO getLabProjectData() {
		return labProjectData;
	}

	public void setLabProjectData(LabProjectDataVO labProjectData) {
		this.labProjectData = labProjectData;
	}

	public FlowProcess getFlowProcess() {
		return flowProcess;
	}

	public void setFlowProcess(FlowProcess flowProcess) {
		this.flowProcess = flowProcess;
	}

	public boolean isHaveAuthority() {
		return haveAuthority;
	}

	public void setHaveAuthority(boolean haveAuthority) {
		this.haveAuthority = haveAuthority;
	}

	public boolean isFlowIsDelOrDone() {
		return flowIsDelOrDone;
	}

	public void setFlowIsDelOrDone(boolean flowIsDelOrDone) {
		this.flowIsDelOrDone = flowIsDelOrDone;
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

	public List<String> getLeadingMails() {
		return leadingMails;
	}

	public void setLeadingMails(List<String> leadingMails) {
		this.leadingMails = leadingMails;
	}

	public List<String> getManageMails() {
		return manageMails;
	}

	public void setManageMails(List<String> manageMails) {
		this.manageMails = manageMails;
	}

	public List<String> getStaffMails() {
		return staffMails;
	}

	public void setStaffMails(List<String> staffMails) {
		this.staffMails = staffMails;
	}


}
