/*
 * Mails notifications for stationery approvals through the injected mail utility, loading the
 * request with the stationery service that the setter at the end of the class provides. An
 * approval step sends a completion notice when the status is "B", and otherwise a pending-action
 * notice naming the creator. Invalidation names both the acting user and the creator. Every branch
 * renders the same template, with the body text in the model under "msg". Abandon, reject and
 * create events do nothing.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.StationeryApproval;
import com.braverel.approval.service.IStationeryApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationeryApprovalHandler implements ApprovalHandler {
    private MailUtils mailUtil;
    private IStationeryApprovalService stationeryApprovalService;

    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    @Override
    public void abandonHandle(String approvalType, String parent, Integer parentId, List<String> mails,
            List<String> otherArgs) {
    }

    @Override
    public void rejectHandle(String approvalType, String parent, Integer parentId, List<String> mails,
            List<String> otherArgs) {
    }

    @Override
    public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user,
            List<String> otherArgs) {
        // Any exception in here, including one from a service or mail utility that was never set,
        // is printed and swallowed.
        try {
            StationeryApproval stationeryApproval = stationeryApprovalService.findById(parentId);
            // A missing request or an empty recipient list ends the call with no mail; the lookup
            // comes first, so it runs even when there are no recipients.
            if (stationeryApproval == null) {
                return;
            }
            if (mails == null || mails.isEmpty()) {
                return;
            }
            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("stationeryApproval", stationeryApproval);
            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            // Status "B" picks the completion message; any other status, including null, takes the
            // pending branch.
            if ("B".equals(stationeryApproval.getStatus())) {
                map.put("msg", "你提交的行政文具申请审批已审批完成，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[] {}));
                cogoBuyMail.setTitle("[行政文具] - 你提交的行政文具申请审批已审批完成 ");
                cogoBuyMail.setTemplate("stationeryApproval.ftl");
                cogoBuyMail.setModel(map);
            } else {
                map.put("msg", stationeryApproval.getCreateUserName() + "提交的行政文具申请流程需要您处理，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[] {}));
                cogoBuyMail.setTitle("[文件操作] - " + stationeryApproval.getCreateUserName() + "提交行政文具申请流程需要您处理 ");
                cogoBuyMail.setTemplate("stationeryApproval.ftl");
                cogoBuyMail.setModel(map);
            }
            // Reply-to comes from the acting user only when one with a non-empty address is
            // passed.
            if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
                cogoBuyMail.setReplyTo(user.getUserMail());
            }
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void createHandle(List<String> mails, String parent, Integer parentId, TUser user, List<Attachment> attachs) {

    }

    @Override
    public void invalidHandle(String parent, Integer parentId, TUser user, List<String> mails) {
        // Recipients and an acting user are required up front, because the user's name goes into
        // both the message and the title.
        if (mails == null || mails.isEmpty() || user == null) {
            return;
        }
        try {
            StationeryApproval stationeryApproval = stationeryApprovalService.findById(parentId);
            if (stationeryApproval == null) {
                return;
            }
            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("stationeryApproval", stationeryApproval);
            map.put("msg", user.getName() + "作废了" + stationeryApproval.getCreateUserName() + "提交的行政文具申请流程，访问以下链接查看该申请：");
            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[] {}));
            // The title names the acting user first and then the creator whose request was voided.
            cogoBuyMail.setTitle("[行政文具申请] - " + user.getName() + "作废了" + stationeryApproval.getCreateUserName()
                    + "提交的行政文具申请流程 ");
            cogoBuyMail.setTemplate("stationeryApproval.ftl");
            cogoBuyMail.setModel(map);
            if (!StringUtil.isEmpty(user.getUserMail())) {
                cogoBuyMail.setReplyTo(user.getUserMail());
            }
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Injects the service that both handler methods use to load the request; without it every call
     * fails inside the try block and sends nothing.
     */
    public void setStationeryApprovalService(IStationeryApprovalService stationeryApprovalService) {
        this.stationeryApprovalService = stationeryApprovalService;
    }
}
