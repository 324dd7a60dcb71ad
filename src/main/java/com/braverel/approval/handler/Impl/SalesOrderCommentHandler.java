/*
 * Mails recipients when someone comments on a sales order: it loads the order through the injected
 * service, puts the order and the comment into the template model, and sends it with the
 * commenter's address as reply-to.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.service.ISalesOrderApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesOrderCommentHandler implements CommentHandler {
	private MailUtils mailUtil;
	private ISalesOrderApprovalService salesOrderApprovalService;
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setSalesOrderApprovalService(ISalesOrderApprovalService salesOrderApprovalService) {
		this.salesOrderApprovalService = salesOrderApprovalService;
	}

	@Override
	public void handle(Comment comment, List<String> mails) {
		// The commenter's address is required because it becomes the reply-to below, and any
		// missing input skips the mail without an error.
		if (mails == null || mails.isEmpty() || comment == null || comment.getUser() == null || StringUtil.isEmpty(comment.getUser().getUserMail())) {
			return ;
		}
		// Lookup and mail errors inside this block are printed and swallowed, never rethrown to
		// the caller.
		try {
			SalesOrder salesOrder = salesOrderApprovalService.findById(comment.getParentId());
			if(salesOrder == null){
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("salesOrder", salesOrder);
			map.put("comment", comment);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[] {}));
			cogoBuyMail.setTitle("[订单审批] - " + comment.getUser().getName() + "对订单添加了备注 ");
			cogoBuyMail.setTemplate("salesOrder_comment.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
