/*
 * Turns a comment on an IotOrder into a notification mail. handle first checks the recipient list
 * and the commenter, then looks up the order by the comment's parent id. It passes the order and
 * the comment text to the iotOrder.ftl template through MailUtils. The reply-to is the commenter's
 * mail, so replies go back to the commenter. Any failure after the input check is printed and
 * swallowed.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.crm.po.IotOrder;
import com.braverel.crm.service.IIotOrderService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class IotOrderCommentHandler implements CommentHandler {

    /**
     * Set through setMailUtil rather than by field injection, unlike iotOrderService.
     */
    private MailUtils mailUtil;

    @Resource
    private IIotOrderService iotOrderService;

    /**
     * the spring injection
     *
     * @param mailUtil
     */
    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    @Override
    public void handle(Comment comment, List<String> mails) {
        // A commenter without a mail address stops the whole send, because that address is needed
        // as the reply-to below.
        if (mails == null || mails.isEmpty() || comment == null || comment.getUser() == null
                || StringUtil.isEmpty(comment.getUser().getUserMail())) {
            return;
        }

        try {
            IotOrder iotOrder = iotOrderService.findById(comment.getParentId());
            if (iotOrder == null) {
                return;
            }

            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("iotOrder", iotOrder);
            map.put("msg", comment.getContent());

            CogoBuyMail cogoBuyMail = new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[0]));
            cogoBuyMail.setTitle("[CRM硬蛋项目-GMV订单] - " + comment.getUser().getName() + "对CRM中硬蛋项目GMV订单["
                    + iotOrder.getLabelName() + "]添加了评论 ");
            cogoBuyMail.setTemplate("iotOrder.ftl");
            cogoBuyMail.setModel(map);
            cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
            mailUtil.sendMail(cogoBuyMail);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
