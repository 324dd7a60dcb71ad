/*
 * Mails recipients when someone comments on a stationery request. It checks the inputs, loads the
 * request through the injected service, and sends the shared stationery template with the comment
 * text as its "msg" and the commenter's address as reply-to.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.StationeryApproval;
import com.braverel.approval.service.IStationeryApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationeryCommentHandler implements CommentHandler {
    private MailUtils mailUtil;
    private IStationeryApprovalService stationeryApprovalService;

    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    public void setStationeryApprovalService(IStationeryApprovalService stationeryApprovalService) {
        this.stationeryApprovalService = stationeryApprovalService;
    }

    @Override
    public void handle(Comment comment, List<String> mails) {
        // The commenter's address must be present because it becomes the reply-to, and any missing
        // input returns without mail.
        if (mails == null || mails.isEmpty() || comment == null || comment.getUser() == null
                || StringUtil.isEmpty(comment.getUser().getUserMail())) {
            return;
        }
        // Lookup and send errors are printed and swallowed, never reaching the caller.
        try {
            StationeryApproval stationeryApproval = stationeryApprovalService.findById(comment.getParentId());
            if (stationeryApproval == null) {
                return;
            }
            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("stationeryApproval", stationeryApproval);
            // The comment's text fills the template's "msg" slot, so the approval template also
            // serves as the comment notice.
            map.put("msg", comment.getContent());
            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[] {}));
            cogoBuyMail.setTitle("[行政文具申请审批] - " + comment.getUser().getName() + "对行政文具申请审批添加了评论 ");
            cogoBuyMail.setTemplate("stationeryApproval.ftl");
            cogoBuyMail.setModel(map);
            cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
