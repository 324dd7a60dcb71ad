/*
 * Mails a notice when a comment is added to a service-chance follow-up record. handle checks the
 * recipients and the commenter's address, then looks up the follow-up by the comment's parent id.
 * It passes the record and the comment text to the serviceFollow.ftl template and sets the
 * commenter as reply-to. The mail utility is set only through its setter.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.crm.po.ServiceFollow;
import com.braverel.crm.service.IServiceFollowService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 硬蛋-服务机会评论
 */
public class CrmServiceChanceCommentHandler implements CommentHandler {
	private MailUtils mailUtil;
	
	@Autowired
	private IServiceFollowService serviceFollowService;

	@Override
	public void handle(Comment comment, List<String> mails) {
		// Exits before any lookup when the recipient list is empty or the commenter cannot be
		// replied to.
		if (mails == null || mails.isEmpty()
				|| comment == null || comment.getUser() == null
				|| StringUtil.isEmpty(comment.getUser().getUserMail())){
			return;
		}
		try {
			// Unlike the other CRM handlers, this lookup takes only the id and no user; a null
			// result means no mail.
			ServiceFollow serviceFollow = serviceFollowService.findById(comment.getParentId());
			if (serviceFollow == null){
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("serviceFollow", serviceFollow);
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			// The follow-up's topic goes into the subject between brackets, after the commenter's
			// name.
			cogoBuyMail.setTitle(new StringBuilder("[CRM硬蛋项目-服务机会] - ").append(comment.getUser().getName()).append("对CRM中硬蛋项目服务机会[")
					.append(serviceFollow.getTopic()).append("]添加了评论 ").toString());
			cogoBuyMail.setTemplate("serviceFollow.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setServiceFollowService(IServiceFollowService serviceFollowService) {
		this.serviceFollowService = serviceFollowService;
	}

}
