/*
 * Mails a comment posted on a position approval to the given recipients. The commenter is used as
 * reply-to, and the comment text becomes the "msg" line in the positionApproval.ftl template. The
 * mail sender and the approval lookup service are injected through setters and must both be set
 * before handle runs.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.hrEmp.po.PositionApproval;
import com.braverel.hrEmp.service.IPositionApprovalService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionCommentHandler implements CommentHandler {
    private MailUtils mailUtil;

    private IPositionApprovalService positionApprovalService;

    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    public void handle(Comment comment, List<String> mails) {
        // The commenter's mail address is required here, not optional as in the approval handlers,
        // because it is used as the reply-to below without a further check.
        if (mails == null || mails.isEmpty() ||
                comment == null ||
                comment.getUser() == null ||
                StringUtil.isEmpty(comment.getUser().getUserMail())) {
            return;
        }
        try {
            // The comment's parent id is treated as a position approval id; an unknown id sends
            // nothing.
            PositionApproval positionApproval =positionApprovalService.findById(comment.getParentId());
            if(positionApproval==null)
            { return;}
            Map map = new HashMap();
            map.put("positionApproval", positionApproval);
            map.put("msg", comment.getContent());
            CogoBuyMail cogoBuyMail=new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[]{}));
            cogoBuyMail.setTitle("[招聘申请审批] - " + comment.getUser().getName() + "对招聘申请审批添加了评论 ");
            cogoBuyMail.setTemplate("positionApproval.ftl");
            cogoBuyMail.setModel(map);
            cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPositionApprovalService(IPositionApprovalService positionApprovalService) {
        this.positionApprovalService = positionApprovalService;
    }
}
