/*
 * Sends notification mail about an excess-shipping approval record when its approval advances or
 * when it is voided. Each active handler loads the record by id through the injected service and
 * puts it in a model map. The map is rendered by a template chosen per event: complete, approval
 * or invalid. The built mail goes to the injected mail utility. The service and the mail utility
 * come from setters and must be set first. Exceptions are printed, not rethrown.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.ExcessShippingApproval;
import com.braverel.approval.service.IExcessShippingApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExcessShippingApprovalHandler implements ApprovalHandler {

	private MailUtils mailUtil;
	private IExcessShippingApprovalService excessShippingApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	@Override
	public void approvalHandle(String approvalType, String parent,Integer parentId, List<String> mails, TUser user,List<String> otherArgs) {
		try {
			ExcessShippingApproval excessShipping = excessShippingApprovalService.findById(parentId);
			if(excessShipping == null){
				return;
			}
			// When status is "B", the record's person email is added to the recipients. A list is
			// created if the caller passed null, and a non-null list from the caller is changed in
			// place. So a completed request still mails that person even with no other recipients.
			if("B".equals(excessShipping.getStatus())){
				if(mails == null){
					mails = new ArrayList<String>();
				}
				mails.add(excessShipping.getPersonEmail());
			}
			// Because this check comes after the append, only a record that is not "B" can return
			// here for lack of recipients.
			if(mails == null || mails.isEmpty()){
				return;
			}
			
			// No message text is put into the model. The templates get only the record.
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("excessShipping", excessShipping);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// "B" uses the completion template and title. Any other status uses the approval
			// template, and its title names the creator as needing action from the recipients.
			if("B".equals(excessShipping.getStatus())){
				cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
				cogoBuyMail.setTitle("[超期超额发货] - 你的超期超额发货申请已审批完成 ");
				cogoBuyMail.setTemplate("excessShipping_complete.ftl");
				cogoBuyMail.setModel(map);
			}else{
				cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
				cogoBuyMail.setTitle("[超期超额发货] - " + excessShipping.getCreateUserName() + "的超期超额发货申请需要您处理 ");
				cogoBuyMail.setTemplate("excessShipping_approval.ftl"); 
				cogoBuyMail.setModel(map);
			}
			if(user != null && !StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void abandonHandle(String approvalType, String parent,	Integer parentId, List<String> mails,List<String>otherArgs) {
		
	}

	@Override
	public void rejectHandle(String approvalType, String parent,Integer parentId, List<String> mails,List<String>otherArgs) {
		
	}

	@Override
	public void createHandle(List<String> mails, String parent,	Integer parentId, TUser user,List<Attachment>attachs) {
		
	}

	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,List<String>mails) {
		// These checks run before the lookup. The user must be present because the title names who
		// voided the request.
		if(mails == null || mails.isEmpty() || user == null){
			return ;
		}
		
		try{
			ExcessShippingApproval excessShipping = excessShippingApprovalService.findById(parentId);
			if(excessShipping == null){
				return;
			}
			
			Map<Object, Object> map = new HashMap<Object, Object>();
			// The user is put into the model beside the record, so the invalid template can show
			// who voided the request.
			map.put("user", user);
			map.put("excessShipping", excessShipping);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle("[超期超额发货] - " + user.getName() + "作废了超期超额发货 ");
			cogoBuyMail.setTemplate("excessShipping_invalid.ftl");
			cogoBuyMail.setModel(map);
			if(!StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void setExcessShippingApprovalService(
			IExcessShippingApprovalService excessShippingApprovalService) {
		this.excessShippingApprovalService = excessShippingApprovalService;
	}

}
