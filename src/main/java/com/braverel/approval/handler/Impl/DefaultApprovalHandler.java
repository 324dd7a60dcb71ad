/*
 * Sends generic mails for approval and invalidation events of any parent type. Both active methods
 * get a display name for the parent from DefaultTitleUtil. They put that name into the model as
 * infoName and send a short mail through their own template. The acting user, when an address is
 * present, is set as reply-to. Reject, abandon and create send nothing. The mail utility must be
 * set through setMailUtil.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.handler.DefaultTitleUtil;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultApprovalHandler implements ApprovalHandler{
	private MailUtils mailUtil;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	@Override
	public void approvalHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, TUser user, List<String> otherArgs) {
		// No recipients means no work, so the title lookup and mail building are skipped.
		if (mails == null || mails.isEmpty()){
			return;
		}
		try {
			Map<Object, Object> map = new HashMap<Object, Object>();
			// The parent type string is the only input to the title; parentId and otherArgs are
			// not used.
			String titleName = DefaultTitleUtil.getTitle(parent);
			map.put("infoName", titleName);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			
			// The subject wraps the display name in brackets and says it has been reviewed.
			cogoBuyMail.setTitle(new StringBuilder("[").append(titleName).append("] 已经审核,请查看").toString());
			cogoBuyMail.setTemplate("default_approval.ftl");
			cogoBuyMail.setModel(map);
			// A missing user or empty address leaves reply-to unset rather than aborting the mail.
			if (user != null && !StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reject, abandon and create events have no default mail.
	 */
	@Override
	public void rejectHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	@Override
	public void abandonHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	@Override
	public void createHandle(List<String> mails, String parent, Integer parentId, TUser user, List<Attachment> attachs) {

	}

	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user, List<String> mails) {
		// Same guard as approvalHandle: an empty recipient list ends the call.
		if (mails == null || mails.isEmpty()){
			return;
		}
		try {
			Map<Object, Object> map = new HashMap<Object, Object>();
			String titleName = DefaultTitleUtil.getTitle(parent);
			map.put("infoName", titleName);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			
			// Only the subject wording and the template differ from approvalHandle; the model is
			// built the same way.
			cogoBuyMail.setTitle(new StringBuilder("[").append(titleName).append("] 已经作废,请查看").toString());
			cogoBuyMail.setTemplate("default_invalid.ftl");
			cogoBuyMail.setModel(map);
			if (user != null && !StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
