/*
 * Serves the order pages for the logged-in VIP user, read from the session under loginVipUser.
 * Listing and detail go through the sales-order approval service, keyed by the user's license
 * code; showByVIp, create and isExistSaleOrderNo use the order service. Placing an order runs in
 * sequence: quotationIndex lists the user's valid quotations, add loads the chosen one and checks
 * that it is still valid, and create saves the order with its detail lines. When a quotation is
 * attached, create also links it back to the new order.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.service.ISalesOrderApprovalService;
import com.braverel.db.po.Page;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TOrderDetail;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IOrderService;
import com.braverel.service.IQuotationService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.List;

/**
 * 订单信息
 */
public class OrderAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	private TOrder order;
	private IOrderService orderService;
	private String saleOrderNo;
	/**
	 * orderId selects the order in show and showByVIp; id is passed with saleOrderNo to
	 * checkSaleOrderNo.
	 */
	private int orderId;
	private int id;
	/**
	 * Holds the string 1 or 0 set by isExistSaleOrderNo.
	 */
	private Object returnDate;
	/**
	 * Defaults to order_view; quotationIndex, add and create switch it to order_place.
	 */
	private String navTag = "order_view";
	private String inventoryCode;
	/**
	 * When set, show and showByVIp return it as the result name instead of show.
	 */
	private String returnPage;
	private Integer quotationId;
	private IQuotationService quotationService;
	private TQuotation quotation;
	private List<TQuotation> quotationList;
	private List<TOrderDetail> orderDetailList;
	private SalesOrder salesOrder;
	private ISalesOrderApprovalService salesOrderApprovalService;

	/**
	 * 订单列表
	 * 
	 * @return String
	 */
	public String index() throws Exception {

		// A user must be in the session, because getLicensecode is called on it without a null
		// check; a missing user throws NullPointerException.
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		String licenseCode = vipUser.getLicensecode();
		if (salesOrder == null) {
			salesOrder = new SalesOrder();
		}
		salesOrder.setLicensecode(licenseCode);
		// pages starts empty, so the view still gets a Pages object when the user has no license
		// code and no query runs.
		this.pages = new Pages();
		if (!StringUtil.isEmpty(licenseCode) && salesOrder != null) {

			this.pages = salesOrderApprovalService.findOrderVip(salesOrder,
					pageNo, pageSize);

		}

		return "index";
	}

	/**
	 * 订单详情
	 * 
	 * @return String
	 */
	public String show() throws Exception {
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		String licenseCode = vipUser.getLicensecode();
		if (salesOrder == null) {
			salesOrder = new SalesOrder();
		}
		// The license code from the session overrides any bound value, so the lookup combines the
		// user's own license with orderId; the service result replaces salesOrder.
		salesOrder.setLicensecode(licenseCode);
		salesOrder.setId(orderId);
		this.salesOrder = salesOrderApprovalService.findOrderVip(salesOrder);

		if (!StringUtil.isEmpty(returnPage)) {
			return returnPage;
		}

		return "show";// 跳转
	}

	/**
	 * 订单信息
	 * 
	 * @return String
	 */
	public String showByVIp() throws Exception {
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		order = new TOrder();
		order.setTVipUser(vipUser);
		// A non-empty saleOrderNo takes precedence. Otherwise orderId is used, and saleOrderNo is
		// filled from the found order so the view has it in both cases.
		if (saleOrderNo != null && !saleOrderNo.equals("")) {
			order.setSaleOrderNo(saleOrderNo);
			order = orderService.findOrderInfo(order);
		} else {
			order.setId(orderId);
			order = orderService.findOrderInfo(order);
			if (order != null) {
				saleOrderNo = order.getSaleOrderNo();
			}

		}

		if (!StringUtil.isEmpty(returnPage)) {
			return returnPage;
		}

		return "show";// 跳转
	}

	/**
	 * 选择报价单
	 * 
	 * @return String
	 */
	public String quotationIndex() throws Exception {
		this.navTag = "order_place";
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		if (vipUser != null) {
			if (quotation == null) {
				quotation = new TQuotation();
			}
			quotation.setTVipUser(vipUser);
			// Only this user's quotations with status QUOTATION_VALID are listed; with no session
			// user, quotationList stays unset.
			quotation.setStatus(WebSiteDictionary.QUOTATION_VALID);
			quotationList = quotationService.findList(quotation, -1, -1);
		}

		return "quotationIndex";
	}

	/**
	 * 新增订单页面
	 * 
	 * @return String
	 */
	public String add() throws Exception {
		this.navTag = "order_place";
		// Without quotationId the empty add page is shown. With one, a quotation that is missing
		// for this user or no longer valid sends the user back to the quotation list. The status
		// is read after getQuotationExpectDate, so the check sees the quotation as that call
		// leaves it.
		if (quotationId != null) {
			TVipUser vipUser = (TVipUser) session.get("loginVipUser");
			quotation = new TQuotation();
			quotation.setId(quotationId);
			quotation.setTVipUser(vipUser);
			quotation = quotationService.findQuotation(quotation);
			if (quotation == null) {
				return "redirectQuotationList";
			}
			quotationService.getQuotationExpectDate(quotation);
			if (quotation.getStatus() != WebSiteDictionary.QUOTATION_VALID) {
				return "redirectQuotationList";
			}
		}
		return "add";
	}

	/**
	 * 新增订单
	 */
	public void create() throws Exception {
		this.navTag = "order_place";
		// Writes a plain-text reply instead of returning a result name: the saved saleOrderNo, or
		// error if a RuntimeException occurs. With no order or an empty detail list, nothing is
		// written.
		if (order != null && orderDetailList != null
				&& !orderDetailList.isEmpty()) {
			try {
				response.setContentType("text/html;charset=UTF-8");
				TVipUser vipUser = (TVipUser) session.get(
						"loginVipUser");
				order.setTVipUser(vipUser);
				order.setVipUserId(vipUser.getId());
				order.setMaker(vipUser.getName());
				// The generated order number also becomes the sale order number when none was
				// entered.
				order.setCogoOrderNo(orderService.findCogoOrderNo("P"));
				if (StringUtil.isEmpty(order.getSaleOrderNo())) {
					order.setSaleOrderNo(order.getCogoOrderNo());
				}
				orderService.insertTCustomerOrderDetail(order, orderDetailList);
				// After the order is saved, a quotation found for this user gets the order's sale
				// order number and a link to the order; a quotation not found for the user is
				// skipped.
				if (order.getTQuotation() != null
						&& order.getTQuotation().getId() != null) {
					order.setQuotationId(order.getTQuotation().getId());
					quotation = new TQuotation();
					quotation.setId(order.getTQuotation().getId());
					quotation.setTVipUser(vipUser);
					quotation = quotationService.findQuotation(quotation);
					if (quotation != null) {
						quotation.setSaleOrderNo(order.getSaleOrderNo());
						quotation.setTOrder(order);
						quotationService.updateQuotation(quotation);
					}
				}
				response.getWriter().print(order.getSaleOrderNo());
			} catch (RuntimeException e) {
				response.getWriter().print("error");
			}
		}
	}

	public String isExistSaleOrderNo() throws Exception {
		try {
			// If the check throws a RuntimeException, the trace is printed, returnDate keeps its
			// previous value, and success is still returned.
			if (orderService.checkSaleOrderNo(saleOrderNo, id)) {
				this.returnDate = "1";
			} else {
				this.returnDate = "0";
			}

		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return "success";
	}

	public TOrder getOrder() {
		return order;
	}

	public void setOrderService(IOrderService orderService) {
		this.orderService = orderService;
	}

	/**
	 * Returns the page field inherited from BaseAction.
	 */
	@Override
	public Page getPage() {
		return page;
	}

	public String getSaleOrderNo() {
		return saleOrderNo;
	}

	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	@Override
	public String getNavTag() {
		return navTag;
	}

	@Override
	public void setNavTag(String navTag) {
		this.navTag = navTag;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public String getReturnPage() {
		return returnPage;
	}

	public void setReturnPage(String returnPage) {
		this.returnPage = returnPage;
	}

	public Integer getQuotationId() {
		return quotationId;
	}

	public void setQuotationId(Integer quotationId) {
		this.quotationId = quotationId;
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

	public List<TQuotation> getQuotationList() {
		return quotationList;
	}

	public List<TOrderDetail> getOrderDetailList() {
		return orderDetailList;
	}

	public void setOrderDetailList(List<TOrderDetail> orderDetailList) {
		this.orderDetailList = orderDetailList;
	}

	public void setOrder(TOrder order) {
		this.order = order;
	}

	public SalesOrder getSalesOrder() {
		return salesOrder;
	}

	public void setSalesOrder(SalesOrder salesOrder) {
		this.salesOrder = salesOrder;
	}

	public void setSalesOrderApprovalService(
			ISalesOrderApprovalService salesOrderApprovalService) {
		this.salesOrderApprovalService = salesOrderApprovalService;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Object getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(Object returnDate) {
		this.returnDate = returnDate;
	}

}
