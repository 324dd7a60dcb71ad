package com.braverel.approval.service;

import com.braverel.approval.po.ReturnPurchaseApproval;
import com.braverel.approval.po.ReturnPurchaseDetail;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * 退货采购报批业务接口
 */
public interface IReturnPurchaseService extends GenericService{

	/**
	 * Approval code for this flow. It must stay unique among the approval service codes.
	 */
	public static final String APPROVAL_CODE = "RP" ;
	
	/**
	 * Saves the header, detail lines and attachments together and returns the stored header;
	 * the mails list is not used.
	 */
	public ReturnPurchaseApproval save(ReturnPurchaseApproval purchase, List<ReturnPurchaseDetail> details,
			List<Attachment> attaches, TUser user, List<String> mails);
	
	/**
	 * 查找简报
	 * @param queryType 查询类型
	 * @param userId
	 * @param roleList
	 * @param pageNo
	 * @param pageSize
	 * @return 
	 */
	public Pages findReturnPurchases(String queryType, Integer userId, List<TReUserRole> roleList, int pageNo, int pageSize);

	/**
	 * Detail lines are looked up by request id for a customer, so the same id gives no lines for
	 * another customer.
	 */
	public List<ReturnPurchaseDetail> findDetails(Integer returnPurchaseId, Integer customerId);

}
