/*
 * A daily scheduled job that emails the next approver of each pending customer account application
 * once its approval time exceeds 2, with the applicant on copy. The job runs only on the "release"
 * deployment, and a cache key makes sure that only one node does the work each time.
 */
package com.braverel.quartz;

import com.appleframework.cache.core.CacheManager;
import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.CustomerAccountInfo;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.ICustomerAccountService;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CustomerAccountApprovalNotice {

	private Logger log = LoggerFactory.getLogger(getClass());
	
	private IApprovalService approvalService;
	
	private IUserRoleService userRoleService;
	
	@Autowired
	private ICustomerAccountService customerAccountService;
	
	@Resource
	private CacheManager cacheManager;
	
	public void setApprovalService(IApprovalService approvalService) {
		this.approvalService = approvalService;
	}

	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}
	
	/**
	 * Spring fires this at 17:30:07 every day; the random sleep of up to 60 seconds staggers the
	 * nodes, so the first one to wake sets the cache key and the others find it and return.
	 */
	@Scheduled(cron="7 30 17 * * ?")
	public void expireNotice() throws Exception {
		
		try {
			long sleepTime = (long)(Math.random() * 1000 * 60);//60秒以内随机生成
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
		}
		
		// Any stored date means another node has already run this round.
		Date execDate = cacheManager.get("Quartz.CustomerAccountNoticeKey", Date.class);
		if(execDate != null)
			return;
		String deployEnv = PropertyConfigurer.getString(ConfigDictionary.DEPLOY_ENV);
		if (!"release".equals(deployEnv)) {
			return;
		}
		// The key is set after the environment check, so only a node that sends takes the day.
		cacheManager.set("Quartz.CustomerAccountNoticeKey", new Date(), 60 * 60 * 12);
		
		log.info("建档申请-发送邮件通知待审核超过2小时的审批人员。");
		
		List<CustomerAccountInfo> cais = customerAccountService.findNormal();
		if(cais != null && !cais.isEmpty()) {
			// The threshold 2 is compared against getApprovalTime; the log line above calls it two
			// hours.
			int sendTime = 2;
			for (CustomerAccountInfo cai : cais) {
				// Any exception while handling one application is logged, and the loop moves on to
				// the next one.
				try {
					double appTime = approvalService.getApprovalTime("T_CustomerAccountInfo", cai.getId());
					if (appTime > sendTime) {
						// The approver is resolved from the role of the next status, together with
						// the application's sales, department, ledger and business-unit data.
						TRole role = cai.getApprovalCurrentStatus().getNextApprovalStatus().getRole();
						ApprovalCondition condition = createConditon(cai);
						TReUserRole userRole = userRoleService.findApprovalReUserRole(role,condition);
						//以TO的方式发送给下一个审核人
						String sendTo = userRole.getTUser().getUserMail();
						
						List<String> copyTo = new ArrayList<String>();
						copyTo.add(cai.getCreateUser().getUserMail());
						
						Map<Object, Object> model = new HashMap<Object, Object>();
						String url = new StringBuilder("/approval/customerAccount_show?customerAccountId=").append(cai.getId()).toString();
						model.put("approvalName", cai.getFullNameCh());
						model.put("operation", "建档申请");
						model.put("url", url);
						
						try {
							// copyTo holds only the applicant's mail, so the joined copy string is
							// that single address.
							MailSendUtil.sendMailByCogobuy(sendTo, "您有未处理的审批申请", String.join(";", copyTo), "approvalCrontab.ftl", model);
						} catch (Exception e) {
							log.error(e.getMessage(),e);
						}
					}
				} catch (Exception e) {
					log.error(e.getMessage(),e);
				}
			}

		}
	}

	/**
	 * Builds the lookup condition for the "CA" type on T_CustomerAccountInfo, filled from this
	 * application's salesman, sales department, ledger and department BU.
	 */
	private ApprovalCondition createConditon(
			CustomerAccountInfo cai) {
		ApprovalCondition condition = new ApprovalCondition();
		condition.setTypeCode("CA");
		condition.setParent("T_CustomerAccountInfo");
		condition.setParentId(cai.getId());
		condition.setSalesId(cai.getSalesman());
		condition.setDepartmentId(cai.getSalesDepartment());
		condition.setLedger(cai.getLedger());
		condition.setBuId(cai.getDept().getBuId());
		return condition;
	}
}
