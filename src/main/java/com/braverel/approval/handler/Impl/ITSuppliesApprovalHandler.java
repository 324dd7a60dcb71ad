/*
 * Sends notification mail for IT supplies requests during their approval flow, following the same
 * steps as the project handler with its own titles and template. A callback loads the request by
 * parentId, builds a model map of the request plus one sentence, fills the mail object and passes
 * it to the mail utility. Approval and invalidation are the only callbacks that send; abandon,
 * reject and create do nothing. The supplies service and mail utility must both be injected first.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.ITSuppliesApproval;
import com.braverel.approval.service.IITSuppliesApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITSuppliesApprovalHandler implements ApprovalHandler {

	private MailUtils mailUtil;
	private IITSuppliesApprovalService itSuppliesApprovalService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	/**
	 * Loads the request first and returns silently if it is missing or if there are no recipients.
	 * Any exception, including one from the send itself, is caught and printed, so the approval
	 * flow continues as if the mail went out.
	 */
	@Override
	public void approvalHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, TUser user, List<String> otherArgs) {
		try {
			ITSuppliesApproval itSuppliesApproval = itSuppliesApprovalService.findById(parentId);
			if(itSuppliesApproval==null) {
				return ;
			}
			if(mails==null || mails.isEmpty()) {
				return ;
			}
			// The template reads the record under itSuppliesApproval and the sentence under msg.
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("itSuppliesApproval", itSuppliesApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// A status of exactly "B" selects the completion wording addressed to the submitter.
			// Any other status, including null, selects the wording asking recipients to handle
			// the request and names its creator.
			if("B".equals(itSuppliesApproval.getStatus())) {
				map.put("msg", "你提交的IT耗材申请审批已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[]{}));
				cogoBuyMail.setTitle("[IT耗材申请] - 你提交的IT耗材申请审批已审批完成 ");
			} else {
				map.put("msg", itSuppliesApproval.getCreateUserName()+"提交的IT耗材申请流程需要您处理，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[]{}));
				cogoBuyMail.setTitle("[IT耗材申请] - "+itSuppliesApproval.getCreateUserName()+"提交的IT耗材申请流程需要您处理 ");
			}
			cogoBuyMail.setTemplate("itSuppliesApproval.ftl");
			cogoBuyMail.setModel(map);
			
			// The acting user may be null here, so both the null check and the empty-address check
			// guard the reply-to.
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
	 * Handles voiding. The null-user guard comes before the try block because the user's name is
	 * built into both the message and the title without a check. The recipient check also runs
	 * before the lookup, unlike in approvalHandle.
	 */
	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,
			List<String> mails) {
		if(mails==null || mails.isEmpty() || user==null)
			return;
		try {
			ITSuppliesApproval itSuppliesApproval = itSuppliesApprovalService.findById(parentId);
			if(itSuppliesApproval==null) {
				return ;
			}
			
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("itSuppliesApproval", itSuppliesApproval);
			map.put("msg", user.getName()+"作废了"+itSuppliesApproval.getCreateUserName()+"提交的IT耗材申请流程，访问以下链接查看该申请：");
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[]{}));
			cogoBuyMail.setTitle("[IT耗材申请] - "+user.getName()+"作废了"+itSuppliesApproval.getCreateUserName()+"提交的IT耗材申请流程 ");
			cogoBuyMail.setTemplate("itSuppliesApproval.ftl");
			cogoBuyMail.setModel(map);
			
			if(!StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}

			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setItSuppliesApprovalService(
			IITSuppliesApprovalService itSuppliesApprovalService) {
		this.itSuppliesApprovalService = itSuppliesApprovalService;
	}

}
