package com.braverel.payment.dao;

import com.braverel.db.po.TReUserRole;
import com.braverel.payment.action.QueryCondition;
import com.braverel.payment.po.Payment;
import com.braverel.payment.po.PaymentListPo;

import java.util.List;

/**
 * Payment queries come in two families: one filtered by user roles and one by a QueryCondition,
 * each with a paged list and a matching count.
 */
public interface PaymentDao extends GenericDao<Payment, Integer> {

	public List<Payment> queryPendingPayments(String invoiceDate,
			String invoiceTime, String invoiceNo);

	public List<Payment> queryAll(int payId, String status);

	public List<Payment> queryApprovaledPayments(String to_char,
			String export_invoice_num, String keyword);

	public List<Integer> getUsers(int paymentId);

	public List<Payment> getPenddings();

	public List<Payment> findPayments(final String s_keyword,
			final Integer e_keyword, final List<TReUserRole> roles,
			final int pageNo, final int pageSize);

	public Long findPaymentCount(final String s_keyword,
			final Integer e_keyword, final List<TReUserRole> roles);

	/**
	 * The extra Boolean tiaoshu flag has no counterpart in the matching count query.
	 */
	public List<Payment> findPayments(final String s_keyword,
			final Integer e_keyword, final QueryCondition keyword,
			final int pageNo, final int pageSize, final Boolean tiaoshu);

	public Long findPaymentCount(final String s_keyword,
			final Integer e_keyword, final QueryCondition keyword);

	public Payment create(Payment payment);

	public Payment update(Payment payment);

	public List<Payment> getAll();

	public Payment getPayment(Integer paymentId);

	/**
	 * Checks pending finance status for an export invoice number at a given version.
	 */
	public Boolean isFinacePendding(String exportInvoiceNum, Integer version);
	
	public List<PaymentListPo> findPaymentListPo(PaymentListPo query) throws Exception;
}
