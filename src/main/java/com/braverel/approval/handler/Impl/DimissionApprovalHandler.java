/*
 * Sends notification mail about resignation approval records when the approval flow raises events.
 * Approval and invalidation each load the record by parentId through the injected service. They
 * then put the record under key dimissionApproval, plus a message under key msg, into a model map,
 * and hand a mail object built on the dimissionApproval.ftl template to the injected mail utility.
 * The abandon, reject and create callbacks are empty, so they send nothing. Both collaborators are
 * set through setters and are used without null checks.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.DimissionApproval;
import com.braverel.approval.service.IDimissionApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DimissionApprovalHandler implements ApprovalHandler{
	private MailUtils mailUtil;
	private IDimissionApprovalService dimisssionApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	/**
	 * Mails the given addresses about one approval step. The record is fetched before the
	 * recipient list is checked, so a lookup runs even when nobody will be mailed. Status "B"
	 * selects wording telling the submitter the approval is complete. Any other status, null
	 * included since the literal is on the left of equals, selects wording asking the recipient to
	 * act, naming the record's creator. Any exception from the lookup, template or sending is
	 * printed and swallowed, so the caller never learns the mail failed.
	 */
	@Override
	public void approvalHandle(String approvalType,String parent, Integer parentId,
			List<String> mails, TUser user,List<String> otherArgs) {
		try {
			DimissionApproval dimissionApproval = dimisssionApprovalService.findById(parentId);
			if(dimissionApproval==null){
				return;
			}
			if(mails==null || mails.isEmpty()){
				return;
			}
			Map<Object,Object> map=new HashMap<Object,Object>();
			map.put("dimissionApproval", dimissionApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			if("B".equals(dimissionApproval.getStatus())){
				map.put("msg","你提交的离职申请审批已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[]{}));
				cogoBuyMail.setTitle("[离职申请] - 你提交的离职申请审批已审批完成 ");
				cogoBuyMail.setTemplate("dimissionApproval.ftl");
			cogoBuyMail.setModel(map);
			}else{
				map.put("msg",dimissionApproval.getCreateUserName()+"提交的离职申请流程需要您处理，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[]{}));
				cogoBuyMail.setTitle("[离职申请] - "+dimissionApproval.getCreateUserName()+"提交的离职申请流程需要您处理 ");
				cogoBuyMail.setTemplate("dimissionApproval.ftl");
			cogoBuyMail.setModel(map);
			}
			// A null user or an empty user mail only leaves reply-to unset; the mail is still
			// sent.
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
	 * Mails the given addresses that the user voided the request. Unlike approvalHandle, a null
	 * user stops here, because the title and message read user.getName() without a check. The
	 * early return also skips the lookup when there is nobody to mail.
	 */
	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,
			List<String> mails) {
		if(mails==null || mails.isEmpty() || user==null) return ;
		try {
			DimissionApproval dimissionApproval = dimisssionApprovalService.findById(parentId);
			if(dimissionApproval==null){
				return;
			}
			Map<Object,Object> map=new HashMap<Object,Object>();
			map.put("dimissionApproval", dimissionApproval);
			map.put("msg",user.getName()+"作废了"+dimissionApproval.getCreateUserName()+"提交的离职申请流程，访问以下链接查看该申请：");
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[]{}));
			cogoBuyMail.setTitle("[离职申请] - "+user.getName()+"作废了"+dimissionApproval.getCreateUserName()+"提交的离职申请流程 ");
			cogoBuyMail.setTemplate("dimissionApproval.ftl");
			cogoBuyMail.setModel(map);
			if(!StringUtil.isEmpty(user.getUserMail()))
				cogoBuyMail.setReplyTo(user.getUserMail());
			
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	public IDimissionApprovalService getDimisssionApprovalService() {
		return dimisssionApprovalService;
	}
	public void setDimisssionApprovalService(
			IDimissionApprovalService dimisssionApprovalService) {
		this.dimisssionApprovalService = dimisssionApprovalService;
	}
	

}
