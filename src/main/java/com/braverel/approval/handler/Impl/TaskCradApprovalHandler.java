/*
 * Sends task-card notification emails. approvalHandle loads the task card by parentId and mails
 * the recipients either a completion notice or a request to handle the application. invalidHandle
 * mails a notice naming who voided whose application. Both paths put the card and a message into a
 * model map, render it with taskCard.ftl, set reply-to to the acting user's address when there is
 * one, and pass the mail to the injected mail utility.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.performance.po.TaskCard;
import com.braverel.performance.service.ITaskCardService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务卡审批处理器
 */
public class TaskCradApprovalHandler implements ApprovalHandler {
	/**
	 * Both fields are injected through their setters and are used inside try blocks, so if one is
	 * unset the NullPointerException is only printed and no mail goes out.
	 */
	private MailUtils mailUtil;
	private ITaskCardService taskCardService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	/**
	 * The card is looked up before the recipients are checked, so the lookup runs even when there
	 * is nobody to mail. Any exception is printed and swallowed, so callers never learn that a
	 * notification failed.
	 */
	public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user, List<String> otherArgs) {
		try {
			TaskCard cg = taskCardService.findById(parentId);
			if (cg == null) {
				return;
			}

			if (mails == null || mails.isEmpty()) {
				return;
			}

			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("taskCard", cg); // 模板参数
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// Any other status, null included, takes the else branch, which names the card's
			// creator and asks the recipients to act.
			if ("B".equals(cg.getStatus()) /* 审批完成 */) {
				map.put("msg", "你提交的任务卡已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[] {}));
				cogoBuyMail.setTitle("[任务卡申请] - 你提交的任务卡申请审批已审批完成 ");
				cogoBuyMail.setTemplate("taskCard.ftl");
				cogoBuyMail.setModel(map);
			} else {
				map.put("msg", cg.getCreateUserName() + "提交的任务卡申请流程需要您处理，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[] {}));
				cogoBuyMail.setTitle("[任务卡申请] - " + cg.getCreateUserName() + "提交的任务卡申请流程需要您处理 ");
				cogoBuyMail.setTemplate("taskCard.ftl");
				cogoBuyMail.setModel(map);
			}
			// Reply-to is set only for a non-null user with a non-empty address, so answers reach
			// the person who acted; otherwise this code leaves it unset.
			if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void abandonHandle(String approvalType, String parent, Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	public void rejectHandle(String approvalType, String parent, Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	public void createHandle(List<String> mails, String parent, Integer parentId, TUser user, List<Attachment> attachs) {

	}

	/**
	 * Unlike approvalHandle, this checks its arguments before the lookup. It needs a user, because
	 * the user's name goes into both the message and the title.
	 */
	public void invalidHandle(String parent, Integer parentId, TUser user, List<String> mails) {
		if (mails == null || mails.isEmpty() || user == null) {
			return;
		}
		try {
			TaskCard cg = taskCardService.findById(parentId);
			if (cg == null) {
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("taskCard", cg); // 模板参数

			map.put("msg", user.getName() + "作废了" + cg.getCreateUserName() + "提交任务卡申请流程，访问以下链接查看该申请：");
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[] {}));
			cogoBuyMail.setTitle("[任务卡申请] - " + user.getName() + "作废了" + cg.getCreateUserName() + "提交任务卡申请流程 ");
			cogoBuyMail.setTemplate("taskCard.ftl");
			cogoBuyMail.setModel(map);
			if (!StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setTaskCardService(
			ITaskCardService taskCardService) {
		this.taskCardService = taskCardService;
	}

}
