/*
 * Purchase-order support screen with three parts: a paged purchase-order search, export of the
 * chosen orders, and small JSON-style lookups returned through ajaxResultMap. The private tempType
 * classifies a vendor short name into a template kind, and search, export and supplier validation
 * all use that one classification. Export groups order numbers by kind. Word-template vendors are
 * streamed back as a .doc through erpsupportService, while the rest go to
 * orderInfoErpService.createwb.
 */
package com.braverel.erpsupport.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.model.ErpCustomer;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.po.Pages;
import com.braverel.erpsupport.model.po.ErpUser;
import com.braverel.erpsupport.model.po.OrderInfoErp;
import com.braverel.erpsupport.service.IErpSupportService;
import com.braverel.erpsupport.service.IOrderInfoErpService;
import com.braverel.service.IErpDataService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ErpSupportAction extends AdminBaseAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The three services are field-injected; the request values below are bound per action call.
	 */
	@Autowired
	private IErpSupportService erpsupportService;
	
	@Autowired
	private IOrderInfoErpService orderInfoErpService;
	
	@Autowired
	private IErpDataService erpDataService;
	
	private String ledger;
	
	private String orderNo ;
	
	private String suppliers; 
	
	private String startTime;
	
	private String endTime;
	
	/**
	 * Template type chosen on the page; exportOrderInfo copies it onto every exported order line.
	 */
	private int templateType;
	
	private List<ErpLedger> ledgerList;

	private List<OrderInfoErp> orderInfoErps;
	
	/**
	 * Response payload for the AJAX-style actions, each of which returns "success" after filling
	 * it.
	 */
	private Map<String,Object> ajaxResultMap;
		
	@Override
	public String getNavTag() {
		return "erpsupport";
	}
	
	public String getSecondMenuTag() {
		return "exprotPO";
	}
	
	/* 导出采购单 */
	public String exportOrderInfo() throws Exception{
		Map<String,List<OrderInfoErp>> orderMap = new HashMap<String, List<OrderInfoErp>>();
		Map<String,List<OrderInfoErp>> orderMap2 = new HashMap<String, List<OrderInfoErp>>();
		OrderInfoErp orderInfo = new OrderInfoErp();
		// orderNo is a comma-separated list; empty tokens are skipped, so "A,,B" exports only A
		// and B.
		String[] order = orderNo.split(",");
		for (int i = 0; i < order.length; i++) {
			if (!"".equals(order[i])) {
				try {
					// If the supplier lookup throws, the error is printed and grouping uses the
					// supplier from the previous order number, or the initial empty object for the
					// first one.
					orderInfo = orderInfoErpService.findSupplierByOrderNo(ledger, order[i]);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				orderInfoErps = orderInfoErpService.findOrderInfoByLedgerAndOrderNo(ledger, order[i], startTime, endTime);
				for(OrderInfoErp orderInfoErp:orderInfoErps){
					orderInfoErp.setTemplateType(templateType);
				}
				// Kind 1 (Word template) orders go to orderMap2, all others including kind 0 to
				// orderMap; a repeated order number replaces the earlier entry in its map.
				if (tempType(orderInfo.getCvenAbbName()) ==  1) {
					orderMap2.put(order[i], orderInfoErps);
				}else{
					orderMap.put(order[i], orderInfoErps);
				}
			}
		}
		
		if (orderMap != null && orderMap.size() > 0) {
			orderInfoErpService.createwb(orderMap);
		}
		// Headers mark the reply as a binary Word attachment named with the current time, and the
		// service writes the document directly to the response stream.
		if (orderMap2 != null && orderMap2.size() > 0) {
			try{
			response.setHeader("Content-Transfer-Encoding", "binary");
			response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Pragma", "public");
			response.setHeader("Content-Disposition", "attachment; filename=Order_"+CommonUtil.getNowTime()+".doc");
			response.setHeader("Content-Type", "application/msword");
			
			
			OutputStream out  = response.getOutputStream();
			erpsupportService.createwb(orderMap2,out);
			}catch (IOException e) {
				response.getWriter().write("error");
				e.printStackTrace();
			}
		}
		return null;
	}
	
	
	/* 查询 */
	public String exportPurchaseOrder() throws Exception {
		pages = new Pages();
		Long count = null;
		if(!StringUtil.isEmpty(ledger)){
			orderNo = orderNo.trim();
			suppliers = suppliers.trim();
			count = this.orderInfoErpService.countPurchaseOrder(ledger,orderNo,suppliers,startTime,endTime);
			if(count>0){
				orderInfoErps = this.orderInfoErpService.findPurchaseOrderByLedgerAndOrderNo(ledger,orderNo,suppliers,startTime,endTime,pageNo,pageSize);
				for(OrderInfoErp orderInfo:orderInfoErps){
					// Each row is tagged with its vendor's template kind (0, 1 or 2) so the page
					// can show which orders are exportable.
					orderInfo.setIsHaveTemp(tempType(orderInfo.getCvenAbbName()));
				}
				pages.setList(orderInfoErps);
				pages.setCount(count.intValue());
			}
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		// The ledger list is loaded on every call, with or without a search, so the ledger
		// selector is always populated.
		ledgerList = this.erpsupportService.findLedger();
		
		return "show";
	}
	
	/*校验 供应商*/
	public String validateSupplier() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		// Collects the comma-separated suppliers that have no template (kind 0); the key is
		// omitted when every supplier has one, so an absent key means all can be exported.
		String[] orderInfo = suppliers.split(",");
		List<String> suplierList = new ArrayList<String>();
		for (int i = 0; i < orderInfo.length; i++) {
			if (!"".equals(orderInfo[i])) {
				if (tempType(orderInfo[i]) == 0) {
					suplierList.add(orderInfo[i]);
				}
			}
		}
		if(suplierList != null && !suplierList.isEmpty()){
			ajaxResultMap.put("orderInfoErpsAjax", suplierList);
		}
		return "success";
	}
	
	
	public String iotfindErpCus(){
		try {
			ajaxResultMap = new HashMap<String, Object>();
			response.setContentType("text/html;charset=UTF-8");
			response.setCharacterEncoding("UTF-8");
			// The lookup condition comes from the raw "q" request parameter; on failure the error
			// is printed and an empty map is still returned with "success".
			String condition = request.getParameter("q");
			List<ErpCustomer> list 	 = erpDataService.iotFindErpCustomer(condition);
			ajaxResultMap.put("erpCustomers", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "success";	
	}
	
	public String iotfindErpUser(){
		try {
			ajaxResultMap = new HashMap<String, Object>();
			response.setContentType("text/html;charset=UTF-8");
			response.setCharacterEncoding("UTF-8");
			List<ErpUser> list 	 = erpDataService.iotfindErpUser();
			ajaxResultMap.put("erpUsers", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "success";	
	}
	
	/* 1: Word 模板的供应商, 2: 其他有模板的供应商, 0: 无模板 */
	private int tempType(String vendorAbbName){
		if ("GIGADEVICE 芯技佳易".equals(vendorAbbName) || "HUAWEI 华为".equals(vendorAbbName) ||
				"华为终端".equals(vendorAbbName) || "北京兆易".equals(vendorAbbName)) {
			return 1;
		} else if ("Panasonic (Hong Kong)".equals(vendorAbbName) || "Littelfuse".equals(vendorAbbName) || 
				"深圳松下".equals(vendorAbbName) || "SG Micro Corp 圣邦微北京".equals(vendorAbbName) ||
				"SG Micro(HK)".equals(vendorAbbName) || "Panasonic 松下电器(深圳)".equals(vendorAbbName) ||
				"Xilinx".equals(vendorAbbName) || "Linear Technology".equals(vendorAbbName) ||
				"ATMEL".equals(vendorAbbName) || "Sandisk International".equals(vendorAbbName) ||
				"上海松下".equals(vendorAbbName) || "WPI 世平".equals(vendorAbbName) ||
				"Adesto".equals(vendorAbbName) || "WINBOND ELECTRONICS(H.K.)\u83ef\u90a6\u96fb\u5b50\uff08\u9999\u6e2f\uff09".equals(vendorAbbName)) {
			return 2;
		} else{
			return 0;
		}
	}
	
	
	
	public void iotFindErp() {

	}
	
	public void export(List<OrderInfoErp> orderInfoErp){
		
	}

	public List<ErpLedger> getLedgerList() {
		return ledgerList;
	}

	public void setLedgerList(List<ErpLedger> ledgerList) {
		this.ledgerList = ledgerList;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSuppliers() {
		return suppliers;
	}

	public void setSuppliers(String suppliers) {
		this.suppliers = suppliers;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public List<OrderInfoErp> getOrderInfoErps() {
		return orderInfoErps;
	}

	public void setOrderInfoErps(List<OrderInfoErp> orderInfoErps) {
		this.orderInfoErps = orderInfoErps;
	}

	public int getTemplateType() {
		return templateType;
	}

	public void setTemplateType(int templateType) {
		this.templateType = templateType;
	}

}
