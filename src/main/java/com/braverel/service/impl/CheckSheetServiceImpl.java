/*
 * Handles order statements: it saves a statement with its detail lines under one batch per
 * customer, loads and updates statements, and emails a statement notice to every VIP user of the
 * statement's customer. insertCheckSheet is the write path, and it fills timestamps, the delete
 * flag and the total before saving. getCheckSheet returns a statement whose associations are
 * already loaded. mail reads the statement through the DAO's findInfo, then builds one message per
 * VIP user from the injected prototype message and a Freemarker template.
 */
package com.braverel.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.core.mail.FreemarkerProcessor;
import com.braverel.core.mail.MailSender;
import com.braverel.db.dao.CheckSheetDao;
import com.braverel.db.dao.VipUserDao;
import com.braverel.db.po.TCheckSheet;
import com.braverel.db.po.TCheckSheetBatch;
import com.braverel.db.po.TCheckSheetDetail;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICheckSheetService;
import com.braverel.service.IReUserCustomerService;
import com.braverel.share.util.DateUtil;
import com.braverel.util.BaseCalculate;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.springframework.mail.SimpleMailMessage;

/**
 * 订单对帐单实现类。
 */
public class CheckSheetServiceImpl implements ICheckSheetService {

	/**
	 * Injected through its setter; used by every read and write of statements, details and
	 * batches.
	 */
	private CheckSheetDao checkSheetDao;

	public void setCheckSheetDao(CheckSheetDao checkSheetDao) {
		this.checkSheetDao = checkSheetDao;
	}

	@Override
	public List<TCheckSheet> findBySearchCodition(TCheckSheet checkSheet,
			int pageNo, int pageSize) throws Exception {
		return checkSheetDao.findBySearchCodition(checkSheet, pageNo, pageSize);
	}

	@Override
	public Long countBySearchCodition(TCheckSheet checkSheet) throws Exception {
		return checkSheetDao.countBySearchCodition(checkSheet);
	}

	@Override
	public void insertCheckSheet(TCheckSheet checkSheet,
			List<TCheckSheetDetail> checkSheetDetails) throws Exception {
		Date nowTime = new Date();
		// A null statement, a null detail list or an empty detail list is ignored silently, so
		// nothing is saved and no error is raised.
		if (checkSheet == null || checkSheetDetails == null || checkSheetDetails.isEmpty()) {

		} else {

			checkSheet.setCreatedAt(nowTime);

			Double sum = new Double(0);
			// A customer has at most one batch here: an existing batch is reused and only its
			// update time moves, while a new batch gets creation time, customer id and update time
			// all from the same nowTime.
			TCheckSheetBatch checkSheetBatch = this.checkSheetDao.findCheckSheetBatch(checkSheet.getCustomerId());
			if (checkSheetBatch == null) {
				checkSheetBatch = new TCheckSheetBatch();
				checkSheetBatch.setCreateTime(nowTime);
				checkSheetBatch.setCustomerId(checkSheet.getCustomerId());
			}
			checkSheetBatch.setUpdateTime(nowTime);
			// Each detail is linked back to the statement and marked not deleted, and its taxSum
			// is added into the running total that becomes the statement's sum.
			for (TCheckSheetDetail checkSheetDetail : checkSheetDetails) {
				checkSheetDetail.setTCheckSheet(checkSheet);
				checkSheetDetail.setIsDelete((byte) 0);

				sum = BaseCalculate.add(sum, checkSheetDetail.getTaxSum());
			}

			checkSheet.setSum(sum);
			checkSheet.setTCheckSheetBatch(checkSheetBatch);

			// The saves run parent-first: the batch, then the statement that points to it, then
			// the details that point to the statement.
			this.checkSheetDao.saveOrUpdate(checkSheetBatch);
			this.checkSheetDao.save(checkSheet);
			this.checkSheetDao.saveOrUpdateList(checkSheetDetails);
		}
	}


	@Override
	public TCheckSheet getCheckSheet(Integer id) throws Exception {
		// The id must refer to an existing statement, because the calls below dereference the
		// result.
		TCheckSheet checkSheet = (TCheckSheet)this.checkSheetDao.getHibernateTemplate().get(TCheckSheet.class, id);
		// Hibernate.initialize forces the lazy customer, currency, details and batch to load now,
		// so callers can still read them after the Hibernate session ends.
		Hibernate.initialize(checkSheet.getTCustomer());
		Hibernate.initialize(checkSheet.getTCurrency());
		Hibernate.initialize(checkSheet.getTCheckSheetDetails());
		Hibernate.initialize(checkSheet.getTCheckSheetBatch());

		return checkSheet;
	}


	@Override
	public TCheckSheetDetail findCheckSheetDetail(Integer id) throws Exception {
		TCheckSheetDetail checkSheetDetail = (TCheckSheetDetail)this.checkSheetDao.getHibernateTemplate().get(TCheckSheetDetail.class, id);
		return checkSheetDetail;
	}

	@Override
	public void updateCheckSheet(TCheckSheet checkSheet) {
		Date nowTime = new Date();
		if (checkSheet != null) {
			// The statement and its batch, when it has one, get the same update time.
			checkSheet.setUpdateTime(nowTime);
			if (checkSheet.getTCheckSheetBatch() != null) {
				checkSheet.getTCheckSheetBatch().setUpdateTime(nowTime);
			}
			this.checkSheetDao.update(checkSheet);
			this.checkSheetDao.update(checkSheet.getTCheckSheetBatch());
		}
	}

	@Override
	public void updateCheckSheetDetail(TCheckSheetDetail checkSheetDetail) {
		Date nowTime = new Date();
		if (checkSheetDetail != null) {
			// Only the update time is set here; every other field is persisted as the caller left
			// it.
			checkSheetDetail.setUpdateTime(nowTime);


			this.checkSheetDao.update(checkSheetDetail);
		}
	}

	/**
	 * Prototype message injected by setter; mail copies it for each recipient, so its shared
	 * fields are never changed.
	 */
	private SimpleMailMessage simpleMailMessage;

	private MailSender mailSender;
	private VipUserDao vipUserDao;
	private IReUserCustomerService reUserCustomerService;

	@Override
	public void mail(Integer checkSheetId) throws Exception {
		TCheckSheet checkSheet = new TCheckSheet();
		checkSheet.setId(checkSheetId);
		// findInfo loads the full statement from a probe that carries only the id.
		checkSheet = this.checkSheetDao.findInfo(checkSheet);

		List<TVipUser> vipUserList = this.vipUserDao.findByCustomerId(checkSheet.getCustomerId(), -1, -1);

		// The customer's user addresses are looked up once and copied on every message sent below.
		String[] userMails = this.reUserCustomerService.findUserMailList(checkSheet.getTCustomer());

		// When the customer has no VIP users, no mail is sent.
		if (vipUserList == null || vipUserList.isEmpty()) {
			return;
		}

		for (TVipUser vipUser : vipUserList) {

			try {

				//发送邮件
				SimpleMailMessage simpleMailMessage = new SimpleMailMessage(this.simpleMailMessage);
				simpleMailMessage.setTo(vipUser.getEmail());
				StringBuffer sBuffer = new StringBuffer();
				// The subject puts the statement's pay date, formatted by DateUtil.getDate with
				// mode 4, between a fixed prefix and suffix.
				sBuffer.append("Acme商城-").append(DateUtil.getDate(checkSheet.getPayDate(), 4)).append("到期对账单");
				simpleMailMessage.setSubject(sBuffer.toString());

				simpleMailMessage.setCc(userMails);

				Map model = new HashMap();
				model.put("userName", vipUser.getName());
				model.put("check", checkSheet);
				StringBuffer url = new StringBuffer();
				url.append(PropertyConfigurer.getString("host.www.vip")).append("/vip/checkSheet_findCheckSheetList");

				String html = "";
				try {
					// The template reads the model keys userName and check; if rendering fails,
					// the mail is still sent, with an empty body.
					html = FreemarkerProcessor.init("/mail/newBill.ftl",model);
				} catch (Exception e) {
					html = "";
				}
				simpleMailMessage.setText(html);

				this.mailSender.sendMail(simpleMailMessage);


			} catch (RuntimeException e) {
				// A runtime failure for one recipient only skips that recipient; the loop goes on
				// with the rest.
				continue;
			}

		}
	}

	public void setVipUserDao(VipUserDao vipUserDao) {
		this.vipUserDao = vipUserDao;
	}

	public void setSimpleMailMessage(SimpleMailMessage simpleMailMessage) {
		this.simpleMailMessage = simpleMailMessage;
	}

	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}


	public void setReUserCustomerService(
			IReUserCustomerService reUserCustomerService) {
		this.reUserCustomerService = reUserCustomerService;
	}
}
