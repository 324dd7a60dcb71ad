/*
 * Mails each listed recipient when someone comments on a file-access approval, using the comment
 * text as the template's "msg". handle returns without sending unless there are recipients and the
 * comment has an author with a non-empty mail address. It then loads the record by the comment's
 * parentId and renders fileAccessApproval.ftl.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.FileAccessApproval;
import com.braverel.approval.service.IFileAccessApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileAccessCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	private IFileAccessApprovalService fileAccessApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setFileAccessApprovalService(
			IFileAccessApprovalService fileAccessApprovalService) {
		this.fileAccessApprovalService = fileAccessApprovalService;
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
		// The author's address is required because it is later set as reply-to without a further
		// check.
		if (StringUtil.isEmpty(comment.getUser().getUserMail())) {
			return;
		}
		try {
			FileAccessApproval fileAccessApproval = fileAccessApprovalService
					.findById(comment.getParentId());
			if (fileAccessApproval == null) {
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("fileAccessApproval", fileAccessApproval);
			// The raw comment content replaces the fixed sentences the approval handler uses for
			// "msg".
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle(new StringBuilder().append("[文件操作权限申请")
					.append("审批] - ").append(comment.getUser().getName())
					.append("对文件操作权限申请审批添加了评论 ").toString());
			cogoBuyMail.setTemplate("fileAccessApproval.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// Lookup and send failures are printed and not rethrown.
			e.printStackTrace();
		}
	}

}
