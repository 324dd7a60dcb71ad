/*
 * Mails a comment on a performance check to the given recipients. It loads the Check named by the
 * comment's parentId, pairs it with the comment text in the check.ftl model, and sends it with
 * reply-to set to the commenter. The mail and check services must both be injected first, and
 * failures are printed, not thrown.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.performance.po.Check;
import com.braverel.performance.service.ICheckService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckCommentHandler implements CommentHandler {
	
	private MailUtils mailUtil;
	private ICheckService checkService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	
	public void setCheckService(ICheckService checkService) {
		this.checkService = checkService;
	}

	@Override
	public void handle(Comment comment, List<String> mails) {
		    // The commenter's address is required up front because reply-to is set from it
		    // unconditionally below.
		    if(mails==null||mails.isEmpty()||comment==null||comment.getUser()==null||StringUtil.isEmpty(comment.getUser().getUserMail())){
		    	return;
		    }
		    try {
				 Check check = checkService.findById(comment.getParentId());
				 if(check==null){
					 return;
				 }
				 Map<Object,Object> map = new HashMap<Object,Object>(); 
				 map.put("check", check);
				 map.put("msg",comment.getContent());
				 CogoBuyMail cogoBuyMail= new CogoBuyMail();
				 cogoBuyMail.setToMails(mails.toArray(new String[0]));
				 cogoBuyMail.setTitle("[绩效申请审批] - "+comment.getUser().getName()+"对绩效考核审批添加了评论 ");
			     cogoBuyMail.setTemplate("check.ftl");
					
				 cogoBuyMail.setModel(map);
				 cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
				 mailUtil.sendMail(cogoBuyMail); 
		      } catch (Exception e) {
					e.printStackTrace();
		      }
	}

}
