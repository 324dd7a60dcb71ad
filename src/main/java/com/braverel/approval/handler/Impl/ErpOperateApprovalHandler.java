/*
 * Sends notification mail about an ERP operation-permission approval record when its approval
 * advances or when it is voided. Each active handler loads the record by id through the injected
 * service. It places the record and a message in a model map for the erpOperateApproval template
 * and hands the built mail to the injected mail utility. The service and the mail utility arrive
 * through setters and must be set first. Exceptions inside a handler are printed and never reach
 * the caller.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.ERPOperateApproval;
import com.braverel.approval.service.IERPOperateApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErpOperateApprovalHandler implements ApprovalHandler {

	private MailUtils mailUtil;
	private IERPOperateApprovalService erpOperateApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	@Override
	public void approvalHandle(String approvalType, String parent,Integer parentId, List<String> mails, TUser user,List<String> otherArgs) {
		try {
			ERPOperateApproval erpOperateApproval = erpOperateApprovalService.findById(parentId);
			if(erpOperateApproval == null){
				return;
			}
			if(mails == null || mails.isEmpty()){
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("erpOperateApproval", erpOperateApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// "B" selects the text reporting that the submitter's request is complete. Every other
			// status, null included, selects text asking recipients to act on the creator's
			// request. The recipients and template do not change between the branches.
			if("B".equals(erpOperateApproval.getStatus())){
				map.put("msg", "你提交的ERP操作权限申请审批已审批完成，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
				cogoBuyMail.setTitle("[ERP操作权限申请] - 你提交的ERP操作权限申请审批已审批完成 ");
				cogoBuyMail.setTemplate("erpOperateApproval.ftl"); 
				cogoBuyMail.setModel(map);
			}else{
				map.put("msg", erpOperateApproval.getCreateUserName() + "提交的ERP操作权限申请流程需要您处理，访问以下链接查看该申请：");
				cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
				cogoBuyMail.setTitle("[ERP操作权限申请] - " + erpOperateApproval.getCreateUserName() + "提交的ERP操作权限申请流程需要您处理 ");
				cogoBuyMail.setTemplate("erpOperateApproval.ftl"); 
				cogoBuyMail.setModel(map);
			}
			// Reply-to is set only when the acting user has a non-empty address. Without one,
			// replies have no set target.
			if(user != null && !StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
			
		} catch (Exception e) {
			// Errors are printed here, so a failed send leaves no trace for the caller.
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
		// Recipients and the user are checked before any lookup. The user cannot be null because
		// the message and the title both name the person who voided the request.
		if(mails == null || mails.isEmpty() || user == null){
			return ;
		}
		
		try{
			ERPOperateApproval erpOperateApproval = erpOperateApprovalService.findById(parentId);
			if(erpOperateApproval == null){
				return;
			}
			
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("erpOperateApproval", erpOperateApproval);
			// The message names both the user who voided the request and its creator, for example
			// "A voided B's request".
			map.put("msg", user.getName() + "作废了" + erpOperateApproval.getCreateUserName() + "提交的ERP操作权限申请流程，访问以下链接查看该申请：");
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle("[ERP操作权限申请] - " + user.getName() + "作废了" + erpOperateApproval.getCreateUserName() + "提交的ERP操作权限申请流程 ");
			cogoBuyMail.setTemplate("erpOperateApproval.ftl");
			cogoBuyMail.setModel(map);
			if(!StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void setErpOperateApprovalService(
			IERPOperateApprovalService erpOperateApprovalService) {
		this.erpOperateApprovalService = erpOperateApprovalService;
	}

}
