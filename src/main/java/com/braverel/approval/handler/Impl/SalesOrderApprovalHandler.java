/*
 * Sends notification mail for sales-order approval events. It loads the order through the injected
 * order service and delivers a template-rendered message through the mail utility. On an approval
 * step it also updates the order and imports it to ERP when the order's status is "B", then mails
 * either a completion notice or a pending-action notice. On invalidation it mails who voided the
 * order. Abandon, reject and create events do nothing.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.service.ISalesOrderApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SalesOrderApprovalHandler implements ApprovalHandler {
	private Logger log = LoggerFactory.getLogger(getClass());
	private MailUtils mailUtil;
	private ISalesOrderApprovalService salesOrderApprovalService;
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	public void setSalesOrderApprovalService(ISalesOrderApprovalService salesOrderApprovalService){
		this.salesOrderApprovalService = salesOrderApprovalService;
	}
	@Override
	public void abandonHandle(String approvalType, String parent,Integer parentId, List<String> mails,List<String> otherArgs) {
	}

	@Override
	public void rejectHandle(String approvalType, String parent, Integer parentId, List<String> mails,List<String> otherArgs) {
	}

	@Override
	public void approvalHandle(String approvalType, String parent, Integer parentId,List<String> mails, TUser user,List<String> otherArgs) {
		try {
			SalesOrder salesOrder = salesOrderApprovalService.findById(parentId);
			if(salesOrder==null){
				return;
			}			
			log.info(salesOrder.getStatus());
			// For status "B" the order is updated with the acting user and imported, and then the
			// requester's address from the order is appended to the list passed in, so the
			// caller's own list gains that entry.
			if("B".equals(salesOrder.getStatus())){
				salesOrderApprovalService.updateSO(user,parentId);
				try{
					salesOrderApprovalService.ImportERP(parentId);
				}catch(Exception e){
					// ERP import failures are logged; the approval flow continues
					log.error("ERP import failed for sales order " + parentId, e);
				}
				if(mails==null)
					mails = new ArrayList<String>();
				mails.add(salesOrder.getPersonEmail());
			}
			// Orders not in status "B" stop here without mail when no recipients were given; "B"
			// orders always get past this check because one address was just added.
			if (mails == null || mails.isEmpty()) {
				return ;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("salesOrder", salesOrder);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			// The status is read again from the same loaded object to choose between the
			// completion template and the pending-action template, whose title names the
			// requester.
			if("B".equals(salesOrder.getStatus())){
				cogoBuyMail.setToMails(mails.toArray(new String[] {}));
				cogoBuyMail.setTitle("[订单审批] - 你的订单申请已审批完成 ");
				cogoBuyMail.setTemplate("salesOrder_complete.ftl");
				cogoBuyMail.setModel(map);
			}else{
				cogoBuyMail.setToMails(mails.toArray(new String[] {}));
				cogoBuyMail.setTitle("[订单审批] - " + salesOrder.getPersonName() + "的订单申请需要您处理 ");
				cogoBuyMail.setTemplate("salesOrder_approval.ftl");
				cogoBuyMail.setModel(map);
			}
			if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void createHandle(List<String> mails, String parent,Integer parentId, TUser user, List<Attachment> attachs) {
		
	}

	@Override
	public void invalidHandle(String parent, Integer parentId, TUser user,List<String> mails) {
		// Nothing is sent without recipients or an acting user, because the user's name fills the
		// title and the user object goes into the template model.
		if (mails == null || mails.isEmpty() || user == null) {
			return ;
		}
		try {
			SalesOrder salesOrder = salesOrderApprovalService.findById(parentId);
			if(salesOrder == null){
				return;
			}
			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("user", user);
			map.put("salesOrder", salesOrder);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[] {}));
			cogoBuyMail.setTitle("[订单审批] - " + user.getName() + "作废了订单 ");
			cogoBuyMail.setTemplate("salesOrder_invalid.ftl");
			cogoBuyMail.setModel(map);
			if (!StringUtil.isEmpty(user.getUserMail())) {
				cogoBuyMail.setReplyTo(user.getUserMail());
			}
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
