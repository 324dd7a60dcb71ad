/*
 * Sends vendor-review notification emails along the same path as the task-card handler. Vendor
 * data comes from findSingleInfoById, sits in the model under "info" and is rendered with
 * vendorApproval.ftl. approvalHandle sends either a completion notice or a request to act,
 * depending on the vendor's status. invalidHandle reports who voided the application. The vendor's
 * English name appears in brackets in every message and title.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.approval.service.IVendorApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商评审审批服务
 */
public class VendorApprovalHandler implements ApprovalHandler {
	/**
	 * Both collaborators are set through setters before use; a missing one fails inside the try
	 * and is only printed.
	 */
	private MailUtils mailUtil;
	private IVendorApprovalService vendorApprovalService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setVendorApprovalService(
			IVendorApprovalService vendorApprovalService) {
		this.vendorApprovalService = vendorApprovalService;
	}

	/**
	 * The vendor lookup comes before the recipient check, and nothing is sent if either is
	 * missing. Failures from the service or the mailer are printed and swallowed rather than
	 * rethrown.
	 */
	public void approvalHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, TUser user,
			List<String> otherArgs) {
		try {
			TVendorApprovalInfo vendor = vendorApprovalService
					.findSingleInfoById(parentId);
			if (vendor == null) {
				return;
			}
			if (mails == null || mails.isEmpty()) {
				return;
			}

			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("info", vendor);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// Only the exact string "B" selects the completion wording. Every other status, null
			// included, gets the wording that asks recipients to handle the application.
			if ("B".equals(vendor.getStatus()) /* 审批完成 */) {
				map.put("msg", "供应商[" + vendor.getEnName()
						+ "]的申请流程已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[] {}));
				cogoBuyMail.setTitle("[供应商申请审批] - 供应商[" + vendor.getEnName()
						+ "]的申请流程已审批完成 ");
				cogoBuyMail.setTemplate("vendorApproval.ftl");
				cogoBuyMail.setModel(map);
			} else {
				map.put("msg", "供应商[" + vendor.getEnName()
						+ "]的申请流程需要您处理，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[] {}));
				cogoBuyMail.setTitle("[供应商申请审批] - 供应商[" + vendor.getEnName()
						+ "]的申请流程需要您处理 ");
				cogoBuyMail.setTemplate("vendorApproval.ftl");
				cogoBuyMail.setModel(map);
			}
			// The acting user is optional here. Reply-to is added only when an address exists, so
			// an empty address does not stop the mail.
			if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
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

	public void createHandle(List<String> mails, String parent,
			Integer parentId, TUser user, List<Attachment> attachs) {

	}

	public void invalidHandle(String parent, Integer parentId, TUser user,
			List<String> mails) {
		// Recipients and user are both required before any lookup, because the user's name is
		// built into the message and the title.
		if (mails == null || mails.isEmpty() || user == null) {
			return;
		}
		try {
			TVendorApprovalInfo vendor = vendorApprovalService
					.findSingleInfoById(parentId);
			if (vendor == null) {
				return;
			}

			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("info", vendor);

			map.put("msg", user.getName() + "作废了供应商[" + vendor.getEnName()
					+ "]的申请流程，访问以下链接查看该申请：");
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[] {}));
			cogoBuyMail.setTitle("[供应商申请审批] - " + user.getName() + "作废了供应商["
					+ vendor.getEnName() + "]的申请流程 ");
			cogoBuyMail.setTemplate("vendorApproval.ftl");
			cogoBuyMail.setModel(map);
			// Unlike approvalHandle, user cannot be null at this point, so only the address is
			// checked.
			if (!StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
