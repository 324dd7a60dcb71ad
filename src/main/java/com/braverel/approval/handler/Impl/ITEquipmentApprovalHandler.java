/*
 * Sends notification mails built from a template about IT equipment requests as their approval
 * progresses or when they are voided. approvalHandle and invalidHandle load the request by
 * parentId through the injected service. They store it under "itEquipmentApproval" next to a "msg"
 * line and send a mail rendered from itEquipmentApproval.ftl through the injected mail utility.
 * Both dependencies are set by setters and must be present before any handler is called. Abandon,
 * reject and create events produce no mail.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.ITEquipmentApproval;
import com.braverel.approval.service.IITEquipmentApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITEquipmentApprovalHandler implements ApprovalHandler {

	private MailUtils mailUtil;
	private IITEquipmentApprovalService itEquipmentApprovalService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setItEquipmentApprovalService(
			IITEquipmentApprovalService itEquipmentApprovalService) {
		this.itEquipmentApprovalService = itEquipmentApprovalService;
	}
	
	@Override
	public void approvalHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, TUser user,
			List<String> extendId) {
		ITEquipmentApproval itEquipmentApproval;
		try {
			// Looked up before recipients are checked, so a lookup happens even when no mail can
			// be sent. A null result quietly ends the call.
			itEquipmentApproval = itEquipmentApprovalService.findById(parentId);
			if (itEquipmentApproval == null) {
				return;
			}
			if (mails == null || mails.isEmpty()) {
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("itEquipmentApproval", itEquipmentApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// Status "B" chooses the text saying the request has finished approval. All other
			// statuses, null among them, choose the text asking recipients to act.
			if ("B".equals(itEquipmentApproval.getStatus())) {
				map.put("msg", "你提交的IT设备申请审批已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle("[IT设备申请] - 你提交的IT设备申请审批已审批完成 ");
				cogoBuyMail.setTemplate("itEquipmentApproval.ftl");
				cogoBuyMail.setModel(map);
			} else {
				// Example: creator N yields msg "N提交的IT设备申请流程需要您处理，访问以下链接查看该申请：" and title
				// "[IT设备申请] - N提交的IT设备申请流程需要您处理 ".
				map.put("msg", new StringBuilder().append(
						itEquipmentApproval.getCreateUserName())
						.append("提交的IT设备申请流程需要您处理，访问以下链接查看该申请：").toString());
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle(new StringBuilder().append("[IT设备申请]")
						.append(" - ")
						.append(itEquipmentApproval.getCreateUserName())
						.append("提交的IT设备申请流程需要您处理 ").toString());
				cogoBuyMail.setTemplate("itEquipmentApproval.ftl");
				cogoBuyMail.setModel(map);
			}
			// The acting user becomes reply-to only if present and holding a non-empty mail
			// address.
			if (user != null) {
				if (!StringUtil.isEmpty(user.getUserMail())) {
					cogoBuyMail.setReplyTo(user.getUserMail());
				}
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// Lookup, rendering and sending errors are printed here and never reach the caller.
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
		ITEquipmentApproval itEquipmentApproval;
		// 作废处理方法
		if (mails == null || mails.isEmpty()) {
			return;
		}
		if (user == null) {
			return;
		}
		try {
			itEquipmentApproval = itEquipmentApprovalService.findById(parentId);
			if (itEquipmentApproval == null) {
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("itEquipmentApproval", itEquipmentApproval);
			map.put("msg", new StringBuilder().append(user.getName())
					.append("作废了")
					.append(itEquipmentApproval.getCreateUserName())
					.append("提交的IT设备申请流程，访问以下链接查看该申请：").toString());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			// The bracket prefix is split across two appends but yields "[IT设备申请] - " followed by
			// voider and creator names.
			cogoBuyMail.setTitle(new StringBuilder().append("[IT设备申请")
					.append("] - ").append(user.getName()).append("作废了")
					.append(itEquipmentApproval.getCreateUserName())
					.append("提交的IT设备申请流程 ").toString());
			cogoBuyMail.setTemplate("itEquipmentApproval.ftl");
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
