/*
 * Payment queries and updates. It lists pending, approved or all payments by approval type and by
 * vendor and role strings, and runs paged searches with a matching count by role list or by a
 * QueryCondition. It also creates and updates payments, lists user ids for a vendor, checks
 * finance-pending state and builds list-view rows from a PaymentListPo. Each paged search has a
 * count method with the same filter arguments, so callers can fill page totals.
 */
package com.braverel.payment.dao;

import com.braverel.db.po.TReUserRole;
import com.braverel.payment.action.QueryCondition;
import com.braverel.payment.po.Payment;
import com.braverel.payment.po.PaymentListPo;

import java.util.List;

public interface PaymentDao extends GenericDao<Payment, Integer> {

	public List<Payment> queryPendingPayments(String typeCode,
			String vendors, String roles);

	public List<Payment> queryAll(int approvalType, String vendors);

	public List<Payment> queryApprovaledPayments(String typeCode,
			String vendors, String roles);

	public List<Integer> getUsers(int vendorId);

	public List<Payment> getPenddings();

	/**
	 * Shares queryType, userId and roleList with the findPaymentCount just below, which gives the
	 * total for this page query.
	 */
	public List<Payment> findPayments(final String queryType,
			final Integer userId, final List<TReUserRole> roleList,
			final int pageNo, final int pageSize);

	public Long findPaymentCount(final String queryType,
			final Integer userId, final List<TReUserRole> roleList);

	/**
	 * The extra Boolean tag flag has no counterpart in the matching count query.
	 */
	public List<Payment> findPayments(final String queryType,
			final Integer userId, final QueryCondition condition,
			final int pageNo, final int pageSize, final Boolean tag);

	public Long findPaymentCount(final String queryType,
			final Integer userId, final QueryCondition condition);

	public Payment create(Payment payment);

	public Payment update(Payment payment);

	public List<Payment> getAll();

	public Payment getPayment(Integer id);

	/**
	 * Checks pending finance status for a query type and a given user.
	 */
	public Boolean isFinacePendding(String type, Integer userId);
	
	public List<PaymentListPo> findPaymentListPo(PaymentListPo listPo) throws Exception;
}
