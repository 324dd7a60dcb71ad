/*
 * Sends a notification mail when someone comments on a CRM visit report. handle first checks the
 * recipients and the commenter's mail address. It then loads the report by the comment's parent
 * id, puts the report and the comment text into the template model, and mails everyone listed.
 * Replies go to the commenter.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.crm.po.VisitReport;
import com.braverel.crm.service.IVisitReportService;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 拜访报告评论
 */
public class CrmReportCommentHandler implements CommentHandler {
	private MailUtils mailUtil;

	@Autowired
	private IVisitReportService visitReportService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	@Override
	public void handle(Comment comment, List<String> mails) {
		// The commenter's address is required because it becomes the reply-to; without it nothing
		// is sent.
		if (mails == null || mails.isEmpty() || comment == null
				|| comment.getUser() == null
				|| StringUtil.isEmpty(comment.getUser().getUserMail())) {
			return;
		}
		try {

			// A new empty TUser stands in for the requesting user; a missing report ends the call
			// without mail.
			VisitReport visitReport = visitReportService.findVisitReportById(
					comment.getParentId(), new TUser());
			if (visitReport == null) {
				return;
			}
			Map<Object, Object> map = new HashMap<>();
			map.put("visitReport", visitReport);
			map.put("msg", comment.getContent());
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			// The subject names the commenter and the report's customer name, not a report title.
			cogoBuyMail.setTitle(new StringBuilder("[CRM-拜访报告] - ")
					.append(comment.getUser().getName()).append("对CRM中[")
					.append(visitReport.getCustomerName()).append("]的拜访报告添加了评论 ")
					.toString());
			cogoBuyMail.setTemplate("crmReportCommentMail.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setVisitReportService(IVisitReportService visitReportService) {
		this.visitReportService = visitReportService;
	}
}
