/*
 * Web action for performance checks that run through an approval flow. create opens a check for a
 * task card, show loads one check and works out which scoring stage the current user may act on,
 * and allApproval and penddingApproval fill the inherited pages field for list views. Each handler
 * reads values from taskCard, check, detail and details, so it relies on those fields being set
 * through the setters before it runs. The void handlers answer by printing a plain message or a
 * success token into the response. allApproval, penddingApproval and show return result names
 * instead. Task card detail edits, suggestions and scores go straight to their services after
 * small checks.
 */
package com.braverel.performance.action;

import com.braverel.approval.action.ApprovalAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.performance.po.Check;
import com.braverel.performance.po.CheckDetail;
import com.braverel.performance.po.Dept;
import com.braverel.performance.po.TaskCard;
import com.braverel.performance.po.TaskCardDetail;
import com.braverel.performance.service.ICheckService;
import com.braverel.performance.service.IDeptService;
import com.braverel.performance.service.ITaskCardService;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class CheckAction extends ApprovalAction {
	private static final long serialVersionUID = -7659307698064447185L;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private IDeptService deptService;
	@Autowired
	private ICheckService checkService;
	@Autowired
	private ITaskCardService taskCardService;
	/**
	 * Task card named by the request; create replaces it with the stored copy loaded by its id.
	 */
	private TaskCard taskCard;
	private List<Dept> firstDept;
	
	/**
	 * Score rows sent to score(), written together by checkService.updateDetail.
	 */
	private List<CheckDetail> details;
	/**
	 * Single task card detail row used by updateDetail and addDetail; addDetail requires its
	 * mainId.
	 */
	private TaskCardDetail detail;
	
	/**
	 * Check named by the request: allApproval uses it as a search filter, addSuggest as the
	 * suggestion to save, and show replaces it with the stored record.
	 */
	private Check check;	
	
	/**
	 * Stage flags for the view, all false by default; show sets at most one of them, the one whose
	 * name equals the flow's current approval status, and only when the user may approve.
	 */
	private boolean self=false;
	private boolean direct=false;
	private boolean indirect=false;
	private boolean confirm=false;
	private boolean gm=false;
	/**
	 * Has a getter but no setter, so it keeps this path.
	 */
	private String returnUrl="/performance/check_allApproval";
	
	public void create() throws Exception{
		try{
			
			// Only the id of the submitted card is used; the card is reloaded below so the state
			// and owner checks read stored values.
			if(taskCard==null||taskCard.getId()==null){
				response.getWriter().print("数据异常");
				return;
			}
			taskCard=taskCardService.findById(taskCard.getId());
			if(taskCard==null){
				response.getWriter().print("数据异常");
				return;
				}	
						
			// A state of 1 stops with the already-applied message; a null state passes.
			if(taskCard.getPerforState()!=null&&taskCard.getPerforState()==1){
				response.getWriter().print("该任务卡已申请考核");
				return;
			}
			// Only the card's creator may open a check; a null creator id throws on unboxing and
			// ends in the generic catch message.
			if(getSessionUser().getId().intValue()!=taskCard.getCreateUserId().intValue()){
				response.getWriter().print("权限不够");
				return;
			}
			
			// Approval nodes are looked up with the key built from the session user; an empty
			// result means no check flow is configured.
			List<FlowApprovalProcess> fapList=flowApprovalService.findFap(checkService.buildAN(null, getSessionUser()));
			if(fapList==null||fapList.isEmpty()){
					response.getWriter().print("没有配置绩效考核审批节点,请联系管理员配置");
					return;
			}

			// Every node must have an approver before anything is saved, so a flow with an empty
			// node never creates a check.
			this.flowProcess=flowApprovalProcessService.getFlowProcess(fapList);
				if(!flowProcess.nodeHaveUser()){
					response.getWriter().print("存在审批节点没有审批人，请联系管理员修改");
					return;
				 }
				defaultUsers=flowProcess.getDefaultMails();
				// The saved check is held in a local variable, so the check field keeps the
				// request value.
				Check check=checkService.saveApproval(taskCard,getSessionUser());
				if(check==null||check.getId()==null){
					response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
					return;
				}
				// Mail goes out only after the insert succeeded and only when the flow lists
				// default recipients.
				if(defaultUsers!=null&&!defaultUsers.isEmpty()){
					checkService.sendMail( defaultUsers, check, getSessionUser());
				}
				// The client receives success_ followed by the new id, for example success_42 for
				// id 42.
				response.getWriter().print("success_"+check.getId());	
		}catch(IllegalSqlParameterException e){
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	public String allApproval() throws Exception{
		// Lists checks for the session user under code "A", filtered by the submitted check, one
		// page of pageSize rows at pageNo.
		pages=checkService.findPages(check,"A", getSessionUser(), pageNo, pageSize);
		return "all";
	}
	public String penddingApproval() throws Exception{
		// Same query with code "P" and no filter, for the pending view.
		pages=checkService.findPages(null,"P", getSessionUser(), pageNo, pageSize);
		return "pendding";
	}
	
	public void updateDetail() throws IOException{
		try{
			taskCardService.updateDetail(detail);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库异常!");
		}	
	}
	public void addDetail() throws IOException{
		try{
			// Without a parent card id nothing is added and the client gets the empty-id message.
			if(detail!=null&&detail.getMainId()!=null)
				taskCardService.addDetail(detail);
			else{
				response.getWriter().print("任务卡Id为空!");
				return;
			}
			response.getWriter().print("success");
		} catch (Exception e) {
			response.getWriter().print("数据库异常!");
		}	
	}
	
	public void addSuggest() throws IOException{
		// The check, its id and a non-empty suggestion are all required; otherwise the no-data
		// message is printed.
		if(check!=null&&check.getId()!=null&&!StringUtil.isEmpty(check.getSuggest())){
			try{
				checkService.addSuggest(check);
				response.getWriter().print("success");
			}catch(Exception e){
				e.printStackTrace();
				response.getWriter().print("数据库异常！");
			}
			
		}else{
			response.getWriter().print("没有数据!");
		}
	}
	
	public void score() throws IOException{
		if(details==null){
			response.getWriter().print("数据异常!");
			return;
		}
		// A row is rejected only when all four scores are null, so a row with just a self score of
		// 80 passes; an empty list goes straight to the update.
		for(CheckDetail detail:details){
			if(detail.getSelfScore()==null&&detail.getIndirectScore()==null
					&&detail.getDirectScore()==null&&detail.getGmScore()==null){
				response.getWriter().print("请填写完整评分!");
				return;
			}
		}
		try{
			checkService.updateDetail(details);
			response.getWriter().print("success");
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("数据库异常");
		}
	}
	
	
	public String show() throws Exception{
		// Unlike the ajax handlers, show reports bad input by throwing rather than printing.
		if(check==null||check.getId()==null)
			throw new IllegalArgumentException("ID为null");
		check=checkService.findById(check.getId());
		if(check==null){
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		
		// The flow is found by the CHECK parent name and the check id, the same name getParent
		// returns.
		this.flowProcess=flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.CHECK.getParentName(),check.getId());
		// haveAuthority gates every stage flag below; without it all five stay false.
		this.haveAuthority=flowProcess.canApproval(getSessionUser().getId());
		
		if("self".equals(flowProcess.getCurrentStatus().getApprovalStatus())&&haveAuthority){
				self=true;
		}
		if("direct".equals(flowProcess.getCurrentStatus().getApprovalStatus())&&haveAuthority){
			direct=true;
		}
		if("indirect".equals(flowProcess.getCurrentStatus().getApprovalStatus())&&haveAuthority){
			indirect=true;
		}
		if("confirm".equals(flowProcess.getCurrentStatus().getApprovalStatus())&&haveAuthority){
			confirm=true;
		}
		if("gm".equals(flowProcess.getCurrentStatus().getApprovalStatus())&&haveAuthority){
			gm=true;
		}
		this.flowIsDelOrDone=flowProcess.checkFlowIsDelOrDone(check.getStatus());		
		this.userMails=flowProcess.getUserMails();	

		//最后一个节点
		if(flowProcess.nodeLastApproval()){
			// Assigned before the creator's mail is added below, so when both conditions hold the
			// creator is appended to this list.
			defaultUsers=flowProcess.getDefaultMails();
		}
		//流程完成,提醒申请人
		if(flowProcess.flowLastApproval()){
			// Adds to the existing defaultUsers list, so that list must already be set, by the
			// step above or earlier.
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		
		return "show";
	}

	
	
	@Override
	public String getParent() {
		// Same parent name that show uses to load the flow.
		return FlowApprovalConstants.AppType.CHECK.getParentName();
	}
	public IFlowApprovalProcessService getFlowApprovalProcessService() {
		return flowApprovalProcessService;
	}
	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}
	public IFlowApprovalService getFlowApprovalService() {
		return flowApprovalService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public TaskCard getTaskCard() {
		return taskCard;
	}

	public void setTaskCard(TaskCard taskCard) {
		this.taskCard = taskCard;
	}

	public IDeptService getDeptService() {
		return deptService;
	}

	public void setDeptService(IDeptService deptService) {
		this.deptService = deptService;
	}
	public List<Dept> getFirstDept() {
		return firstDept;
	}
	public void setFirstDept(List<Dept> firstDept) {
		this.firstDept = firstDept;
	}

	public void setTaskCardService(ITaskCardService taskCardService) {
		this.taskCardService = taskCardService;
	}

	public TaskCardDetail getDetail() {
		return detail;
	}

	public void setDetail(TaskCardDetail detail) {
		this.detail = detail;
	}

	public Check getCheck() {
		return check;
	}

	public void setCheck(Check check) {
		this.check = check;
	}

	public boolean isSelf() {
		return self;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

	public boolean isDirect() {
		return direct;
	}

	public void setDirect(boolean direct) {
		this.direct = direct;
	}

	public boolean isIndirect() {
		return indirect;
	}

	public void setIndirect(boolean indirect) {
		this.indirect = indirect;
	}

	public List<CheckDetail> getDetails() {
		return details;
	}

	public void setDetails(List<CheckDetail> details) {
		this.details = details;
	}

	public boolean isConfirm() {
		return confirm;
	}

	public void setConfirm(boolean confirm) {
		this.confirm = confirm;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public boolean isGm() {
		return gm;
	}

	public void setGm(boolean gm) {
		this.gm = gm;
	}

	

}
