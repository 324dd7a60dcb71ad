/*
 * Sends mails about a PR approval record, looked up by id, when the approval flow reports a step
 * or an invalidation. Unlike the position and project handlers, it passes the record itself to
 * status-specific templates (pr_complete, pr_approval, pr_invalid) instead of a prebuilt message
 * line. The mail sender and the PR service are setter-injected and must be set first. Abandon,
 * reject and create events are ignored, and send failures are only printed.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.TPrApprovalMain;
import com.braverel.approval.service.IPrApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrApprovalHandler implements ApprovalHandler {
    private MailUtils mailUtil;

    private IPrApprovalService prApprovalService;


    public void setPrApprovalService(IPrApprovalService prApprovalService) {
        this.prApprovalService = prApprovalService;
    }

    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user, List<String> otherArgs) {
        try {
            TPrApprovalMain prMain = prApprovalService.findById(parentId);
            if (prMain == null) {
                return;
            }
            if (mails == null || mails.isEmpty()) {
                return;
            }
            Map map = new HashMap();
            map.put("prMain", prMain);
            CogoBuyMail cogoBuyMail=new CogoBuyMail();
            // Recipients and model are set before the status branch because both outcomes share
            // them; only the title and the template differ.
            cogoBuyMail.setToMails(mails.toArray(new String[]{}));
            cogoBuyMail.setModel(map);
            // Status "B" means the PR is complete and selects pr_complete.ftl; every other status,
            // including null, selects pr_approval.ftl.
            if ("B".equals(prMain.getStatus())) {
                cogoBuyMail.setTitle("[PR单审批] - 你的PR单申请已审批完成 ");
                cogoBuyMail.setTemplate("pr_complete.ftl");
            }else{
                cogoBuyMail.setTitle("[PR单审批] - 有一份新PR单需要您处理 ");
                cogoBuyMail.setTemplate("pr_approval.ftl");
            }

            if (user!=null&&!StringUtil.isEmpty(user.getUserMail())) {
                cogoBuyMail.setReplyTo( user.getUserMail());
            }
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            // Exceptions are swallowed after printing, so a failed lookup or send does not
            // interrupt the approval flow that called this.
            e.printStackTrace();
        }
    }

    public void abandonHandle(String approvalType, String parent, Integer parentId,
                              List<String> mails, List<String> otherArgs) {
    }

    public void rejectHandle(String approvalType, String parent, Integer parentId,
                             List<String> mails, List<String> otherArgs) {
    }

    public void createHandle(List<String> mails, String parent, Integer parentId,
                             TUser user, List<Attachment> attachs) {
    }

    public void invalidHandle(String parent, Integer parentId, TUser user, List<String> mails) {
        // A null user stops the mail because its name goes into the title and the user object is
        // passed to pr_invalid.ftl as "user".
        if (mails == null || mails.isEmpty() || user == null) {
            return;
        }
        try {
            TPrApprovalMain prMain = prApprovalService.findById(parentId);
            if (prMain == null) {
                return;
            }
            Map map = new HashMap();
            map.put("user", user);
            map.put("prMain", prMain);
            CogoBuyMail cogoBuyMail=new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[]{}));
            cogoBuyMail.setTitle("[PR审批] - " + user.getName() + "作废了PR单 ");
            cogoBuyMail.setTemplate("pr_invalid.ftl");
            cogoBuyMail.setModel(map);
            // The user is known to be non-null here, so only an empty mail address skips the
            // reply-to.
            if (!StringUtil.isEmpty(user.getUserMail())) {
                cogoBuyMail.setReplyTo(user.getUserMail());
            }
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
