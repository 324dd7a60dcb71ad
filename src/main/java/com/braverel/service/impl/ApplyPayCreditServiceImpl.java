/*
 * Records credit applications from VIP users and later stamps an approval decision on them. All
 * storage and the paged lookup by customer name go to the injected DAO. insert creates a record
 * with approve status 0, and update later changes its status, approver and approval date.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.ApplyPayCreditDao;
import com.braverel.db.po.TApplyPayCredit;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TPayCondition;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IApplyPayCreditService;

import java.util.Date;
import java.util.List;

public class ApplyPayCreditServiceImpl implements IApplyPayCreditService {

	private ApplyPayCreditDao applyPayCreditDao;
	
	public void setApplyPayCreditDao(ApplyPayCreditDao applyPayCreditDao) {
		this.applyPayCreditDao = applyPayCreditDao;
	}

	@Override
	public void insert(TVipUser vipUser, String creditLimit,
			TPayCondition payCondition, TCurrency currency) throws Exception {
		TApplyPayCredit applyPayCredit=new TApplyPayCredit();
		applyPayCredit.setTVipUser(vipUser);
		applyPayCredit.setApplyDate(new Date());
		// The limit arrives as text, so a non-numeric or empty value makes Long.parseLong throw
		// before anything is saved.
		applyPayCredit.setCreditLimit(Long.parseLong(creditLimit));
		// The credit period column holds the pay condition's id, not the condition object.
		applyPayCredit.setCreditPeriod(payCondition.getId());
		applyPayCredit.setTCurrency(currency);
		applyPayCredit.setApproveStatus(0);
		applyPayCreditDao.save(applyPayCredit);

	}

	@Override
	public List<TApplyPayCredit> findByCustomerName(String customerName,
			Integer status, int pageNo, int pageSize) throws Exception {
		
		return applyPayCreditDao.findByCustomerName(customerName, status, pageNo, pageSize);
	}

	@Override
	public int findCountByCustomerName(String customerName, Integer status)
			throws Exception {
		
		return applyPayCreditDao.findCountByCustomerName(customerName, status).intValue();
	}

	@Override
	public void update(TApplyPayCredit applyPay) throws Exception {
		// Only the status and the approver are copied from the argument onto the stored row, so
		// any other field set on it is ignored. The approval date is always the current time.
		TApplyPayCredit applyPay_f=applyPayCreditDao.findById(applyPay.getId());
		applyPay_f.setApproveStatus(applyPay.getApproveStatus());
		applyPay_f.setApprovalDate(new Date());
		applyPay_f.setTUser(applyPay.getTUser());
		applyPayCreditDao.update(applyPay_f);
	}

}
