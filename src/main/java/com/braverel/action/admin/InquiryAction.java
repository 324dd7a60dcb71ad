/*
 * Handles admin work on price inquiries: index builds a search object from the bound filter fields
 * and fills the inherited pages field with a counted, paged list, update changes an inquiry's
 * status and remarks and answers in plain text, and show loads one inquiry for display. Each of
 * these methods reads the logged-in user from the session under loginUser. show can return a
 * caller-chosen result name held in returnPage, loading the inquiry's VIP customer too, so the
 * same detail can be rendered by another page.
 */
package com.braverel.action.admin;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TInquiryHistory;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IInquiryService;
import com.braverel.service.IVipUserService;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * 询价单action
 * 
 */
public class InquiryAction extends AdminBaseAction {
	
	private static final long serialVersionUID = 1L;
	
	//存货类一编码
	private String inventoryCode;
	//回复状态
	private Byte replyStatus = -1;
	//报价服务
	private IInquiryService inquiryService;
	//询价回复纪录
	private TInquiryHistory inquiryHistory;
	//当前登录用户
	private TUser user;
	// 状态 未处理 已处理
	private Byte status;
	//询价单Id
	private Integer id;
	//公司名
	private String companyName;
	//存货类名称
	private String inventoryClassName;
	//单据编号
	private String code;
	/**
	 * Date range copied into the index search object along with the other filters.
	 */
	private Date startDate;
	private Date endDate;
	//备注文本框 
	private String remarks;
	//备注连接
	private String remarksText;
	//询价单
	private TInquiry inquiry;
	/**
	 * When non-empty, show returns this string as its result name instead of "show".
	 */
	private String returnPage;
	//Vip客户服务
	private IVipUserService vipUserService;
	//Vip客户
	private TVipUser vipUser;
	
	@Override
	public String getNavTag() {
		return "quotation";
	}
	
	//行选项
	private String quotationNavTag = "inquiryList";
	
	/**
	 * 询价单列表
	 */
	public String index() throws Exception {
		user = (TUser) session.get("loginUser");

		// 搜索对象
		TInquiry inquiry = new TInquiry();
		// A local search object, separate from the inquiry field used by show; code and
		// replyStatus are not copied into it.
		inquiry.setInventoryClassName(inventoryClassName);
		inquiry.setInventoryCode(inventoryCode);
		inquiry.setStartDate(startDate);
		inquiry.setEndDate(endDate);
		inquiry.setCompanyName(companyName);
		inquiry.setStatus(status);
		
		//初始化满足条件的询价单分页列表
		pages = new Pages();
		//获取询价单总数
		Long count = inquiryService.findCount(inquiry);
		// The list query only runs when the count is positive, and pages takes the Long count
		// through intValue.
		if (count > 0) {
			List<TInquiry> list = inquiryService.findList(inquiry, pageNo, pageSize, true);
			pages.setList(list);
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return "index";
	}

	/**
	 * 更新询价单状态及备注
	 */
	public void update() throws Exception {
		user = (TUser) session.get("loginUser");
		response.setContentType("text/html;charset=UTF-8");
		
		TInquiry inquiry = new TInquiry();
		try {
			// A missing session user, id or status answers "error" without touching the data; any
			// exception from the update also answers "error", and success answers "success".
			if(user == null || id == null || status == null) {
				response.getWriter().print("error");
				return;
			}
			
			inquiry.setId(id);
			inquiry.setStatus(status);
			// The remarks text box wins when filled; otherwise remarksText is stored, so remarks
			// empty and remarksText set gives remarksText.
			if(StringUtil.isEmpty(remarks))
				inquiry.setRemarks(remarksText);
			else
				inquiry.setRemarks(remarks);
			// The verify flag is set before the service call; what it changes is decided inside
			// updateInquiry.
			inquiry.setVerify(true);
			inquiryService.updateInquiry(inquiry);
			response.getWriter().print("success");
		} catch (Exception e) {
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 询价单详细信息
	 */
	public String show()throws Exception {
		if(id != null) {
			user = (TUser) session.get("loginUser");
			inquiry = new TInquiry();
			inquiry.setId(id);
			// The search object holding only the id is replaced by the loaded record, which then
			// gets the verify flag and the current user's customer list.
			inquiry = inquiryService.findInfo(inquiry);
			inquiry.setVerify(true);
			inquiry.setCustomerIdList(user.getCustomerList());
		}
		if(!StringUtil.isEmpty(returnPage)){
			// The VIP customer is looked up by the id of the TVipUser attached to the loaded
			// inquiry.
			vipUser = vipUserService.findById(inquiry.getTVipUser().getId());
			
			return returnPage;
		}
		return "show";
	}
	
	public String getInventoryCode() {
		return inventoryCode;
	}
	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}
	public Byte getReplyStatus() {
		return replyStatus;
	}
	public void setReplyStatus(Byte replyStatus) {
		this.replyStatus = replyStatus;
	}
	public void setInquiryService(IInquiryService inquiryService) {
		this.inquiryService = inquiryService;
	}
	public TInquiryHistory getInquiryHistory() {
		return inquiryHistory;
	}
	public void setInquiryHistory(TInquiryHistory inquiryHistory) {
		this.inquiryHistory = inquiryHistory;
	}
	public TUser getUser() {
		return user;
	}
	public Byte getStatus() {
		return status;
	}
	public void setStatus(Byte status) {
		this.status = status;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getInventoryClassName() {
		return inventoryClassName;
	}
	public void setInventoryClassName(String inventoryClassName) {
		this.inventoryClassName = inventoryClassName;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getRemarksText() {
		return remarksText;
	}
	public void setRemarksText(String remarksText) {
		this.remarksText = remarksText;
	}
	public TInquiry getInquiry() {
		return inquiry;
	}
	public void setInquiry(TInquiry inquiry) {
		this.inquiry = inquiry;
	}
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	public String getQuotationNavTag() {
		return quotationNavTag;
	}

	public void setQuotationNavTag(String quotationNavTag) {
		this.quotationNavTag = quotationNavTag;
	}

	
	public String getReturnPage() {
		return returnPage;
	}

	public void setReturnPage(String returnPage) {
		this.returnPage = returnPage;
	}

	public void setVipUserService(IVipUserService vipUserService) {
		this.vipUserService = vipUserService;
	}

	public TVipUser getVipUser() {
		return vipUser;
	}

	
}
