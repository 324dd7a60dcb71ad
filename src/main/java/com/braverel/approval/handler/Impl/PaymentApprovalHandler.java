/*
 * Keeps a payment's approval trail and sends the payment approval mails. approvalHandle appends
 * the current approver to the payment's approval users, applies any paid or forecast dates passed
 * in and saves the payment. It then mails either a paid confirmation or a request to handle the
 * payment. abandonHandle strips the last approver again without mailing. createHandle and
 * invalidHandle only mail, each building a model with the payment and a comma-joined product-line
 * string. The payment DAO, attachment DAO and mail utility are injected by setters and shared by
 * all calls.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.dao.PaymentDao;
import com.braverel.payment.po.ApprovalProductLine;
import com.braverel.payment.po.Attachment;
import com.braverel.payment.po.Payment;
import com.braverel.share.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentApprovalHandler implements ApprovalHandler{
	/**
	 * Separator between entries in the approval users string. approvalHandle joins with it and
	 * abandonHandle cuts at its last occurrence, so both must use the same value.
	 */
	private static final String USER_SEPERATOR = "  ";
	private PaymentDao paymentDao;
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	public void setPaymentDao(PaymentDao paymentDao) {
		this.paymentDao = paymentDao;
	}
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}
	@Override
	public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user,List<String> otherArgs){
		// 取得当前时间
		Date date = new Date();
		// 获得付款图单
		Payment payment = paymentDao.get(parentId);

		// 其余参数形如 "标签_值"
		Date paidTime = null;
		Date forecastDate = null;
		// Index 0 of otherArgs is the approver entry. Only the entries after it are parsed as
		// tag_value pairs, and unknown tags are ignored.
		if(otherArgs.size()>1){
			try {
				for(int i=1;i<otherArgs.size();i++){
					String argString = otherArgs.get(i);
					String tag = argString.split("_")[0];
					// The value is the text between the first and second underscore.
					String val = argString.split("_")[1];

					if("paidTime".equals(tag.trim())){
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						paidTime = df.parse(val);
						payment.setPaidTime(paidTime);
					}
					else if ("dateForecast".equals(tag.trim())){
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						forecastDate = df.parse(val);
						payment.setDateForecast(forecastDate);
					}
				}
			} catch (ParseException e) {
				// A bad date ends the whole loop, so later args are skipped. If paidTime failed to
				// parse, it stays null and the mail below becomes a review request instead of a
				// paid notice.
				e.printStackTrace();
			}
		}


		// 追加审批记录
		String appUsers = payment.getApprovalUsers();
		// Example: "A" plus approver "B" becomes "A  B"; with no earlier approvers the result is
		// just "B".
		appUsers = appUsers==null?otherArgs.get(0):appUsers+USER_SEPERATOR+otherArgs.get(0);
		payment.setApprovalUsers(appUsers);
		payment.setUpdateTime(date);
		// The payment is saved before the mail is built, so a mail failure does not undo the new
		// approver or dates.
		paymentDao.saveObj(payment);

		// 生成产品线字符串
		String productLines = "";
		// Joins product lines with commas, e.g. X, Y and Z give "X,Y,Z"; no product lines give an
		// empty string.
		if(payment.getProductLines()!=null&&payment.getProductLines().size()>0){
			int i=0;
			for(ApprovalProductLine productLine:payment.getProductLines()){
				if(i==0){
					productLines+=productLine.getProductLine();
				}else{
					productLines+=","+productLine.getProductLine();
				}
				i++;
			}
		}

		// 邮件内容
		Map<Object,Object> map = new HashMap<Object,Object>();
		// 属性
		map.put("attachmentList",attachmentDao.getAttachments(parent, parentId));
		map.put("user", user);
		map.put("payment", payment);
		map.put("date", date);
		map.put("productLines", productLines);
		try {
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			// A parsed paid time means the payment has been paid, so the confirmation template is
			// used. Otherwise the model gets an approved action for the create template.
			if(paidTime!=null){
				cogoBuyMail.setTitle("[付款审批] - 有一份付款申请已经付款");
				// 使用相应模板
				cogoBuyMail.setTemplate("confirmPayment1.ftl");
			}
			else{
				map.put("action", "审核通过");
				cogoBuyMail.setTitle("[付款审批] - 有一份新付款单需要您处理");
				cogoBuyMail.setTemplate("createPayment1.ftl");
			}
			cogoBuyMail.setModel(map);

			if(user!=null&&!StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}

			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void abandonHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {
		// 获得付款图单
		Payment payment = paymentDao.get(parentId);
		Date date = new Date();
		// Removes the most recent approver. "A  B" is cut at index 1 to "A", while a single entry
		// "A" has no separator, so offset 0 leaves an empty string.
		int offset = payment.getApprovalUsers().lastIndexOf(USER_SEPERATOR);
		if(offset==-1){
			offset = 0;
		}
		String appUsers = payment.getApprovalUsers().substring(0, offset);
		payment.setApprovalUsers(appUsers);
		payment.setUpdateTime(date);
		paymentDao.saveObj(payment);
	}

	@Override
	public void rejectHandle(String approvalType, String parent,
			Integer parentId, List<String> mails, List<String> otherArgs) {
	}

	@Override
	public void createHandle(List<String> mails, String parent, Integer parentId, TUser user, List<Attachment> attachs) {
		// 获得付款图单
		Payment payment = paymentDao.get(parentId);
		// 生成产品线字符串
		String productLines = "";
		if(payment.getProductLines()!=null&&payment.getProductLines().size()>0){
			int i=0;
			for(ApprovalProductLine productLine:payment.getProductLines()){
				if(i==0){
					productLines+=productLine.getProductLine();
				}else{
					productLines+=","+productLine.getProductLine();
				}
				i++;
			}
		}
		// 邮件内容
		Map<Object,Object> map = new HashMap<Object,Object>();
		Date date=new Date();
		// 属性
		map.put("comment","");
		map.put("user", user);
		map.put("payment", payment);
		map.put("action", "创建");
		map.put("date",date);
		// The attachments come from the caller here under the key attachment, whereas
		// approvalHandle loads them from the DAO under attachmentList.
		map.put("attachment",attachs);
		map.put("productLines", productLines);
		try {
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			cogoBuyMail.setTitle("[付款审批] - 有一份新付款单需要您处理");
			cogoBuyMail.setTemplate("createPayment1.ftl");
			cogoBuyMail.setModel(map);

			if(user!=null&&!StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 作废处理邮件
	 */
	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user, List<String> mails) {
		Payment payment = paymentDao.get(parentId);
		// 生成产品线字符串
		String productLines = "";
		if(payment.getProductLines()!=null&&payment.getProductLines().size()>0){
			int i=0;
			for(ApprovalProductLine productLine:payment.getProductLines()){
				if(i==0){
					productLines+=productLine.getProductLine();
				}else{
					productLines+=","+productLine.getProductLine();
				}
				i++;
			}
		}
		Date date=new Date();
		Map<Object,Object> map = new HashMap<Object,Object>();
		// 属性
		map.put("comment","");
		map.put("user", user);
		map.put("payment", payment);
		map.put("date",date);
		map.put("productLines", productLines);
		try {
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[mails.size()]));
			cogoBuyMail.setTitle("[付款审批] - "+user.getName()+"作废了付款单。");
			// Voiding uses its own template but the same model keys as creation, minus action and
			// attachment.
			cogoBuyMail.setTemplate("repealPayment1.ftl");
			cogoBuyMail.setModel(map);

			if(user!=null&&!StringUtil.isEmpty(user.getUserMail())){
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
