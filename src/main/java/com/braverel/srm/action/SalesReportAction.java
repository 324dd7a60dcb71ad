/*
 * Web action for a sales report screen. index loads the salespeople list and the report rows
 * filtered by year, month and salesName. findSupplier lists the suppliers behind a report entry
 * and picks the deleted-supplier view when isDelete is 1. decision applies a supplier decision,
 * but only for module administrators. Query failures become IllegalArgumentException, while
 * decision writes plain text to the response: "success", a permission message or a failure
 * message.
 */
package com.braverel.srm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.srm.po.SalesReport;
import com.braverel.srm.po.Supplier;
import com.braverel.srm.service.ISalesReportService;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class SalesReportAction extends AdminBaseAction{
	private static final long serialVersionUID = -2070997139589139380L;

	@Autowired
	private ISalesReportService salesReportService ;
	
	private List<SalesReport> salesReport ;
	
	private Integer year ;
	
	private Integer month ;
	
	private String salesName ;
	
	/**
	 * Rows from findSales, reloaded on every index call along with the report itself.
	 */
	private List<SalesReport> salesNames ;
	
	private List<Supplier> suppliers ;
	
	private Supplier supplier ;
	//是否查找已删除的供应商
	private Integer isDelete ;
	public String index() {
		try {
			salesNames = salesReportService.findSales();
			salesReport = salesReportService.findSalesReport(year, month, salesName);
			return "index" ;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("数据库查询异常") ;
		}
	}
	
	public String findSupplier() {
		try {
			// Only the value 1 selects deleted suppliers and the "delDetail" view; null, 0 or any
			// other value gives the normal list and "detail".
			if(isDelete != null && isDelete == 1){
				suppliers = salesReportService.findDelSupplier(supplier,year,month);
				return "delDetail" ;
			}
			suppliers = salesReportService.findSupplier(supplier,year,month);
			return "detail";
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("数据库查询异常") ;
		}
	}
	public void decision() throws IOException {
		try {
			// Rights are checked against the supplier module type code; users who are not module
			// administrators get a message, and the service is not called.
			if(!getSessionUser().isModuleAdministrator(FlowApprovalConstants.AppType.SRMSUPPLIER.getTypeCode())){	
				response.getWriter().print("您没有该操作的权限！");
				return;
			}
			salesReportService.decision(supplier,getSessionUser());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("修改失败！");
			return;
		}
		// Reached only when neither the permission check nor the service call ended the request.
		response.getWriter().print("success");
	}
	
	
	public List<Supplier> getSuppliers() {
		return suppliers;
	}

	public void setSuppliers(List<Supplier> suppliers) {
		this.suppliers = suppliers;
	}

	public Supplier getSupplier() {
		return supplier;
	}

	public void setSupplier(Supplier supplier) {
		this.supplier = supplier;
	}

	public List<SalesReport> getSalesNames() {
		return salesNames;
	}

	public void setSalesNames(List<SalesReport> salesNames) {
		this.salesNames = salesNames;
	}

	public ISalesReportService getSalesReportService() {
		return salesReportService;
	}
	
	public void setSalesReportService(ISalesReportService salesReportService) {
		this.salesReportService = salesReportService;
	}
	public List<SalesReport> getSalesReport() {
		return salesReport;
	}
	public void setSalesReport(List<SalesReport> salesReport) {
		this.salesReport = salesReport;
	}
	public Integer getYear() {
		return year;
	}
	public void setYear(Integer year) {
		this.year = year;
	}
	public Integer getMonth() {
		return month;
	}
	public void setMonth(Integer month) {
		this.month = month;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}
	
}
