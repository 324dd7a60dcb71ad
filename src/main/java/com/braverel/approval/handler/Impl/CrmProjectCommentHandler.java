/*
 * Turns a comment on a CRM project into a notification mail. handle checks the recipients and the
 * commenter's address, then loads the project through the project service. It fills the template
 * model with the project and the comment text, and sends the mail with the commenter as reply-to.
 * The mail utility arrives only through its setter, while the project service can also be set by
 * Spring autowiring.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.crm.po.Project;
import com.braverel.crm.service.IProjectService;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class CrmProjectCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	
	@Autowired
	private IProjectService crmProjectService;
	
	@Override
	public void handle(Comment comment, List<String> mails) {
		// Returns quietly when there is nobody to mail, or when the commenter has no address,
		// because that address is needed for reply-to below.
		if (mails == null || mails.isEmpty()
				|| comment == null || comment.getUser() == null
				|| StringUtil.isEmpty(comment.getUser().getUserMail())){
			return;
		}
		try {
			// The comment's parent id is the project id, and a fresh TUser is passed as the
			// requesting user; if no project matches, no mail is sent.
			Project project = crmProjectService.findProjectById(comment.getParentId(), new TUser());
			if (project == null){
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("project", project);
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			cogoBuyMail.setTitle(new StringBuilder("[CRM-项目] - ").append(comment.getUser().getName()).append("对CRM中项目[").append(project.getProjectName())
					.append("]添加了评论 ").toString());
			cogoBuyMail.setTemplate("crmServiceChangeMail.ftl");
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

	public void setCrmProjectService(IProjectService crmProjectService) {
		this.crmProjectService = crmProjectService;
	}

}
