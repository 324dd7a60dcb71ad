/*
 * Sends notification mails built from a template when a file-access approval record moves through
 * its approval workflow or is voided. approvalHandle and invalidHandle each load the record by
 * parentId through the injected service. They then put it into a model map under
 * "fileAccessApproval" with a "msg" line and pass a mail using fileAccessApproval.ftl to the
 * injected mail utility. Both collaborators come in through setters and must be set before any
 * handler method runs. Abandon, reject and create events send no mail from this class.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.FileAccessApproval;
import com.braverel.approval.service.IFileAccessApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileAccessApprovalHandler implements ApprovalHandler {

	private MailUtils mailUtil;
	private IFileAccessApprovalService fileAccessApprovalService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	@Override
	public void approvalHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, TUser user,
			List<String> extendId) {
		FileAccessApproval fileAccessApproval;
		try {
			// The record is looked up before recipients are checked, so the service is queried
			// even when nobody will be mailed. An unknown id ends the call without a mail.
			fileAccessApproval = fileAccessApprovalService.findById(parentId);
			if (fileAccessApproval == null) {
				return;
			}
			if (mails == null || mails.isEmpty()) {
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("fileAccessApproval", fileAccessApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// Status "B" selects the text telling the submitter the approval has finished. Any
			// other status, including null, selects the text asking recipients to act.
			if ("B".equals(fileAccessApproval.getStatus())) {
				map.put("msg", "你提交的文件操作权限申请审批已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle("[文件操作权限] - 你提交的文件操作权限申请审批已审批完成 ");
				cogoBuyMail.setTemplate("fileAccessApproval.ftl");
				cogoBuyMail.setModel(map);
			} else {
				// Example: with creator name N, msg becomes "N提交的文件操作权限申请流程需要您处理，访问以下链接查看该申请：" and
				// the title below becomes "[文件操作] - N提交文件操作权限申请流程需要您处理 ".
				map.put("msg", new StringBuilder().append(
						fileAccessApproval.getCreateUserName())
						.append("提交的文件操作权限申请流程需要您处理，访问以下链接查看该申请：").toString());
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle(new StringBuilder().append("[文件操作]")
						.append(" - ")
						.append(fileAccessApproval.getCreateUserName())
						.append("提交文件操作权限申请流程需要您处理 ").toString());
				cogoBuyMail.setTemplate("fileAccessApproval.ftl");
				cogoBuyMail.setModel(map);
			}
			// A reply-to address is set only when an acting user with a non-empty mail address is
			// given; otherwise the mail goes out without one.
			if (user != null) {
				if (!StringUtil.isEmpty(user.getUserMail())) {
					cogoBuyMail.setReplyTo(user.getUserMail());
				}
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// Failures in lookup, template rendering or sending, including a missing service or
			// mail utility, are printed and not rethrown, so the caller never learns a mail was
			// skipped.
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
		FileAccessApproval fileAccessApproval;
		// 作废处理方法
		if (mails == null || mails.isEmpty()) {
			return;
		}
		if (user == null) {
			return;
		}
		try {
			fileAccessApproval = fileAccessApprovalService.findById(parentId);
			if (fileAccessApproval == null) {
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("fileAccessApproval", fileAccessApproval);
			// Example: voider V and creator N give "V作废了N提交的文件操作权限申请流程，访问以下链接查看该申请：".
			map.put("msg",
					new StringBuilder()
							.append(user.getName())
							.append("作废了")
							.append(fileAccessApproval.getCreateUserName())
							.append("提交的文件操作权限申请流程，访问以下链接查看该申请：")
							.toString());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle(new StringBuilder()
					.append("[文件操作权限申请]").append(" - ").append(user.getName())
					.append("作废了").append(fileAccessApproval.getCreateUserName())
					.append("提交的文件操作权限申请流程 ").toString());
			cogoBuyMail.setTemplate("fileAccessApproval.ftl");
			cogoBuyMail.setModel(map);
			// Here user is already known to be non-null, so only the address itself is checked.
			if (!StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setFileAccessApprovalService(
			IFileAccessApprovalService fileAccessApprovalService) {
		this.fileAccessApprovalService = fileAccessApprovalService;
	}
}
