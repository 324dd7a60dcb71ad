/*
 * Mails recipients of an IT supplies request when a comment is added, with the comment text as the
 * message body and the commenter's address as reply-to. The request is fetched by the comment's
 * parentId and placed in the template model next to the text. Any error during lookup or sending
 * is printed and not rethrown.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.ITSuppliesApproval;
import com.braverel.approval.service.IITSuppliesApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITSuppliesCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	private IITSuppliesApprovalService itSuppliesApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	@Override
	public void handle(Comment comment, List<String> mails) {
		// All checks run before the lookup. The commenter must exist and have a non-empty address,
		// because that address becomes reply-to unconditionally and the name is used in the title.
		if(mails==null || mails.isEmpty() || comment==null || comment.getUser()==null || StringUtil.isEmpty(comment.getUser().getUserMail()))
			return;
		
		try {
			ITSuppliesApproval itSuppliesApproval = itSuppliesApprovalService.findById(comment.getParentId());
			if(itSuppliesApproval==null) {
				return ;
			}
			
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("itSuppliesApproval", itSuppliesApproval);
			// The raw comment content is the whole message; no prefix or link sentence is added as
			// in the approval mails.
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[]{}));
			cogoBuyMail.setTitle("[IT耗材申请] - "+comment.getUser().getName()+"对IT耗材申请审批添加了评论 ");
			cogoBuyMail.setTemplate("itSuppliesApproval.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());

			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setItSuppliesApprovalService(
			IITSuppliesApprovalService itSuppliesApprovalService) {
		this.itSuppliesApprovalService = itSuppliesApprovalService;
	}

}
