/*
 * Sends notification mail about IT information change requests, held as EmployeeInfoChange
 * records, on approval and invalidation events. It uses the empInfoChange.ftl template with the
 * record under key empInfoChange. Each event loads the record by parentId through the injected
 * service and builds title and message from the record's getName(). On invalidation it also uses
 * the acting user's name. Unlike the sibling approval handlers, no reply-to address is set.
 * Abandon, reject and create are empty.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.EmployeeInfoChange;
import com.braverel.approval.service.IEmployeeInfoChangeService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmpInfoChangeApprovalHandler implements ApprovalHandler{
	
	
	private MailUtils mailUtil;
	private IEmployeeInfoChangeService employeeInfoChangeService;
	
	public void setEmployeeInfoChangeService(
			IEmployeeInfoChangeService employeeInfoChangeService) {
		this.employeeInfoChangeService = employeeInfoChangeService;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	/**
	 * Recipients are set before branching because both branches share them, and the template and
	 * model are applied after the branch. Status "B" gives the finished wording. Any other status,
	 * null included, asks the recipient to handle the change. The user argument is not read here.
	 * A missing record or an empty recipient list returns quietly, and exceptions are printed and
	 * swallowed.
	 */
	@Override
	public void approvalHandle(String approvalType,String parent, Integer parentId,
			List<String> mails, TUser user,List<String> otherArgs) {
		try {
			EmployeeInfoChange empInfoChange = employeeInfoChangeService.findById(parentId);
			if(empInfoChange==null){
				return;
			}
			if(mails==null || mails.isEmpty()){
				return;
			}
			Map<Object,Object> map=new HashMap<Object,Object>();
			map.put("empInfoChange", empInfoChange);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[]{}));
			if("B".equals(empInfoChange.getStatus())){
				cogoBuyMail.setTitle("[IT信息变更] - 你的提交的IT信息变更申请已处理完成 ");
				map.put("msg",empInfoChange.getName()+"的IT信息变更申请已处理完成，访问以下链接查看信息变更：");
			}else{
				map.put("msg",empInfoChange.getName()+"的IT信息变更需要您处理，访问以下链接查看信息变更：");
				cogoBuyMail.setTitle("[IT信息变更] - "+empInfoChange.getName()+"的IT信息变更需要您处理");
			}
			cogoBuyMail.setTemplate("empInfoChange.ftl");
			cogoBuyMail.setModel(map);
			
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
	 * A null user returns early because its name is concatenated into the title and message. The
	 * message built here carries no link prompt, unlike the approval messages. Lookup and sending
	 * failures are printed and swallowed.
	 */
	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,
			List<String> mails) {
		if(mails==null || mails.isEmpty() || user==null) return ;
		try {
			EmployeeInfoChange empInfoChange = employeeInfoChangeService.findById(parentId);
			if(empInfoChange==null){
				return;
			}
			if(mails==null || mails.isEmpty()){
				return;
			}
			Map<Object,Object> map=new HashMap<Object,Object>();
			map.put("empInfoChange", empInfoChange);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[]{}));
			cogoBuyMail.setTitle("[IT信息变更] - "+user.getName()+"作废了"+empInfoChange.getName()+"的IT信息变更申请 ");
			map.put("msg",user.getName()+"作废了"+empInfoChange.getName()+"的IT信息变更申请 ");
			cogoBuyMail.setTemplate("empInfoChange.ftl");
			cogoBuyMail.setModel(map);
			
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

}
