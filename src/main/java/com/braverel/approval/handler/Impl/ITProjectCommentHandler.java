/*
 * Mails the recipients of an IT project request whenever someone comments on it, with the comment
 * text as the message and the commenter as reply-to. The request is looked up by the comment's
 * parentId so the template can show it alongside the comment. Failures are printed and not
 * rethrown.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.ITProjectApproval;
import com.braverel.approval.service.IITProjectApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITProjectCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	private IITProjectApprovalService itProjectApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setItProjectApprovalService(
			IITProjectApprovalService itProjectApprovalService) {
		this.itProjectApprovalService = itProjectApprovalService;
	}

	@Override
	public void handle(Comment comment, List<String> mails) {
		// Every condition must hold before any work starts. The commenter's address is required
		// because it is set as reply-to below with no further check, and the commenter's name is
		// read for the title.
		if(mails==null || mails.isEmpty() || comment==null || comment.getUser()==null || StringUtil.isEmpty(comment.getUser().getUserMail()))
			return;
		
		try {
			ITProjectApproval itProjectApproval = itProjectApprovalService.findById(comment.getParentId());
			if(itProjectApproval==null) {
				return ;
			}
			
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("itProjectApproval", itProjectApproval);
			// The comment content goes in unchanged as the message line, so an empty comment
			// produces a mail with an empty message.
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[]{}));
			cogoBuyMail.setTitle("[IT项目申请审批] - "+comment.getUser().getName()+"对IT项目申请审批添加了评论 ");
			cogoBuyMail.setTemplate("itProjectApproval.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());

			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
