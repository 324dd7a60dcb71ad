/*
 * Runs a daily scheduled job that emails the next approver of each pending payment waiting more
 * than two hours, copying the payment's requester. A random delay plus a cache marker lets a run
 * skip its work when another run has set the marker within the expiry window, and work happens
 * only when the deploy environment is "release". Errors on one payment are logged and the loop
 * moves on.
 */
package com.braverel.quartz;

import com.appleframework.cache.core.CacheManager;
import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.service.IApprovalService;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.payment.po.Payment;
import com.braverel.payment.service.PaymentManager;
import com.braverel.service.IUserRoleService;
import com.braverel.util.ConfigDictionary;
import com.braverel.util.MailSendUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/*
 * 付款审核
 * 通知审批人员还有待审核的订单
 * 
 */
@Component
public class PaymentApprovalNotice {
	
	private Logger log = LoggerFactory.getLogger(getClass());
	
	private PaymentManager paymentManager;
	
	private IApprovalService approvalService;
	
	private IUserRoleService userRoleService;
	
	@Resource
	private CacheManager cacheManager;

	public void setPaymentManager(PaymentManager paymentManager) {
		this.paymentManager = paymentManager;
	}

	public void setApprovalService(IApprovalService approvalService) {
		this.approvalService = approvalService;
	}

	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}
	
	/**
	 * Fires daily at 17:30:30: second 30, minute 30, hour 17.
	 */
	@Scheduled(cron="30 30 17 * * ?")
	public void expireNotice(){
		
		try {
			// Waits 0 to 60000 ms, e.g. Math.random() of 0.5 gives 30000 ms, to stagger runs
			// before the cache check; an interrupt just ends the wait early.
			long sleepTime = (long) (Math.random() * 1000 * 60);
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
		}
		Date execDate  = cacheManager.get("Quartz.PaymentApprovalNoticeKey", Date.class);
		if (execDate != null) {
			return ;
		}
		String deployEnv = PropertyConfigurer.getString(ConfigDictionary.DEPLOY_ENV);
		if(!"release".equals(deployEnv)){
			return ;
		}
		// The marker is written only after the environment check passes, with expiry 60*60*12 =
		// 43200.
		cacheManager.set("Quartz.PaymentApprovalNoticeKey", new Date(), 60*60*12);
		
		log.info("建档申请-发送邮件通知待审核超过2小时的审批人员。");
		
		log.info("付款审批-发送邮件通知待审核超过2小时的审批人员。");
		List<Payment> payments = paymentManager.getPenddings();
		if(payments == null || payments.size()==0)
			return ;
		int sendTime = 2;//2小时
		for(Payment payment:payments){
			try{
				double appTime = approvalService.getApprovalTime("T_Payment", payment.getId());
				
				// Strictly greater, so a wait of exactly 2.0 sends nothing.
				if(appTime > sendTime){
					// The role comes from the status after the current one; a null anywhere in
					// this chain throws and is logged at 108.
					TRole role = payment.getCurrentStatus().getNextApprovalStatus().getRole();
					ApprovalCondition condition = createConditon(payment);
					TReUserRole userRole = userRoleService.findApprovalReUserRole(role, condition);
					String sendTo = userRole.getTUser().getUserMail();
					List<String> copyTo = new ArrayList<String>();
					copyTo.add(payment.getUser().getUserMail());
					Map<Object,Object> model = new HashMap<Object,Object>();
					Date now = new Date();
					model.put("date", now);
					model.put("payment", payment);
					try {
						// A failed send is logged here so the loop still continues to the next
						// payment.
						MailSendUtil.sendMailByCogobuy(sendTo, "[付款审批] - 您有未处理的审批申请",String.join(";", copyTo), "payment_pendding1.ftl", model);
					} catch (Exception e) {
						log.error(e.getMessage(),e);
					}
				}
				
			}catch(Exception e){
				log.error(e.getMessage(),e);
			}
		}
		
	}
	
	
	/**
	 * Builds the lookup keys for the approver from the payment's business unit, ledger, inventory
	 * class and id, with fixed parent and type code.
	 */
	private ApprovalCondition createConditon(Payment payment){
		ApprovalCondition condition = new ApprovalCondition();
		condition.setBuId(payment.getBussinessUnitId());
		condition.setLedger(payment.getLedger()); 
		condition.setParent("T_Payment");
		condition.setParentId(payment.getId());
		condition.setProductLineId(payment.getInventoryClassId());
		condition.setTypeCode("PMT");
		return condition;
	}

}
