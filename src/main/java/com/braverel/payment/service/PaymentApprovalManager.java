/*
 * Creates a payment together with its approval workflow, on top of the generic get, save, remove
 * and exists operations.
 */
package com.braverel.payment.service;

import com.braverel.approval.po.ApprovalStatus;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.payment.po.Payment;

import java.util.List;

public interface PaymentApprovalManager extends GenericManager<Payment, Integer> {
	/**
	 * Approval type code that the implementation passes when looking up the payment's subCode.
	 */
	public static final String APPROVAL_CODE="PMT";
	
	
	/**
	* 创建新的付款单，并创建审核流程
	* @param statuses
	* @param payment
	* @param attachments
	* @return Payment（付款单）
	* @throws Exception
	 */
	public Payment create(List<ApprovalStatus> statuses, Payment payment, List<Attachment> attachments, String roles,
			TUser user, List<String> mails) throws Exception;
}
