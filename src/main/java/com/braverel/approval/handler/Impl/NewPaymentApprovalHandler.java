/*
 * Handles approval and invalidation events for NewPaymentApproval records by mailing the given
 * recipients through the newPaymentApproval.ftl template. On approval it first appends the
 * approving user's name to the record's approver list and saves the record through
 * NewPaymentApprovalDao. It then builds the mail from the updated record, so the template sees the
 * new approver. Abandon, reject and create are no-ops. Both collaborators arrive through setters,
 * and any exception inside the try blocks is printed and swallowed.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.dao.NewPaymentApprovalDao;
import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.NewPaymentApproval;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新付款流程提醒邮件
 */

public class NewPaymentApprovalHandler implements ApprovalHandler {
    
    /**
     * Two spaces separate approver names in the stored approver string.
     */
    private static final String USER_SEPERATOR = "  ";

    private MailUtils mailUtil;
    
    private NewPaymentApprovalDao newPaymentApprovalDao;
    
    /**
     * the spring injection
     * 
     * @param mailUtil
     */
    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }


    @Override
    public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user,
            List<String> otherArgs) {
        try {
            // A null user ends the call here, before any lookup or update, because its name is
            // appended below.
            if (mails == null || mails.isEmpty() || user == null) {
                return;
            }

            NewPaymentApproval payment = newPaymentApprovalDao.findSingleById(parentId);
            if (payment == null) {
                return;
            }
            
            // 先更新审批人
            String tempString = payment.getApprovalUsers();
            
            // For example, an empty list with user name Y becomes "Y", and an existing "X" becomes
            // "X  Y". Nothing checks for an existing entry, so a repeated call for the same user
            // appends the name again.
            if ( StringUtil.isEmpty(tempString)) {
                tempString = user.getName();
            } else {
                tempString = tempString + USER_SEPERATOR + user.getName();
            }
            
            payment.setApprovalUsers(tempString);
            
            // The save runs before the mail is built, so the approver update is attempted even if
            // sending later fails.
            newPaymentApprovalDao.saveOrUpdate(payment);

            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("payment", payment);

            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            // A status equal to "B" selects the completed wording; any other status, null
            // included, gets the action-needed wording. Both texts name the payment's vendor.
            if (("B").equals(payment.getStatus())) {
                // 如果是审批完成
                map.put("msg", "[" + payment.getVendorName() + "]的付款流程已审批完成，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[0]));
                cogoBuyMail.setTitle("[付款审批] - [" + payment.getVendorName() + "]的付款流程已审批完成 ");
                cogoBuyMail.setTemplate("newPaymentApproval.ftl");
                cogoBuyMail.setModel(map);
            } else {
                // 审批中
                map.put("msg", "[" + payment.getVendorName() + "]的付款流程需要您处理，访问以下链接查看该申请：");
                cogoBuyMail.setToMails(mails.toArray(new String[0]));
                cogoBuyMail.setTitle("[付款审批] - [" + payment.getVendorName() + "]的付款流程需要您处理 ");
                cogoBuyMail.setTemplate("newPaymentApproval.ftl");
                cogoBuyMail.setModel(map);
            }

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
     * No mail is sent for abandon, reject or create events.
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
        if (mails == null || mails.isEmpty() || user == null) {
            return;
        }
        
        try {
            // Invalidation leaves the approver list untouched; it only sends mail, naming the
            // invalidating user and the vendor in msg and subject.
            NewPaymentApproval payment = newPaymentApprovalDao.findSingleById(parentId);
            if (payment == null) {
                return;
            }
            
            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("payment", payment);
            map.put("msg", user.getName() + "作废了[" + payment.getVendorName() + "]的付款流程，访问以下链接查看该申请：");
            
            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[0]));
            cogoBuyMail.setTitle("[付款审批] - " + user.getName() + "作废了[" + payment.getVendorName() + "]的付款流程 ");
            cogoBuyMail.setTemplate("newPaymentApproval.ftl");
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
     * Setter that supplies the DAO; approvalHandle and invalidHandle both read it.
     */
    public void setNewPaymentApprovalDao(NewPaymentApprovalDao newPaymentApprovalDao) {
        this.newPaymentApprovalDao = newPaymentApprovalDao;
    }

}
