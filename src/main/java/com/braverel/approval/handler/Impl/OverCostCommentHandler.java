/*
 * Mails the recipients of an over-cost request when a comment is added to it. handle loads the
 * request by the comment's parent id, hands the whole comment and the request to the comment
 * template, and sends it with the commenter's address as reply-to.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.TOverCostApproval;
import com.braverel.approval.service.IOverCostApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverCostCommentHandler implements CommentHandler{
	private MailUtils mailUtil;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	@Override
	public void handle(Comment comment,List<String> mails) {
		// A missing recipient list, comment, commenter or commenter address stops the call before
		// the lookup.
		if(mails == null || mails.isEmpty()||comment==null||comment.getUser()==null||StringUtil.isEmpty(comment.getUser().getUserMail())){
			return;
		}
		try {
			TOverCostApproval overCostApproval = overCostApprovalService.findById(comment.getParentId());
			if(overCostApproval==null){
				return;
			}
			Map<Object,Object> map = new HashMap<>();
			map.put("comment", comment);
			map.put("overCostApproval", overCostApproval);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			cogoBuyMail.setTitle("[超额费用审批] - "+comment.getUser().getName()+"对超额申请添加了备注 ");
			cogoBuyMail.setTemplate("overCost_comment.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			this.mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// Exceptions from the lookup or the sending are printed and not rethrown.
			e.printStackTrace();
		}
	}
	public void setOverCostApprovalService(
			IOverCostApprovalService overCostApprovalService) {
		this.overCostApprovalService = overCostApprovalService;
	}
	private IOverCostApprovalService overCostApprovalService;

}
