/*
 * Drives the admin order screens under the "order" navigation tag: a paged order search, a detail
 * view and marking an order as not passed. Each action reads the login user from the session under
 * "loginUser" and hands it to IOrderService along with the criteria bound to the fields. index and
 * show expose their results through the inherited pages and the order field. update writes its
 * reply straight to the response.
 */
package com.braverel.action.admin;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TOrderDetail;
import com.braverel.db.po.TUser;
import com.braverel.service.IOrderService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.Date;
import java.util.List;

public class OrderAction extends AdminBaseAction{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set by show to the order found and read by the view through getOrder; index and update use
	 * local orders instead.
	 */
	private TOrder order;
	
	private List<TOrderDetail> orderDetailList;
	
	private IOrderService orderService;
	
	private String returnPage;
	
	private String saleOrderNo;
	
	/**
	 * 作成日 
	 */
	private Date invoiceDate;
	
	private Date invoiceDateEnd;

	private Integer id;
	
	/**
	 * Set by index to the session's login user and exposed through getUser.
	 */
	private TUser user;
	
	/**
	 * 商品番号
	 */
	private String inventoryCode;
	/**
	 * 商品区分
	 */
	private String inventoryClassName;

	private String companyName;

	/**
	 * 过滤目录
	 */
	private String orderNavTag;
	
	private String remarks;
	
	private Integer status;
	
	@Override
	public String getNavTag() {
		return "order";
	}

	@Override
	public String execute() throws Exception{
		return "success";
	}
	@SuppressWarnings("rawtypes")
	public String index() throws Exception{
		orderNavTag = "orderIndex";
		// A local probe, so the order field is left unchanged. It carries the search criteria,
		// verify status 1 and the admin user.
		TOrder order = new TOrder();
		order.setSaleOrderNo(saleOrderNo);
		order.setInvoiceDate(invoiceDate);
		order.setInvoiceDateEnd(invoiceDateEnd);
		order.setInventoryCode(inventoryCode);
		order.setCompanyName(companyName);
		order.setVerifyStatus(1);
		user = (TUser)session.get("loginUser");
		order.setAdminLoginUser(user);
		order.setVerifyCusList(true);
		// The list is fetched only when the count is above zero; the count is narrowed to int for
		// pages.
		Long count = orderService.findOrderCount(order,user);
		pages = new Pages();
		if(count > 0){
			List<TOrder> list = orderService.findOrderList(order, pageNo, pageSize, true,user);
			pages.setList(list);
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		setPages(pages);
		return "index";
	}
	
	/**
	 * 订单详细
	 */
	public String show(){
		order = new TOrder();
		order.setId(id);
		TUser user = (TUser)session.get("loginUser");
		// Besides the id, the lookup carries the login user's customer and inventory-class lists
		// and the user itself.
		order.setVerify(true);
		order.setCustomerIdList(user.getCustomerList());
		order.setInventoryClassIdList(user.getInventoryClassList());
		order.setAdminLoginUser(user);
		order = orderService.findOrderInfo(order);
		// A non-empty returnPage replaces the "show" result name, so the caller picks the view.
		if(!StringUtil.isEmpty(returnPage)){
			return returnPage;
		}
		return "show";
	}
	
	/**
	 * 不通过时
	 */
	public void update() throws Exception{
		TOrder order = new TOrder();
		order.setId(id);
		TUser user = (TUser)session.get("loginUser");
		order.setVerify(true);
		order.setCustomerIdList(user.getCustomerList());
		order.setInventoryClassIdList(user.getInventoryClassList());
		order.setAdminLoginUser(user);
		order = orderService.findOrderInfo(order);
		// If no order matches, the method returns without writing to the response, so the client
		// gets no "success".
		if(order == null){
			return;
		}
		order.setRemarks(remarks);
		order.setVerifyStatus(WebSiteDictionary.ORDER_UNPASSED);
		// orderService.mail is called only after updateOrder returns, and "success" is written
		// only after both; if either throws, nothing is written.
		orderService.updateOrder(order);
		//发邮件
		orderService.mail(order.getId());
		// The method returns no result name, so this text is the whole reply.
		response.getWriter().print("success");
	}
	
	public String getSaleOrderNo() {
		return saleOrderNo;
	}

	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}

	public void setOrder(TOrder order) {
		this.order = order;
	}
	public void setOrderDetailList(List<TOrderDetail> orderDetailList) {
		this.orderDetailList = orderDetailList;
	}

	public Date getInvoiceDateEnd() {
		return invoiceDateEnd;
	}

	public void setInvoiceDateEnd(Date invoiceDateEnd) {
		this.invoiceDateEnd = invoiceDateEnd;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public TOrder getOrder() {
		return order;
	}

	public List<TOrderDetail> getOrderDetailList() {
		return orderDetailList;
	}

	public void setOrderService(IOrderService orderService) {
		this.orderService = orderService;
	}

	public TUser getUser() {
		return user;
	}

	public String getReturnPage() {
		return returnPage;
	}

	public void setReturnPage(String returnPage) {
		this.returnPage = returnPage;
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

	public String getOrderNavTag() {
		return orderNavTag;
	}

	public void setOrderNavTag(String orderNavTag) {
		this.orderNavTag = orderNavTag;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
