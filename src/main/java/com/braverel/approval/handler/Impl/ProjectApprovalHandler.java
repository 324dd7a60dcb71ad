/*
 * Sends notification mails about a project approval record, looked up by id, when the approval
 * flow calls this ApprovalHandler. approvalHandle and invalidHandle each load the record and build
 * a model with it under "projectApproval" and a message line under "msg". They render
 * projectApproval.ftl to the listed recipients, with the acting user as reply-to when that user
 * has a mail address. The mail sender and the service are setter-injected and must be set first.
 * Abandon, reject and create events send nothing, and exceptions are caught and printed.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.ProjectApproval;
import com.braverel.approval.service.IProjectApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectApprovalHandler implements ApprovalHandler {
    /**
     * Used by both sending methods; if it is never injected, the resulting exception is only
     * printed by the catch blocks.
     */
    private MailUtils mailUtil;

    private IProjectApprovalService projectApprovalService;

    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    public void setProjectApprovalService(IProjectApprovalService projectApprovalService) {
        this.projectApprovalService = projectApprovalService;
    }

    public void approvalHandle(String approvalType, String parent,
                               Integer parentId, List<String> mails, TUser user,
                               List<String> otherArgs) {
        try {
            // The lookup happens before the recipient check, so an empty mail list still costs a
            // query but sends nothing.
            ProjectApproval projectApproval = projectApprovalService
                    .findById(parentId);
            if (projectApproval == null) {
                return;
            }
            if (mails == null || mails.isEmpty()) {
                return;
            }
            Map map = new HashMap();
            map.put("projectApproval", projectApproval);

            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            // Status "B" picks the completed wording addressed to the submitter. Any other value,
            // null included, picks the wording that asks the recipients to act and names the
            // creator.
            if ("B".equals(projectApproval.getStatus())) {
                map.put("msg",
                        "你提交的项目立项已审批完成，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[]{}));
                cogoBuyMail.setTitle("[项目立项] - 你提交的项目立项审批已审批完成 ");
                cogoBuyMail.setTemplate("projectApproval.ftl");
                cogoBuyMail.setModel(map);
            } else {
                // The creator name is concatenated as is, so a null name shows up as the text
                // "null" in both the message and the title.
                map
                        .put(
                                "msg",
                                projectApproval.getCreateUserName()
                                        + "提交的项目立项流程需要您处理，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[]{}));
                cogoBuyMail.setTitle("[IT设备申请] - "
                        + projectApproval.getCreateUserName() + "提交的项目立项申请流程需要您处理 ");
                cogoBuyMail.setTemplate("projectApproval.ftl");
                cogoBuyMail.setModel(map);
            }
            if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
                cogoBuyMail.setReplyTo(user.getUserMail());
            }
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so abandoning a project approval sends no mail.
     */
    public void abandonHandle(String approvalType, String parent,
                              Integer parentId, List<String> mails, List<String> otherArgs) {

    }

    public void rejectHandle(String approvalType, String parent,
                             Integer parentId, List<String> mails, List<String> otherArgs) {

    }

    public void createHandle(List<String> mails, String parent, Integer parentId,
                             TUser user, List<Attachment> attachs) {

    }


    public void invalidHandle(String parent, Integer parentId, TUser user,
                              List<String> mails) {
        // A null user ends the call early because the message and the title both start with the
        // acting user's name.
        if (mails == null || mails.isEmpty() || user == null) {
            return;
        }
        try {
            ProjectApproval projectApproval = projectApprovalService
                    .findById(parentId);
            if (projectApproval == null) {
                return;
            }
            Map map = new HashMap();
            map.put("projectApproval", projectApproval);
            // The message names both the user who invalidated the request and the user who created
            // it.
            map.put(
                    "msg",
                    user.getName()
                            + "作废了"
                            + projectApproval.getCreateUserName()
                            + "提交的项目立项申请流程，访问以下链接查看该申请：");
            CogoBuyMail cogoBuyMail =new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[]{}));
            cogoBuyMail.setTitle("[项目立项] - " + user.getName()
                    + "作废了" + projectApproval.getCreateUserName()
                    + "提交的项目立项申请流程 ");
            cogoBuyMail.setTemplate("projectApproval.ftl");
            cogoBuyMail.setModel(map);
            if (!StringUtil.isEmpty(user.getUserMail())) {
                cogoBuyMail.setReplyTo(user.getUserMail());
            }
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
