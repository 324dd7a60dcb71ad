/*
 * Sends a generic mail for a new comment on any parent type. handle checks the recipients and the
 * commenter's address. It puts the comment text, author, current time and the parent's display
 * name into the model, then mails everyone with the commenter as reply-to.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.handler.DefaultTitleUtil;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultCommentHandler implements CommentHandler {

	private MailUtils mailUtil;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	@Override
	public void handle(Comment comment, List<String> mails) {
		// The commenter's address is required because it is used unchecked as reply-to below.
		if (mails == null || mails.isEmpty()
				|| comment == null || comment.getUser() == null
				|| StringUtil.isEmpty(comment.getUser().getUserMail())){
			return;
		}
		try {
			Map<Object, Object> map = new HashMap<Object, Object>();
			// The send time is used as the comment's date, not a time stored on the comment.
			Date date = new Date();
			map.put("detail", comment.getContent());
			map.put("user", comment.getUser());
			map.put("date", date);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			// The display name comes from the comment's parent type and is used in both the model
			// and the subject.
			String titleName = DefaultTitleUtil.getTitle(comment.getParent());
			map.put("infoName", titleName);
			cogoBuyMail.setTitle(new StringBuilder("[").append(titleName).append("] 有新评论").toString());
			cogoBuyMail.setTemplate("default_comment.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
