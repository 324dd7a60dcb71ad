/*
 * Backs the admin screens for quotations: preparing the add forms, creating a quotation, listing,
 * showing one, and deleting one logically. Request values reach the fields through the setters
 * before an action method runs. The form actions load lookup lists and inquiries into fields that
 * views read through getters, then return a view name. create and update instead write a
 * plain-text status of "null", "success" or "error" straight to the response. The login user comes
 * from the session key "loginUser".
 */
package com.braverel.action.admin;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TPayType;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TQuotationDetail;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.db.po.TUser;
import com.braverel.service.IInquiryService;
import com.braverel.service.IMasterService;
import com.braverel.service.IOrderService;
import com.braverel.service.IQuotationService;
import com.braverel.service.ISupplierService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 报价单管理Action类
 */
public class QuotationAction extends AdminBaseAction {
	private static final long serialVersionUID = 1L;
	private IMasterService masterService;
	private IInquiryService inquiryService;
	private ISupplierService csupplierService;
	private IOrderService orderService;
	
	/**
	 * Lookup lists filled by add and addFromInquiry for the form view; they stay null for the
	 * other actions.
	 */
	List<TShippingType> shippingTypeList;
	List<TCurrency> currencyList;
	List<TSupplierInfo> supplierList;
	List<TPayType> payTypeList;
	/**
	 * Passed to both the shipping-type and pay-type lookups, so the same ledger scopes both lists.
	 */
	private String ledger;
	/**
	 * Entries may be null; they are filtered out before lookup, and create links only the first
	 * entry to the quotation.
	 */
	private Integer[] inquiryId;    //询单ID
	private List<TInquiry> inquiryList;
	private TInquiry inquiry;
	private List<TQuotationDetail> quotationDetailList;
	private TQuotation quotation;
	/**
	 * When non-empty, show returns this string as the view name instead of "show".
	 */
	private String returnPage;
	private String code;
	private Integer id;
	private String remarks;
	
	private IQuotationService quotationService;
	private Map<String, Object> ajaxResultMap;
	private Integer customerId;
	
	/**
	 * Set by each action ("quotationAdd", "inquiryList" or "quotationList") so the view can tell
	 * which page is active.
	 */
	private String quotationNavTag;
	/**
	 * Only the value "F" changes behaviour: add then returns "addOffline".
	 */
	private String type;
	
	@Override
	public String getNavTag() {
		return "quotation";
	}

	/**
	 * 添加报价单
	 *
	 * @return
	 * @throws Exception
	 */
	public String add() throws Exception {
		shippingTypeList = masterService.findShippingTypeList(null, -1, -1, ledger);
		currencyList = masterService.findCurrencyList();
		payTypeList = masterService.findPayTypeList(ledger);
		supplierList = csupplierService.findList(null, -1, -1);
		// Null ids are dropped, so an array of only nulls sends an empty list to findList.
		if(inquiryId != null && inquiryId.length > 0){
			List<Integer> inquiryIdList = new ArrayList<Integer>();
			for(Integer id : inquiryId){
				if(id != null){
					inquiryIdList.add(id);
				}
			}
			inquiryList = inquiryService.findList(inquiryIdList);
			if(inquiryList != null && !inquiryList.isEmpty()){
				// Only the first inquiry returned becomes the form's current inquiry; the full
				// list stays available through getInquiryList.
				inquiry = inquiryList.get(0);
			}
		}
		// A given id replaces any bound quotation with the stored one, so the form opens
		// prefilled.
		if(id != null){
			this.quotation = new TQuotation();
			this.quotation.setId(id);
			this.quotation = this.quotationService.findQuotation(quotation);
		}
		this.quotationNavTag = "quotationAdd";
		// Comparing with the constant first means a null type simply falls through to "add".
		if("F".equals(this.type)){
			return "addOffline";
		}
		return "add";
	}

	/**
	 * 从询单添加报价单
	 *
	 * @return
	 * @throws Exception
	 */
	public String addFromInquiry() throws Exception{
		// Does the same preparation as add but never loads an existing quotation and always
		// returns "addFromInquiry".
		shippingTypeList = masterService.findShippingTypeList(null, -1, -1, ledger);
		currencyList = masterService.findCurrencyList();
		payTypeList = masterService.findPayTypeList(ledger);
		supplierList = csupplierService.findList(null, -1, -1);
		if(inquiryId != null && inquiryId.length > 0){
			List<Integer> inquiryIdList = new ArrayList<Integer>();
			for(Integer id : inquiryId){
				if(id != null){
					inquiryIdList.add(id);
				}
			}
			inquiryList = inquiryService.findList(inquiryIdList);
			if(inquiryList != null && !inquiryList.isEmpty()){
				inquiry = inquiryList.get(0);
			}
		}
		this.quotationNavTag = "inquiryList";
		return "addFromInquiry";
	}

	/**
	 * 新建报价单
	 *
	 * @throws Exception
	 */
	public void create() throws Exception {
		TUser user = (TUser) super.session.get("loginUser");
		response.setContentType("text/html;charset=UTF-8");
		try {
			// A missing quotation or an empty detail list saves nothing and answers "null".
			if (quotation == null || quotationDetailList == null || quotationDetailList.isEmpty()) {
				response.getWriter().print("null");
			} else {
				// With no login user this call throws; the catch turns that into "error".
				quotation.setUserId(user.getId());
				if(this.inquiryId != null && this.inquiryId.length > 0){
					// Only the first inquiry id is stored on the quotation, while every id goes to
					// updateInquiryList below.
					quotation.setInquiryId(inquiryId[0]);
				}
				quotationService.insertQuotation(quotation, quotationDetailList);
				inquiryService.updateInquiryList(StringUtil.arrayToList(inquiryId),quotation);
				if(inquiryId != null){
					int length = inquiryId.length;
				}
				response.getWriter().print("success");
			}
		} catch (Exception e) {
			// Any failure in the save or the inquiry update gives the same "error" text.
			response.getWriter().print("error");
		}
	}

	/**
	 * 报价单列表
	 * @return
	 * @throws Exception
	 */
	public String index() throws Exception {
		pages = new Pages();
		if (quotation == null) {
			quotation = new TQuotation();
		}
		// The count is taken first and the page query runs only when it is positive, so a count of
		// 0 leaves the page list unset but the count at 0.
		Long count = quotationService.findCount(quotation);
		if (count > 0) {
			List<TQuotation> list = quotationService.findList(quotation, pageSize, pageNo);
			pages.setList(list);
		}
		// The Long count is narrowed to int for the paging object.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		quotationNavTag = "quotationList";
		return "index";
	}

	/**
	 * 报价单详情
	 *
	 * @return
	 * @throws Exception
	 */
	public String show() throws Exception {
		// Any quotation bound from the request is discarded; with no id the view gets an empty
		// quotation.
		quotation = new TQuotation();
		if (id != null) {
			quotation.setId(id);
			TUser user = (TUser) super.session.get("loginUser");
			// The verify flag and the user's customer list go with the id into the lookup.
			quotation.setVerify(true);
			quotation.setCustomerIdList(user.getCustomerList());
			quotation = quotationService.findQuotation(quotation);
		}
		super.request.setAttribute("Domain", (new StringBuilder("http://")).append(request.getServerName()).append(":").append(request.getLocalPort()).append(request.getRequestURI()).append(StringUtil.isEmpty(request.getQueryString()) ? "" : "?" + request.getQueryString()).toString());
		if (!StringUtil.isEmpty(returnPage)) {
			quotationNavTag = "quotationList";
			return returnPage;
		}
		return "show";
	}

	/**
	 * logically delete the Quotation
	 * @throws Exception
	 */
	public void update() throws Exception {
		TUser user = (TUser) super.session.get("loginUser");
		response.setContentType("text/html;charset=UTF-8");
		TQuotation quotation = new TQuotation();
		try {
			// Here a missing user or id is answered with "error" before any service call.
			if (user == null || id == null) {
				response.getWriter().print("error");
			} else {
				quotation.setId(id);
				quotation.setVerify(true);
				quotation.setCustomerIdList(user.getCustomerList());
				// The stored record is reloaded so the update writes its existing values back with
				// only the flag, user and remarks changed; if the lookup yields null the next line
				// throws and "error" is sent.
				quotation = quotationService.findQuotation(quotation);
				quotation.setIsDelete((byte)1);// logically delete
				quotation.setUserId(user.getId());
				// The request's remarks replace the stored ones, even when null.
				quotation.setRemarks(remarks);
				quotationService.updateQuotation(quotation);
				response.getWriter().print("success");
			}
		} catch (Exception e) {
			response.getWriter().print("error");
		}

	}

	/**
	 * The service setters receive the collaborators the action methods call; each must be set
	 * before its action runs.
	 */
	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	public List<TShippingType> getShippingTypeList() {
		return shippingTypeList;
	}

	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}

	public List<TPayType> getPayTypeList() {
		return payTypeList;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public void setInquiryId(Integer[] inquiryId) {
		this.inquiryId = inquiryId;
	}

	public void setInquiryService(IInquiryService inquiryService) {
		this.inquiryService = inquiryService;
	}

	public TInquiry getInquiry() {
		return inquiry;
	}

	public void setQuotationDetailList(List<TQuotationDetail> quotationDetailList) {
		this.quotationDetailList = quotationDetailList;
	}

	public void setQuotation(TQuotation quotation) {
		this.quotation = quotation;
	}

	public void setQuotationService(IQuotationService quotationService) {
		this.quotationService = quotationService;
	}

	public List<TQuotationDetail> getQuotationDetailList() {
		return quotationDetailList;
	}

	public List<TInquiry> getInquiryList() {
		return inquiryList;
	}

	public TQuotation getQuotation() {
		return quotation;
	}

	public String getCode() {
		return code;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Should name a view the action result can map, since show returns it directly.
	 */
	public void setReturnPage(String returnPage) {
		this.returnPage = returnPage;
	}

	public void setCsupplierService(ISupplierService csupplierService) {
		this.csupplierService = csupplierService;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public List<TSupplierInfo> getSupplierList() {
		return supplierList;
	}

	public void setOrderService(IOrderService orderService) {
		this.orderService = orderService;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getQuotationNavTag() {
		return quotationNavTag;
	}

	public void setQuotationNavTag(String quotationNavTag) {
		this.quotationNavTag = quotationNavTag;
	}

	public String getType() {
		return type;
	}

	/**
	 * Read by add, where "F" selects the offline form.
	 */
	public void setType(String type) {
		this.type = type;
	}
}
