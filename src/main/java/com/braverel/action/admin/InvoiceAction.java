/*
 * Lists and shows dispatch records under the "vat" navigation tag. Each query is tied to the
 * logged-in user's customer and inventory class lists. index copies request filters into a
 * TDispatch probe, counts matches and loads a page only when the count is positive. show loads one
 * dispatch by id into the dispatch field for the view. A non-empty returnPage makes show return
 * that result name instead of "show".
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Page;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TDispatchDetail;
import com.braverel.db.po.TUser;
import com.braverel.service.IDispatchService;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.List;

public class InvoiceAction extends BaseAction {
	private static final long serialVersionUID = -885626009303833206L;

	@Override
	public String getNavTag() {
		return "vat";
	}

	private IDispatchService dispatchService;
	
	private TDispatch dispatch;
	
	private Date dispatchDate;
	private Date dispatchDateEnd;
	/**
	 * Defaults to -1 rather than null, so index passes -1 as the status filter unless the request
	 * sets one.
	 */
	private Byte status = -1;

	private int id;
	private String dispatchNumber;
	
	List<TDispatchDetail> dispatchDetailList;

	private String inventoryCode;
	
	private String returnPage;
	
	private int dispatchId;

	private String inventoryClassName;
	
	private String customerCode;
	
	private String vatNavTag = "invoiceIndex";// 发票导航标识

	public String index() throws Exception {

		// The single customerCode value is placed in the full name, code and short name of a probe
		// customer. How these fields combine is left to the dispatch service.
		TCustomer customer = new TCustomer();
		customer.setFullName(customerCode);
		customer.setCustomerCode(customerCode);
		customer.setShortName(customerCode);
		
		dispatch = new TDispatch();
		
		// The session must hold a TUser under "loginUser". If it is absent, user is null and the
		// next calls throw NullPointerException.
		TUser user = (TUser)session.get("loginUser");
		
		// The verify flag and the user's customer and class lists are set the same way in index
		// and show.
		dispatch.setVerify(true);
		dispatch.setCustomerIdList(user.getCustomerList());
		dispatch.setInventoryClassIdList(user.getInventoryClassList());
		
		dispatch.setDispatchNumber(dispatchNumber);
		dispatch.setTCustomer(customer);
		dispatch.setDispatchDate(dispatchDate);
		dispatch.setDispatchDateEnd(dispatchDateEnd);
		dispatch.setStatus(status);
		dispatch.setInventoryCode(inventoryCode);
		dispatch.setInventoryClassName(inventoryClassName);
		
		Pages pages = new Pages();

		//总记录数
		Long count = dispatchService.findDispatchCount(dispatch);
		
		// With a zero count, the list query is skipped and the pages list stays unset.
		if(count > 0){
			// 列表数据
			List<TDispatch> dispatchList = dispatchService.findDispatchList(dispatch, pageNo, pageSize);
			pages.setList(dispatchList);
		}
		// For example, a count of 45 with pageNo 2 is stored as-is. Paging math is left to Pages
		// and the view.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(20);
		setPages(pages);
		
		return "index";
	}
	
	public String show() throws Exception{
		
		dispatch = new TDispatch();
		dispatch.setId(id);
		
		TUser user = (TUser)session.get("loginUser");
		
		dispatch.setVerify(true);
		dispatch.setCustomerIdList(user.getCustomerList());
		dispatch.setInventoryClassIdList(user.getInventoryClassList());
		
		// The result replaces the probe object, and the view reads it through getDispatch.
		dispatch = dispatchService.findDispatch(dispatch);
		// Lets the caller show the same loaded dispatch in a different view.
		if(!StringUtil.isEmpty(returnPage)){
			return returnPage;
		}
		
		return "show";
	}

	public TDispatch getDispatch() {
		return dispatch;
	}

	public void setDispatch(TDispatch dispatch) {
		this.dispatch = dispatch;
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

	public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	@Override
	public Page getPage() {
		return page;
	}

	@Override
	public void setPage(Page page) {
		this.page = page;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDispatchNumber() {
		return dispatchNumber;
	}

	public void setDispatchNumber(String dispatchNumber) {
		this.dispatchNumber = dispatchNumber;
	}

	public void setDispatchService(IDispatchService dispatchService) {
		this.dispatchService = dispatchService;
	}

	public List<TDispatchDetail> getDispatchDetailList() {
		return dispatchDetailList;
	}

	public void setDispatchDetailList(List<TDispatchDetail> dispatchDetailList) {
		this.dispatchDetailList = dispatchDetailList;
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

	public int getDispatchId() {
		return dispatchId;
	}

	public void setDispatchId(int dispatchId) {
		this.dispatchId = dispatchId;
	}

	public String getInventoryClassName() {
		return inventoryClassName;
	}

	public void setInventoryClassName(String inventoryClassName) {
		this.inventoryClassName = inventoryClassName;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getVatNavTag() {
		return vatNavTag;
	}

	public void setVatNavTag(String vatNavTag) {
		this.vatNavTag = vatNavTag;
	}

}
