/*
 * Emails the given recipients when someone comments on a customer change request. It reuses the
 * caChangeApproval.ftl template, with the request as mainInfo and the comment text as msg. handle
 * requires recipients and a commenter mail address, returns quietly if the request is not found,
 * and prints any failure instead of throwing. The mail and request services come through setters.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.TCaChangeInfo;
import com.braverel.approval.service.ICAChangeApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaChangeCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	
	private ICAChangeApprovalService caChangeApprovalService;

	@Override
	public void handle(Comment comment,List<String> mails) {
		if(mails == null||mails.isEmpty() || comment == null || comment.getUser() == null
				|| StringUtil.isEmpty(comment.getUser().getUserMail()))
			return;
		try {
			TCaChangeInfo mainInfo = caChangeApprovalService.findById(comment.getParentId());
			if(mainInfo == null)
				return;
			Map<Object,Object> map = new HashMap<Object,Object>();
			map.put("mainInfo", mainInfo);
			// Unlike the budget comment mails, no commenter or date goes into the model; the
			// commenter appears only in the title and the reply-to.
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle(new StringBuilder("[客户变更]")
			.append(" - ").append(comment.getUser().getName()).append("对客户变更添加了评论 ").toString());
			cogoBuyMail.setTemplate("caChangeApproval.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			
			
			mailUtil.sendMail(cogoBuyMail);
		
			
		} catch (Exception e) {
			// Lookup and send errors stop here.
			e.printStackTrace();
		}

	}

	/**
	 * @param mailUtil the mailUtil to set
	 */
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	/**
	 * @param caChangeApprovalService the caChangeApprovalService to set
	 */
	public void setCaChangeApprovalService(
			ICAChangeApprovalService caChangeApprovalService) {
		this.caChangeApprovalService = caChangeApprovalService;
	}
	


}
