package com.braverel.approval.service;

import com.braverel.approval.po.PaymentCheck;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Service contract for payment checks on purchase orders. Most operations act on a set of payment
 * check ids, and results can be paged or exported to an HSSF workbook.
 */
public interface IPaymentCheckService {
	
	/**
	 * The check and its attachments are passed together so they can be stored as one operation.
	 */
	public void add(final PaymentCheck paymentCheck,List<Attachment> attachments) throws Exception;
	
	public void addEmailLog(PaymentCheck paymentCheck) throws Exception;
	
	/**
	 * The two ints are a paging offset or page number and a page size; they are passed on as
	 * given.
	 */
	public List<PaymentCheck> findList(PaymentCheck paymentCheck,List<Integer> bankIdList,int pageNo,int pageSize);
	
	public PaymentCheck findPaymentCheck(PaymentCheck paymentCheck);
	
	public void delete(PaymentCheck paymentCheck);
	
	/**
	 * Marks every listed payment check id as confirmed; an empty list gives nothing to update.
	 */
	public void updateToConfirm(List<Integer> idList);
	
	/**
	 * Cancels the listed payment check ids on behalf of the given user.
	 */
	public void updateToCancel(final TUser user,List<Integer> idList);
	
	public PaymentCheck update(PaymentCheck paymentCheck ,TUser user,List<Attachment> attachments);

	/**
	 * Writes the given checks into the workbook the caller supplies; the caller owns the workbook
	 * and writes it out.
	 */
	public void createwb(List<PaymentCheck> paymentChecklist,
			HSSFWorkbook wb);
	
	/**
	 * Same paging arguments as findList, but the query filters only by the id list.
	 */
	public List<PaymentCheck> findListByIdList(List<Integer> idList,int pageNo,int pageSize);
	
	/**
	 * Count for the same filter as findList, used to size the pages.
	 */
	public Long findCount(PaymentCheck paymentCheck,List<Integer> bankIdList);

	/**
	 * 根据id查找payment model
	 */
	public PaymentCheck findById(Integer id);

	
	
}
