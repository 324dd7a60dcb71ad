/*
 * Sends notification mails about a position approval record, looked up by id, when the approval
 * flow calls this ApprovalHandler. Both the mail sender and the lookup service are injected
 * through setters and must be set before any handler method runs. approvalHandle and invalidHandle
 * build a CogoBuyMail with the positionApproval.ftl template. Its model holds the record under
 * "positionApproval" and a message line under "msg". Abandon, reject and create events send
 * nothing, and exceptions in the send path are caught and printed.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.hrEmp.po.PositionApproval;
import com.braverel.hrEmp.service.IPositionApprovalService;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionApprovalHandler implements ApprovalHandler {
	/**
	 * Null until setMailUtil is called; both sending methods go through it.
	 */
	private MailUtils mailUtil;
	private IPositionApprovalService positionApprovalService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void approvalHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, TUser user,
			List<String> otherArgs) {
		try {
			// The record is loaded before the recipient check, so a lookup still happens when
			// there is no one to mail.
			PositionApproval position = positionApprovalService
					.findById(parentId);
			if (position == null) {
				return;
			}
			if (mails == null || mails.isEmpty()) {
				return;
			}
			Map map = new HashMap();
			map.put("positionApproval", position);

			CogoBuyMail cogoBuyMail =new CogoBuyMail();
			// Status "B" selects the completed-approval wording; any other status, including null,
			// is treated as still waiting on the recipients.
			if ("B".equals(position.getStatus()))
			{
				map.put("msg",
						"您提交招聘申请已经审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[]{})); 
				cogoBuyMail.setTitle("[招聘申请] - 你提交的招聘申请已审批完成 ");
				cogoBuyMail.setTemplate("positionApproval.ftl");
				cogoBuyMail.setModel(map);
			}
			else
			{
				map
				.put(
						"msg",
						position.getCreateUserName()
								+ "提交的招聘申请流程需要您处理，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[]{})); 
				cogoBuyMail.setTitle("[招聘申请] - "
						+ position.getCreateUserName() + "提交的招聘申请流程需要您处理 ");
				cogoBuyMail.setTemplate("positionApproval.ftl");
				cogoBuyMail.setModel(map);
			}
			// Reply-to is set only when a user with a non-empty mail address is given, so replies
			// reach the acting user.
			if (user!=null&& !StringUtil.isEmpty(user.getUserMail()))
			{
				cogoBuyMail.setReplyTo( user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
		// Unlike approvalHandle, these guards run before the lookup. A null user stops the mail
		// because the user's name is part of both the message and the title.
		if (mails == null || mails.isEmpty() || user == null) {
			return;
		}
		try {
			PositionApproval position = positionApprovalService
					.findById(parentId);
			if (position == null) {
				return;
			}
			Map map = new HashMap();
			map.put("positionApproval", position);
			map.put("msg", user.getName() + "作废了" + position.getCreateUserName() + "提交职位申请流程，访问以下链接查看该申请：");  
            CogoBuyMail cogoBuyMail=new CogoBuyMail();
            cogoBuyMail.setToMails(mails.toArray(new String[]{}));
            cogoBuyMail.setTitle("[职位申请] - " + user.getName()+"作废了" + position.getCreateUserName() + "提交职位申请流程 ");
            cogoBuyMail.setTemplate("positionApproval.ftl");
            cogoBuyMail.setModel(map);
            if (!StringUtil.isEmpty(user.getUserMail())) {
                cogoBuyMail.setReplyTo(user.getUserMail());
            }
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPositionApprovalService(
			IPositionApprovalService positionApprovalService) {
		this.positionApprovalService = positionApprovalService;
	}
}
