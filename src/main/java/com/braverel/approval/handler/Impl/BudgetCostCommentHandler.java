/*
 * Emails the given recipients when someone comments on a budget-cost claim. handle checks for
 * recipients and a commenter mail address, then loads the claim by the comment's parent id. It
 * fills the commentbudCost.ftl template with the claim, the comment text, the commenter and the
 * current time. The mail service and the claim service come through setters and must be set first.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.BudgetCostApproval;
import com.braverel.approval.po.Comment;
import com.braverel.approval.service.IBudgetCostApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BudgetCostCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	
	private IBudgetCostApprovalService budgetCostApprovalService;
	

	/**
	 * @param mailUtil the mailUtil to set
	 */
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	@Override
	public void handle(Comment comment, List<String> mails) {
		// The commenter's address is required because it becomes the reply-to of the mail.
		if(mails == null||mails.isEmpty() || comment == null || comment.getUser() == null
				|| StringUtil.isEmpty(comment.getUser().getUserMail()))
			return;
		try {
			BudgetCostApproval budgetCost = budgetCostApprovalService.findById(comment.getParentId());
			Map<Object,Object> map = new HashMap<Object,Object>();
			// The claim goes into the model under the key approval, the same key the budget
			// comment mails use for the budget.
			map.put("approval", budgetCost);
			map.put("msg", comment.getContent());
			map.put("user", comment.getUser());
			map.put("date", new Date());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle(new StringBuilder("[项目报销审批]")
			.append(" - ").append(comment.getUser().getName()).append("对项目报销添加了评论 ").toString());
			cogoBuyMail.setTemplate("commentbudCost.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// Failures are printed and swallowed.
			e.printStackTrace();
		}
	}
	/**
	 * @param budgetCostApprovalService the budgetCostApprovalService to set
	 */
	public void setBudgetCostApprovalService(
			IBudgetCostApprovalService budgetCostApprovalService) {
		this.budgetCostApprovalService = budgetCostApprovalService;
	}

}
