/*
 * Mobile approval page for a project income budget request, reached through a uuid link. index
 * turns the uuid into a weixin approval record and the approving user. show then requires the
 * record to be of the BUDGETPLAN type and loads the budget approval by its parent id. It asks the
 * flow process for approval rights, the deleted-or-done state and the mail lists, and leaves all
 * of it in fields for the "show" view.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.BudgetApproval;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IBudgetApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.share.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 项目收入预算审批
 */
public class BudPlanApprovalForMobileAction extends WeixinApprovalBaseAction {
	private static final long serialVersionUID = 5317438868518028253L;

	@Autowired
	private IBudgetApprovalService budgetApprovalService;
	
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;

	private BudgetApproval budgetApproval;

	/**
	 * This must run before show unless weixinApproval is already set. An empty uuid fails at once.
	 */
	public String index() throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			throw new IllegalArgumentException("无效UUID");
		}
		weixinApproval = findWeixinApproval(uuid);
		uuidUser = getApprovalUser();

		return show();
	}

	public String show() throws Exception {
		if (weixinApproval != null && FlowApprovalConstants.AppType.BUDGETPLAN
				.getParentName().equals(weixinApproval.getParent())) {
			budgetApproval = budgetApprovalService
					.findById(weixinApproval.getParentId());

			// A parent id with no budget approval ends the request with an exception instead of
			// showing an empty page.
			if (budgetApproval == null) {
				throw new IllegalArgumentException("ID为对应审批流程为空");
			}

			flowProcess = flowApprovalProcessService.getFlowProcess(
					FlowApprovalConstants.AppType.BUDGETPLAN.getParentName(),
					budgetApproval.getId());

			// 判断该以申请人是否能审批
			haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
			// 查看申请流程是否删除或审批通过
			flowIsDelOrDone = flowProcess
					.checkFlowIsDelOrDone(budgetApproval.getStatus());

			userMails = flowProcess.getUserMails();

			defaultUsers = flowProcess.getDefaultMails();

			if (flowProcess.nodeLastApproval()) {
				defaultUsers = flowProcess.getDefaultMails();
			}

			// At the flow's last step, the creator's mail joins the default recipients.
			if (flowProcess.flowLastApproval()) {
				defaultUsers.add(flowProcess.getCreateUserMail());
			}

			return "show";
		} else {
			throw new IllegalArgumentException("无效UUID");
		}
		
		
	}

	public BudgetApproval getBudgetApproval() {
		return budgetApproval;
	}

	public void setBudgetApproval(BudgetApproval budgetApproval) {
		this.budgetApproval = budgetApproval;
	}


	public void setBudgetApprovalService(
			IBudgetApprovalService budgetApprovalService) {
		this.budgetApprovalService = budgetApprovalService;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

}
