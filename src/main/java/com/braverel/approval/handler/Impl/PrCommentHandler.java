/*
 * Mails a note added to a PR to the given recipients through pr_comment.ftl, with the commenter as
 * reply-to. Both the PR record and the whole Comment object go into the template model. The PR
 * service and the mail sender come through setters and must be set before handle is called.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.TPrApprovalMain;
import com.braverel.approval.service.IPrApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrCommentHandler implements CommentHandler {
    private MailUtils mailUtil;

    private IPrApprovalService prApprovalService;

    public void setPrApprovalService(IPrApprovalService prApprovalService) {
        this.prApprovalService = prApprovalService;
    }

    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    public void handle(Comment comment, List<String> mails) {
        // All four conditions must pass. The commenter's address is required because it becomes
        // the reply-to without a further check.
        if (mails == null || mails.isEmpty() ||
                comment == null ||
                comment.getUser() == null ||
                StringUtil.isEmpty(comment.getUser().getUserMail())) {
            return;
        }
        try {
            TPrApprovalMain prMain = prApprovalService.findById(comment.getParentId());
            if (prMain == null) {
                return;
            }
            Map map = new HashMap();
            map.put("prMain", prMain);
            map.put("comment", comment);
            CogoBuyMail cogoBuyMail=new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[]{}));
            cogoBuyMail.setTitle("[PR审批] - " + comment.getUser().getName() + "对PR单添加了备注 ");
            cogoBuyMail.setTemplate("pr_comment.ftl");
            cogoBuyMail.setModel(map);
            cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
