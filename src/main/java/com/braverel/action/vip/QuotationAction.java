/*
 * Lists and shows quotations for the VIP user stored in the session under loginVipUser, using the
 * quotation service for counting, paging and lookup.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IQuotationService;
import com.braverel.share.util.StringUtil;

import java.util.List;

public class QuotationAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	private IQuotationService quotationService;

	private String navTag = "inquiry";
	private TQuotation quotation;
	private Integer id;
	private String returnPage;
	private String href;

	/**
	 * 报价单列表
	 * 
	 * @return String
	 */
	public String index() throws Exception {
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		if (vipUser != null) {
			if (quotation == null) {
				quotation = new TQuotation();
			}
			// Filters to quotations with isDelete 0 that belong to the session user; with no user,
			// pages is not set here.
			quotation.setIsDelete((byte) 0);
			quotation.setTVipUser(vipUser);

			this.pages = new Pages();
			// The list is fetched only when count is above zero, but count, pageNo and pageSize
			// are set on pages either way, so an empty result still pages. findList receives
			// pageSize before pageNo.
			Long count = quotationService.findCount(quotation);
			if (count > 0) {
				List<TQuotation> list = quotationService.findList(quotation,
						pageSize, pageNo);
				this.pages.setList(list);
			}
			this.pages.setCount(count.intValue());
			this.pages.setPageNo(pageNo);
			this.pages.setPageSize(pageSize);
		}
		return "index";
	}

	/**
	 * 报价单详情
	 * 
	 * @return String
	 */
	public String show() throws Exception {
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		// Without id the view gets an empty TQuotation; with one, the lookup also carries the
		// session user.
		this.quotation = new TQuotation();
		if (id != null) {
			quotation.setId(id);
			quotation.setTVipUser(vipUser);
			quotation = quotationService.findQuotation(quotation);
		}

		// href rebuilds the current address from the http scheme, server name, local port, request
		// URI and query string.
		this.href = "http://" + request.getServerName() + ":"
				+ request.getLocalPort() + request.getRequestURI() + "?"
				+ request.getQueryString();

		// A non-empty returnPage replaces show as the result name.
		if (!StringUtil.isEmpty(returnPage)) {
			return returnPage;
		}

		return "show";
	}

	@Override
	public String getNavTag() {
		return navTag;
	}

	@Override
	public void setNavTag(String navTag) {
		this.navTag = navTag;
	}

	public void setQuotationService(IQuotationService quotationService) {
		this.quotationService = quotationService;
	}

	public TQuotation getQuotation() {
		return quotation;
	}

	public void setQuotation(TQuotation quotation) {
		this.quotation = quotation;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setReturnPage(String returnPage) {
		this.returnPage = returnPage;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

}
