/*
 * Lists, one page at a time, the customers the logged-in user may see, filtered by optional name
 * and code, then sets customerNavTag to "ledger" for the view. customerService must be injected
 * first.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.service.ICustomerService;
import com.braverel.share.util.StringUtil;

public class PayCreditAction extends BaseAction {
	private static final long serialVersionUID = -5892062969255444128L;
	private String customerNavTag;
	private String customerName;
	private String customerCode;
	private ICustomerService customerService;
	@Override
	public String getNavTag() {
		return "customer";
	}
	/**
	 * 列表
	 */
	public String index() throws Exception {
		// The session user goes to both the list and the count call, so both are scoped to the
		// same customers.
		TUser user = (TUser) session.get("loginUser");
		// Blank filters become null and others are trimmed, so " ABC " is searched as "ABC".
		String name = StringUtil.isEmpty(customerName) ? null : customerName.trim();
		String code = StringUtil.isEmpty(customerCode) ? null : customerCode.trim();
		Pages pages = new Pages();
		pages.setList(customerService.find(user, name, code, pageNo, pages.getPageSize()));
		pages.setCount(customerService.findCount(user, name, code));
		pages.setPageNo(pageNo);
		setPages(pages);
		// Set after the query, this overrides any customerNavTag that came in with the request.
		customerNavTag="ledger";
		return "index";
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
	public void setCustomerService(ICustomerService customerService) {
		this.customerService = customerService;
	}
	public String getCustomerNavTag() {
		return customerNavTag;
	}
	public void setCustomerNavTag(String customerNavTag) {
		this.customerNavTag = customerNavTag;
	}
	
	
}
