/*
 * Sends notification mail for orders handled by an approval flow. approvalHandle and invalidHandle
 * look the order up by parentId, build a model of the order plus one sentence, and send it to the
 * given recipients with a fixed template. The other callbacks do nothing. The mail utility comes
 * in through a setter, while the order service is injected by annotation.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.crm.po.IotOrder;
import com.braverel.crm.service.IIotOrderService;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class IotOrderApprovalHandler implements ApprovalHandler {
	private MailUtils mailUtil;
	@Resource
	private IIotOrderService iotOrderService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	/**
	 * Returns without mail when the order is missing or the recipient list is null or empty. The
	 * lookup happens before the list is checked. Exceptions are printed and swallowed.
	 */
	@Override
	public void approvalHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, TUser user, List<String> otherArgs) {
		try {
			IotOrder iotOrder = iotOrderService.findById(parentId);
			if(iotOrder==null) return;
			if(mails==null || mails.isEmpty()) return;
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("iotOrder", iotOrder);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// Status "B" chooses the completion wording for the submitter. Any other status
			// chooses the request-for-action wording, with the creator's name in both message and
			// title.
			if("B".equals(iotOrder.getStatus())) {
				map.put("msg", "您提交的硬蛋GMV订单已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[]{}));
				cogoBuyMail.setTitle("[硬蛋GMV订单] - 你提交的硬蛋GMV订单审批已审批完成 ");
			} else {
				map.put("msg", iotOrder.getCreateUserName()+"提交的硬蛋GMV订单流程需要您处理，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[]{}));
				cogoBuyMail.setTitle("[硬蛋GMV订单] - "+iotOrder.getCreateUserName()+"提交的硬蛋GMV订单申请流程需要您处理 ");
			}
			cogoBuyMail.setTemplate("iotOrder.ftl");
			cogoBuyMail.setModel(map);
			
			// Reply-to is set only for a non-null user with a non-empty address.
			if(user!=null && !StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}

			mailUtil.sendMail(cogoBuyMail);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void abandonHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	@Override
	public void rejectHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	@Override
	public void createHandle(List<String> mails, String parent,
			Integer parentId, TUser user, List<Attachment> attachs) {
		return;
	}

	/**
	 * Voiding requires a non-null user, whose name goes into the message and title unchecked. The
	 * recipient list is validated before the lookup, so bad input costs no service call.
	 */
	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,
			List<String> mails) {
		if(mails==null || mails.isEmpty() || user==null)
			return;
		try {
			IotOrder iotOrder = iotOrderService.findById(parentId);
			if(iotOrder==null) {
				return ;
			}
			
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("iotOrder", iotOrder);
			map.put("msg", user.getName()+"作废了"+iotOrder.getCreateUserName()+"提交的硬蛋GMV订单申请流程，访问以下链接查看该申请：");
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[]{}));
			cogoBuyMail.setTitle("[硬蛋GMV订单] - "+user.getName()+"作废了"+iotOrder.getCreateUserName()+"提交的硬蛋GMV订单申请流程 ");
			cogoBuyMail.setTemplate("iotOrder.ftl");
			cogoBuyMail.setModel(map);
			
			if(!StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}

			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
