/*
 * Emails the recipients of a new-payment approval when someone comments on it. handle looks up the
 * approval by the comment's parent id through the injected service. It puts the approval and the
 * comment text into the template model and sends through the injected mail utility, with the
 * commenter's address as reply-to. Both dependencies are set by setters and must be in place
 * before handle runs.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.NewPaymentApproval;
import com.braverel.approval.service.INewPaymentApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPaymentCommentHandler implements CommentHandler{
	private MailUtils mailUtil;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	@Override
	public void handle(Comment comment,List<String> mails) {
		// Nothing is sent without recipients or a commenter with a mail address, since that
		// address becomes the reply-to.
		if(mails == null || mails.isEmpty()||comment==null||comment.getUser()==null||StringUtil.isEmpty(comment.getUser().getUserMail())){
			return;
		}
		try {
			NewPaymentApproval newPaymentApproval = newPaymentApprovalService.findSingleById(comment.getParentId());
			if(newPaymentApproval==null){
				return;
			}
			Map<Object,Object> map = new HashMap<>();
			map.put("payment", newPaymentApproval);
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			cogoBuyMail.setTitle("[付款审批] - "+comment.getUser().getName()+"对["+newPaymentApproval.getVendorName()+"]添加了评论 ");
			cogoBuyMail.setTemplate("newPaymentApproval.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			this.mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// Lookup and send failures are printed and swallowed, so the caller never sees them.
			e.printStackTrace();
		}
	}
	private INewPaymentApprovalService newPaymentApprovalService;

	public void setNewPaymentApprovalService(
			INewPaymentApprovalService newPaymentApprovalService) {
		this.newPaymentApprovalService = newPaymentApprovalService;
	}

}
