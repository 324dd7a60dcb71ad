/*
 * Handles admin review of customer orders. index lists orders, show loads one order, and update
 * marks an order as not passed with remarks and sends a mail about it. Each action reads the TUser
 * stored under the session key "loginUser". It scopes the TOrder criteria by that user's customer
 * and inventory class lists before calling the IOrderService set through setOrderService.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Page;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IOrderService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.Date;
import java.util.List;

public class CustomerOrderAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	@Override
	public String getNavTag() {
		return "order";
	}

	private IOrderService orderService;

	private Date startTime;

	private Date endTime;
	/**
	 * Verification status filter; 1 unless the request sets another value.
	 */
	private Integer status = 1;

	private String customerCode;

	private String saleOrderNo;

	private int id;

	private String remarks;

	private TOrder order;

	/**
	 * Fixed at "customerOrderIndex" unless set through its setter.
	 */
	private String orderNavTag = "customerOrderIndex";

	/**
	 * 客户订单管理
	 * 
	 * @return
	 * @throws Exception
	 */
	public String index() throws Exception {
		// A TUser under "loginUser" is required: its customer and inventory class lists are read
		// below and passed with the query.
		TUser user = (TUser) session.get("loginUser");
		TOrder order = new TOrder();
		order.setSaleOrderNo(saleOrderNo);
		order.setInvoiceDate(startTime);
		order.setInvoiceDateEnd(endTime);
		order.setVerifyStatus(status);
		// The order query filters on the order's company name.
		if (!StringUtil.isEmpty(customerCode)) {
			TVipUser vipUser = new TVipUser();
			vipUser.setCompanyName(customerCode);
			order.setCompanyName(vipUser.getCompanyName());
		}
		order.setVerify(true);
		order.setCustomerIdList(user.getCustomerList());
		order.setInventoryClassIdList(user.getInventoryClassList());
		order.setAdminLoginUser(user);
		order.setVerifyCusList(true);
		order.setVerifyICList(true);
		// The count runs first, and the list query runs only when it is above zero, so an empty
		// result leaves pages without a list. Page number and size are copied from the request.
		Long count = orderService.findOrderCount(order, user);
		pages = new Pages();
		if (count > 0) {
			List<TOrder> list = orderService.findOrderList(order, pageNo,
					pageSize, true, user);
			pages.setList(list);
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		setPages(pages);
		return "index";
	}

	/**
	 * 拒绝
	 * 
	 * @throws Exception
	 */
	public void update() throws Exception {
		// The order is reloaded by id within the same customer and inventory class scope before it
		// is changed. Only the remarks, status ORDER_UNPASSED and the reviewer's id are set on it,
		// and it is saved before the mail is sent by order id.
		TUser user = (TUser) session.get("loginUser");
		TOrder order = new TOrder();
		order.setId(id);
		order.setVerify(true);
		order.setCustomerIdList(user.getCustomerList());
		order.setInventoryClassIdList(user.getInventoryClassList());
		order = orderService.findOrderInfo(order);
		order.setRemarks(remarks);
		order.setVerifyStatus(WebSiteDictionary.ORDER_UNPASSED);

		if (user != null) {
			order.setUserId(user.getId());
			orderService.updateOrder(order);
			orderService.mail(order.getId());
			response.getWriter().print("success");
		}
	}

	/**
	 * 显示
	 * 
	 * @return
	 * @throws Exception
	 */
	public String show() throws Exception {
		// Same scoped lookup as update(). The loaded order replaces any posted one and is exposed
		// to the view through getOrder.
		TUser user = (TUser) session.get("loginUser");
		order = new TOrder();

		order.setId(id);
		order.setVerify(true);
		order.setCustomerIdList(user.getCustomerList());
		order.setInventoryClassIdList(user.getInventoryClassList());

		order = orderService.findOrderInfo(order);
		return "show";
	}

	/**
	 * The paging accessors below simply pass the inherited fields through.
	 */
	@Override
	public int getPageNo() {
		return pageNo;
	}

	@Override
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	@Override
	public int getPageSize() {
		return pageSize;
	}

	@Override
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public Page getPage() {
		return page;
	}

	@Override
	public void setPage(Page page) {
		this.page = page;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public String getSaleOrderNo() {
		return saleOrderNo;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setOrderService(IOrderService orderService) {
		this.orderService = orderService;
	}

	public TOrder getOrder() {
		return order;
	}

	public void setOrder(TOrder order) {
		this.order = order;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getOrderNavTag() {
		return orderNavTag;
	}

	public void setOrderNavTag(String orderNavTag) {
		this.orderNavTag = orderNavTag;
	}

}
