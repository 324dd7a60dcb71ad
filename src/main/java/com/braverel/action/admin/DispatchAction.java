/*
 * Serves one admin listing: index passes the same erpDispatch filter to three erpDataService
 * lookups, storing a page of records in the inherited pages field, a customer count and an
 * ErpDispatchUtil result, all read back through getters after "index" is returned.
 */
package com.braverel.action.admin;

import com.braverel.db.model.ErpDispatch;
import com.braverel.db.model.ErpDispatchUtil;
import com.braverel.service.IErpDataService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 配货货补齐 
 */
public class DispatchAction extends AdminBaseAction {
	private static final long serialVersionUID = 5856682254418412264L;

	@Autowired
	private IErpDataService erpDataService;
	
	private ErpDispatch erpDispatch;
	
	private Integer customerCount;
	
	private ErpDispatchUtil erpDispatchUtil;
	
	/**
	 * Each call overwrites all three result fields, and erpDispatch is passed as bound before the
	 * call, null included, to every lookup.
	 */
	public String index()throws Exception{
		
		pages = erpDataService.findErpDispatchPages(erpDispatch, pageNo, pageSize);
		
		customerCount = erpDataService.findCusCountForErpDispatch(erpDispatch);
		
		erpDispatchUtil = erpDataService.findErpDispatchUtilForErpDispatch(erpDispatch);
		
		return "index";
	}

	public ErpDispatch getErpDispatch() {
		return erpDispatch;
	}

	public void setErpDispatch(ErpDispatch erpDispatch) {
		this.erpDispatch = erpDispatch;
	}

	public Integer getCustomerCount() {
		return customerCount;
	}

	public void setCustomerCount(Integer customerCount) {
		this.customerCount = customerCount;
	}

	public ErpDispatchUtil getErpDispatchUtil() {
		return erpDispatchUtil;
	}

	public void setErpDispatchUtil(ErpDispatchUtil erpDispatchUtil) {
		this.erpDispatchUtil = erpDispatchUtil;
	}
}
