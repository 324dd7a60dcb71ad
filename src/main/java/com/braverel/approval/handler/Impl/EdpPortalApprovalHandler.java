/*
 * Sends notification mail about EDP Portal permission requests when the approval flow raises
 * events. Approval and invalidation each load the request by parentId through the injected
 * service. They then place it under key edpPortalApproval, together with a msg text, in a model
 * map rendered by the edpPortalApproval.ftl template and sent through the injected mail utility.
 * Abandon, reject and create are empty, so they send nothing. Both collaborators are set through
 * setters and are used without null checks.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.EDPPortalApproval;
import com.braverel.approval.service.IEDPPortalApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EdpPortalApprovalHandler implements ApprovalHandler{
	private MailUtils mailUtil;
	private IEDPPortalApprovalService edpPortalApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	/**
	 * Mails the given addresses about an approval step. Status "B" picks the completion wording
	 * for the submitter. Any other status, including null, picks wording asking the recipient to
	 * handle the request created by getCreateUserName(). A missing request or an empty recipient
	 * list returns without mailing. Exceptions from lookup, rendering or sending are printed and
	 * swallowed, so the caller cannot detect a failed mail.
	 */
	@Override
	public void approvalHandle(String approvalType,String parent, Integer parentId,
			List<String> mails, TUser user,List<String> otherArgs) {
		try {
			EDPPortalApproval edpPortalApproval = edpPortalApprovalService.findById(parentId);
			if(edpPortalApproval==null){
				return;
			}
			if(mails==null || mails.isEmpty()){
				return;
			}
			Map<Object,Object> map=new HashMap<Object,Object>();
			map.put("edpPortalApproval", edpPortalApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			if("B".equals(edpPortalApproval.getStatus())){
				map.put("msg","你提交的EDP Portal权限申请审批已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[]{}));
				cogoBuyMail.setTitle("[EDPPortal权限申请] - 你提交的EDPPortal权限申请审批已审批完成 ");
				cogoBuyMail.setTemplate("edpPortalApproval.ftl");
			cogoBuyMail.setModel(map);
			}else{
				map.put("msg",edpPortalApproval.getCreateUserName()+"提交的EDP Portal权限申请流程需要您处理，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[]{}));
				cogoBuyMail.setTitle("[EDPPortal权限申请] - "+edpPortalApproval.getCreateUserName()+"提交的EDP Portal权限申请流程需要您处理 ");
				cogoBuyMail.setTemplate("edpPortalApproval.ftl");
			cogoBuyMail.setModel(map);
			}
			// Reply-to is set only when a user with a non-empty mail is given; otherwise the mail
			// goes out without one.
			if(user!=null && !StringUtil.isEmpty(user.getUserMail()))
				cogoBuyMail.setReplyTo(user.getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void abandonHandle(String approvalType,String parent, Integer parentId,
			List<String> mails,List<String> otherArgs) {
		
	}
	@Override
	public void rejectHandle(String approvalType,String parent, Integer parentId,
			List<String> mails,List<String> otherArgs) {
		
	}
	@Override
	public void createHandle(List<String> mails, String parent, Integer parentId,
			TUser user, List<Attachment> attachs) {

	}
	
	/**
	 * Mails the given addresses that the user voided the request. A null user returns early
	 * because the title and message concatenate user.getName() unconditionally. The check also
	 * avoids a needless lookup when there are no recipients.
	 */
	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,
			List<String> mails) {
		if(mails==null || mails.isEmpty() || user==null) return ;
		try {
			EDPPortalApproval edpPortalApproval = edpPortalApprovalService.findById(parentId);
			if(edpPortalApproval==null){
				return;
			}
			Map<Object,Object> map=new HashMap<Object,Object>();
			map.put("edpPortalApproval", edpPortalApproval);
			map.put("msg",user.getName()+"作废了"+edpPortalApproval.getCreateUserName()+"提交的EDP Portal权限申请流程，访问以下链接查看该申请：");
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[]{}));
			cogoBuyMail.setTitle("[EDP Portal权限申请] - "+user.getName()+"作废了"+edpPortalApproval.getCreateUserName()+"提交的EDP Portal权限申请流程 ");
			cogoBuyMail.setTemplate("edpPortalApproval.ftl");
			cogoBuyMail.setModel(map);
			if(!StringUtil.isEmpty(user.getUserMail()))
				cogoBuyMail.setReplyTo(user.getUserMail());
			
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	public void setEdpPortalApprovalService(
			IEDPPortalApprovalService edpPortalApprovalService) {
		this.edpPortalApprovalService = edpPortalApprovalService;
	}
}
