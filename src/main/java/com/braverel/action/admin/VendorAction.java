/*
 * Admin screens for vendors: paged lists and detail views of ERP vendor records, plus an approval
 * queue of vendor change requests. tempList filters the queue by approveStatus, and tempShow loads
 * one request. approval records a decision and answers its AJAX caller with "success" or "error".
 * Paging uses the inherited pageNo, pageSize and pages.
 */
package com.braverel.action.admin;

import com.braverel.db.model.ErpVendorMain;
import com.braverel.db.po.TVendorTemp;
import com.braverel.service.IErpDataService;
import com.braverel.service.IVendorTempService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 供应商管理
 *
 */
public class VendorAction extends AdminBaseAction {
	private static final long serialVersionUID = 930811615909107352L;
	@Autowired
	private IErpDataService erpDataService;
	@Autowired
	private IVendorTempService vendorTempService;
	private ErpVendorMain erpVendor;
	private TVendorTemp temp;
	private Integer approveStatus;
	
	public String index() throws Exception {
		pages = erpDataService.findErpVendorPages(erpVendor, pageNo, pageSize);
		return "index";
	}
	
	public String show() throws Exception {
		// A missing id aborts the request with an exception rather than a redirect.
		if(erpVendor == null || erpVendor.getId() == null) {
			throw new IllegalArgumentException("ID为空");
		}
		erpVendor = erpDataService.findErpVendorById(erpVendor.getId());
		return "show";
	}
	
	/**
	 * 供应商审核列表
	 */
	public String tempList() throws Exception {
		if(temp == null) {
			temp = new TVendorTemp();
		}
		// With no status chosen the list shows status 0. The default is stored in the field, which
		// the view can read through its getter.
		if(approveStatus == null) {
			approveStatus = 0;//初始化，即待审批
		}
		temp.setStatus(approveStatus);
		pages = vendorTempService.findPages(temp, pageNo, pageSize);
		return "tempList";
	}
	
	/**
	 * 查看供应商修改信息
	 * @return
	 * @throws Exception
	 */
	public String tempShow() throws Exception {
		// Without an id the page renders whatever temp was bound, which may be null.
		if(temp != null && temp.getId() != null) {
			temp = vendorTempService.findVendorTemp(temp);
		}
		return "tempShow";
	}
	
	/**
	 * 供应商修改审批
	 * @throws Exception
	 */
	public void approval() throws Exception {
		try {
			if(temp == null || temp.getId() == null || temp.getStatus() == null) {
				response.getWriter().print("error");
				return;
			}
			// A false result falls through to "error" below, and so does any exception, whose
			// trace is only printed.
			if(vendorTempService.updateVendorTemp(temp.getId(), temp.getStatus())) {
				response.getWriter().print("success");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		response.getWriter().print("error");
	}

	public ErpVendorMain getErpVendor() {
		return erpVendor;
	}

	public void setErpVendor(ErpVendorMain erpVendor) {
		this.erpVendor = erpVendor;
	}

	public TVendorTemp getTemp() {
		return temp;
	}

	public void setTemp(TVendorTemp temp) {
		this.temp = temp;
	}

	public Integer getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(Integer approveStatus) {
		this.approveStatus = approveStatus;
	}
}
