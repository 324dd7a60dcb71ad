/*
 * Serves payment queries. It passes the filter, page number and page size straight to the injected
 * PaymentDao for a page of VPayment rows, and passes the filter alone for the matching count.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.PaymentDao;
import com.braverel.db.po.VPayment;
import com.braverel.service.IPaymentService;

import java.util.List;

public class PaymentServiceImpl extends BaseServiceImpl implements IPaymentService{
	
	private PaymentDao paymentDao;

	@Override
	public List<VPayment> queryPayList(VPayment payment, int pageNo, int pageSize) {		
		return paymentDao.findPayList(payment, pageNo, pageSize);
	}

	@Override
	public Long findPayCount(VPayment payment) {
		return paymentDao.findPayCount(payment);
	}

	public void setPaymentDao(PaymentDao paymentDao) {
		this.paymentDao = paymentDao;
	}
}
