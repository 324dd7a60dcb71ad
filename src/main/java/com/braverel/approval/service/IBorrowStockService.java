package com.braverel.approval.service;

import com.braverel.approval.po.BorrowStockApproval;
import com.braverel.approval.po.BorrowStockDetail;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * 借物审批
 */
public interface IBorrowStockService extends GenericService {

	/**
	 * Approval code for borrow-stock requests; other approval tables are matched against this
	 * value.
	 */
	public final String APPROVAL_CODE = "BS";

	
	/**
	 * Saves the approval with its details and attachments in one call, and returns the saved
	 * approval. The mails list is not used.
	 */
	public BorrowStockApproval save(BorrowStockApproval borrowStock,List<BorrowStockDetail> details,List<Attachment> attaches,TUser user,List<String> mails);

	/**
	 * Lists borrow-stock records for the given user and the supplied roles.
	 */
	public Pages findBorrowStock(String queryType,Integer userId, List<TReUserRole> roleList,int pageNo, int pageSize);
}
