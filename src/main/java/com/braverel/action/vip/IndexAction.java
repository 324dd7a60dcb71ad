/*
 * Builds the summary on the VIP user's home page from the user stored in the session under
 * "loginVipUser". It counts that user's valid inquiries, counts their valid quotations whose
 * isDelete flag is 0, and loads the first page of those quotations' detail lines. Results go into
 * fields that the view reads through the getters. The services arrive through setters before
 * execute runs.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.DispatchForErp;
import com.braverel.db.po.TDispatchDetail;
import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TQuotationDetail;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IDispatchService;
import com.braverel.service.IInquiryService;
import com.braverel.service.IQuotationService;
import com.braverel.util.WebSiteDictionary;

import java.util.List;

public class IndexAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	private IInquiryService inquiryService;
	private Long inquiryCount; //询价单总数
	private TVipUser vipUser ;
	private Long quotationCount; // 报价单总数
	private IQuotationService quotationService;
	private List<TQuotationDetail> quotationDetailList;
	private Long dispatchNoteCount; //提货单总数
	private List<TDispatchDetail> dispatchDetailList; // 提货单列表
	private IDispatchService dispatchService;
	List<DispatchForErp> erpDispatchDetails;
	public String execute()throws Exception{
		// With no logged-in user nothing is queried, so the counts and list stay null and the page
		// still gets SUCCESS.
		vipUser = (TVipUser)session.get("loginVipUser");
		if(vipUser!=null){
			// 查询用户询价单
			TInquiry inquiry = new TInquiry();
			// This object is only a query example: status and owner restrict the count to this
			// user's valid inquiries.
			inquiry.setStatus(WebSiteDictionary.INQUIRY_VALID);
			inquiry.setTVipUser(vipUser);
			inquiryCount = inquiryService.findCount(inquiry);
			//查询用户报价单
			pageSize = 10;
			pageNo = 1;
			TQuotation quotation = new TQuotation();
			// The isDelete and status filters, together with the owner, make the count and the
			// detail list below describe the same set of quotations.
			quotation.setIsDelete((byte)0);
			quotation.setTVipUser(vipUser);
			quotation.setStatus(WebSiteDictionary.QUOTATION_VALID);
			quotationCount = quotationService.findCount(quotation);
			// The same example object as the count is passed, with page 1 of size 10, so the list
			// holds at most 10 of the counted quotations' details.
			quotationDetailList = quotationService.findDetailList(quotation, pageSize, pageNo);
		}
		return SUCCESS;
	}

	public void setInquiryService(IInquiryService inquiryService) {
		this.inquiryService = inquiryService;
	}

	public void setVipUser(TVipUser vipUser) {
		this.vipUser = vipUser;
	}

	public void setInquiryCount(Long inquiryCount) {
		this.inquiryCount = inquiryCount;
	}

	public Long getInquiryCount() {
		return inquiryCount;
	}

	public Long getQuotationCount() {
		return quotationCount;
	}

	public void setQuotationService(IQuotationService quotationService) {
		this.quotationService = quotationService;
	}

	public Long getDispatchNoteCount() {
		return dispatchNoteCount;
	}

	public TVipUser getVipUser() {
		return vipUser;
	}

	public List<TQuotationDetail> getQuotationDetailList() {
		return quotationDetailList;
	}

	public void setQuotationDetailList(List<TQuotationDetail> quotationDetailList) {
		this.quotationDetailList = quotationDetailList;
	}

	public List<TDispatchDetail> getDispatchDetailList() {
		return dispatchDetailList;
	}

	public void setDispatchService(IDispatchService dispatchService) {
		this.dispatchService = dispatchService;
	}

	public List<DispatchForErp> getErpDispatchDetails() {
		return erpDispatchDetails;
	}

	public void setErpDispatchDetails(List<DispatchForErp> erpDispatchDetails) {
		this.erpDispatchDetails = erpDispatchDetails;
	}
	
	
}
