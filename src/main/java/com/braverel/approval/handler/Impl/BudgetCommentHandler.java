/*
 * Emails the given recipients when someone comments on a budget approval. handle checks that there
 * are recipients and that the commenter has a mail address. It then loads the approval named by
 * the comment's parent id and passes it, with the comment text, the commenter and the current
 * time, to the commentbud.ftl template. Both collaborators arrive through setters and must be set
 * before handle is called.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.BudgetApproval;
import com.braverel.approval.po.Comment;
import com.braverel.approval.service.IBudgetApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BudgetCommentHandler implements CommentHandler {
	
	private MailUtils mailUtil;
	
	private IBudgetApprovalService budgetApprovalService;

	/**
	 * @param mailUtil the mailUtil to set
	 */
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}


	@Override
	public void handle(Comment comment,List<String> mails) {
		// Nothing is sent without recipients or without a commenter mail address, because that
		// address becomes the reply-to of the mail.
		if(mails == null || mails.isEmpty() || comment == null || comment.getUser() == null || StringUtil.isEmpty(comment.getUser().getUserMail()))
			return;
		try {
			BudgetApproval approval = budgetApprovalService.findById(comment.getParentId());
			
			Map<Object,Object> map = new HashMap<Object,Object>();
			map.put("approval", approval);
			map.put("msg", comment.getContent());
			map.put("user", comment.getUser());
			map.put("date", new Date());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle(new StringBuilder("[项目预算审批]")
			.append(" - ").append(comment.getUser().getName()).append("对项目预算添加了评论 ").toString());
			cogoBuyMail.setTemplate("commentbud.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// Lookup and send failures are only printed, so the caller never sees them.
			e.printStackTrace();
		}
	}


	/**
	 * @param budgetApprovalService the budgetApprovalService to set
	 */
	public void setBudgetApprovalService(
			IBudgetApprovalService budgetApprovalService) {
		this.budgetApprovalService = budgetApprovalService;
	}

}
