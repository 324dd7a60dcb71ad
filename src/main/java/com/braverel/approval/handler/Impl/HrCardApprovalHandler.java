/*
 * Sends notification mails built from a template about business-card printing requests when their
 * approval advances or is voided. approvalHandle and invalidHandle load the request by parentId
 * through the injected service. They put it under "hrCardApproval" with a "msg" line and send a
 * mail rendered from hrCardApproval.ftl through the injected mail utility. The service and mail
 * utility are wired by setters, and the service can also be read back through its getter. Abandon,
 * reject and create events send nothing.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.HrCardApproval;
import com.braverel.approval.service.IhrCardApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HrCardApprovalHandler implements ApprovalHandler {

	private MailUtils mailUtil;
	private IhrCardApprovalService ihrCardApprovalService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	public IhrCardApprovalService getIhrCardApprovalService() {
		return ihrCardApprovalService;
	}

	public void setIhrCardApprovalService(
			IhrCardApprovalService ihrCardApprovalService) {
		this.ihrCardApprovalService = ihrCardApprovalService;
	}

	@Override
	public void approvalHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, TUser user,
			List<String> extendId) {
		HrCardApproval hrCardApproval;
		try {
			// The lookup precedes the recipient check, so it runs even when there is no one to
			// notify. A missing record ends the call silently.
			hrCardApproval = ihrCardApprovalService.findById(parentId);
			if (hrCardApproval == null) {
				return;
			}
			if (mails == null || mails.isEmpty()) {
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("hrCardApproval", hrCardApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// Status "B" picks the text telling the submitter the request is fully approved. Every
			// other status, null included, picks the text asking recipients to handle it.
			if ("B".equals(hrCardApproval.getStatus())) {
				map.put("msg", "你提交名片打印申请审批已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle("[名片打印申请] - 你提交的名片打印申请审批已审批完成 ");
				cogoBuyMail.setTemplate("hrCardApproval.ftl");
				cogoBuyMail.setModel(map);
			} else {
				// Example: creator N gives msg "N提交的名片打印申请流程需要您处理，访问以下链接查看该申请：" and title
				// "[名片打印申请] - N提交的名片打印申请流程需要您处理 ".
				map.put("msg", new StringBuilder().append(
						hrCardApproval.getCreateUserName())
						.append("提交的名片打印申请流程需要您处理，访问以下链接查看该申请：").toString());
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle(new StringBuilder().append("[名片打印申请]")
						.append(" - ")
						.append(hrCardApproval.getCreateUserName())
						.append("提交的名片打印申请流程需要您处理 ").toString());
				cogoBuyMail.setTemplate("hrCardApproval.ftl");
				cogoBuyMail.setModel(map);
			}
			// Reply-to is set only for a non-null user with a non-empty address.
			if (user != null) {
				if (!StringUtil.isEmpty(user.getUserMail())) {
					cogoBuyMail.setReplyTo(user.getUserMail());
				}
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// Any exception, including one from an unset service or mail utility, is printed and
			// swallowed.
			e.printStackTrace();
		}
	}

	@Override
	public void abandonHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> extendId) {

	}

	@Override
	public void rejectHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> extendId) {

	}

	@Override
	public void createHandle(List<String> mails, String parent,
			Integer parentId, TUser user, List<Attachment> attachments) {
	}

	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,
			List<String> mails) {
		HrCardApproval hrCardApproval;
		// 作废处理方法
		if (mails == null || mails.isEmpty()) {
			return;
		}
		if (user == null) {
			return;
		}
		try {
			hrCardApproval = ihrCardApprovalService.findById(parentId);
			if (hrCardApproval == null) {
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("hrCardApproval", hrCardApproval);
			// Example: voider V and creator N give "V作废了N提交的名片打印申请流程，访问以下链接查看该申请：".
			map.put("msg", new StringBuilder().append(user.getName()).append("作废了")
					.append(hrCardApproval.getCreateUserName())
					.append("提交的名片打印申请流程，访问以下链接查看该申请：").toString());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle(new StringBuilder().append("[名片打印申请]")
					.append(" - ").append(user.getName()).append("作废了")
					.append(hrCardApproval.getCreateUserName()).append("提交的名片打印申请流程 ").toString());
			cogoBuyMail.setTemplate("hrCardApproval.ftl");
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
