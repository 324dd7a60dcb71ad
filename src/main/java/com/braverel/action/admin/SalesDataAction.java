/*
 * Serves sales-data pages for pending dispatches, outstanding orders and customer AR, each limited
 * to the logged-in user's mail. Every method copies the session user's mail onto its filter
 * object, creating that object if none was set, before querying. With no session user or mail, it
 * skips the query and returns the view name. The export methods fetch everything in one call and
 * load an .xls template from the web app directory under the configured "template" path. The
 * service fills that workbook, the file is sent as a download, and they return null so no view
 * renders.
 */
package com.braverel.action.admin;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.model.CustAR;
import com.braverel.db.model.OutStandingOrder;
import com.braverel.db.model.SalesDispatch;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.service.ISalesDataService;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;

/**
 * Description: 管理员模块 --> 销售数据页面的Action
 */
public class SalesDataAction extends AdminBaseAction {
	
	private static final long serialVersionUID = 1L;
	private ISalesDataService salesDataService;
	
	private SalesDispatch dispatch;
	private OutStandingOrder order;
	private CustAR ar;
	

	/**
	 * 默认为查询 dispatch 的页面
	 */
	@Override
	public String execute() throws Exception {
		// With no method named, the dispatch listing is shown.
		return dispatch();
	}
	
	/**
	 * 待发货明细
	 */
	public String dispatch() throws Exception {
		TUser user = getSessionUser();
		if(user != null && user.getUserMail() != null){
			if(dispatch == null)
				dispatch = new SalesDispatch();
			// Set after any value already on dispatch, so the user's own mail always decides which
			// rows are returned.
			dispatch.setUserEmail(user.getUserMail());
			pages = new Pages();
			// Counts first and fetches the list only when the count is positive. With zero rows,
			// pages keeps no list, and pageNo and pageSize stay unset.
			pages.setCount(salesDataService.findSalesDispatchCount(dispatch));
			if(pages.getCount() > 0){
				List list = salesDataService.findSalesDispatch(dispatch, pageNo, pageSize);
				pages.setList(list);
				pages.setPageNo(pageNo);
				pages.setPageSize(pageSize);
			}
		}
		return "dispatch";
	}
	public String exportDispatch() throws Exception {
		TUser user = getSessionUser();
		if(user != null && user.getUserMail() != null){
			if(dispatch == null)
				dispatch = new SalesDispatch();
			dispatch.setUserEmail(user.getUserMail());
			// Page 1 with size 99999999 returns every row in one call, capped at that many.
			List<SalesDispatch> list = (List<SalesDispatch>) salesDataService.findSalesDispatch(dispatch, 1, 99999999);
			// getRealPath("") is the web app root. With a root of /srv/app and a template value of
			// tpl, the file is /srv/app/tpl/SalesDispatch.xls.
			String realPath = ServletActionContext.getServletContext().getRealPath("");
			String whichPath = realPath + "/"
					+ PropertyConfigurer.getString("template");
			String whichFile = whichPath + "/" + "SalesDispatch.xls";
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichFile);
			salesDataService.exportDispatch(list, wb);
			String fileName = "SalesDispatch" + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
			// The workbook has already been written to the response, so no view is returned.
			return null;
		}
		// Without a session user, it falls back to the dispatch page instead of a file.
		return "dispatch";
	}
	
	
	
	
	/**
	 * 待收订单明细
	 */
	public String outStandingOrder() throws Exception {
		TUser user = getSessionUser();
		if(user != null && user.getUserMail() != null){
			if(order == null)
				order = new OutStandingOrder();
			order.setUserEmail(user.getUserMail());
			pages = new Pages();
			pages.setCount(salesDataService.findOutStandingOrderCount(order));
			if(pages.getCount() > 0){
				List list = salesDataService.findOutStandingOrder(order, pageNo, pageSize);
				pages.setList(list);
				pages.setPageNo(pageNo);
				pages.setPageSize(pageSize);
			}
		}
		return "outstandingOrder";
	}
	public String exportOutStandingOrder() throws Exception {
		TUser user = getSessionUser();
		if(user != null && user.getUserMail() != null){
			if(order == null)
				order = new OutStandingOrder();
			order.setUserEmail(user.getUserMail());
			// Fetches every row in one page of 999999, which caps this export at that many rows.
			List<OutStandingOrder> list = (List<OutStandingOrder>) salesDataService.findOutStandingOrder(order, 1, 999999);
			String realPath = ServletActionContext.getServletContext().getRealPath("");
			String whichPath = realPath + "/"
					+ PropertyConfigurer.getString("template");
			String whichFile = whichPath + "/" + "SalesOutStandingOrder.xls";
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichFile);
			salesDataService.exportOutstandingOrder(list, wb);
			String fileName = "SalesOutStandingOrder" + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
			return null;
		}
		return "outstandingOrder";
	}
	
	
	
	
	
	public String ar() throws Exception {
		TUser user = getSessionUser();
		if(user != null && user.getUserMail() != null){
			if(ar == null)
				ar = new CustAR();
			ar.setUserEmail(user.getUserMail());
			pages = new Pages();
			// AR is not paged: the full list becomes page 1, and both page size and count equal
			// its size. A null list leaves those fields unset.
			List list = salesDataService.findCustAR(ar);
			pages.setList(list);
			if(pages.getList() != null){
				pages.setPageNo(1);
				pages.setPageSize(pages.getList().size());
				pages.setCount(pages.getList().size());
			}
		}
		return "ar";
	}
	
	public String arList() throws Exception {
		TUser user = getSessionUser();
		if(user != null && user.getUserMail() != null){
			if(ar == null)
				ar = new CustAR();
			ar.setUserEmail(user.getUserMail());
			pages = new Pages();
			// Same as ar(), but for the list finder and the "arList" view.
			List list = salesDataService.findCustARList(ar);
			pages.setList(list);
			if(pages.getList() != null){
				pages.setPageNo(1);
				pages.setPageSize(pages.getList().size());
				pages.setCount(pages.getList().size());
			}
		}
		return "arList";
	}
	public String exportArList() throws Exception {
		TUser user = getSessionUser();
		if(user != null && user.getUserMail() != null){
			if(ar == null)
				ar = new CustAR();
			ar.setUserEmail(user.getUserMail());
			// The export uses the same unpaged finder as arList, so it holds the same rows as the
			// page.
			List<CustAR> list = (List<CustAR>) salesDataService.findCustARList(ar);
			String realPath = ServletActionContext.getServletContext().getRealPath("");
			String whichPath = realPath + "/"
					+ PropertyConfigurer.getString("template");
			String whichFile = whichPath + "/" + "SalesArList.xls";
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichFile);
			salesDataService.exportArList(list, wb);
			String fileName = "SalesArList" + ".xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
			return null;
		}
		return "arList";
	}
	
	
	
	

	public SalesDispatch getDispatch() {
		return dispatch;
	}

	public void setDispatch(SalesDispatch dispatch) {
		this.dispatch = dispatch;
	}

	public OutStandingOrder getOrder() {
		return order;
	}

	public void setOrder(OutStandingOrder order) {
		this.order = order;
	}

	public CustAR getAr() {
		return ar;
	}

	public void setAr(CustAR ar) {
		this.ar = ar;
	}

	public void setSalesDataService(ISalesDataService salesDataService) {
		this.salesDataService = salesDataService;
	}

	
}
