/*
 * Serves the web requests for performance task cards in an approval flow. `add` prepares the entry
 * form and a per-form `key`; `create` later uses that key to find the form's uploaded attachments
 * in the session, validates the card, saves it through the task card service and mails the chosen
 * approvers. `showConfirmMail` and `show` fill inherited approval-flow fields (approver mails,
 * authority and status flags) for the views. The create and detail handlers write a plain-text
 * result to the response instead of returning a view name.
 */
package com.braverel.performance.action;

import com.braverel.approval.action.ApprovalAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.performance.po.Dept;
import com.braverel.performance.po.TaskCard;
import com.braverel.performance.po.TaskCardDetail;
import com.braverel.performance.service.IDeptService;
import com.braverel.performance.service.ITaskCardService;
import com.braverel.share.util.StringUtil;

import com.braverel.util.WebSiteDictionary;
import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 绩效_任务卡
 * 
 */
public class TaskCardAction extends ApprovalAction {

	private static final long serialVersionUID = -7659307698064447185L;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	
	@Autowired
	private IDeptService deptService;
	
	private List<Dept> firstDept;

	@Autowired
	private ITaskCardService taskCardService;

	private TaskCard taskCard;
	
	private TaskCardDetail detail;
	
	/**
	 * Only read through its getter; it points to the list of all approvals.
	 */
	private String returnUrl="/performance/taskCard_allApproval";
	
	private String key;
	
	/**
	 * Stays false except when `show` finds the conditions for the creator to restart checking.
	 */
	private boolean beginCheck=false;

	/**
	 * 到达添加界面
	 */
	public String add() throws Exception {
		// The key is appended to "S_attachment" in `create`, so each open form has its own session
		// attachment list; for example, key 42 reads session entry "S_attachment42".
		key = System.currentTimeMillis() + "";
		firstDept = deptService.findDeptByLev(1, null);
		return "create";
	}

	/**
	 * 显示邮件
	 */
	public String showConfirmMail() throws Exception {
		try {
			// A lookup built from the current user with no card yet; an empty result means no
			// approval nodes apply.
			List<FlowApprovalProcess> fapList = flowApprovalService
					.findFap(taskCardService.buildAN(null, getSessionUser()));// 初始化方式
			// Every path returns "mail"; the flags set on the way tell the view which case
			// happened.
			if (fapList == null || fapList.isEmpty()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);// 对象方式
			if (!flowProcess.nodeHaveUser()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();
			defaultUsers=flowProcess.getDefaultMails();
			return "mail";
		} catch (Exception e) {
			e.printStackTrace();
			subCodeNotExisted = true;
			return "mail";
		}
	}

	/**
	 * 新增或修改
	 * 
	 */
	public void create() throws Exception {
		try {
			// A null result means every check passed; any message is sent back as the body and
			// nothing is saved.
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			// Must run before saving so the stored department fields hold only the text after the
			// comma.
			checkDeptName(taskCard);
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			// Without a key, the attachments come from the plain "S_attachment" entry.
			if (key != null) {
				attachKey += key;
			}
			if (session.get(attachKey) != null) {
				attachments = (List<Attachment>) session.get(attachKey);
			}
			// A new number is assigned on every call, before the save.
			taskCard.setCogobuyNo(taskCardService.createCogobuyNo());
			TaskCard task=taskCardService.saveApproval(taskCard, getSessionUser(), attachments);
			// A null card or a card without an id counts as a failed insert; mail goes out only
			// after a successful save.
			if(task!=null&&task.getId()!=null){
				if(mails!=null&&!mails.isEmpty()){
					taskCardService.sendMail(mails, task, getSessionUser());
				}
				// The client recognises success by the "success_" prefix followed by the card id.
				response.getWriter().print("success_"+ taskCard.getId());
				return;
			}else{
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
				return;
			}
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
		}
	}

	/**
	 * 查询做完的
	 * @return
	 */
	public String allApproval() throws Exception {
		// Mode "A" lists all cards and applies the submitted card as a filter; `penddingApproval`
		// uses mode "P" with no filter.
		pages = taskCardService.findPages(taskCard, "A", getSessionUser(), pageNo, pageSize);
		return "all";
	}

	/**
	 * 查询待审批
	 * @return
	 */
	public String penddingApproval() throws Exception {
		pages = taskCardService.findPages(null, "P", getSessionUser(), pageNo, pageSize);
		return "pendding";
	}

	/**
	 * 修改详细
	 */
	public void updateDetail() throws IOException {
		try {
			taskCardService.updateDetail(detail);
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库异常!");
			return;
		}
	}
	
	public void deleteDetail() throws IOException{
		try {
			// Soft delete: the detail is flagged and stored through the same update path as an
			// edit.
			detail.setIsDelete(WebSiteDictionary.BYTE_YES);
			taskCardService.updateDetail(detail);
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库异常!");
			return;
		}
	}
	/**
	 * 添加详细
	 */
	public void addDetail() throws IOException {
		try {
			// The detail must carry `mainId`, which links it to its task card, before it can be
			// added.
			if (detail == null || detail.getMainId() == null) {
				response.getWriter().print("任务卡Id为空!");
				return;
			}
			taskCardService.addDetail(detail);
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			response.getWriter().print("数据库异常!");
			return;
		}
	}

	/**
	 * 验证创建
	 */
	private String validCreate() throws Exception {
		// Checks run in order and only the first failure is reported.
		if (taskCard == null) {
			return "数据验证失败，请截屏并联系管理员";
		} else if (StringUtil.isEmpty(taskCard.getFirstDep())) {
			return "一级部门不能为空";
		} else if (StringUtil.isEmpty(taskCard.getAssessPeriod())) {
			return "考核周期不能为空";
		}else if(taskCard.getYear()==null){
			return "申请的设备不能为空";
		}
		return null;
	}

	/**
	 * 查询明细
	 */
	public String show() throws Exception {
		// Unlike `create`, a bad id here is thrown rather than written to the response.
		if (taskCard == null || taskCard.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		}
		taskCard = taskCardService.findById(taskCard.getId());
		if (taskCard == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		flowProcess = flowApprovalProcessService.getFlowProcess(
				FlowApprovalConstants.AppType.TASKCARD.getParentName(),
				taskCard.getId());
		haveAuthority = flowProcess.canApproval(getSessionUser().getId());// 判定可否审批
		FlowApprovalProcess status=flowProcess.getCurrentStatus();
		// Integers are compared by `intValue`, so equal ids held in separate objects still match;
		// status flag "E" plus the viewer being the creator enables `beginCheck`.
		if("E".equals(status.getFlag())&&
				taskCard.getCreateUserId().intValue()==getSessionUser().getId().intValue()){
			beginCheck=true;
		}
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(taskCard.getStatus());// 获取当前状态
		userMails = flowProcess.getUserMails();
		// On the last approval in a node, the node's default mails become `defaultUsers`; on the
		// last approval of the whole flow, the creator's mail is added as well.
		if (flowProcess.nodeLastApproval()) {
			defaultUsers = flowProcess.getDefaultMails();
		}if(flowProcess.flowLastApproval()){
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		return "show";
	}

	/**
	 * 验证名称是否正确
	 * 
	 * @param taskCard
	 */
	private void checkDeptName(TaskCard taskCard) {
		// A value such as "12,Sales" is reduced to "Sales"; with more parts, only the second is
		// kept, and values without a comma are left as they are.
		if (!StringUtil.isEmpty(taskCard.getFirstDep())
				&& taskCard.getFirstDep().contains(",")) {
			taskCard.setFirstDep(taskCard.getFirstDep().split(",")[1]);
		}
		if (!StringUtil.isEmpty(taskCard.getSecondDep())
				&& taskCard.getSecondDep().contains(",")) {
			taskCard.setSecondDep(taskCard.getSecondDep().split(",")[1]);
		}
		if (!StringUtil.isEmpty(taskCard.getThirdDep())
				&& taskCard.getThirdDep().contains(",")) {
			taskCard.setThirdDep(taskCard.getThirdDep().split(",")[1]);
		}
	}

	/**
	 * Supplies the task card flow's parent name, which is also used in `show` to load this card's
	 * flow.
	 */
	@Override
	public String getParent() {
		return FlowApprovalConstants.AppType.TASKCARD.getParentName();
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

	public void setFlowApprovalService(
			IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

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

	public ITaskCardService getTaskCardService() {
		return taskCardService;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public boolean isBeginCheck() {
		return beginCheck;
	}

	public void setBeginCheck(boolean beginCheck) {
		this.beginCheck = beginCheck;
	}
	
	
}
