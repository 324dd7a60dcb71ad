/*
 * Builds the logged-in VIP customer's payable entries and unpaid dispatch records as paged lists.
 * Filters such as the voucher date range, dispatch date range and inventory code arrive through
 * setters before index or unPaymentIndex runs. Each of those methods builds a query object and
 * asks a service for a count. It fetches a page only when that count is positive, then hands the
 * result to setPages and returns a view name. Both services are injected through setters and must
 * be set first.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TVipUser;
import com.braverel.db.po.VPayment;
import com.braverel.service.IDispatchService;
import com.braverel.service.IPaymentService;

import java.util.Date;
import java.util.List;

/**
 * 应付款项信息
 */
public class PaymentAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	private IPaymentService paymentService;

	private Date dvouchDate;
	private Date dvouchDateEnd;
	/**
	 * Defaults to "payment" and is returned through the overridden getter.
	 */
	private String navTag = "payment";

	private IDispatchService dispatchService;
	private Date dispatchDate;
	private Date dispatchDateEnd;
	private String inventoryCode;

	/**
	 * Filled only by unPaymentIndex and read through its getter; it stays null after index.
	 */
	private List<Object[]> dispatchStatisticsList;

	/**
	 * 应付账目
	 * 
	 * @return String
	 */
	public String index() throws Exception {

		VPayment payment = new VPayment();
		// With no VIP user in the session, no customer is set on the query.
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");

		if (vipUser != null) {
			// A fresh TCustomer carrying only the session customer's id serves as the filter.
			TCustomer customer = new TCustomer();
			customer.setId(vipUser.getTCustomer().getId());
			payment.setTCustomer(customer);
		}
		payment.setVouchDate(dvouchDate);
		payment.setDvouchDateEnd(dvouchDateEnd);
		Pages pages = new Pages();
		Long count = paymentService.findPayCount(payment);
		// A count of 0 skips the list query, so the page list stays unset; the count must not be
		// null, since it is unboxed here.
		if (count > 0) {
			List<VPayment> list = paymentService.queryPayList(payment, pageNo,
					pageSize);
			pages.setList(list);

		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(20);
		this.setPages(pages);

		return "index";
	}

	/**
	 * 未付款
	 * 
	 * @return String
	 */
	public String unPaymentIndex() throws Exception {

		// Unlike index, this needs a logged-in VIP user; without one, the next lookup throws
		// NullPointerException.
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		TDispatch dispatch = new TDispatch();
		dispatch.setCustomerId(vipUser.getTCustomer().getId());
		dispatch.setDispatchDate(dispatchDate);
		dispatch.setDispatchDateEnd(dispatchDateEnd);
		// This one filter, with status fixed at 0, feeds the statistics, count and page queries
		// alike.
		dispatch.setStatus((byte) 0);
		dispatch.setInventoryCode(inventoryCode);
		// The statistics cover the whole filtered set, not just the current page.
		dispatchStatisticsList = dispatchService.countDispatch(dispatch);
		Pages pages = new Pages();
		Long count = dispatchService.findDispatchCount(dispatch);
		if (count > 0) {
			List<TDispatch> dispatchList = dispatchService.findDispatchList(
					dispatch, pageNo, pageSize);
			pages.setList(dispatchList);

		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(20);
		this.setPages(pages);

		return "unPaymentIndex";
	}

	public Date getDvouchDate() {
		return dvouchDate;
	}

	public void setDvouchDate(Date dvouchDate) {
		this.dvouchDate = dvouchDate;
	}

	public Date getDvouchDateEnd() {
		return dvouchDateEnd;
	}

	public void setDvouchDateEnd(Date dvouchDateEnd) {
		this.dvouchDateEnd = dvouchDateEnd;
	}

	@Override
	public String getNavTag() {
		return navTag;
	}

	@Override
	public void setNavTag(String navTag) {
		this.navTag = navTag;
	}

	public Date getDispatchDate() {
		return dispatchDate;
	}

	public void setDispatchDate(Date dispatchDate) {
		this.dispatchDate = dispatchDate;
	}

	public Date getDispatchDateEnd() {
		return dispatchDateEnd;
	}

	public void setDispatchDateEnd(Date dispatchDateEnd) {
		this.dispatchDateEnd = dispatchDateEnd;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public void setDispatchService(IDispatchService dispatchService) {
		this.dispatchService = dispatchService;
	}

	public List<Object[]> getDispatchStatisticsList() {
		return dispatchStatisticsList;
	}

	public void setPaymentService(IPaymentService paymentService) {
		this.paymentService = paymentService;
	}

}
