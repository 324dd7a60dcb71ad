package com.braverel.payment.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TPayRecord;
import com.braverel.db.po.TPaymentInventory;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.action.QueryCondition;
import com.braverel.payment.po.Attachment;
import com.braverel.payment.po.Payment;
import com.braverel.payment.po.PaymentListPo;

import java.io.OutputStream;
import java.util.Date;
import java.util.List;

/**
 * Service for the whole payment lifecycle: creation, approval, give-up, attachments, queries, PDF
 * export and pay records.
 */
public interface PaymentManager extends GenericManager<Payment, Integer> {

	public static final String APPROVAL_CODE="PMT";
	
	/**
	 * Marker value that means all extensions.
	 */
	public static final String EXTEND_ALL="ALL";
	
	
	/**
	* 创建新的付款单，并创建审核流程
	* @param payment
	* @param attachments
	* @return Payment（付款单）
	 */
	public Payment create(Payment payment, List<Attachment> attachments, String roles,
			TUser user, List<String> mails);
	
	/**
	 * Builds a new payment from an existing one on behalf of the given user.
	 */
	public Payment copyPayment(Integer paymentId, TUser user) throws Exception;
	
	
	/**
	* 无效付款单
	* @param paymentId
	* @param user
	* @return boolean
	 */
	public boolean invalidApproval(Integer paymentId, TUser user, List<String> mails);
	
	/**
	* 转换付款附件类型
	* @param attachmentId
	* @return boolean
	 */
	public boolean changeAttachType(Integer attachmentId);
	
	
	/**
	* 删除附件
	* @param attachmentId
	* @return boolean
	 */
	public boolean deleteAttachment(Integer attachmentId);
	
	/**
	* 增加附件
	* @param attachment
	* @return Attachment
	 */
	public Attachment addAttachment(Attachment attachment);
	
	/**
	 * 获取付款单
	* @param paymentId
	* @return
	 */
	public Payment getPayment(int paymentId);
	
	/**
	* 通过审核
	* @param paymentId
	* @param user
	* @param date
	* @param mails
	* @return
	 */
	public boolean approval(int paymentId, TUser user, Date date, List<String> mails);
	
	/**
	 * Returns a payment to an earlier state. canGiveupApproval tells whether the user may do this.
	 */
	public boolean giveupApproval(Payment payment, TUser user, List<String> mails);
	
	/**
	* 能否退回指定的付款申请
	* @param payment
	* @param userId
	* @return boolean
	 */
	public boolean canGiveupApproval(Payment payment, Integer userId);

	/**
	 * Tells whether payment id is waiting on a finance role from the given roles.
	 */
	public boolean isFinacePendding(String roles, Integer id);

	public List<Payment> findList(Payment payment, int page, int rows);

	/**
	 * Pages of payments pending for the given role and user ids. The int argument is the page
	 * number.
	 */
	public Pages findPenddingApproval(List<Integer> rsList, List<Integer> uList, int i, int rows);

	public Pages findAllApproval(List<Integer> uList, int page, int rows);

	public Long findCount(Payment payment);

	/**
	 * @deprecated
	* @param flag
	* @param userId
	* @return Pages
	 */
	@Deprecated
	public Pages findPaymentApproval(String flag, Integer userId, List<TReUserRole> rs, int pageNumber, int pageSize, Date date, Date date2);
	
	/**
	 * Current paged query. The isUrge flag selects urgent payments.
	 */
	public Pages findPaymentApproval(String flag, Integer userId, QueryCondition condition, int pageNumber, int pageSize,boolean isUrge);

	public List<Payment> getPenddings();

	public void exportPdf(List<Integer> paymentIds, OutputStream out, String path) throws Exception;

	/**
	 * One-off migration of stored data.
	 */
	public void updateOldData();

	/**
	 * Closes the payment and returns a result message.
	 */
	public String close(Integer id) throws Exception;

	public List<TPayRecord> findRecordCodeList(String paymentCode, String recordCode, String startDate, String endDate,
			String status) throws Exception;

	/**
	 * Links a pay record and its codes to the payment.
	 */
	public void addRecord(Integer paymentId, String recordCode, List<String > codes) throws Exception;

	public void updateShipPlan(TPaymentInventory inventory) throws Exception;

	public void deleteRecordAndInventory(Integer paymentId) throws Exception;

	/**
	 * 修改付款期数
	* @param paymentId
	* @throws Exception
	 */
	public void changePaymentInventory(Integer paymentId) throws Exception;
	
	public List<PaymentListPo> findPaymentListPo(PaymentListPo query) throws Exception;
	
}
