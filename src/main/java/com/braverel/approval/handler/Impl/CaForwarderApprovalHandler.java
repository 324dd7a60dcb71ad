/*
 * Emails people about requests to add a customer shipping address. approvalHandle loads the
 * request by id and, when there are recipients, sends either a completion notice when the status
 * is "B" or a notice naming the submitter and telling the recipients they must act. invalidHandle
 * sends a notice that a user voided the submitter's request. Both fill the forwarderapproval.ftl
 * template with the request under forwarderInfo and the text under msg, and add the acting user's
 * mail as reply-to when present. Reject, abandon and create send nothing; failures are printed,
 * not thrown.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.TForwarderInfo;
import com.braverel.approval.service.ICAForwarderApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaForwarderApprovalHandler implements ApprovalHandler {

    /**
     * Mail sender and request lookup, injected through the setters below; both must be set before
     * any handler runs.
     */
    private MailUtils mailUtil;
    private ICAForwarderApprovalService caForwarderApprovalService;



    /**
     * @param mailUtil the mailUtil to set
     */
    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    /**
     * @param caForwarderApprovalService the caForwarderApprovalService to set
     */
    public void setCaForwarderApprovalService(ICAForwarderApprovalService caForwarderApprovalService) {
        this.caForwarderApprovalService = caForwarderApprovalService;
    }

    @Override
    public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user, List<String> otherArgs) {
        try {
            // A missing request is checked before the recipients, so either case ends the call
            // without mail.
            TForwarderInfo forwarderInfo = caForwarderApprovalService.getForwarderInfoById(parentId);
            if(forwarderInfo == null)
                return;

            if(mails == null||mails.isEmpty())
                return;

            Map<Object,Object> map = new HashMap<Object,Object>();
            map.put("forwarderInfo", forwarderInfo);

            CogoBuyMail cogoBuyMail = new CogoBuyMail();

            // Only status "B" gets the completion text; any other status is worded as waiting on
            // the recipients.
            if("B".equals(forwarderInfo.getStatus())){
                map.put("msg", "你提交的新增客户收货地址申请审批已审批完成，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[0]));
                cogoBuyMail.setTitle(new StringBuilder("[客户收货地址]")
                        .append(" - ").append("你提交的新增客户收货地址申请审批已审批完成 ").toString());

            }else{
                // String.valueOf keeps a null submitter name from throwing here, and the title
                // append below also writes null as text.
                map.put("msg", new StringBuilder(String.valueOf(forwarderInfo.getSubmitPersonName())).append("提交的新增客户收货地址申请流程需要您处理，访问以下链接查看该申请：").toString());
                cogoBuyMail.setToMails(mails.toArray(new String[0]));
                cogoBuyMail.setTitle(new StringBuilder("[客户收货地址]")
                        .append(" - ").append(forwarderInfo.getSubmitPersonName()).append("提交的新增客户收货地址申请流程需要您处理 ").toString());

            }
            // Template and model are shared by both branches, so they are set once after the if.
            cogoBuyMail.setTemplate("forwarderapproval.ftl");
            cogoBuyMail.setModel(map);
            if(user != null && !StringUtil.isEmpty(user.getUserMail()))
                cogoBuyMail.setReplyTo(user.getUserMail());
            mailUtil.sendMail(cogoBuyMail);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejection, abandonment and creation send no mail for shipping address requests.
     */
    @Override
    public void rejectHandle(String approvalType, String parent, Integer parentId, List<String> mails, List<String> otherArgs) {

    }

    @Override
    public void abandonHandle(String approvalType, String parent, Integer parentId, List<String> mails, List<String> otherArgs) {

    }

    @Override
    public void createHandle(List<String> mails, String parent, Integer parentId, TUser user, List<Attachment> attachs) {

    }

    @Override
    public void invalidHandle(String parent, Integer parentId, TUser user, List<String> mails) {
        // Recipients are checked outside the try, then the voiding user, whose name leads both the
        // message and the title.
        if(mails == null||mails.isEmpty())
            return;
        try {

            if(user == null)
                return;

            TForwarderInfo forwarderInfo = caForwarderApprovalService.getForwarderInfoById(parentId);
            if(forwarderInfo == null)
                return;

            Map<Object,Object> map = new HashMap<Object,Object>();
            map.put("forwarderInfo", forwarderInfo);


            map.put("msg", new StringBuilder(String.valueOf(user.getName())).append("作废了")
                    .append(forwarderInfo.getSubmitPersonName())
                    .append("提交的新增客户收货地址申请流程，访问以下链接查看该申请：").toString());
            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[0]));
            cogoBuyMail.setTitle(new StringBuilder("[客户收货地址]")
                    .append(" - ").append(user.getName()).append("作废了")
                    .append(forwarderInfo.getSubmitPersonName()).append("提交的新增客户收货地址申请").toString());
            cogoBuyMail.setTemplate("forwarderapproval.ftl");
            cogoBuyMail.setModel(map);
            // Only a user with a mail address becomes the reply-to.
            if(user != null && !StringUtil.isEmpty(user.getUserMail()))
                cogoBuyMail.setReplyTo(user.getUserMail());
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
