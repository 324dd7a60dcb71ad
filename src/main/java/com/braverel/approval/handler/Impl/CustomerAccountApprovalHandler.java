/*
 * Sends mails for customer-account approval events. approvalHandle and rejectHandle both load the
 * account info by parent id. They add its credit rows to the model and render defaultCA.ftl,
 * changing only the subject and the title line. The abandon, create and invalid events are
 * accepted but send nothing. Both the mail utility and the approval service must be set through
 * their setters before use.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.TCacredit;
import com.braverel.approval.po.TCainfo;
import com.braverel.approval.service.ICAApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerAccountApprovalHandler implements ApprovalHandler {
	private MailUtils mailUtil;
	
	private ICAApprovalService custAApprovalService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setCustAApprovalService(ICAApprovalService custAApprovalService) {
		this.custAApprovalService = custAApprovalService;
	}
	
	@Override
public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user, List<String> otherArgs) {
		// The recipients are checked before the database lookup, so an empty list costs no query.
		if (mails == null || mails.isEmpty()){
			return;
		}
		try {
			TCainfo info = custAApprovalService.findSingleInfoById(parentId);
			if (info == null){
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("info", info);
			// The credit rows are fetched by the info record's own id, not by parentId, and passed
			// as creditList to the template.
			map.put("creditList", custAApprovalService.findObjList(TCacredit.class, info.getId()));
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			// Status "B" takes the completed-review wording; every other status is treated as
			// still waiting for the recipient to act.
			if("B".equals(info.getStatus())) {
				cogoBuyMail.setTitle(new StringBuilder("[客户开户").append(info.getSerial()).append("] 已经审核完成").toString());
				// String.valueOf turns a null creator name into the text "null" instead of failing
				// the append.
				map.put("title", new StringBuilder(String.valueOf(info.getCreateUserName())).append("的客户开户已经审核完成").toString());
			} else {
				cogoBuyMail.setTitle("客户开户审批");
				map.put("title", new StringBuilder(String.valueOf(info.getCreateUserName())).append("的客户开户申请需要您处理").toString());
			}
			cogoBuyMail.setTemplate("defaultCA.ftl");
			cogoBuyMail.setModel(map);
			// Reply-to is set only when the acting user has an address; otherwise the mail goes
			// out without one.
			if (user != null && !StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void rejectHandle(String approvalType, String parent, Integer parentId, List<String> mails, List<String> otherArgs) {
		try {
			// Here the lookup runs before the recipient check, and no reply-to is ever set for the
			// returned-application mail.
			TCainfo info = custAApprovalService.findSingleInfoById(parentId);
			if (info == null || mails == null || mails.size() <=0 ){
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("info", info);
			map.put("creditList", custAApprovalService.findObjList(TCacredit.class, info.getId()));
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// The model title says the application was returned, and the subject asks the creator
			// to edit it and resubmit.
			map.put("title", new StringBuilder(String.valueOf(info.getCreateUserName())).append("建档申请被退回").toString());
			cogoBuyMail.setTitle(new StringBuilder("[").append(info.getCreateUserName()).append("] 的建档申请被退回，请修改后重新提交").toString());
			cogoBuyMail.setTemplate("defaultCA.ftl");
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			cogoBuyMail.setModel(map);
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Abandon, create and invalid events are no-ops for customer accounts.
	 */
	@Override
	public void abandonHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {
		
	}

	@Override
	public void createHandle(List<String> mails, String parent, Integer parentId, TUser user, List<Attachment> attachs) {
		
	}

	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user, List<String> mails) {
		
	}
}
