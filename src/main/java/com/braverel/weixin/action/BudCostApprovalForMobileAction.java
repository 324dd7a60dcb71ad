/*
 * Mobile approval page for a project cost execution request, reached through a uuid link. index
 * turns the uuid into a weixin approval record and the approving user. show then checks that the
 * record is of the BUDGETCOST type and loads the cost approval, the amount already spent against
 * its budget number, the budget approval with that number, and the flow process. The flow process
 * decides whether the current user may approve, whether the flow is deleted or finished, and which
 * mail addresses the page offers. All results are left in fields for the "show" view.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.BudgetApproval;
import com.braverel.approval.po.BudgetCostApproval;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IBudgetApprovalService;
import com.braverel.approval.service.IBudgetCostApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.share.util.StringUtil;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 项目费用执行审批
 */
public class BudCostApprovalForMobileAction extends WeixinApprovalBaseAction {
	private static final long serialVersionUID = 5317438868518028253L;

	@Autowired
	private IBudgetCostApprovalService budgetCostApprovalService;

	@Autowired
	private IBudgetApprovalService budgetApprovalService;
	
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;

	private BudgetCostApproval budgetCostApproval;

	private BudgetApproval budgetApproval;

	private BigDecimal costSum;// 已执行金额

	public String index() throws Exception {
		// A null or empty uuid is rejected before any lookup.
		if (StringUtil.isEmpty(uuid)) {
			throw new IllegalArgumentException("无效UUID");
		}
		weixinApproval = findWeixinApproval(uuid);
		uuidUser = getApprovalUser();

		return show();
	}

	public String show() throws Exception {
		// show needs weixinApproval to be set, normally by index. If it is null or of another
		// type, the same invalid-UUID error is thrown.
		if (weixinApproval != null && FlowApprovalConstants.AppType.BUDGETCOST
				.getParentName().equals(weixinApproval.getParent())) {
			budgetCostApproval = budgetCostApprovalService
					.findById(weixinApproval.getParentId());

			if (budgetCostApproval == null) {
				throw new IllegalArgumentException("ID为对应审批流程为空");
			}

			// Both lookups use the cost request's budget number, which links the request to its
			// parent budget.
			costSum = budgetCostApprovalService
					.findUseSumByBudNo(budgetCostApproval.getBudgetNo());

			budgetApproval = budgetApprovalService
					.findByNo(budgetCostApproval.getBudgetNo());

			flowProcess = flowApprovalProcessService.getFlowProcess(
					FlowApprovalConstants.AppType.BUDGETCOST.getParentName(),
					budgetCostApproval.getId());
			// 判断该以申请人是否能审批
			haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
			// 查看申请流程是否删除或审批通过
			flowIsDelOrDone = flowProcess
					.checkFlowIsDelOrDone(budgetCostApproval.getStatus());

			userMails = flowProcess.getUserMails();

			defaultUsers = flowProcess.getDefaultMails();

			if (flowProcess.nodeLastApproval()) {
				defaultUsers = flowProcess.getDefaultMails();
			}

			// On the last step of the whole flow, the creator's mail is added to the default
			// recipients.
			if (flowProcess.flowLastApproval()) {
				defaultUsers.add(flowProcess.getCreateUserMail());
			}
			return "show";
		} else {
			throw new IllegalArgumentException("无效UUID");
		}

	}

	public BudgetCostApproval getBudgetCostApproval() {
		return budgetCostApproval;
	}

	public void setBudgetCostApproval(BudgetCostApproval budgetCostApproval) {
		this.budgetCostApproval = budgetCostApproval;
	}

	public void setBudgetCostApprovalService(
			IBudgetCostApprovalService budgetCostApprovalService) {
		this.budgetCostApprovalService = budgetCostApprovalService;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public BudgetApproval getBudgetApproval() {
		return budgetApproval;
	}

	public void setBudgetApproval(BudgetApproval budgetApproval) {
		this.budgetApproval = budgetApproval;
	}

	public BigDecimal getCostSum() {
		return costSum;
	}

	public void setCostSum(BigDecimal costSum) {
		this.costSum = costSum;
	}
}
