/*
 * Sends template-based notification mail about an employee approval record when its approval
 * advances or when it is voided. Each active handler loads the record by id through the injected
 * service. It puts the record and a message into a model map, builds a mail from that map and
 * passes it to the injected mail utility. Both collaborators come in through setters and must be
 * set before any handler runs. Every failure inside a handler is printed and swallowed, so callers
 * never get an exception back.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.hrEmp.po.EmployeeApproval;
import com.braverel.hrEmp.service.IEmployeeApprovalService;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeApprovalHandler implements ApprovalHandler {

	private MailUtils mailUtil;
	private IEmployeeApprovalService employeeApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	@Override
	public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user,List<String>otherArgs) {
		try{
			EmployeeApproval employeeApproval = employeeApprovalService.findById(parentId);
			if(employeeApproval == null){
				return;
			}
			if(mails == null || mails.isEmpty()){
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("employeeApproval", employeeApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// Status "B" picks the wording that tells the submitter the request is finished. Any
			// other status, null included, asks the recipients to handle the creator's request.
			// Both branches use the same recipients and template.
			if("B".equals(employeeApproval.getStatus())){
				map.put("msg", "您提交录用申请已经审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
				cogoBuyMail.setTitle("[录用申请] - 你提交的录用申请已审批完成 ");
				cogoBuyMail.setTemplate("employeeApproval.ftl"); 
				cogoBuyMail.setModel(map);
			}else{
				map.put("msg", employeeApproval.getCreateUserName() + "提交的录用申请流程需要您处理，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
				cogoBuyMail.setTitle("[录用申请] - " + employeeApproval.getCreateUserName() + "提交的录用申请流程需要您处理 ");
				cogoBuyMail.setTemplate("employeeApproval.ftl"); 
				cogoBuyMail.setModel(map);
			}
			// The acting user's address becomes reply-to only when it is present, so replies go to
			// that user. Otherwise the mail has no reply-to.
			if(user != null && !StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
			
		}catch(Exception e){
			// A null service or mail utility also ends up here as a caught exception, so the
			// failure is only printed.
			e.printStackTrace();
		}
	}

	@Override
	public void abandonHandle(String approvalType, String parent, Integer parentId, List<String> mails,List<String>otherArgs) {
		
	}

	@Override
	public void rejectHandle(String approvalType, String parent, Integer parentId, List<String> mails,List<String>otherArgs) {
		
	}

	@Override
	public void createHandle(List<String> mails, String parent,	Integer parentId, TUser user,List<Attachment>attachs) {
		
	}

	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,List<String>mails) {
		if(mails == null || mails.isEmpty() || user == null){
			return ;
		}
		try{
			EmployeeApproval employeeApproval = employeeApprovalService.findById(parentId);
			if(employeeApproval == null){
				return;
			}
			
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("employeeApproval", employeeApproval);
			map.put("msg", user.getName() + "作废了" + employeeApproval.getCreateUserName() + "提交录用申请流程，访问以下链接查看该申请：");
			CogoBuyMail cogoBuyMail = new CogoBuyMail();	
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle("[录用申请] - " + user.getName() + "作废了" + employeeApproval.getCreateUserName() + "提交录用申请流程 ");
			cogoBuyMail.setTemplate("employeeApproval.ftl");
			cogoBuyMail.setModel(map);
			if(!StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void setEmployeeApprovalService(
			IEmployeeApprovalService employeeApprovalService) {
		this.employeeApprovalService = employeeApprovalService;
	}

}
