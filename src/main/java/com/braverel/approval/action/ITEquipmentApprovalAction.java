/*
 * Handles web requests for IT equipment applications: opening the create form, listing the mail
 * recipients of a new flow, validating and saving a new application with the attachments held in
 * the session, showing one application with its approval state, listing pending or all
 * applications, and editing detail lines. The view-returning methods give a result name such as
 * "create", "mail" or "show". The create and update methods instead write a plain text reply to
 * the response. Input arrives through the setters into itEquipmentApproval, detail and key, and
 * results go out through inherited fields such as flowProcess, userMails and pages. The key set by
 * index must be posted back with create so that the same session attachment list is found.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.ITEquipmentApproval;
import com.braverel.approval.po.ITEquipmentApprovalDetail;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IITEquipmentApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ITEquipmentApprovalAction extends ApprovalBaseAction{

	private static final long serialVersionUID = -3658480589546960550L;

	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private IITEquipmentApprovalService itEquipmentApprovalService;
	private String nodeCode; 	//流程当前节点的标识
	
	@Autowired
	private IUserService userService;
	
	private ITEquipmentApproval itEquipmentApproval;
	private ITEquipmentApprovalDetail detail;
	
	/**
	 * Default page to return to; a request can replace it through setReturnUrl.
	 */
	private String returnUrl = "/approval/itEquiment_allApproval";
	/**
	 * Per-form token set by index and posted back with create, where it becomes the suffix of the
	 * session attachment key.
	 */
	private String key;
	
	public String index(){
		// Current time in milliseconds as a decimal string, so two forms opened in one session at
		// different milliseconds read separate attachment lists.
		this.key=System.currentTimeMillis()+"";
		return "create";
	}
	
	/**
	 * 查找审批流程信息，获取各节点审批人及默认接收人邮箱
	 */
	@Override
	public String showConfirmMail() throws Exception {
		try{
			// Finds the flow nodes for a new application built for the session user with no
			// existing record; a null or empty list means no flow applies and is reported the same
			// way as a node without an approver.
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(itEquipmentApprovalService.buildAN(null, getSessionUser()));
		  	if(fapList == null || fapList.isEmpty()){
		  		nodeNoApprovalUser = true;
		  		return "mail";
		  	}
		  	flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
		  	// A flow was found, but if any node lacks an approver the method stops before the
		  	// recipient lists are filled.
		  	if(!flowProcess.nodeHaveUser()){
		  		nodeNoApprovalUser = true;
		  		return "mail";
		  	}
		  	userMails = flowProcess.getUserMails();
		  	defaultUsers = flowProcess.getDefaultMails();
		}catch(Exception e){
			// Any failure in the lookup is reported through subCodeNotExisted rather than thrown,
			// so the "mail" view is still rendered.
			e.printStackTrace();
			subCodeNotExisted = true;
		}
		return "mail";
	}
	
	/**
	 * Returns the message of the first empty required field, checked in the order title, type,
	 * equipment, remark, place, or null when all are filled; a null bean gives the generic failure
	 * message.
	 */
	private String validCreate() throws Exception{
		if(itEquipmentApproval == null)
			return "数据验证失败，请截屏并联系管理员" ;
		if(StringUtil.isEmpty(itEquipmentApproval.getTitle()))
			return "标题不能为空";
		if(StringUtil.isEmpty(itEquipmentApproval.getType()))
			return "申请类型不能为空";
		if(StringUtil.isEmpty(itEquipmentApproval.getEquipment()))
			return "申请的设备不能为空";
		if(StringUtil.isEmpty(itEquipmentApproval.getRemark()))
			return "申请原因不能为空";
		if(StringUtil.isEmpty(itEquipmentApproval.getPlace()))
			return "工作地点不能为空";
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
				// The validation message is the whole reply and nothing is saved.
				response.getWriter().print(validStr);
				return;
			}
			//从session中获取附件值
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			// With key "12345" the list is read from "S_attachment12345"; with no key the plain
			// "S_attachment" entry is used, and attachments stay null when the entry is absent.
			if(key!=null)
				attachKey += key;
			if(session.get(attachKey)!=null){
				attachments = (List<Attachment>) session.get(attachKey);
			}
			//生成单号
			itEquipmentApproval.setCogobuyNo(itEquipmentApprovalService.createCogobuyNo());
			//创建审批流程
			ITEquipmentApproval ite = itEquipmentApprovalService.saveApproval(itEquipmentApproval, 
					userService.findUser(getSessionUser().getId()),attachments);
			// Only a returned record with an id counts as saved; mails go out only then, and only
			// when the recipient list is not empty.
			if(ite!=null&&ite.getId()!=null){
				if(mails!=null&&!mails.isEmpty()){
					//发送邮件到数据表 并发送邮件
					itEquipmentApprovalService.sendMail(mails, ite,getSessionUser());
				}
				// The reply carries the new id after a prefix, for example "success_42".
				response.getWriter().print("success_"+ite.getId());
				return;
			}
			response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
		}catch(IllegalSqlParameterException e){
			e.printStackTrace();
			// The message of this exception is passed to the client as it is, while any other
			// exception is replaced by a fixed text.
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
		// An id must be posted; the posted bean is then replaced by the stored record so the view
		// sees every field.
		if(itEquipmentApproval==null||itEquipmentApproval.getId()==null)
			throw new IllegalArgumentException("ID为null");
		itEquipmentApproval = itEquipmentApprovalService.findById(itEquipmentApproval.getId());
		if(itEquipmentApproval == null)
			throw new IllegalArgumentException("ID为对应审批流程为空");
	  	flowProcess = flowApprovalProcessService.getFlowProcess(
	  			FlowApprovalConstants.AppType.ITEQUIPMENT.getParentName(), itEquipmentApproval.getId());
	  	//设置审批权限
	  	haveAuthority = flowProcess.canApproval(getSessionUser().getId());
	  	//获取审批流程当前节点状态
	  	if(flowProcess.getCurrentStatus()!=null)
	  		nodeCode = flowProcess.getCurrentStatus().getApprovalStatus();
		// 流程状态是否为删除或完成
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(itEquipmentApproval.getStatus());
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
		// Passes flag "P" with no filter object, scoped to the session user and paged by pageNo
		// and pageSize.
		pages = itEquipmentApprovalService.findPages(null, "P",getSessionUser(), pageNo, pageSize);
		return "pendding";
	}
	
	/**
	 * 修改IT设备申请的明细
	 * @throws Exception
	 */
	public void updateDetail() throws Exception{
		// Both the detail id and the parent id are required; the detail is written before the
		// parent, and any exception gives the same failure text as missing ids.
		if(detail!=null&&detail.getId()!=null&&itEquipmentApproval!=null && itEquipmentApproval.getId()!=null){
			try{
				itEquipmentApprovalService.updateDetail(detail);
				itEquipmentApprovalService.updateITEquipment(itEquipmentApproval);
				response.getWriter().print("success");
			}catch (Exception e) {
				response.getWriter().print("修改不成功，请重新操作或联系管理员！");
			}
		}else{
			response.getWriter().print("修改不成功，请重新操作或联系管理员！");
		}
	}
	
	/**
	 * 只修改IT设备申请的明细
	 * @throws Exception
	 */
	public void purUpdateDetail() throws Exception{
		// Needs only the detail id and never writes the parent record.
		if(detail!=null&&detail.getId()!=null){
			try{
				itEquipmentApprovalService.updateDetail(detail);
				response.getWriter().print("success");
			}catch (Exception e) {
				response.getWriter().print("修改不成功，请重新操作或联系管理员！");
			}
		}else{
			response.getWriter().print("修改不成功，请重新操作或联系管理员！");
		}
	}
	
	/**
	 * 查看所有的it设备申请
	 * 
	 * @return
	 * @throws Exception
	 */
	public String allApproval() throws Exception{
		// With no posted bean the list is unfiltered; otherwise the posted bean serves as the
		// search criteria, both with flag "A".
		if(itEquipmentApproval == null){
			pages = itEquipmentApprovalService.findPages(null, "A",getSessionUser(), pageNo, pageSize);
		}else{
			pages = itEquipmentApprovalService.findPages(itEquipmentApproval, "A",getSessionUser(), pageNo, pageSize);
		}
		return "all";
	}
	
	/**
	 * The same parent name that show uses to load the flow of a record.
	 */
	public String getParent() {
		return FlowApprovalConstants.AppType.ITEQUIPMENT.getParentName();
	}
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public ITEquipmentApproval getItEquipmentApproval() {
		return itEquipmentApproval;
	}

	public void setItEquipmentApproval(ITEquipmentApproval itEquipmentApproval) {
		this.itEquipmentApproval = itEquipmentApproval;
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

	public ITEquipmentApprovalDetail getDetail() {
		return detail;
	}

	public void setDetail(ITEquipmentApprovalDetail detail) {
		this.detail = detail;
	}
	
	
}
