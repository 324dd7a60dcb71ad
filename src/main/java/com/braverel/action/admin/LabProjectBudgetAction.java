/*
 * Serves the admin screens for lab project budgets: the list, the pending list, the distribution
 * list and its Excel export, the apply and create forms, and a detail page with approval-flow
 * state. Each action reads the logged-in user from the session key "loginUser" and puts it on the
 * search or passes it to ILabProjectBudgetService. List actions share one paging rule based on the
 * count. The detail page loads comments and the approval flow keyed by the LAB_BUDGET parent name
 * and the budget id. Results are left in the fields for the returned view, or in a Message when
 * SUCCESS is returned.
 */
package com.braverel.action.admin;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowProcess;
import com.braverel.approval.service.CommentService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.core.Message;
import com.braverel.db.model.LabProjectBudgetDataVO;
import com.braverel.db.model.LabProjectBudgetDistribute;
import com.braverel.db.model.LabProjectBudgetSearch;
import com.braverel.db.po.LabProjectBudget;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.service.ILabProjectBudgetService;
import com.braverel.service.ILabProjectService;
import com.braverel.service.IUserService;
import com.braverel.util.POIExcelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;

public class LabProjectBudgetAction extends AdminBaseAction{
	private static final long serialVersionUID = 1L;

	@Resource
	private ILabProjectBudgetService labProjectBudgetService;
	@Resource
	private IUserService userService;
	@Resource
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Resource
	private CommentService commentService;
	
	/**
	 * Shared search filters for find, pending, distribute and the export. An empty search is made
	 * when none was supplied.
	 */
	private LabProjectBudgetSearch labProjectBudgetSearch;
	/**
	 * The form input for create, and the carrier of the budget id read by get.
	 */
	private LabProjectBudget labProjectBudget;

	@Resource
	private ILabProjectService labProjectService;
	private LabProjectBudgetDataVO labProjectBudgetData;

	/**
	 * Only get fills these, after the view right passes. Otherwise they keep these defaults for
	 * the detail page.
	 */
	protected FlowProcess flowProcess;
	protected boolean haveAuthority = false;	
	protected boolean flowIsDelOrDone = false;
	protected Map<String,String> userMails = new HashMap<String,String>();
	protected List<String> defaultUsers = new ArrayList<String>();
	@Override
	public String execute() throws Exception {
		// Opens the list view with an empty Pages and runs no query.
		pages=new Pages();
		labProjectBudgetSearch = labProjectBudgetSearch == null ? new LabProjectBudgetSearch():labProjectBudgetSearch;
		return "labProjectBudgetList";
	}
	
	public String find() throws Exception{
		TUser user = (TUser) session.get("loginUser");
		//增加查询人
		labProjectBudgetSearch = labProjectBudgetSearch == null ? new LabProjectBudgetSearch():labProjectBudgetSearch;
		labProjectBudgetSearch.setCurrentUser(user);
		pages = new Pages();
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		pages.setCount(labProjectBudgetService.getProjectListCount(labProjectBudgetSearch));
		// 开始查询
		if (pages.getCount() < pageSize){
			pages.setList(labProjectBudgetService.findProjectList(labProjectBudgetSearch,-1,-1));
		} else {
			pages.setList(labProjectBudgetService.findProjectList(labProjectBudgetSearch,pageNo,pageSize));
		}

		// 转向查看页面
		return "labProjectBudgetList";
	}
	public String apply() throws Exception{
		TUser user = (TUser) session.get("loginUser");
		this.currentUser = userService.findUser(this.getSessionUser().getId());
		return "labProjectBudgetApply";
	}
	public String pending() throws Exception{
		TUser user = (TUser) session.get("loginUser");
		labProjectBudgetSearch = labProjectBudgetSearch == null ? new LabProjectBudgetSearch():labProjectBudgetSearch;
		labProjectBudgetSearch.setCurrentUser(user);
		// find() repeats the null check and user setup, then loads the ordinary budget list with
		// paging. Only the returned view name differs from find.
		find();
		return "labProjectBudgetPending";
	}
	public String distribute() throws Exception{
		TUser user = (TUser) session.get("loginUser");
		labProjectBudgetSearch = labProjectBudgetSearch == null ? new LabProjectBudgetSearch():labProjectBudgetSearch;
		labProjectBudgetSearch.setCurrentUser(user);
		pages = new Pages();
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		// The distribution count and rows come from separate service calls but follow the same
		// paging rule as find.
		pages.setCount(labProjectBudgetService.getProjectDistributeCount(labProjectBudgetSearch));
		// 开始查询
		if (pages.getCount() < pageSize){
			pages.setList(labProjectBudgetService.findBudgetDistribute(labProjectBudgetSearch,-1,-1));
		} else {
			pages.setList(labProjectBudgetService.findBudgetDistribute(labProjectBudgetSearch,pageNo,pageSize));
		}
		
		// 转向查看页面
		return "labProjectBudgetDistribute";
	}
	
	public String create(){		
		TUser user = (TUser) session.get("loginUser");
		try{
			// The message data and link read budgetId from the same object passed to the service,
			// not from a returned value.
			labProjectBudgetService.create(labProjectBudget, user);
			message = Message.success("添加项目预算成功",labProjectBudget.getBudgetId());
			message.setUrl(new StringBuilder("/admin/labProjectBudget_get?labProjectBudget.budgetId=").append(labProjectBudget.getBudgetId()).toString());
		}catch (Exception e){
			// Exception messages ending in either of these two suffixes are shown to the user
			// after the failure prefix. Any other exception, including one with a null message, is
			// printed and replaced with a generic text.
			if (e.getMessage() != null && e.getMessage().endsWith("的成员！")) {
				message = Message.error(new StringBuilder("添加项目预算失败，").append(e.getMessage()).toString());
			}
			else if (e.getMessage() != null && e.getMessage().endsWith("没有计划预算，不能申请预算！")) {
				message = Message.error(new StringBuilder("添加项目预算失败，").append(e.getMessage()).toString());
			}
			else {
			e.printStackTrace();
			message = Message.error("添加项目预算失败。");
			}
		}
		return SUCCESS;
	}
	public String get(){
		try{
			TUser user = (TUser) session.get("loginUser");
			LabProjectBudget result = labProjectBudgetService.getProjectBudget(this.labProjectBudget.getBudgetId());
			// Copies the project id from the linked project onto the budget before the copy, so
			// labProjectBudgetData carries projectId.
			result.setProjectId(result.getLabProject().getProjectId());
			if(labProjectBudgetService.haveViewRight(result, user)){
				this.labProjectBudgetData= new LabProjectBudgetDataVO();
				BeanUtils.copyProperties(result,this.labProjectBudgetData);
				this.labProjectBudgetData.setUser(userService.findUser(result.getCreateById()));
				//评论
				comments = commentService.getList(FlowApprovalConstants.AppType.LAB_BUDGET.getParentName(), result.getBudgetId());
				flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.LAB_BUDGET.getParentName(),result.getBudgetId());
				haveAuthority = flowProcess.canApproval(getSessionUser().getId());
				flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(result.getApprovalStatus());
				userMails = flowProcess.getUserMails();
				// If the node's last approval applies, defaultUsers is replaced by the default
				// mails. If the flow's last approval applies, the creator's mail is appended. Both
				// can apply together.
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
		return "labProjectBudgetDetail";
	}

	public void approve(){
	}
	
	public void createwbDistribute(){
		// The insertion order of this map sets the column order. Keys are property paths, some
		// nested such as labProject.projectNo, and values are the column headings.
		LinkedHashMap<String,String> fieldMap = new LinkedHashMap<String,String>();
        fieldMap.put("labProject.projectNo", "项目ID");
        fieldMap.put("projectName", "项目名称");
        fieldMap.put("labProject.planAmt", "项目总预算");
        fieldMap.put("budgetNo", "预算ID");
        fieldMap.put("type", "预算类别");
        fieldMap.put("amt", "预算金额");
        fieldMap.put("currency", "币种");
        try {
			TUser user = (TUser) session.get("loginUser");
			labProjectBudgetSearch = labProjectBudgetSearch == null ? new LabProjectBudgetSearch():labProjectBudgetSearch;
			labProjectBudgetSearch.setCurrentUser(user);
			// The export fetches the whole distribution list with -1, -1 rather than one page, and
			// writes the sheet to the response.
			List<LabProjectBudgetDistribute> projectBudgetList = labProjectBudgetService.findBudgetDistribute(labProjectBudgetSearch,-1,-1);
			POIExcelUtil.listToExcel(projectBudgetList, fieldMap, "预算分布",response);
		} catch(Exception e){
			// Exceptions are only logged. No Message is set, since this method returns nothing.
			log.error(e.getMessage(), e);
		}
	}
	
	public LabProjectBudgetSearch getLabProjectBudgetSearch() {
		return labProjectBudgetSearch;
	}
	public void setLabProjectBudgetSearch(LabProjectBudgetSearch labProjectBudgetSearch) {
		this.labProjectBudgetSearch = labProjectBudgetSearch;
	}
	public LabProjectBudget getLabProjectBudget() {
		return labProjectBudget;
	}
	public void setLabProjectBudget(LabProjectBudget labProjectBudget) {
		this.labProjectBudget = labProjectBudget;
	}
	public LabProjectBudgetDataVO getLabProjectBudgetData() {
		return labProjectBudgetData;
	}
	public void setLabProjectBudgetData(LabProjectBudgetDataVO labProjectBudgetData) {
		this.labProjectBudgetData = labProjectBudgetData;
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
	
}
