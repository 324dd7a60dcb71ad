/*
 * Sends the over-cost expense approval mails. approvalHandle and invalidHandle both load the
 * over-cost record by id through the injected service, put it in a template model and send one
 * mail to every given address. The other three callbacks of the handler interface do nothing. An
 * empty recipient list or a missing record ends a call without sending, and any failure while
 * loading or sending is printed rather than thrown.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.TOverCostApproval;
import com.braverel.approval.service.IOverCostApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverCostApprovalHandler implements ApprovalHandler{
	private MailUtils mailUtil;
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	public void setOverCostApprovalService(
			IOverCostApprovalService overCostApprovalService) {
		this.overCostApprovalService = overCostApprovalService;
	}
	private IOverCostApprovalService overCostApprovalService;
	@Override
	public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user,List<String> otherArgs){

		if(mails == null || mails.isEmpty()){
			return;
		}
		try {
			// 获得超额费用审核报销单
			TOverCostApproval overCostApproval = overCostApprovalService.findById(parentId);
			if(overCostApproval==null){
				return;
			}
			Map<Object,Object> map = new HashMap<Object,Object>();
			map.put("overCostApproval", overCostApproval);
			// Only status "B" gets the approved notice. Any other status, null included, gets the
			// mail asking recipients to handle the request, and both are built on the same model.
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// 通过 通过邮件
			if("B".equals(overCostApproval.getStatus())){
				cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
				cogoBuyMail.setTitle("[超额费用审批] - 你的报销申请已经审批通过 ");
				cogoBuyMail.setTemplate("overCost_pass.ftl");
				cogoBuyMail.setModel(map);
			}
			// 未通过
			else{
				cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
				cogoBuyMail.setTitle("[超额费用审批] - 有一份"+overCostApproval.getCreateUserName()+"的超额费用申请需要您处理 ");
				cogoBuyMail.setTemplate("overCost_approval.ftl");
				cogoBuyMail.setModel(map);
			}
			// Reply-to is set only when the acting user has a mail address; otherwise the mail
			// goes out without one.
			if(user!=null&&!StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Abandoning, rejecting and creating an over-cost request send no mail here.
	 */
	@Override
	public void abandonHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {

	}

	@Override
	public void rejectHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {

	}
	@Override
	public void createHandle(List<String> mails, String parent, Integer parentId, TUser user, List<Attachment> attachs) {

	}

	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user, List<String> mails) {
		// Unlike approvalHandle, a null user stops the call, because the title and the model both
		// need the user who voided the request.
		if(mails == null || mails.isEmpty() || user==null){
			return;
		}
		try {
			// 获得超额费用审核报销单
			TOverCostApproval overCostApproval = overCostApprovalService.findById(parentId);
			if(overCostApproval==null){
				return;
			}
			Map<Object,Object> map = new HashMap<Object,Object>();
			map.put("user",user);
			map.put("overCostApproval", overCostApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			cogoBuyMail.setTitle("[超额费用审批] - "+user.getName()+"作废了超额申请");
			cogoBuyMail.setTemplate("overCost_invalid.ftl");
			cogoBuyMail.setModel(map);
			if(!StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
