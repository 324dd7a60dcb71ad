/*
 * Mails recipients when someone comments on a task card. It loads the card through the injected
 * task-card service using the comment's parent id, then sends the task-card template with the
 * comment text under "msg" and the commenter as reply-to.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.performance.po.TaskCard;
import com.braverel.performance.service.ITaskCardService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCardCommentHandler implements CommentHandler {
    private MailUtils mailUtil;
    private ITaskCardService taskCardService;

    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    public void setTaskCardService(ITaskCardService taskCardService) {
        this.taskCardService = taskCardService;
    }

    @Override
    public void handle(Comment comment, List<String> mails) {
        // Mail is skipped unless there are recipients and the comment has a user with an address,
        // because that address becomes the reply-to.
        if (mails == null || mails.isEmpty() || comment == null || comment.getUser() == null
                || StringUtil.isEmpty(comment.getUser().getUserMail())) {
            return;
        }
        // Lookup and send errors are printed and not rethrown.
        try {
            // The comment's parent id is used as the task card's id, and when no card is found no
            // mail is sent.
            TaskCard taskCard = taskCardService.findById(comment.getParentId());
            if (taskCard == null) {
                return;
            }
            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("taskCard", taskCard);
            map.put("msg", comment.getContent());
            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[] {}));
            cogoBuyMail.setTitle("[任务卡申请审批] - " + comment.getUser().getName() + "对任务卡申请审批添加了评论 ");
            cogoBuyMail.setTemplate("taskCard.ftl");
            cogoBuyMail.setModel(map);
            cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
