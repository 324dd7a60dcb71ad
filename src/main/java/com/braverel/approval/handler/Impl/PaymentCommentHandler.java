/*
 * Mails a payment's recipients when a comment is added, including the payment's earlier comment
 * history. handle loads the payment by the comment's parent id, builds the comma-joined
 * product-line string and the history lists, and sends the comment template with the commenter as
 * reply-to. Only the mail building and sending sit inside the try, so errors in the lookup or
 * history step reach the caller.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.payment.dao.PaymentDao;
import com.braverel.payment.po.ApprovalProductLine;
import com.braverel.payment.po.Payment;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentCommentHandler implements CommentHandler {
	private PaymentDao paymentDao;

	private MailUtils mailUtil;

	public void setPaymentDao(PaymentDao paymentDao) {
		this.paymentDao = paymentDao;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	@Override
	public void handle(Comment comment, List<String> mails) {
		// Returns without mailing unless there are recipients and a commenter with a mail address.
		if (mails == null || mails.isEmpty() || comment == null || comment.getUser() == null
				|| StringUtil.isEmpty(comment.getUser().getUserMail())) {
			return;
		}
		// 获得付款图单
		Payment payment = paymentDao.get(comment.getParentId());
		// 生成产品线字符串
		String productLines = "";
		if (payment.getProductLines() != null && payment.getProductLines().size() > 0) {
			int i = 0;
			for (ApprovalProductLine productLine : payment.getProductLines()) {
				if (i == 0) {
					productLines += productLine.getProductLine();
				} else {
					productLines += "," + productLine.getProductLine();
				}
				i++;
			}
		}
		Map<Object, Object> map = new HashMap<Object, Object>();
		Date date = new Date();
		// 属性
		map.put("comment", comment.getContent());
		map.put("user", comment.getUser());
		map.put("payment", payment);
		map.put("date", date);
		map.put("productLines", productLines);
		// History goes into three parallel lists, where index i of names, times and comms belongs
		// to the same past comment. size is their common length, and these keys are absent when
		// the payment has no comments.
		if (payment.getComments() != null && payment.getComments().size() > 0) {
			List<String> names = new ArrayList<String>();
			List<String> times = new ArrayList<String>();
			List<String> comms = new ArrayList<String>();
			int size = 0;
			for (Comment pastComment : payment.getComments()) {
				names.add(pastComment.getUser().getName());
				times.add(CommonUtil.getDateString(pastComment.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
				comms.add(pastComment.getContent());
				size++;
			}
			map.put("names", names);
			map.put("times", times);
			map.put("comms", comms);
			map.put("size", size);
		}
		try {
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			cogoBuyMail.setTitle("[付款审批] - " + comment.getUser().getName() + "对付款单添加了备注");
			// 使用相应模板
			cogoBuyMail.setTemplate("commentPayment1.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			this.mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
