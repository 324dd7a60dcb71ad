package com.braverel.srm.service;

import com.braverel.db.po.TUser;
import com.braverel.srm.po.SalesReport;
import com.braverel.srm.po.Supplier;

import java.util.List;

/**
 * Sales reporting per salesperson and month, plus supplier lookups and decisions on suppliers.
 */
public interface ISalesReportService {
	
	/**
	 * 查询每个销售报表
	 * @return
	 * @throws Exception
	 */
	public List<SalesReport> findSalesReport(Integer year,Integer month,String sales) throws Exception;
	
	/**
	 * 查询销售
	 * @return
	 * @throws Exception
	 */
	public List<SalesReport> findSales() throws Exception;
	
	/**
	 * 查询供应商
	 * @return
	 * @throws Exception
	 */
	public List<Supplier> findSupplier(Supplier supplier,Integer year,Integer month) throws Exception;

	/**
	 * 查询删除的供应商
	 * @param supplier
	 * @return
	 * @throws Exception
	 */
    public List<Supplier> findDelSupplier(Supplier supplier, Integer year, Integer month) throws Exception;

	public void decision(Supplier sup, TUser user) throws Exception;
	
}
