/*
 * Emails people about customer change requests. approvalHandle loads the request by id and, when
 * there are recipients, sends either a completion notice worded for the submitter (status "B") or
 * a request to act that names the submitter. invalidHandle sends a notice naming who voided whose
 * request. Both use the caChangeApproval.ftl template with the request under mainInfo, and both
 * set the reply-to to the acting user's mail when it has one. Reject, abandon and create send
 * nothing, and errors inside each handler are printed rather than thrown.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.TCaChangeInfo;
import com.braverel.approval.service.ICAChangeApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaChangeApprovalHandler implements ApprovalHandler {
	
	private MailUtils mailUtil;
	
	private ICAChangeApprovalService caChangeApprovalService;
	

	
	@Override
	public void approvalHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, TUser user,
			List<String> otherArgs) {
		try {
			// The request is loaded before the recipients are checked, so a missing request or an
			// empty list both end the call silently.
			TCaChangeInfo mainInfo = caChangeApprovalService.findById(parentId);
			if(mainInfo == null)
				return;
			
			if(mails == null||mails.isEmpty())
				return;
			
			Map<Object,Object> map = new HashMap<Object,Object>();
			map.put("mainInfo", mainInfo);
			
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			
			// Status "B" picks the completion wording; every other status is treated as still
			// awaiting the recipients.
			if("B".equals(mainInfo.getStatus())){
				map.put("msg", "你提交的客户变更已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle(new StringBuilder("[客户变更]")
				.append(" - ").append("你提交的客户变更已审批完成 ").toString());
				cogoBuyMail.setTemplate("caChangeApproval.ftl");
				cogoBuyMail.setModel(map);
				
			}else{
				// String.valueOf turns a null creator name into the text null instead of throwing.
				map.put("msg", new StringBuilder(String.valueOf(mainInfo.getCreateUserName())).append("提交的客户变更申请流程需要您处理，访问以下链接查看该申请：").toString());
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle(new StringBuilder("[客户变更]")
				.append(" - ").append(mainInfo.getCreateUserName()).append("提交的客户变更申请流程需要您处理 ").toString());
				cogoBuyMail.setTemplate("caChangeApproval.ftl");
				cogoBuyMail.setModel(map);
			}
			// Without a mail address on the acting user, no reply-to is set.
			if(user != null && !StringUtil.isEmpty(user.getUserMail()))
				cogoBuyMail.setReplyTo(user.getUserMail());
			mailUtil.sendMail(cogoBuyMail);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void rejectHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	@Override
	public void abandonHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,
			List<String> mails) {
		// Recipients and the voiding user are checked before the lookup, because the user's name
		// is needed for both texts.
		if(mails == null||mails.isEmpty())
			return;
		try {
			
			if(user == null)
				return;
			
			TCaChangeInfo mainInfo = caChangeApprovalService.findById(parentId);
			if(mainInfo == null)
				return;
			
			Map<Object,Object> map = new HashMap<Object,Object>();
			map.put("mainInfo", mainInfo);
			
			
			// The voiding user's name comes first, then the creator's, in both the message and the
			// title.
			map.put("msg", new StringBuilder(String.valueOf(user.getName())).append("作废了")
					.append(mainInfo.getCreateUserName())
					.append("提交的客户变更申请流程，访问以下链接查看该申请：").toString());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle(new StringBuilder("[客户变更]")
			.append(" - ").append(user.getName()).append("作废了")
			.append(mainInfo.getCreateUserName()).append("提交的客户变更申请流程 ").toString());
			cogoBuyMail.setTemplate("caChangeApproval.ftl");
			cogoBuyMail.setModel(map);
			if(!StringUtil.isEmpty(user.getUserMail()))
				cogoBuyMail.setReplyTo(user.getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Creation sends no mail for customer changes.
	 */
	@Override
	public void createHandle(List<String> mails,String parent, Integer parentId, TUser user, List<Attachment> attachs) {
	
		
	}

	/**
	 * @param mailUtil the mailUtil to set
	 */
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	/**
	 * @param caChangeApprovalService the caChangeApprovalService to set
	 */
	public void setCaChangeApprovalService(
			ICAChangeApprovalService caChangeApprovalService) {
		this.caChangeApprovalService = caChangeApprovalService;
	}

}
