/*
 * Runs two read-only statistics queries scoped to the logged-in user's customers. index builds a
 * VPayment example from customer name and voucher date range, counts the matches first, and
 * fetches a page only when the count is positive. unPaymentIndex runs only when customerId is
 * given: it builds a TDispatch filter with status 0, loads a summary into dispatchStatisticsList
 * and an unpaged dispatch list into pages. Both methods expect a TUser under "loginUser" in the
 * session and call methods on it.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TUser;
import com.braverel.db.po.VPayment;
import com.braverel.service.IDispatchService;
import com.braverel.service.IPaymentService;

import java.util.Date;
import java.util.List;

/**
 * 付款数据统计
 */
public class PaymentAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	/** 客户名称 */
	private String customerName;
	private Date dvouchDate;
	private Date dvouchDateEnd;
	/** 发货日期 */
	private Date dispatchDate;
	/** 查询到结束的发货日期 */
	private Date dispatchDateEnd;
	/** 物料代码 */
	private String inventoryCode;
	/** 物料大类 */
	private String inventoryClassName;
	/** 统计 */
	private List<Object[]> dispatchStatisticsList;
	/** 查询的id */
	private Integer customerId;
	
	private IDispatchService dispatchService;
	private IPaymentService paymentService;

	@Override
	public String getNavTag() {
		return "vat";
	}

	/**
	 * Default sub-navigation tag exposed to the view, and replaceable through its setter.
	 */
	private String vatNavTag="unPaymentIndex";
	
	/** 列表 */
	public String index() {
		VPayment payment = new VPayment();
		TCustomer tCustomer = new TCustomer();
		tCustomer.setFullName(customerName);
		payment.setTCustomer(tCustomer);
		payment.setVouchDate(dvouchDate);
		payment.setDvouchDateEnd(dvouchDateEnd);
		
		TUser user = (TUser) session.get("loginUser");
		// Verification is switched on together with the user's customer id list, so results are
		// limited to that list.
		payment.setVerify(true);
		payment.setCustomerIdList(user.getCustomerList());
		// Assigns the inherited pages field directly instead of calling setPages.
		pages = new Pages();

		// Counting first lets a zero result skip the list query; pages then has no list but still
		// gets count 0.
		Long resultCount = paymentService.findPayCount(payment);

		if (resultCount > 0) {
			// The query uses the inherited pageSize field, not the 20 set on pages below.
			List<VPayment> list = paymentService.queryPayList(payment, pageNo,
					pageSize);
			pages.setList(list);
		}
		// The Long count is narrowed with intValue for Pages.
		pages.setCount(resultCount.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(20);
		return "index";
	}
	
	public String unPaymentIndex() throws Exception {
		// Without a customerId nothing is queried, and dispatchStatisticsList stays as it was,
		// null unless set earlier.
		if (customerId != null) {
			TCustomer customer = new TCustomer();
			customer.setId(customerId);
			TDispatch dis = new TDispatch();
			dis.setTCustomer(customer);
			dis.setDispatchDate(dispatchDate);
			dis.setDispatchDateEnd(dispatchDateEnd);
			/** 未付款 */
			dis.setStatus((byte) 0);
			dis.setInventoryCode(inventoryCode);
			dis.setInventoryClassName(inventoryClassName);
			// The customer id is set both through the nested TCustomer and directly on the filter.
			dis.setCustomerId(customerId);

			// 用户客户、分类级分权
			TUser user = (TUser) session.get("loginUser");
			dis.setVerify(true);
			dis.setCustomerIdList(user.getCustomerList());
			// Besides customers, dispatch rows are also limited to the user's inventory classes.
			dis.setInventoryClassIdList(user.getInventoryClassList());

			dispatchStatisticsList = dispatchService.countDispatch(dis);// 查询表体汇总
			pages = new Pages();
			// The -1, -1 arguments request the list without the paging used in index, and no count
			// is set on pages.
			List<TDispatch> list = dispatchService.findDispatchList(dis, -1, -1);
			pages.setList(list);
		}
		return "unPaymentIndex";
	}
	

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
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

	public String getInventoryClassName() {
		return inventoryClassName;
	}

	public void setInventoryClassName(String inventoryClassName) {
		this.inventoryClassName = inventoryClassName;
	}


	public void setDispatchService(IDispatchService dispatchService) {
		this.dispatchService = dispatchService;
	}

	public List<Object[]> getDispatchStatisticsList() {
		return dispatchStatisticsList;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public IPaymentService getPaymentService() {
		return paymentService;
	}

	public void setPaymentService(IPaymentService paymentService) {
		this.paymentService = paymentService;
	}

	public String getVatNavTag() {
		return vatNavTag;
	}

	public void setVatNavTag(String vatNavTag) {
		this.vatNavTag = vatNavTag;
	}

	
}
