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
	public Payment copyPayment(Integer parentId, TUser user) throws Exception;
	
	
	/**
	* 无效付款单
	* @param paymentId
	* @param user
	* @return boolean
	 */
	public boolean invalidApproval(Integer paymentId, TUser user, List<String> mails);
	
	/**
	* 转换付款附件类型
	* @param attachId
	* @return boolean
	 */
	public boolean changeAttachType(Integer attachId);
	
	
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
	* @param id
	* @return
	 */
	public Payment getPayment(int id);
	
	/**
	* 通过审核
	* @param paymentId
	* @param user
	* @param paidTime
	* @param mails
	* @return
	 */
	public boolean approval(int paymentId, TUser user, Date paidTime, List<String> mails);
	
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
	 * Tells whether a payment pending on user userId is waiting on the finance role, for the
	 * pending query type.
	 */
	public boolean isFinacePendding(String type, Integer userId);

	public List<Payment> findList(Payment payment, int pageNo, int pageSize);

	/**
	 * Pages of payments pending for the given inventory class and role ids. The int argument is the
	 * page number.
	 */
	public Pages findPenddingApproval(List<Integer> inventoryClassIdList, List<Integer> roleIdList, int pageNo, int pageSize);

	public Pages findAllApproval(List<Integer> inventoryClassIdList, int pageNo, int pageSize);

	public Long findCount(Payment payment);

	/**
	 * @deprecated
	* @param queryType
	* @param userId
	* @return Pages
	 */
	@Deprecated
	public Pages findPaymentApproval(String queryType, Integer userId, List<TReUserRole> roleList, int pageNo, int pageSize, Date start, Date end);
	
	/**
	 * Current paged query. The tag flag sorts by forecast date, earliest first.
	 */
	public Pages findPaymentApproval(String queryType, Integer userId, QueryCondition condition, int pageNo, int pageSize,boolean tag);

	public List<Payment> getPenddings();

	public void exportPdf(List<Integer> ids, OutputStream out, String exportTag) throws Exception;

	/**
	 * One-off migration of stored data.
	 */
	public void updateOldData();

	/**
	 * Closes the payment and returns a result message.
	 */
	public String close(Integer id) throws Exception;

	public List<TPayRecord> findRecordCodeList(String ledger, String startDate, String endDate, String vendorCode,
			String inventoryClass) throws Exception;

	/**
	 * Links a ledger and its record codes to the payment.
	 */
	public void addRecord(Integer paymentId, String ledger, List<String > recordCodes) throws Exception;

	public void updateShipPlan(TPaymentInventory payInventory) throws Exception;

	public void deleteRecordAndInventory(Integer paymentId) throws Exception;

	/**
	 * 修改付款期数
	* @param paymentId
	* @throws Exception
	 */
	public void changePaymentInventory(Integer paymentId) throws Exception;
	
	public List<PaymentListPo> findPaymentListPo(PaymentListPo listPo) throws Exception;
	
}
