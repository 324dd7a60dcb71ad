/*
 * Mails a comment on a vendor review to the given recipients. It loads the vendor application by
 * the comment's parent id and uses the comment text as the message. It names the commenter and the
 * vendor's English name in the title, renders vendorApproval.ftl and sends through the injected
 * mail utility.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.approval.service.IVendorApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商评审评论处理器
 */
public class VendorCommentHandler implements CommentHandler {
	private MailUtils mailUtil;
	private IVendorApprovalService vendorApprovalService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setVendorApprovalService(
			IVendorApprovalService vendorApprovalService) {
		this.vendorApprovalService = vendorApprovalService;
	}

	public void handle(Comment comment, List<String> mails) {
		// The commenter's address is required, not optional as in the approval handlers, since it
		// is always used as reply-to below; without it the method returns without sending.
		if (mails == null || mails.isEmpty() || comment == null
				|| comment.getUser() == null
				|| StringUtil.isEmpty(comment.getUser().getUserMail())) {
			return;
		}
		try {
			TVendorApprovalInfo vendor = vendorApprovalService
					.findSingleInfoById(comment.getParentId());
			if (vendor == null) {
				return;
			}

			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("info", vendor);

			// The raw comment content fills the template's message slot, in place of the fixed
			// wording the approval handlers use.
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[] {}));
			cogoBuyMail.setTitle("[供应商申请审批] - " + comment.getUser().getName()
					+ "对供应商[" + vendor.getEnName() + "]添加了评论 ");
			cogoBuyMail.setTemplate("vendorApproval.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// Lookup and send failures are printed and swallowed, so the caller is never told that
			// the comment mail did not go out.
			e.printStackTrace();
		}
	}
}
