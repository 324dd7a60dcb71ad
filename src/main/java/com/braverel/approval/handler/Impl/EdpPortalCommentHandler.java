/*
 * Mails a comment on an EDP Portal permission request to the given addresses. The comment text
 * becomes the msg in the edpPortalApproval.ftl template, and reply-to is set to the commenter. The
 * request is looked up by the comment's parentId through the injected service, and both
 * collaborators come from setters.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.EDPPortalApproval;
import com.braverel.approval.service.IEDPPortalApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EdpPortalCommentHandler implements CommentHandler{	
	private MailUtils mailUtil;
	private IEDPPortalApprovalService edpPortalApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	
	/**
	 * Returns without mailing when there are no recipients, no comment, no commenting user, or
	 * that user has no mail address. That last check is what lets reply-to be set below without a
	 * test. A missing request also stops, and any exception is printed and swallowed.
	 */
	@Override
	public void handle(Comment comment,List<String> mails) {
		//邮件提醒相关人查阅评论
		if(mails==null || mails.isEmpty() || comment==null || comment.getUser()==null || StringUtil.isEmpty(comment.getUser().getUserMail())){
			return;
		}
		try {
			EDPPortalApproval edpPortalApproval = edpPortalApprovalService.findById(comment.getParentId());
			if(edpPortalApproval==null){
				return;
			} 
			Map<Object,Object> map=new HashMap<Object,Object>();
			map.put("edpPortalApproval", edpPortalApproval);
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[]{}));
			cogoBuyMail.setTitle("[EDP Portal权限申请] - "+comment.getUser().getName()+"对EDP Portal权限申请审批添加了评论 ");
			cogoBuyMail.setTemplate("edpPortalApproval.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void setEdpPortalApprovalService(IEDPPortalApprovalService edpPortalApprovalService) {
		this.edpPortalApprovalService = edpPortalApprovalService;
	}
}
