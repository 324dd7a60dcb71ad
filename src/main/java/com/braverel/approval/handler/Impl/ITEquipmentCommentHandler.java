/*
 * Mails each listed recipient when a comment is added to an IT equipment request, with the comment
 * text as the template's "msg". handle sends nothing unless there are recipients and the comment
 * author has a non-empty mail address. It then loads the request by the comment's parentId and
 * renders itEquipmentApproval.ftl.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.ITEquipmentApproval;
import com.braverel.approval.service.IITEquipmentApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITEquipmentCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	private IITEquipmentApprovalService itEquipmentApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setItEquipmentApprovalService(
			IITEquipmentApprovalService itEquipmentApprovalService) {
		this.itEquipmentApprovalService = itEquipmentApprovalService;
	}

	@Override
	public void handle(Comment comment, List<String> mails) {
		if (mails == null || mails.isEmpty()) {
			return;
		}
		if (comment == null) {
			return;
		}
		if (comment.getUser() == null) {
			return;
		}
		// Checked up front because the author's address is later set as reply-to with no further
		// test.
		if (StringUtil.isEmpty(comment.getUser().getUserMail())) {
			return;
		}
		try {
			ITEquipmentApproval itEquipmentApproval = itEquipmentApprovalService
					.findById(comment.getParentId());
			if (itEquipmentApproval == null) {
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("itEquipmentApproval", itEquipmentApproval);
			// The comment content takes the place of the fixed sentences used by the approval
			// handler.
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle(new StringBuilder().append("[IT设备申请")
					.append("审批] - ").append(comment.getUser().getName())
					.append("对IT设备申请审批添加了评论 ").toString());
			cogoBuyMail.setTemplate("itEquipmentApproval.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// Failures from lookup or sending are printed and not rethrown.
			e.printStackTrace();
		}
	}

}
