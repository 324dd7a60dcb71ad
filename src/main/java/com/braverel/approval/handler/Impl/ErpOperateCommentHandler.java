/*
 * Mails recipients when a comment is added to an ERP operation-permission approval record. The
 * comment text is the message, inside the same template the approval mails use. The record is
 * loaded by the comment's parent id through the injected service. The service and the mail utility
 * are set by setters before handle is called.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.ERPOperateApproval;
import com.braverel.approval.service.IERPOperateApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErpOperateCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	private IERPOperateApprovalService erpOperateApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	/**
	 * 处理评论
	 * */
	@Override
	public void handle(Comment comment, List<String> mails) {
		// Returns with no mail unless there are recipients, a comment, and a commenting user with
		// an address. That address is always used as the reply-to.
		if(mails == null || mails.isEmpty() || comment == null || comment.getUser() == null || StringUtil.isEmpty(comment.getUser().getUserMail())){
			return ;
		}
		
		try{
			ERPOperateApproval erpOperateApproval = erpOperateApprovalService.findById(comment.getParentId());
			if(erpOperateApproval == null){
				return;
			}
			
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("erpOperateApproval", erpOperateApproval);
			// The comment text fills the message slot that the approval handler fills with fixed
			// wording.
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle("[ERP操作权限申请] - " + comment.getUser().getName() + "对ERP操作权限申请审批添加了评论 ");
			cogoBuyMail.setTemplate("erpOperateApproval.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		}catch(Exception e){
			// Failures are printed and swallowed.
			e.printStackTrace();
		}
	}

	public void setErpOperateApprovalService(
			IERPOperateApprovalService erpOperateApprovalService) {
		this.erpOperateApprovalService = erpOperateApprovalService;
	}

}
