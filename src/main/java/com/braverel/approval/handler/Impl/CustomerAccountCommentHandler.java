/*
 * Mails a notice when a remark is added to a customer-account application. handle loads the
 * account info by the comment's parent id and builds a template model. The model holds the new
 * remark, its author, the current time, the info and its credit rows, plus parallel lists of
 * earlier remarks. The mail uses commentCA.ftl, and the commenter is the reply-to.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.TCacredit;
import com.braverel.approval.po.TCainfo;
import com.braverel.approval.service.ICAApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerAccountCommentHandler implements CommentHandler {
	private MailUtils mailUtil;
	
	private ICAApprovalService custAApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setCustAApprovalService(ICAApprovalService custAApprovalService) {
		this.custAApprovalService = custAApprovalService;
	}

	@Override
	public void handle(Comment comment, List<String> mails) {
		if (mails == null || mails.isEmpty() || comment == null
				|| comment.getUser() == null
				|| StringUtil.isEmpty(comment.getUser().getUserMail())) {
			return;
		}
		try {
			// This lookup has no null check. If nothing is found, info.getId() below throws, and
			// the catch ends the call without mail.
			TCainfo info = custAApprovalService.findSingleInfoById(comment.getParentId());
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("detail", comment.getContent());
			map.put("user", comment.getUser());
			map.put("date", new Date());
			map.put("info", info);
			map.put("creditList", custAApprovalService.findObjList(TCacredit.class, info.getId()));
			// The names, times and comms keys exist in the model only when the info carries at
			// least one comment.
			if (info.getComments() != null && info.getComments().size() > 0) {
				List<String> names = new ArrayList<String>();
				List<String> times = new ArrayList<String>();
				List<String> comms = new ArrayList<String>();
				int size = 0;
				// the first comment is left out of the history lists
				for (Comment com : info.getComments()) {
					// size counts every comment seen, so only the comments after the first are
					// copied into the three lists, which stay aligned by index.
					if (size != 0) {
						names.add(com.getUser().getName());
						// Creation times are formatted as text here, so the template gets
						// ready-made strings.
						times.add(CommonUtil.getDateString(com.getCreateTime(),
								"yyyy-MM-dd HH:mm:ss"));
						comms.add(com.getContent());
					}
					size++;
				}
				map.put("names", names);
				map.put("times", times);
				map.put("comms", comms);
				// With three comments, size ends at 3 and the lists hold the second and third, so
				// size - 1 = 2 matches their length. With one comment, the lists are empty and 0
				// is stored.
				map.put("size", size - 1);
			}
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			cogoBuyMail.setTitle(new StringBuilder("[客户开户]")
					.append(comment.getUser().getName()).append("对客户开户添加了备注 ").toString());
			cogoBuyMail.setTemplate("commentCA.ftl");
			cogoBuyMail.setModel(map);
			// The commenter's address was checked at the start, so reply-to is never empty here.
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
