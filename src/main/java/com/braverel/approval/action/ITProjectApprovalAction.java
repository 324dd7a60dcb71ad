/*
 * Handles web requests for IT project applications in the same pattern as the equipment action:
 * opening the create form, listing the mail recipients of a new flow, validating and saving an
 * application with its session attachments, showing one application with its approval state,
 * listing pending or all applications, and updating a detail line together with its parent. View
 * methods return result names, while create and updateDetail write plain text replies to the
 * response. Input comes through the setters into itProjectApproval, detail and key, and results go
 * out through inherited fields such as flowProcess, userMails, defaultUsers and pages. The key
 * made by index has to be posted back with create so the matching session attachment list is used.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.ITProjectApproval;
import com.braverel.approval.po.ITProjectApprovalDetail;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IITProjectApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ITProjectApprovalAction extends ApprovalBaseAction{

	private static final long serialVersionUID = -3658480589546960540L;

	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private IITProjectApprovalService itProjectApprovalService;
	private String nodeCode; 	//流程当前节点的标识
	
	@Autowired
	private IUserService userService;
	
	private ITProjectApproval itProjectApproval;
	private ITProjectApprovalDetail detail;
	
	/**
	 * Default page to return to; a request may override it through setReturnUrl.
	 */
	private String returnUrl = "/approval/itProject_allApproval";
	/**
	 * Token made by index and sent back with create to pick this form's attachment list from the
	 * session.
	 */
	private String key;
	
	public String index(){
		// Milliseconds since the epoch as a string, which keeps forms opened at different moments
		// in one session apart.
		this.key=System.currentTimeMillis()+"";
		return "create";
	}
	
	/**
	 * 查找审批流程信息，获取各节点审批人及默认接收人邮箱
	 */
	@Override
	public String showConfirmMail() throws Exception {
		try{
			// Looks up the flow nodes for a new application of the session user; an empty or null
			// result is flagged as having no approver.
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(itProjectApprovalService.buildAN(null, getSessionUser()));
		  	if(fapList == null || fapList.isEmpty()){
		  		nodeNoApprovalUser = true;
		  		return "mail";
		  	}
		  	flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
		  	// Stops before filling the recipient lists when some node of the flow has no approver.
		  	if(!flowProcess.nodeHaveUser()){
		  		nodeNoApprovalUser = true;
		  		return "mail";
		  	}
		  	userMails = flowProcess.getUserMails();
		  	defaultUsers = flowProcess.getDefaultMails();
		}catch(Exception e){
			e.printStackTrace();
			// Any lookup failure is shown through subCodeNotExisted, and the "mail" view is
			// returned in every case.
			subCodeNotExisted = true;
		}
		return "mail";
	}
	
	/**
	 * Only title and remark are required, checked in that order; the first empty one gives its
	 * message, and null means valid.
	 */
	private String validCreate() throws Exception{
		if(itProjectApproval == null)
			return "数据验证失败，请截屏并联系管理员" ;
		if(StringUtil.isEmpty(itProjectApproval.getTitle()))
			return "标题不能为空";
		if(StringUtil.isEmpty(itProjectApproval.getRemark()))
			return "申请原因不能为空";
		return null;
	}
	/**
	 * 发起审批流程
	 * @throws Exception
	 */
	public void create() throws Exception{
		try{
			String validStr = validCreate();
			if(!StringUtil.isEmpty(validStr)){
				// A failed check is the entire reply and nothing is stored.
				response.getWriter().print(validStr);
				return;
			}
			//从session中获取附件值
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			// For key "987" the session entry "S_attachment987" is read; without a key the bare
			// "S_attachment" entry is used, and missing entries leave attachments null.
			if(key!=null)
				attachKey += key;
			if(session.get(attachKey)!=null){
				attachments = (List<Attachment>) session.get(attachKey);
			}
			//生成单号
			itProjectApproval.setCogobuyNo(itProjectApprovalService.createCogobuyNo());
			//创建审批流程
			ITProjectApproval itp = itProjectApprovalService.saveApproval(itProjectApproval, 
					userService.findUser(getSessionUser().getId()),attachments);
			// Success needs a returned record with an id; recipients are mailed only when the
			// mails list has entries.
			if(itp!=null&&itp.getId()!=null){
				if(mails!=null&&!mails.isEmpty()){
					//发送邮件到数据表 并发送邮件
					itProjectApprovalService.sendMail(mails, itp,getSessionUser());
				}
				// The reply is "success_" followed by the new id, such as "success_7".
				response.getWriter().print("success_"+itp.getId());
				return;
			}
			response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
		}catch(IllegalSqlParameterException e){
			e.printStackTrace();
			// Passes this exception's own message to the client; any other exception yields a
			// fixed text.
			response.getWriter().print(e.getMessage());
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * 查看审批详情
	 * @throws Exception
	 */
	public String show() throws Exception{
		// Requires a posted id and swaps the posted bean for the stored record before the flow is
		// loaded.
		if(itProjectApproval==null||itProjectApproval.getId()==null)
			throw new IllegalArgumentException("ID为null");
		itProjectApproval = itProjectApprovalService.findById(itProjectApproval.getId());
		if(itProjectApproval == null)
			throw new IllegalArgumentException("ID为对应审批流程为空");
	  	flowProcess = flowApprovalProcessService.getFlowProcess(
	  			FlowApprovalConstants.AppType.ITPROJECT.getParentName(), itProjectApproval.getId());
	  	//设置审批权限
	  	haveAuthority = flowProcess.canApproval(getSessionUser().getId());
	  	//获取审批流程当前节点状态
	  	if(flowProcess.getCurrentStatus()!=null)
	  		nodeCode = flowProcess.getCurrentStatus().getApprovalStatus();
		// 流程状态是否为删除或完成
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(itProjectApproval.getStatus());
	  	//获取审批流程所有节点的审批人
	  	userMails = flowProcess.getUserMails();
	  	//获取审批流程最后一个节点的默认接收人
	  	if(flowProcess.nodeLastApproval()){
	  		defaultUsers = flowProcess.getDefaultMails();
	  	}
	  	//审批流程结束后默认添加流程发起人邮箱
	  	if(flowProcess.flowLastApproval()){
	  		defaultUsers.add(flowProcess.getCreateUserMail());
	  	}
	  	return "show";
	}
	
	/**
	 * 待审批列表
	 * @throws Exception
	 */
	public String penddingApproval() throws Exception{
		// Pending list for the session user: flag "P", no filter, paged by pageNo and pageSize.
		pages = itProjectApprovalService.findPages(null, "P",getSessionUser(), pageNo, pageSize);
		return "pendding";
	}
	
	/**
	 * 修改ITProject的明细
	 * @throws Exception
	 */
	public void updateDetail() throws Exception{
		// Needs both ids; the detail is written first and then the parent, and an exception gives
		// the same reply as missing input.
		if(detail!=null&&detail.getId()!=null&&itProjectApproval!=null && itProjectApproval.getId()!=null){
			try{
				itProjectApprovalService.updateDetail(detail);
				itProjectApprovalService.updateITProject(itProjectApproval);
				response.getWriter().print("success");
			}catch (Exception e) {
				response.getWriter().print("修改不成功，请重新操作或联系管理员！");
			}
		}else{
			response.getWriter().print("修改不成功，请重新操作或联系管理员！");
		}
	}
	
	/**
	 * 查看所有的it项目申请
	 * 
	 * @return
	 * @throws Exception
	 */
	public String allApproval() throws Exception{
		// An absent bean means no filter; a posted bean is used as the search criteria, each with
		// flag "A".
		if(itProjectApproval == null){
			pages = itProjectApprovalService.findPages(null, "A",getSessionUser(), pageNo, pageSize);
		}else{
			pages = itProjectApprovalService.findPages(itProjectApproval, "A",getSessionUser(), pageNo, pageSize);
		}
		return "all";
	}
	
	/**
	 * Same parent name that show passes when loading a record's flow.
	 */
	public String getParent() {
		return FlowApprovalConstants.AppType.ITPROJECT.getParentName();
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

	public ITProjectApproval getItProjectApproval() {
		return itProjectApproval;
	}

	public void setItProjectApproval(ITProjectApproval itProjectApproval) {
		this.itProjectApproval = itProjectApproval;
	}

	public ITProjectApprovalDetail getDetail() {
		return detail;
	}

	public void setDetail(ITProjectApprovalDetail detail) {
		this.detail = detail;
	}
	
}
