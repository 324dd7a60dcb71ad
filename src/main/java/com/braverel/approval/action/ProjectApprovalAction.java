/*
 * Struts2 action for the project-approval workflow, working with the flow state it inherits from
 * ApprovalBaseAction (flowProcess, mails, userMails, defaultUsers, haveAuthority, pages). index
 * prepares the create form and a per-form attachment key. showConfirmMail resolves the approval
 * chain so the recipients can be chosen, and create validates the form, saves it with its session
 * attachments and mails the selected users. show loads an approval and its flow state for display.
 * addProjectProgram and addFinal save data for a stage and then advance the flow, but only if the
 * session user may approve. The void methods reply to AJAX callers with "success" (create:
 * "success_" plus the id) or a message text.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.ProjectApproval;
import com.braverel.approval.po.ProjectProgram;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IProjectApprovalService;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ProjectApprovalAction extends ApprovalBaseAction {

	private static final long serialVersionUID = -3658480589546960550L;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private IProjectApprovalService projectApprovalService;
	/**
	 * Set by show to the approval status of the flow's current node.
	 */
	private String nodeCode;
	
	@Autowired
    private IUserService userService;
	
	private ProjectApproval projectApproval;
	
	private String returnUrl = "/approval/project_allApproval";
	private TUser currentUser;
	/**
	 * Set by show when the current node code is "pro_tec" or "pro_wyh" respectively.
	 */
	private boolean istecNode = false;
	private boolean isproNode = false;
	//附件session键的后缀
    private String key;
    private List<ProjectProgram> projectProgram;
   	
   	public String index() {
   		currentUser = userService.findUser(this.getSessionUser().getId());
   		System.out.println(currentUser.getBu().getName());
   		// A timestamp string gives each create form its own key, and create appends it to
   		// "S_attachment"; key "12345" reads attachments from "S_attachment12345".
   		key = System.currentTimeMillis()+"";
   		return "create";
   	} 
   	
   	/**
   	 * Always returns "mail". nodeNoApprovalUser is set when no flow process is found or its nodes
   	 * have no user, and subCodeNotExisted is set on any exception. Otherwise userMails and
   	 * defaultUsers are filled from the flow.
   	 */
   	public String showConfirmMail() throws Exception{
		try {
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(projectApprovalService.buildAN(null, projectApproval.getSystemName(), getSessionUser()));
			if (fapList==null || fapList.isEmpty()){
				nodeNoApprovalUser = true;
				return "mail";
			}
			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);//抽象节点工作流
			if(!flowProcess.nodeHaveUser()){
				nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();//抽象节点
			defaultUsers = flowProcess.getDefaultMails();
		} catch (Exception e) {
			e.printStackTrace();
			subCodeNotExisted = true;
		}
		return "mail";
	}

   	//验证数据是否合法
  	private String validCreate() throws Exception{
  		if (projectApproval == null){
  			return "数据验证失败，请截屏并联系管理员";
  		}
  		if (projectApproval.getDeptId() == null){
  			return "部门不能为空";
  		}
  		if (StringUtil.isEmpty(projectApproval.getType())){
  			return "类型不能为空";
  		}
  		if (StringUtil.isEmpty(projectApproval.getNature())){
  			return "性质不能为空";
  		}
  		
  		return null;
  	}
   	
	@SuppressWarnings("unchecked")
	public void create() throws Exception{
		try {			
			String validStr = validCreate();
			// A non-empty validation message is sent back as the whole response, and nothing is
			// saved.
			if(!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
	    	// Without a key from the form, the plain "S_attachment" session entry is used.
	    	if (key != null){
	    		attachKey = attachKey + key;
	    	}
			if(session.get(attachKey) != null){//附件
	    		attachments = (List<Attachment>) session.get(attachKey);
	    	}
			// The number is generated and set before saving, so it is stored with the new record.
			projectApproval.setCogobuyNo(projectApprovalService.createCogobuyNo());
			ProjectApproval savedApproval = projectApprovalService.saveApproval(projectApproval, userService.findUser(getSessionUser().getId()), attachments);
			if(savedApproval!=null && savedApproval.getId()!=null){
				// Selected users are mailed only after the record has an id, and only when mails
				// is non-empty.
				if(mails!=null && !mails.isEmpty()){
					projectApprovalService.sendMail(mails, savedApproval, getSessionUser());
				}
				response.getWriter().print("success_"+savedApproval.getId());
				return;
			}
			else{
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
				return;
			}
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
			return;
		}catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
		}
 	}
	
	public String show() throws Exception{
		// Throws IllegalArgumentException when no id was bound or no record matches it.
		if (projectApproval==null || projectApproval.getId()==null){
			throw new IllegalArgumentException("ID为null");
		}
		projectApproval = projectApprovalService.findById(projectApproval.getId());
		if (projectApproval==null){
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		//载入流程信息
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.PROJECT.getParentName(), projectApproval.getId());
		//判断当前用户是否有权限审批
		haveAuthority = flowProcess.canApproval(this.getSessionUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(projectApproval.getStatus());
		//实例化节点邮件列表，用于在前段转发时选择人员
		userMails = flowProcess.getUserMails();
		nodeCode = flowProcess.getCurrentStatus().getApprovalStatus();
		if(nodeCode!=null && "pro_tec".equals(nodeCode)){
			istecNode = true;
		}
		if(nodeCode!=null && "pro_wyh".equals(nodeCode)){
			isproNode = true;
		}
		// defaultUsers is filled only when this is the node's last approval. On the flow's last
		// approval the creator's mail is then added to it.
		if (flowProcess.nodeLastApproval()){
			defaultUsers = flowProcess.getDefaultMails();
		}
		if (flowProcess.flowLastApproval()){
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		return "show";
	}
	
	/**
	 * 项目上报，添加项目计划书
	 * @throws IOException
	 */
	public void addProjectProgram() throws IOException{
		//数据验证
		if (projectProgram==null || projectProgram.isEmpty() || projectApproval==null || projectApproval.getId()==null){
			response.getWriter().print("数据异常");
			return;
		}
		// Each program is stamped with the approval id, the creator's name and the time before the
		// authority check runs.
		for(ProjectProgram pg:projectProgram){
			pg.setMainId(projectApproval.getId());
			pg.setCreateUserName(this.getSessionUser().getName());
			pg.setCreateTime(new Date());
		}
		try {
    		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.PROJECT.getParentName(), projectApproval.getId());
    		//判断当前用户是否有权限审批
    		haveAuthority = flowProcess.canApproval(this.getSessionUser().getId());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
		}
		if(!haveAuthority) {
			response.getWriter().print("用户没有审批权限");
			return;
		}
		// Programs are saved before the flow is advanced; if the save fails the flow stays put,
		// but if the later approval fails the saved programs remain.
		try {
			projectApprovalService.saveProjectProgram(projectProgram);
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库异常");
			return;
		}
    	try {
    		flowApprovalService.approval(FlowApprovalConstants.AppType.PROJECT.getParentName(), projectApproval.getId(), getSessionUser(), mails);
    		response.getWriter().print("success");
    		return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
		}	
	}
	
	/**
	 * 项目上报，添加项目最终确定方案
	 * @throws IOException
	 */
	public void addFinal() throws IOException{
		//数据验证
		if (projectApproval==null || projectApproval.getId()==null){
			response.getWriter().print("数据异常");
			return;
		}
		
		try {
			//载入流程信息
    		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.PROJECT.getParentName(), projectApproval.getId());
    		//判断当前用户是否有权限审批
    		haveAuthority = flowProcess.canApproval(this.getSessionUser().getId());
    		// The final plan is saved and the flow advanced in one try, so a failure in either
    		// gives the same generic message.
    		if(haveAuthority) {
    			projectApprovalService.saveProjectFinal(projectApproval);
    			flowApprovalService.approval(FlowApprovalConstants.AppType.PROJECT.getParentName(), projectApproval.getId(), getSessionUser(), mails);
    		}else {
    			response.getWriter().print("用户没有审批权限");
    			return;
    		}
    		
    		response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
		}
	}
	
	
	public String penddingApproval() throws Exception{
		// "P" asks for the approvals pending for the session user and "A", in allApproval, for all
		// of them; only allApproval passes a bound projectApproval as a filter.
		pages = projectApprovalService.findPages(null, "P", this.getSessionUser(), pageNo, pageSize);
		return "pendding";
	}
	
	public String allApproval() throws Exception{
		if(projectApproval == null){
			pages = projectApprovalService.findPages(null, "A", this.getSessionUser(), pageNo, pageSize);
		}else{
			pages = projectApprovalService.findPages(projectApproval, "A", this.getSessionUser(), pageNo, pageSize);
		}
		return "all";
	}
	
	public String getParent() {
		// Always returns the PROJECT type's parent name, not a field, so this has no setter.
		return FlowApprovalConstants.AppType.PROJECT.getParentName();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	@Override
	public TUser getCurrentUser() {
		return currentUser;
	}

	@Override
	public void setCurrentUser(TUser currentUser) {
		this.currentUser = currentUser;
	}

	public ProjectApproval getProjectApproval() {
		return projectApproval;
	}

	public void setProjectApproval(ProjectApproval projectApproval) {
		this.projectApproval = projectApproval;
	}

	public boolean isIstecNode() {
		return istecNode;
	}

	public void setIstecNode(boolean istecNode) {
		this.istecNode = istecNode;
	}

	public boolean isIsproNode() {
		return isproNode;
	}

	public void setIsproNode(boolean isproNode) {
		this.isproNode = isproNode;
	}

	public void setProjectApprovalService(
			IProjectApprovalService projectApprovalService) {
		this.projectApprovalService = projectApprovalService;
	}

	public List<ProjectProgram> getProjectProgram() {
		return projectProgram;
	}

	public void setProjectProgram(List<ProjectProgram> projectProgram) {
		this.projectProgram = projectProgram;
	}
}
