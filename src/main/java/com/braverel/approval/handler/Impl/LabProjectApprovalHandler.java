/*
 * Mails notifications about LabProject records for approval progress, invalidation and comments.
 * Each sending method loads the project by id through ILabProjectService and puts it into a model
 * under "labProject" with a "msg" text. It then sends the model with the labProjectApproval.ftl
 * template via MailUtils. The abandon, reject and create callbacks do nothing. A missing project
 * or an empty recipient list ends the call quietly, and exceptions are only printed.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.LabProject;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ILabProjectService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

/**
 * 时间卡系统项目提醒
 */

public class LabProjectApprovalHandler implements ApprovalHandler, CommentHandler {

    @Resource
    private MailUtils mailUtil;

    @Resource
    private ILabProjectService labProjectService;

    @Override
    public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user,
            List<String> otherArgs) {
        try {
            // The project is loaded before the recipient check, so the lookup runs even when there
            // is no one to mail.
            LabProject labProject = labProjectService.getProject(parentId);
            if (labProject == null) {
                return;
            }
            if (mails == null || mails.isEmpty()) {
                return;
            }

            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("labProject", labProject);

            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            // Comparing from the literal means a null approval status falls to the in-progress
            // branch instead of throwing. Both branches share recipients, template and model; only
            // the msg text and subject differ, and only the in-progress one names the project's
            // creator.
            if (("B").equals(labProject.getApprovalStatus())) {
                // 如果是审批完成
                map.put("msg", "你申请的项目审批已审批完成，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[0]));
                cogoBuyMail.setTitle("[时间卡系统]-[项目管理] - 你申请的项目审批已审批完成 ");
                cogoBuyMail.setTemplate("labProjectApproval.ftl");
                cogoBuyMail.setModel(map);

            } else {
                // 审批中
                map.put("msg",
                        labProject.getCreateByName() + "在时间卡系统申请了项目，需要您处理，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[0]));
                cogoBuyMail.setTitle("[时间卡系统]-[项目管理] - " + labProject.getCreateByName()
                        + "在时间卡系统申请了项目，需要您处理");
                cogoBuyMail.setTemplate("labProjectApproval.ftl");
                cogoBuyMail.setModel(map);
            }

            // Reply-to is optional here: without an approving user or their mail, the message is
            // still sent.
            if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
                cogoBuyMail.setReplyTo(user.getUserMail());
            }
            // 发送邮件
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Abandon, reject and create events produce no mail for projects.
     */
    @Override
    public void abandonHandle(String approvalType, String parent, Integer parentId, List<String> mails,
            List<String> otherArgs) {

    }

    @Override
    public void rejectHandle(String approvalType, String parent, Integer parentId, List<String> mails,
            List<String> otherArgs) {

    }

    @Override
    public void createHandle(List<String> mails, String parent, Integer parentId, TUser user,
            List<Attachment> attachs) {

    }

    @Override
    public void invalidHandle(String parent, Integer parentId, TUser user, List<String> mails) {
        // Unlike approvalHandle, a null user stops the call here, since its mail is read for the
        // reply-to below without a null check.
        if (mails == null || mails.isEmpty() || user == null) {
            return;
        }

        try {
            LabProject labProject = labProjectService.getProject(parentId);
            if (labProject == null) {
                return;
            }
            if (mails == null || mails.isEmpty()) {
                return;
            }

            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("labProject", labProject);

            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            // Invalidation has one fixed message and subject, whatever the approval status.
            map.put("msg", "你申请的项目已作废，访问以下链接查看该申请：");
            cogoBuyMail.setToMails(mails.toArray(new String[0]));
            cogoBuyMail.setTitle("[时间卡系统]-[项目管理] - 你申请的项目审批已作废 ");
            cogoBuyMail.setTemplate("labProjectApproval.ftl");
            cogoBuyMail.setModel(map);

            if (!StringUtil.isEmpty(user.getUserMail())) {
                cogoBuyMail.setReplyTo(user.getUserMail());
            }

            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handle(Comment comment, List<String> mails) {
        // The commenter must have a mail address for the comment mail to go out, even though this
        // message sets no reply-to.
        if (mails == null || mails.isEmpty() || comment == null || comment.getUser() == null
                || StringUtil.isEmpty(comment.getUser().getUserMail())) {
            return;
        }

        try {
            LabProject labProject = labProjectService.getProject(comment.getParentId());
            if (labProject == null) {
                return;
            }

            if (mails == null || mails.isEmpty()) {
                return;
            }

            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("labProject", labProject);
            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            map.put("msg", comment.getContent());
            cogoBuyMail.setToMails(mails.toArray(new String[0]));
            // The subject names the commenter and the project name; the comment text itself
            // becomes msg in the template model.
            cogoBuyMail.setTitle("[时间卡系统]-[项目管理] - " + comment.getUser().getName() + "对项目["
                    + labProject.getProjectName() + "]添加了评论 ");
            cogoBuyMail.setTemplate("labProjectApproval.ftl");
            cogoBuyMail.setModel(map);
            mailUtil.sendMail(cogoBuyMail);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
