/*
 * Struts2 action that fills spreadsheet templates with orders, dispatches, invoices, quotations
 * and VAT records and streams each result as an .xls download. A single-record export builds a
 * probe entity from a request id and the session login (loginVipUser for customers, loginUser for
 * administrators). It passes the probe to a service, then loads a template workbook from the
 * configured "template" directory. The matching service fills the workbook and
 * ExportExcelUtil.downloadExcel sends it. The list exports instead write one sheet row per detail
 * line themselves. Every action returns null, so Struts renders no view and the response holds
 * only what was written to it.
 */
package com.braverel.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TDispatchDetail;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TOrderDetail;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVat;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IDispatchService;
import com.braverel.service.IOrderService;
import com.braverel.service.IQuotationService;
import com.braverel.service.IVatService;
import com.braverel.share.util.DateUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.struts2.ServletActionContext;

public class ExportExcelAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Used two ways: execute reads it as a property key and replaces it with a directory path, and
	 * each export helper overwrites it with the template directory.
	 */
	private String whichPath;
	
	// 要下载的文件的名称
	private String fileName;
	
	// 文件下载控件中的'文件名'
	private String downloadFileName;
	
	private IOrderService orderService;
	
	private String dispatchNumber;
	
	private String saleOrderNo;
	
	private IDispatchService dispatchService;
	
	private IQuotationService quotationService;
	
	private IVatService vatService;
	
	// 出货状态
	private Byte shipStatus = -1;
	
	private Date invoiceDate;
	
	private Date invoiceDateEnd;
	
	private String inventoryCode;
	
	private Byte status;
	
	private Date dispatchDate;
	private Date dispatchDateEnd;
	
	private Integer quotationId;
	
	private Integer orderId;
	
	private Integer vatId;
	
	private String inventoryClassName;
	
	private Integer currencyId;
	private Date expectDate;
	private Date expectDateEnd;
	
	private String customerCode;
	
	/**
	 * Sends an existing workbook chosen by whichPath and fileName under the name in
	 * downloadFileName, writing "error" instead when the file cannot be read.
	 */
	public String execute() throws Exception {
		
		// Resolves the key to a real directory: if whichPath arrives as "template", the result is
		// the webapp root, "/", and the value configured under "template".
		whichPath = ServletActionContext.getServletContext().getRealPath("")
				+ "/" + PropertyConfigurer.getString(whichPath);
		
		try {

			// Both paths are made canonical, so "." and ".." segments are resolved before the
			// containment check below.
			File baseDir = new File(whichPath).getCanonicalFile();
			File target = new File(whichPath + "/" + fileName).getCanonicalFile();
			// Path.startsWith compares whole name elements, so a fileName such as "../x.xls",
			// which resolves to the parent of baseDir, is answered with "error" and nothing is
			// read.
			if (!target.toPath().startsWith(baseDir.toPath())) {
				response.getWriter().print("error");
				return null;
			}

			Workbook wb = ImportExcelUtil.getWorkbook(whichPath + "/" + fileName);
			ExportExcelUtil.downloadExcel(wb, downloadFileName);
			
		} catch (IOException ioe) {
			// Only IOException is turned into the "error" reply; any other exception leaves the
			// method.
			response.getWriter().print("error");
		}

		return null;
	}

	
	/**
	 * 	Vip用户导出订单明细Excel
	 * @return
	 * @throws Exception
	 */
	public String exportOrderDetail() throws Exception {
		
		if (orderId == null) {
			return null;
		}
		
		// The session VIP user goes on the probe with the id, so findOrderInfo receives both; a
		// null result exports nothing.
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		
		TOrder order = new TOrder();
		order.setTVipUser(vipUser);
		order.setId(orderId);
		order = orderService.findOrderInfo(order);
		
		if (order != null) {
			
			Set<TOrderDetail> orderDetailList = order.getTOrderDetails();
			
			whichPath = ServletActionContext.getServletContext().getRealPath("")
					+ "/" + PropertyConfigurer.getString("template");
			// Order exports share one template, customerOrder.xls, which orderService.createwb
			// fills with the order and its detail set.
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/customerOrder.xls");
			
			// 创建Excel的sheet内容
			orderService.createwb(order, orderDetailList, wb);
			
			
			// 文件名
			String fileName = "Order" + order.getSaleOrderNo() + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
		}
		
		return null;
	}
	
	/**
	 * 	管理员导出订单明细Excel
	 * @return
	 * @throws Exception
	 */
	public String exportOrderDetailAdmin() throws Exception {
		
		if (orderId == null) {
			return null;
		}
		
		TOrder order = new TOrder();
		order.setId(orderId);
		
		// Requires a loginUser in the session, since it is dereferenced without a check;
		// verify=true plus the user's customer and inventory class lists go to findOrderInfo with
		// the id.
		TUser user = (TUser) session.get("loginUser");
		order.setVerify(true);
		order.setCustomerIdList(user.getCustomerList());
		order.setInventoryClassIdList(user.getInventoryClassList());
		order = orderService.findOrderInfo(order);
		
		if (order != null) {
			
			Set<TOrderDetail> orderDetailList = order.getTOrderDetails();
			
			whichPath = ServletActionContext.getServletContext().getRealPath("")
					+ "/" + PropertyConfigurer.getString("template");
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/customerOrder.xls");
			
			// 创建Excel的sheet内容
			orderService.createwb(order, orderDetailList, wb);
			
			
			// 文件名
			String fileName = "Order" + order.getSaleOrderNo() + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
		}
		
		return null;
	}
	
	
	/**
	 * 	Vip用户导出出货明细Excel
	 * @return
	 * @throws Exception
	 */
	public String exportDispatchDetail() throws Exception {
		
		// A null or empty dispatch number returns before any lookup.
		if (dispatchNumber == null || dispatchNumber.equals("")) {
			return null;
		}
		
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		
		TDispatch dispatch = new TDispatch();
		// With no VIP user in the session, the probe carries only the dispatch number.
		if (vipUser != null) {
			TCustomer customer = vipUser.getTCustomer();
			
			dispatch.setCustomerId(customer.getId());
		}
		dispatch.setDispatchNumber(dispatchNumber);
		dispatch = dispatchService.findDispatch(dispatch);
		
		if (dispatch != null) {
			
			exportDispatchExcel(dispatch);
		}
		
		return null;
	}
	
	/**
	 * 	管理员导出出货明细Excel
	 * @return
	 * @throws Exception
	 */
	public String exportDispatchDetailAdmin() throws Exception {
		
		if (dispatchNumber == null || dispatchNumber.equals("")) {
			return null;
		}
		
		TDispatch dispatch = new TDispatch();
		dispatch.setDispatchNumber(dispatchNumber);
		
		// Same admin probe pattern as the order export: verify flag plus the logged-in user's
		// customer and inventory class lists.
		TUser user = (TUser) session.get("loginUser");
		dispatch.setVerify(true);
		dispatch.setCustomerIdList(user.getCustomerList());
		dispatch.setInventoryClassIdList(user.getInventoryClassList());
		dispatch = dispatchService.findDispatch(dispatch);
		
		if (dispatch != null) {
			
			exportDispatchExcel(dispatch);
		}
		
		return null;
	}

	
	/**
	 * 	Vip用户导出invoice明细Excel
	 * @return
	 * @throws Exception
	 */
	public String exportInvoiceDetail() throws Exception {
		
		if (dispatchNumber == null || dispatchNumber.equals("")) {
			return null;
		}
		
		// Same lookup as exportDispatchDetail; only the helper differs, producing an invoice
		// workbook from the same dispatch record.
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		
		TDispatch dispatch = new TDispatch();
		if (vipUser != null) {
			TCustomer customer = vipUser.getTCustomer();
			
			dispatch.setCustomerId(customer.getId());
		}
		dispatch.setDispatchNumber(dispatchNumber);
		dispatch = dispatchService.findDispatch(dispatch);
		
		if (dispatch != null) {
			
			exportInvoiceExcel(dispatch);
		}
		
		return null;
	}
	
	/**
	 * 	管理员导出invoice明细Excel
	 * @return
	 * @throws Exception
	 */
	public String exportInvoiceDetailAdmin() throws Exception {
		
		if (dispatchNumber == null || dispatchNumber.equals("")) {
			return null;
		}
		
		TDispatch dispatch = new TDispatch();
		dispatch.setDispatchNumber(dispatchNumber);
		
		TUser user = (TUser) session.get("loginUser");
		dispatch.setVerify(true);
		dispatch.setCustomerIdList(user.getCustomerList());
		dispatch.setInventoryClassIdList(user.getInventoryClassList());
		dispatch = dispatchService.findDispatch(dispatch);
		
		if (dispatch != null) {
			
			exportInvoiceExcel(dispatch);
		}
		
		return null;
	}

	/**
	 * 	导出invoice Excel
	 * @param dispatch
	 * @throws Exception
	 */
	private void exportInvoiceExcel(TDispatch dispatch) throws Exception {
		
		if (dispatch != null) {
			
			whichPath = ServletActionContext.getServletContext().getRealPath("")
					+ "/" + PropertyConfigurer.getString("template");
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/Commercial Invoice.xls");
			
			// 创建Excel的sheet内容
			dispatchService.createwbInvoice(dispatch, wb);
			
			// 文件名
			String fileName = "Invoice" + dispatch.getDispatchNumber() + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
		}
	}
	
	
	/**
	 * 	导出出货 Excel
	 * @param dispatch
	 * @throws Exception
	 */
	private void exportDispatchExcel(TDispatch dispatch) throws Exception {
		
		if (dispatch != null) {
			
			whichPath = ServletActionContext.getServletContext().getRealPath("")
					+ "/" + PropertyConfigurer.getString("template");
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/dispatch.xls");
			
			// 创建Excel的sheet内容
			dispatchService.createwb(dispatch, wb);
			
			// 文件名
			String fileName = "Ship" + dispatch.getDispatchNumber() + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
		}
	}
	
	
	/**
	 * 	Vip用户批量导出订单
	 * @throws Exception
	 */
	public void exportOrderListByVipUser() throws Exception {
		
		// The VIP user is dereferenced without a check, so this needs a logged-in VIP user in the
		// session.
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		
		TOrder order = new TOrder();
		order.setSaleOrderNo(saleOrderNo);
		order.setInvoiceDate(invoiceDate);
		order.setInvoiceDateEnd(invoiceDateEnd);
		order.setInventoryCode(inventoryCode);
		// Scopes the list to the VIP user's customer by matching its full name as the company
		// name, alongside the request's order number, invoice date range and inventory code
		// filters.
		order.setCompanyName(vipUser.getTCustomer().getFullName());
		// Passes the same arguments -1, -1, false, null as the admin list export, so both call
		// findOrderList the same way.
		List<TOrder> orderList = orderService.findOrderList(order, -1, -1, false,null);
		
		exportOrderListExcel(orderList);
	}
	
	
	/**
	 * 	管理员批量导出订单
	 * @throws Exception
	 */
	public void exportOrderListByAdmin() throws Exception {
		
		TOrder order = new TOrder();
		order.setInvoiceDate(invoiceDate);
		order.setInvoiceDateEnd(invoiceDateEnd);
		order.setInventoryCode(inventoryCode);
		TCurrency currency = new TCurrency();
		currency.setId(currencyId);
		order.setExpectDate(expectDate);
		order.setExpectDateEnd(expectDateEnd);
		order.setSaleOrderNo(saleOrderNo);
		// Besides verify and the two id lists, the admin user is set on the probe and both list
		// checks are switched on before the query.
		TUser user = (TUser) session.get("loginUser");
		order.setVerify(true);
		order.setCustomerIdList(user.getCustomerList());
		order.setInventoryClassIdList(user.getInventoryClassList());
		// 标识当前是管理员身份
		order.setAdminLoginUser(user);
		order.setVerifyCusList(true);
		order.setVerifyICList(true);
		List<TOrder> orderList = orderService.findOrderList(order, -1, -1, false,null);
		
		exportOrderListExcel(orderList);
	}
	
	
	
	/**
	 * 	导出订单列表 Excel
	 * @param orderList
	 */
	private void exportOrderListExcel(List<TOrder> orderList) {
		
		if (orderList == null || orderList.isEmpty()) {
			return;
		}
		
		whichPath = ServletActionContext.getServletContext().getRealPath("")
				+ "/" + PropertyConfigurer.getString("template");
		try {
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath +
															"/bulkExportOrderTemplate.xls");
			
			TOrder order = null;
			Set<TOrderDetail> orderDetailList = null;
			TOrderDetail orderDetail = null;
			// 数据从第二行名称开始写入，下标为1
			int rowIndex = 1;
			
			int len = orderList.size();
			
			HSSFSheet sheet = wb.getSheetAt(0);
			HSSFRow row = null;
			
			for (int i = 0; i < len; i++) {
				
				// 得到订单信息
				order = orderList.get(i);
				orderDetailList = order.getTOrderDetails();
				
				if (orderDetailList == null || orderDetailList.isEmpty()) {
					continue;
				}
				
				
				Iterator<TOrderDetail> iterator = orderDetailList.iterator();
				while (iterator.hasNext()) {
					
					orderDetail = iterator.next();
					if (orderDetail == null) {
						continue;
					}


					
					
					// createRow replaces any row already at this index, so template content on
					// data rows is not kept.
					row = sheet.createRow(rowIndex);
					
					// 第一列为 Customer PO NO
					ExportExcelUtil.createCell(row, 0, order.getSaleOrderNo());
					
					// 第三列为发票日期
					ExportExcelUtil.createCell(wb, row, 2, order.getInvoiceDate());
					
					//Part NO.
					ExportExcelUtil.createCell(row, 3, orderDetail.getPartNo());
					
					//Part Name
					ExportExcelUtil.createCell(row, 4, orderDetail.getPartName());
					
					// 第七列为数量
					ExportExcelUtil.createCell(row, 6, orderDetail.getQuantity().doubleValue());
					// 第八列为零头
					ExportExcelUtil.createCell(row, 7, "");
					// 第九列为单价
					if (orderDetail.getTaxUnitPrice() != null) {
						
						ExportExcelUtil.createCell(row, 8, orderDetail.getTaxUnitPrice().doubleValue());
					}
					// 第10列为金额
					if (orderDetail.getTaxSum() != null) {
						
						ExportExcelUtil.createCell(row, 9, orderDetail.getTaxSum().doubleValue());
					}
					// 第11列为期望送货日期
					ExportExcelUtil.createCell(wb, row, 10, orderDetail.getExpectDate());
					
					
					rowIndex++;
				}
			}
			
			// DateUtil format code 7 supplies the date text in the name, making it "orderList"
			// plus that text plus ".xls".
			String fileName = "orderList" + DateUtil.getDate(new Date(), 7) + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 	Vip用户批量导出出货单
	 * @throws Exception
	 */
	public void exportDispatchListByVipUser() throws Exception {
		
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		
		// Needs a logged-in VIP user; its customer id scopes the list, together with dispatch
		// number, status, dispatch date range and inventory code.
		TCustomer customer = vipUser.getTCustomer();
		TDispatch dispatch = new TDispatch();
		dispatch.setDispatchNumber(dispatchNumber);
		dispatch.setCustomerId(customer.getId());
		dispatch.setStatus(status);
		dispatch.setDispatchDate(dispatchDate);
		dispatch.setDispatchDateEnd(dispatchDateEnd);
		dispatch.setInventoryCode(inventoryCode);
		
		List<TDispatch> dispatchList = dispatchService.findDispatchList(dispatch,
																		-1, -1);
		
		exportDispatchListExcel(dispatchList);
	}
	
	
	/**
	 * 	管理员批量导出出货单
	 * @throws Exception
	 */
	public void exportDispatchListByAdmin() throws Exception {
		
		TDispatch dispatch = new TDispatch();
		
		// One request value, customerCode, is copied into full name, code and short name of the
		// probe customer, so findDispatchList receives the same text in all three.
		TCustomer customer = new TCustomer();
		customer.setFullName(customerCode);
		customer.setCustomerCode(customerCode);
		customer.setShortName(customerCode);
		
		dispatch = new TDispatch();
		dispatch.setDispatchNumber(dispatchNumber);
		dispatch.setTCustomer(customer);
		dispatch.setDispatchDate(dispatchDate);
		dispatch.setDispatchDateEnd(dispatchDateEnd);
		dispatch.setStatus(status);
		dispatch.setInventoryCode(inventoryCode);
		dispatch.setInventoryClassName(inventoryClassName);
		// The currency probe carries only the request's currencyId, which may be null.
		TCurrency currency = new TCurrency();
		currency.setId(currencyId);
		dispatch.setTCurrency(currency);
		TUser user = (TUser) session.get("loginUser");
		dispatch.setVerify(true);
		dispatch.setCustomerIdList(user.getCustomerList());
		dispatch.setInventoryClassIdList(user.getInventoryClassList());
		
		List<TDispatch> dispatchList = dispatchService.findDispatchList(dispatch,
																		-1, -1);
		
		exportDispatchListExcel(dispatchList);
	}
	
	
	/**
	 * 	导出出货列表 Excel
	 * @param dispatchList
	 */
	private void exportDispatchListExcel(List<TDispatch> dispatchList) {
		
		if (dispatchList == null || dispatchList.isEmpty()) {
			return;
		}
		
		whichPath = ServletActionContext.getServletContext().getRealPath("")
				+ "/" + PropertyConfigurer.getString("template");
		try {
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath +
															"/bulkExportDispatchTemplate.xls");
			
			TDispatch dispatch = null;
			Set<TDispatchDetail> dispatchDetailList = null;
			TDispatchDetail dispatchDetail = null;
			// 数据从第二行名称开始写入，下标为1
			int rowIndex = 1;
			
			int len = dispatchList.size();
			
			HSSFSheet sheet = wb.getSheetAt(0);
			HSSFRow row = null;
			
			for (int i = 0; i < len; i++) {
				
				// 得到出货单信息
				dispatch = dispatchList.get(i);
				dispatchDetailList = dispatch.getTDispatchDetails();
				
				if (dispatchDetailList == null || dispatchDetailList.isEmpty()) {
					continue;
				}
				
				
				Iterator<TDispatchDetail> iterator = dispatchDetailList.iterator();
				while (iterator.hasNext()) {
					
					dispatchDetail = iterator.next();
					if (dispatchDetail == null) {
						continue;
					}


					
					
					row = sheet.createRow(rowIndex);
					
					// 第一列为出货单号, 第二列为客户名称
					ExportExcelUtil.createCell(row, 0, dispatch.getDispatchNumber());
					// Each dispatch must have a customer and, below, a currency, since both are
					// dereferenced for every detail row.
					ExportExcelUtil.createCell(row, 1, dispatch.getTCustomer().getShortName());
					
					// 第三列为出货日期
					ExportExcelUtil.createCell(wb, row, 2, dispatch.getDispatchDate());
					
					// 4.Sale OrderNo
					ExportExcelUtil.createCell(row, 3, dispatchDetail.getOrderNo());
					
					//5.Part NO.
					ExportExcelUtil.createCell(row, 4, dispatchDetail.getInventoryCode());
					
					//6.Part Name
					ExportExcelUtil.createCell(row, 5, dispatchDetail.getInventoryName());
					
					//7.Currency
					ExportExcelUtil.createCell(row, 6, dispatch.getTCurrency().getCurrencyName());
					
					// 8.第8列为Quantity
					ExportExcelUtil.createCell(row, 7, dispatchDetail.getQuantity().intValue());
					
					// 9.第9列为Unit Price
					ExportExcelUtil.createCell(row, 8, dispatchDetail.getTaxUnitPrice().doubleValue());
					
					// 10.第10列为Total
					ExportExcelUtil.createCell(row, 9, dispatchDetail.getTaxSum().doubleValue());
					
					// 11.第11列为Payment
					ExportExcelUtil.createCell(row, 10, dispatchDetail.getPayment().doubleValue());
					rowIndex++;
				}
			}
			
			// The file name is "dispatchList" plus the DateUtil format-7 date text.
			String fileName = "dispatchList" + DateUtil.getDate(new Date(), 7) + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	/**
	 * 	管理员导出报价明细Excel
	 * @return
	 * @throws Exception
	 */
	public String exportQuotationDetailAdmin() throws Exception {
		
		if (quotationId == null) {
			return null;
		}
		
		TQuotation quotation = new TQuotation();
		quotation.setId(quotationId);
		
		// Requires loginUser; the id plus verify flag and the user's customer and inventory class
		// lists go to findQuotation.
		TUser user = (TUser) session.get("loginUser");
		quotation.setVerify(true);
		quotation.setCustomerIdList(user.getCustomerList());
		quotation.setInventoryClassIdList(user.getInventoryClassList());
		quotation = quotationService.findQuotation(quotation);
		
		if (quotation != null) {
			
			exportQuotationExcel(quotation);
		}
		
		return null;
	}
	
	/**
	 * 	Vip用户导出报价明细Excel
	 * @return
	 * @throws Exception
	 */
	public String exportQuotationDetail() throws Exception {
		
		if (quotationId == null) {
			return null;
		}
		
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		
		
		TQuotation quotation = new TQuotation();
		
		// The VIP user is put on the probe only when present; otherwise only the id is sent.
		if (vipUser != null) {
			
			quotation.setTVipUser(vipUser);
		}
		quotation.setId(quotationId);
		quotation = quotationService.findQuotation(quotation);
		
		if (quotation != null) {
			
			exportQuotationExcel(quotation);
		}
		
		return null;
	}
	
	
	/**
	 * 	导出报价表 Excel
	 * @param quotation
	 * @throws Exception
	 */
	private void exportQuotationExcel(TQuotation quotation) throws Exception {
		
		if (quotation != null) {
			
			whichPath = ServletActionContext.getServletContext().getRealPath("")
					+ "/" + PropertyConfigurer.getString("template");
			HSSFWorkbook wb = null;

			wb = ImportExcelUtil.getWorkbook(whichPath + "/quotation.xls");
			
			// 创建Excel的sheet内容
			quotationService.createwb(quotation, wb);
			
			// 文件名
			String fileName = "Quotation" + quotation.getCode() + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
		}
	}
	
	
	/**
	 * 	Vip用户导出VAT
	 * @return
	 * @throws Exception
	 */
	public String exportVatDetail() throws Exception {
		
		if (vatId == null) {
			return null;
		}
		
		// 要导出的VAT
		TVat vat = vatService.getVat(vatId);
		
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		if (vipUser == null) {
			return null;
		}
		
		// Exports only when the VAT record's customer id equals the VIP user's customer id,
		// compared with equals, so the two ids are compared by value.
		if (vat != null && vat.getCustomer() != null
				&& vipUser.getTCustomer().getId().equals(vat.getCustomer().getId())) {
			exportVatExcel(vat);
		}
		
		return null;
	}
	
	
	/**
	 * 	管理员导出VAT
	 * @return
	 * @throws Exception
	 */
	public String exportVatDetailAdmin() throws Exception {
		
		if (vatId == null) {
			return null;
		}
		
		TVat vat = new TVat();
		vat.setId(vatId);
		
		TUser user = (TUser) session.get("loginUser");
		// Unlike the other admin exports, only the customer list is put on the probe, with no
		// inventory class list.
		vat.setVerify(true);
		vat.setCustomerIdList(user.getCustomerList());
		vat = vatService.findVat(vat);
		
		if (vat != null) {
			
			exportVatExcel(vat);
		}
		
		return null;
	}
	
	/**
	 * 	导出VAT Excel
	 * @param vat
	 * @throws Exception
	 */
	private void exportVatExcel(TVat vat) throws Exception {
		
		if (vat != null) {
			
			whichPath = ServletActionContext.getServletContext().getRealPath("")
					+ "/" + PropertyConfigurer.getString("template");
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/vatInvoiceInfo.xls");
			
			// 创建Excel的sheet内容
			vatService.createwb(vat, wb);
			
			// 文件名
			String fileName = "VAT" + vat.getInvoiceNo() + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
		}
	}
	
	
	public String getWhichPath() {
		return whichPath;
	}

	/**
	 * For execute this receives a property key, not a path.
	 */
	public void setWhichPath(String whichPath) {
		this.whichPath = whichPath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDownloadFileName() {
		return downloadFileName;
	}

	public void setDownloadFileName(String downloadFileName) {
		this.downloadFileName = downloadFileName;
	}


	public String getSaleOrderNo() {
		return saleOrderNo;
	}


	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}


	public IOrderService getOrderService() {
		return orderService;
	}


	public void setOrderService(IOrderService orderService) {
		this.orderService = orderService;
	}


	public static long getSerialVersionUID() {
		return serialVersionUID;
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


	public void setQuotationService(IQuotationService quotationService) {
		this.quotationService = quotationService;
	}


	public Byte getShipStatus() {
		return shipStatus;
	}


	public void setShipStatus(Byte shipStatus) {
		this.shipStatus = shipStatus;
	}


	public Date getInvoiceDate() {
		return invoiceDate;
	}


	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}


	public Date getInvoiceDateEnd() {
		return invoiceDateEnd;
	}


	public void setInvoiceDateEnd(Date invoiceDateEnd) {
		this.invoiceDateEnd = invoiceDateEnd;
	}


	public String getInventoryCode() {
		return inventoryCode;
	}


	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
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


	public String getInventoryClassName() {
		return inventoryClassName;
	}


	public void setInventoryClassName(String inventoryClassName) {
		this.inventoryClassName = inventoryClassName;
	}


	public Integer getCurrencyId() {
		return currencyId;
	}


	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}


	public Date getExpectDate() {
		return expectDate;
	}


	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}


	public Date getExpectDateEnd() {
		return expectDateEnd;
	}


	public void setExpectDateEnd(Date expectDateEnd) {
		this.expectDateEnd = expectDateEnd;
	}


	public String getCustomerCode() {
		return customerCode;
	}


	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}


	public Integer getQuotationId() {
		return quotationId;
	}


	public void setQuotationId(Integer quotationId) {
		this.quotationId = quotationId;
	}


	public Integer getOrderId() {
		return orderId;
	}


	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}


	public Integer getVatId() {
		return vatId;
	}


	public void setVatId(Integer vatId) {
		this.vatId = vatId;
	}


	public void setVatService(IVatService vatService) {
		this.vatService = vatService;
	}
	
}
