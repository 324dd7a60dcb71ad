/*
 * Mails recipients when someone comments on an employee approval record. The comment text is the
 * message, and the template is the same one the approval mails use. The record is found by the
 * comment's parent id through the injected service. The service and the mail utility are set
 * through setters and must be present before handle runs.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.hrEmp.po.EmployeeApproval;
import com.braverel.hrEmp.service.IEmployeeApprovalService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	private IEmployeeApprovalService employeeApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	/**
	 * 处理评论
	 * */
	@Override
	public void handle(Comment comment, List<String> mails) {
		// Any missing input returns silently. The commenter's address is required because it
		// always becomes the reply-to, so replies reach whoever wrote the comment.
		if(mails == null || mails.isEmpty() || comment == null || comment.getUser() == null || StringUtil.isEmpty(comment.getUser().getUserMail())){
			return ;
		}
		
		try{
			EmployeeApproval employeeApproval = employeeApprovalService.findById(comment.getParentId());
			if(employeeApproval == null){
				return;
			}
			
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("employeeApproval", employeeApproval);
			// The raw comment text takes the place of the fixed wording that the approval mails
			// put under the same key.
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle("[录用申请审批] - " + comment.getUser().getName() + "对录用申请审批添加了评论 ");
			cogoBuyMail.setTemplate("employeeApproval.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
			
		}catch(Exception e){
			// Lookup or send failures are printed and not rethrown.
			e.printStackTrace();
		}
	}

	
	public void setEmployeeApprovalService(
			IEmployeeApprovalService employeeApprovalService) {
		this.employeeApprovalService = employeeApprovalService;
	}

}
