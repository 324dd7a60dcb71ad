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
	 * Saves the header, detail lines, attachments and remarks together and returns the stored
	 * header.
	 */
	public ReturnPurchaseApproval save(ReturnPurchaseApproval returnPurchase, List<ReturnPurchaseDetail> details,
			List<Attachment> attachments, TUser user, List<String> remarks);
	
	/**
	 * 查找简报
	 * @param type 查询类型
	 * @param userId
	 * @param roles
	 * @param pageNum
	 * @param rowsPerPage
	 * @return 
	 */
	public Pages findReturnPurchases(String type, Integer userId, List<TReUserRole> roles, int pageNum, int rowsPerPage);

	/**
	 * Detail lines are looked up by request id within a company, so the same id can give different
	 * lines in another company.
	 */
	public List<ReturnPurchaseDetail> findDetails(Integer id, Integer companyId);

}
