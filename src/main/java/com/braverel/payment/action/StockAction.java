/*
 * Struts2 admin action that looks up stock records for one vendor, either to show them a page at a
 * time or to download them as an Excel file. The index and vendor handlers build a VStock filter
 * from the request-bound vendor id or name and invoice date range. They ask the stock service for
 * a count and fetch rows only when that count is positive, storing the result in a new Pages
 * object that is read by the view. exportVendor runs the same filter, fills an .xls template
 * through the stock service and writes the workbook out. navTag and secondMenuTag are set by the
 * handlers for the page to read.
 */
package com.braverel.payment.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TVendor;
import com.braverel.db.po.VStock;
import com.braverel.service.IStockService;
import com.braverel.service.IVendorService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

public class StockAction  extends AdminBaseAction {
	
	/**
	 * Set by index and vendor, so it stays null for a request that only runs exportVendor.
	 */
	private String navTag;
	
	@Override
	public String getNavTag() {
		return navTag;
	}

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private IStockService stockService;
	@Autowired
	private IVendorService vendorService;
	
	private Integer vendorId;
	private TVendor vendor;
	private Integer paymentId;
	private Date invoiceDate;
	private Date invoiceDateEnd;
	private String isQuery;
	private String vendorName;
	
	public String index() throws Exception {
		// The vendor record is loaded whenever an id is given. The stock query runs only when
		// isQuery is also non-empty, so a first visit with no isQuery shows the vendor and an
		// empty Pages.
		if(vendorId != null){
			pages=new Pages();
			vendor = vendorService.find(vendorId);
			if(!StringUtil.isEmpty(isQuery)){
				VStock stock = new VStock();
				stock.setVendorId(vendorId);
				stock.setInvoiceDate(invoiceDate);
				stock.setInvoiceDateEnd(invoiceDateEnd);
				Long count = stockService.findCount(stock);
				// A zero count skips the row query and leaves the list unset. Count, page number
				// and page size are still recorded so the pager can render.
				if(count>0){
					// The inner call fetches one page of rows for the filter. The outer findList
					// overload takes those rows and returns them as the list of lists that Pages
					// holds.
					List<List<VStock>> stocks = stockService.findList(stockService.findList(stock, pageNo, pageSize));
					pages.setList(stocks);
				}
				pages.setCount(count.intValue());
				pages.setPageNo(pageNo);
				pages.setPageSize(pageSize);
			}
		}
		navTag = "paymentApproval"; 
		return "index";
	}
	
	private String secondMenuTag;

	public String getSecondMenuTag() {
		return secondMenuTag;
	}
	
	/**
	 * Unlike index, this needs no isQuery flag and accepts either a vendor id or a vendor name.
	 * With neither, no query runs and Pages is not created.
	 */
	public String vendor(){
		navTag = "stock";
		secondMenuTag = "vendorStock";
		if(vendorId != null || !StringUtil.isEmpty(vendorName)){
			pages=new Pages();
			VStock stock = new VStock();
			// The id takes priority. Given vendorId=5 and vendorName "abc", only the id goes into
			// the filter.
			if(vendorId != null){
				stock.setVendorId(vendorId);
			}else{
				stock.setVendorName(vendorName);
			}
			stock.setInvoiceDate(invoiceDate);
			stock.setInvoiceDateEnd(invoiceDateEnd);
			Long count = stockService.findCount(stock);
			if(count>0){
				List<List<VStock>> stocks = stockService.findList(stockService.findList(stock, pageNo, pageSize));
				pages.setList(stocks);
			}
			pages.setCount(count.intValue());
			pages.setPageNo(pageNo);
			pages.setPageSize(pageSize);
		}
		return "vendor";
	}
	
	/**
	 * Returns no result name because the workbook is written straight to the response. It does
	 * nothing when neither an id nor a name is given.
	 */
	public void exportVendor() throws Exception{
		if(vendorId != null || !StringUtil.isEmpty(vendorName)){
			pages=new Pages();
			VStock stock = new VStock();
			if(vendorId != null){
				stock.setVendorId(vendorId);
			}else{
				stock.setVendorName(vendorName);
			}
			stock.setInvoiceDate(invoiceDate);
			stock.setInvoiceDateEnd(invoiceDateEnd);
			// Passes -1 where the views pass pageNo and skips their count check, so an empty
			// result still produces a workbook.
			List<List<VStock>> stocks = stockService.findList(stockService.findList(stock, -1, pageSize));
			// The template folder is the "template" config property resolved under the web app's
			// real root path, and vendor_stock.xls must exist in it.
			String whichPath = ServletActionContext.getServletContext().getRealPath("")
					+ "/" + PropertyConfigurer.getString("template");
			HSSFWorkbook wb=ImportExcelUtil.getWorkbook(whichPath+"/vendor_stock.xls");
			stockService.createwb(vendorName, invoiceDate, invoiceDateEnd, stocks, wb);
			// String concatenation turns a null vendorName into the text "null", for example
			// "vendor_stocknull.xls" when only an id was sent.
			String fileName="vendor_stock"+vendorName+".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
		}
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public TVendor getVendor() {
		return vendor;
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

	public String getIsQuery() {
		return isQuery;
	}

	public void setIsQuery(String isQuery) {
		this.isQuery = isQuery;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

}
