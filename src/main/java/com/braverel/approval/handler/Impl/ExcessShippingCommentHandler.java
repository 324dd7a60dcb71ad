/*
 * Mails recipients when a note is added to an excess-shipping approval record. The record is
 * loaded by the comment's parent id, and the whole comment object is passed to a comment-specific
 * template. The mail utility and the service are injected through setters and must be set before
 * handle runs.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.ExcessShippingApproval;
import com.braverel.approval.service.IExcessShippingApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExcessShippingCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	private IExcessShippingApprovalService excessShippingApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	/**
	 * 处理评论
	 * */
	@Override
	public void handle(Comment comment, List<String> mails) {
		// Returns silently unless there are recipients, a comment, and a commenting user with an
		// address. That address becomes the reply-to.
		if(mails == null || mails.isEmpty() || comment == null || comment.getUser() == null || StringUtil.isEmpty(comment.getUser().getUserMail())){
			return ;
		}
		
		try{
			ExcessShippingApproval excessShipping = excessShippingApprovalService.findById(comment.getParentId());
			if(excessShipping == null){
				return;
			}
			
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("excessShipping", excessShipping);
			// The full comment object goes into the model, not just its text, so the template can
			// read any of its fields.
			map.put("comment", comment);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle("[超期超额发货] - "+ comment.getUser().getName()+"对超期超额发货添加了备注 ");
			cogoBuyMail.setTemplate("excessShipping_comment.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		}catch(Exception e){
			// Lookup or send errors are printed and not passed on to the caller.
			e.printStackTrace();
		}
	}


	public void setExcessShippingApprovalService(
			IExcessShippingApprovalService excessShippingApprovalService) {
		this.excessShippingApprovalService = excessShippingApprovalService;
	}

}
