/*
 * Mails notifications for staff-enrolling approvals, loading the record through the injected
 * service and rendering one shared template in every case. An approval step sends a completion
 * notice for status "B", or otherwise a pending-action notice naming the record's creator.
 * Invalidation sends a notice naming both the acting user and the creator. The body text travels
 * in the model under "msg", so the template shows whatever message the chosen branch builds.
 * Abandon, reject and create events send nothing.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.StaffEnrollingApproval;
import com.braverel.approval.service.IStaffEnrollingApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffEnrollingApprovalHandler implements ApprovalHandler {
    
	private MailUtils mailUtil;
	private IStaffEnrollingApprovalService staffEnrollingApprovalService;
	

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	

	/**
	 * Exposes the injected service; nothing in this class reads it through this getter.
	 */
	public IStaffEnrollingApprovalService getStaffEnrollingApprovalService() {
		return staffEnrollingApprovalService;
	}



	public void setStaffEnrollingApprovalService(
			IStaffEnrollingApprovalService staffEnrollingApprovalService) {
		this.staffEnrollingApprovalService = staffEnrollingApprovalService;
	}



	@Override
	public void abandonHandle(String approvalType, String parent,Integer parentId, List<String> mails,List<String> otherArgs) {
	}

	@Override
	public void rejectHandle(String approvalType, String parent, Integer parentId, List<String> mails,List<String> otherArgs) {
	}

	@Override
	public void approvalHandle(String approvalType, String parent, Integer parentId,List<String> mails, TUser user,List<String> otherArgs) {
		try {
			StaffEnrollingApproval staffEnrollingApproval = staffEnrollingApprovalService.findById(parentId);
			// The record is looked up before recipients are checked, so a lookup runs even when no
			// mail will be sent.
			if(staffEnrollingApproval==null){
				return;
			}			
			if (mails == null || mails.isEmpty()) {
				return ;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("staffEnrollingApproval", staffEnrollingApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// Both branches use the same template; only the "msg" text and the title differ, and
			// the pending branch names the creator.
			if("B".equals(staffEnrollingApproval.getStatus())){
				map.put("msg", "你提交的入职申请审批已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[] {}));
				cogoBuyMail.setTitle("[入职申请] - 你提交的入职申请审批已审批完成 ");
				cogoBuyMail.setTemplate("staffEnrollingApproval.ftl");
				cogoBuyMail.setModel(map);
			}else{
				map.put("msg", staffEnrollingApproval.getCreateUserName()+"提交的入职申请流程需要您处理，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[] {}));
				cogoBuyMail.setTitle("[入职申请] - " + staffEnrollingApproval.getCreateUserName() + "提交的入职申请流程需要您处理 ");
				cogoBuyMail.setTemplate("staffEnrollingApproval.ftl");
				cogoBuyMail.setModel(map);
			}
			// Reply-to is set only when an acting user with a non-empty address is given;
			// otherwise it is left unset here.
			if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void createHandle(List<String> mails, String parent,Integer parentId, TUser user, List<Attachment> attachs) {
		
	}

	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,List<String> mails) {
		// An acting user is required because its name goes into both the message and the title.
		if (mails == null || mails.isEmpty() || user == null) {
			return ;
		}
		// Failures in the lookup or the send are printed and swallowed.
		try {
			StaffEnrollingApproval staffEnrollingApproval = staffEnrollingApprovalService.findById(parentId);
			if(staffEnrollingApproval == null){
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("staffEnrollingApproval", staffEnrollingApproval);
			map.put("msg", user.getName()+"作废了"+staffEnrollingApproval.getCreateUserName()+"提交的入职申请流程，访问以下链接查看该申请：");
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[] {}));
			cogoBuyMail.setTitle("[入职申请] - " + user.getName() + "作废了" + staffEnrollingApproval.getCreateUserName()+"提交的入职申请流程 ");
			cogoBuyMail.setTemplate("staffEnrollingApproval.ftl");
			cogoBuyMail.setModel(map);
			if (!StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
