/*
 * Mails notifications about LabProjectBudget records for approval progress, invalidation and
 * comments. It follows the project handler but uses the labProjectBudgetApproval.ftl template and
 * the model key "labProjectBudget". Every sending method loads the budget by id through
 * ILabProjectBudgetService, builds the msg text and subject, and hands one CogoBuyMail to
 * MailUtils. Abandon, reject and create do nothing. A missing budget or an empty recipient list
 * returns early, and exceptions inside the try blocks are printed, not rethrown, so callers never
 * learn that a send failed.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.LabProjectBudget;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ILabProjectBudgetService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

/**
 * 时间卡系统预算提醒
 */

public class LabProjectBudgetApprovalHandler implements ApprovalHandler, CommentHandler {

    /**
     * Filled only by field injection; no setter is present.
     */
    @Resource
    private MailUtils mailUtil;

    @Resource
    private ILabProjectBudgetService labProjectBudgetService;

    @Override
    public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user,
            List<String> otherArgs) {
        try {
            // The budget is fetched before the recipients are checked, so a lookup happens even
            // when there is nothing to send.
            LabProjectBudget labProjectBudget = labProjectBudgetService.getProjectBudget(parentId);
            if (labProjectBudget == null) {
                return;
            }
            if (mails == null || mails.isEmpty()) {
                return;
            }

            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("labProjectBudget", labProjectBudget);

            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            // Only status "B" selects the completed wording; any other value, null included, gets
            // the pending wording. Unlike the project handler, both branches name the creator in
            // msg and subject. For example, a creator name X yields a subject that starts
            // "[时间卡系统]-[预算管理] - X".
            if (("B").equals(labProjectBudget.getApprovalStatus())) {
                // 如果是审批完成
                map.put("msg",
                        labProjectBudget.getCreateByName() + "申请的预算审批已审批完成，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[0]));
                cogoBuyMail.setTitle("[时间卡系统]-[预算管理] - " + labProjectBudget.getCreateByName()
                        + "申请的预算审批已审批完成 ");
                cogoBuyMail.setTemplate("labProjectBudgetApproval.ftl");
                cogoBuyMail.setModel(map);

            } else {
                // 审批中
                map.put("msg", labProjectBudget.getCreateByName()
                        + "在时间卡系统申请了预算，需要处理，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[0]));
                cogoBuyMail.setTitle("[时间卡系统]-[预算管理] - "
                        + labProjectBudget.getCreateByName() + "在时间卡系统申请了预算，需要您处理");
                cogoBuyMail.setTemplate("labProjectBudgetApproval.ftl");
                cogoBuyMail.setModel(map);
            }

            // Reply-to comes from the acting user when present; the mail goes out either way.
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
     * No mail is sent for abandon, reject or create events on budgets.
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
        // The user is required here because user.getUserMail() is called below without a null
        // check.
        if (mails == null || mails.isEmpty() || user == null) {
            return;
        }

        try {
            LabProjectBudget labProjectBudget = labProjectBudgetService.getProjectBudget(parentId);
            if (labProjectBudget == null) {
                return;
            }
            if (mails == null || mails.isEmpty()) {
                return;
            }

            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("labProjectBudget", labProjectBudget);

            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            // The invalidation text names the budget's creator, not the user who invalidated it;
            // that user only supplies the reply-to.
            map.put("msg", labProjectBudget.getCreateByName() + "申请的预算已作废，访问以下链接查看该申请：");
            cogoBuyMail.setToMails(mails.toArray(new String[0]));
            cogoBuyMail.setTitle("[时间卡系统]-[预算管理] - " + labProjectBudget.getCreateByName()
                    + "申请的预算审批已作废 ");
            cogoBuyMail.setTemplate("labProjectBudgetApproval.ftl");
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
        // Requires the commenter's mail address, though this method does not use it as the
        // reply-to.
        if (mails == null || mails.isEmpty() || comment == null || comment.getUser() == null
                || StringUtil.isEmpty(comment.getUser().getUserMail())) {
            return;
        }

        try {
            // The comment's parent id is used as the budget id.
            LabProjectBudget labProjectBudget = labProjectBudgetService.getProjectBudget(comment.getParentId());
            if (labProjectBudget == null) {
                return;
            }

            if (mails == null || mails.isEmpty()) {
                return;
            }

            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("labProjectBudget", labProjectBudget);

            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            map.put("msg", comment.getContent());
            cogoBuyMail.setToMails(mails.toArray(new String[0]));
            // The subject combines the commenter's name with the budget's project name; the
            // comment body goes to the template as msg.
            cogoBuyMail.setTitle("[时间卡系统]-[预算管理] - " + comment.getUser().getName() + "对预算["
                    + labProjectBudget.getProjectName() + "]添加了评论 ");
            cogoBuyMail.setTemplate("labProjectBudgetApproval.ftl");
            cogoBuyMail.setModel(map);
            mailUtil.sendMail(cogoBuyMail);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
