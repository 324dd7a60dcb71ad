/*
 * Sends notification mail for the performance-check approval flow. Approval and voiding each load
 * the Check by parentId through the injected ICheckService. Each puts the check and a message into
 * a model map and hands a CogoBuyMail built on the check.ftl template to MailUtils. Abandon,
 * reject and create do nothing. Both setters must be called before use, and any exception is
 * printed rather than passed to the caller.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.performance.po.Check;
import com.braverel.performance.service.ICheckService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckApprovalHandler implements ApprovalHandler {

	private MailUtils mailUtil;
	private ICheckService checkService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	//审批操作
	@Override
	public void approvalHandle(String approvalType, String parent,Integer parentId , List<String> mails, TUser user,List<String> otherArgs) {
		try {
			   // The lookup runs before the recipient check, so a missing check and an empty
			   // recipient list both end silently with no mail.
			   Check check = checkService.findById(parentId);
			   if(check==null){
				   return;
			   }
			   if (mails == null || mails.isEmpty()) {
			    	return;
			   }
			   Map<Object,Object> map = new HashMap<Object,Object>(); 
			   map.put("check", check);
			   CogoBuyMail cogoBuyMail= new CogoBuyMail();
			   // Status "B" selects the completion wording addressed back to the recipients. Any
			   // other status, including null, gets the to-be-handled wording that names the
			   // check's creator.
			   if("B".equals(check.getStatus())){
				   map.put("msg", "你提交的绩效考核已考核完成，访问以下链接查看该申请：");
				   cogoBuyMail.setToMails(mails.toArray(new String[0]));
				   cogoBuyMail.setTitle("[绩效考核] - 你提交的绩效考核审批已考核完成 ");
				   cogoBuyMail.setTemplate("check.ftl");
				   cogoBuyMail.setModel(map);
			   }else{
				   map.put("msg",check.getCreateUserName()+"提交的绩效考核流程需要您处理，访问以下链接查看该申请：");
				   cogoBuyMail.setToMails(mails.toArray(new String[0]));
				   cogoBuyMail.setTitle("[绩效考核申请] - "+check.getCreateUserName()+"提交的绩效考核申请流程需要您处理 ");
				   cogoBuyMail.setTemplate("check.ftl");
				   cogoBuyMail.setModel(map);
			   }
			   // Reply-to is set only when an acting user with a non-empty address is given, so
			   // replies go to that user.
			   if(user!=null&&!StringUtil.isEmpty(user.getUserMail())){
				   cogoBuyMail.setReplyTo(user.getUserMail());
			   }
			   // Any failure here or above, such as an unset mailUtil or checkService, is caught
			   // below and only printed, so callers cannot tell whether mail went out.
			   mailUtil.sendMail(cogoBuyMail);    	
			} catch (Exception e) {
					e.printStackTrace();
			}
	}
    //放弃审批
	@Override
	public void abandonHandle(String approvalType, String parent,Integer parentId , List<String> mails,List<String> otherArgs) {
		return;
		
	}
	//拒绝审批
	@Override
	public void rejectHandle(String approvalType, String parent,Integer parentId , List<String> mails,List<String> otherArgs) {
		return;
		
	}
	//创建审批
	@Override
	public void createHandle(List<String> mails, String parent, Integer parentId ,TUser user,List<Attachment> attachs) {
		return;
		
	}
	//作废审批
	@Override
	public void invalidHandle(String parent, Integer parentId,TUser user, List<String> mails) {
		try {
			   // Unlike approvalHandle, voiding also requires the user, since the user's name goes
			   // into both the message and the title.
			   if (mails == null || mails.isEmpty()||user==null) {
			    	return;
			   }
			   Check check = checkService.findById(parentId);
			   if(check==null){
				   return;
			   }
			   Map<Object,Object> map = new HashMap<Object,Object>();
			   map.put("check", check);
			   map.put("msg", user.getName()+"作废了"+check.getCreateUserName()+"提交绩效考核申请流程，访问以下链接查看该申请：");
			   CogoBuyMail cogoBuyMail= new CogoBuyMail();
			   cogoBuyMail.setToMails(mails.toArray(new String[0]));
			   cogoBuyMail.setTitle("[绩效考核申请] - "+user.getName()+"作废了"+check.getCreateUserName()+"提交任务卡申请流程 ");
			   cogoBuyMail.setTemplate("check.ftl");
			   cogoBuyMail.setModel(map);
			   if(!StringUtil.isEmpty(user.getUserMail())){
				   cogoBuyMail.setReplyTo(user.getUserMail());
			   }
			   mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setCheckService(ICheckService checkService) {
		this.checkService = checkService;
	}

}
