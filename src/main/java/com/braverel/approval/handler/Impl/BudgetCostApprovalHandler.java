/*
 * Adds the amounts of a budget-cost claim to the running use totals of its budget. approvalHandle
 * loads the claim by id and acts only when its status is "B". It then finds the budget by the
 * claim's budget number and adds each claim line's money to the budget line with the matching id.
 * Finally it adds the claim total to the budget total and saves both through updateBudgetUseSum.
 * The reject, abandon, invalid and create events do nothing here.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.BudgetApproval;
import com.braverel.approval.po.BudgetApprovalDetail;
import com.braverel.approval.po.BudgetCostApproval;
import com.braverel.approval.po.BudgetCostDetail;
import com.braverel.approval.service.IBudgetApprovalService;
import com.braverel.approval.service.IBudgetCostApprovalService;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.ArrayList;
import java.util.List;

public class BudgetCostApprovalHandler implements ApprovalHandler  {

	private IBudgetCostApprovalService budgetCostApprovalService;
	
	private IBudgetApprovalService budgetApprovalService;
	@Override
	public void approvalHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, TUser user,
			List<String> otherArgs) {
		try {
			BudgetCostApproval budgetCost = budgetCostApprovalService.findById(parentId);
			// Any other status returns without changing any total.
			if(!"B".equals(budgetCost.getStatus())){
				return ;
			}
			BudgetApproval approval = budgetApprovalService.findByNo(budgetCost.getBudgetNo());
			List<BudgetApprovalDetail> budgetDetailList = new ArrayList<BudgetApprovalDetail>();
			// Every budget line goes into the list passed on, whether or not a claim line matched
			// it. Example: a line with use sum 100 and two claim lines for its id carrying 30 and
			// 20 ends at 150.
			for(BudgetApprovalDetail detail : approval.getDetailList()){
				for(BudgetCostDetail cd : budgetCost.getDetailList()){
					if(cd.getDetailId().equals(detail.getId())){
						detail.setUseSum(detail.getUseSum().add(cd.getUseMoney()));
					}
				}
				budgetDetailList.add(detail);
			}

			// Example: a budget total of 500 plus a claim total of 50 gives 550, which is saved
			// together with the updated lines.
			approval.setUseSum(approval.getUseSum().add(budgetCost.getUseSum()));
			budgetApprovalService.updateBudgetUseSum(approval.getId(), approval.getUseSum(),budgetDetailList);
			
		} catch (Exception e) {
			// Failures, including a null claim or budget, are passed on to the caller; totals stay
			// unchanged since the update is the last step.
			System.out.println(e.getMessage());
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * Rejection and the other events below need no budget change, so their bodies are empty.
	 */
	@Override
	public void rejectHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	@Override
	public void abandonHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,
			List<String> mails) {

	}

	@Override
	public void createHandle(List<String> mails, String parent,
			Integer parentId, TUser user, List<Attachment> attachs) {

	}

	/**
	 * @param budgetCostApprovalService the budgetCostApprovalService to set
	 */
	public void setBudgetCostApprovalService(
			IBudgetCostApprovalService budgetCostApprovalService) {
		this.budgetCostApprovalService = budgetCostApprovalService;
	}

	/**
	 * @param budgetApprovalService the budgetApprovalService to set
	 */
	public void setBudgetApprovalService(IBudgetApprovalService budgetApprovalService) {
		this.budgetApprovalService = budgetApprovalService;
	}
}
