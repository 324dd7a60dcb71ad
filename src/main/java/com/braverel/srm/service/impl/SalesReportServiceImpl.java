/*
 * Runs sales report and supplier queries over a date window. getSETime turns an optional year and
 * month into a two-element list of start and end date strings, and SalesReportDao receives them
 * together with the other filters. The supplier queries return null without querying when no
 * source is given. decision copies only finalState onto the stored supplier.
 */
package com.braverel.srm.service.impl;

import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.dao.SalesReportDao;
import com.braverel.srm.po.SalesReport;
import com.braverel.srm.po.Supplier;
import com.braverel.srm.service.ISalesReportService;

import java.util.ArrayList;
import java.util.List;

public class SalesReportServiceImpl implements ISalesReportService {
	
	/**
	 * Set through setSalesReportDao; the class has no getter for it.
	 */
	private SalesReportDao salesReportDao;

	@Override
	public List<SalesReport> findSalesReport(Integer year,Integer month,String sales)
			throws Exception {
		// getSETime always returns exactly two elements: index 0 is the start and index 1 is the
		// end.
		List<String> times = getSETime(year, month);
		return  salesReportDao.findSalesReport(times.get(0), times.get(1), sales);
	}

	public void setSalesReportDao(SalesReportDao salesReportDao) {
		this.salesReportDao = salesReportDao;
	}

	@Override
	public List<SalesReport> findSales() throws Exception {
		return salesReportDao.findSales();
	}

	@Override
	public List<Supplier> findSupplier(Supplier supplier,Integer year, Integer month) throws Exception {
		List<String> list = null;
		// When supplier is null or its source is empty, the result is null rather than an empty
		// list, so callers must handle null.
		if(supplier != null && !StringUtil.isEmpty(supplier.getSource())){
			list = getSETime(year, month);
			return salesReportDao.findSupplierList(supplier, list.get(0), list.get(1));
		}else{
			return null;
		}
	}

	@Override
	public List<Supplier> findDelSupplier(Supplier supplier,Integer year, Integer month)
			throws Exception {
		List<String> list = null;
		if(supplier != null && !StringUtil.isEmpty(supplier.getSource())){
			list = getSETime(year, month);
			return salesReportDao.findDelSupplierList(supplier, list.get(0), list.get(1));
		}else{
			return null;
		}
		
	}

	/**
	 * 获取该业务月的开始日期以及结束日期
	 * @param year
	 * @param month
	 * @return 如果 year为空 那么开始日期为2000年1月1日 结束日期为2100年1月1日；如果只有 month为空 那么取整年
	 */
	private List<String> getSETime(Integer year,Integer month){
		// These wide defaults are kept whenever year is null or 0, whatever month holds.
		String startTime = "2000-01-01";
		String endTime = "2100-01-01";
		// With only a year, the window is the calendar year, for example "Y-1-1" to "Y-12-31".
		// Parts are not zero-padded.
		if(year != null && year != 0 && (month == null || month == 0)){
			startTime = year + "-1-1";
			endTime = year + "-12-31";
		}else if(year != null && year != 0 && month != null && month != 0){
			// A business month runs from the 26th to the 26th, so month 3 gives "Y-2-26" to
			// "Y-3-26". Month 1 starts on the 26th of December of year Y-1.
			if(month != 1){
				startTime = year + "-" + (month -1) +"-26";
				endTime = year + "-" + month +"-26";
			}else{
				startTime = (year -1) +"-12-26";
				endTime = year + "-1-26";
			}
		}
		
		List<String> list = new ArrayList<String>();
		list.add(startTime);
		list.add(endTime);
		return list;
	}

	@Override
	public void decision(Supplier sup,TUser user) throws Exception {
		// Only finalState is copied onto the stored supplier. A null supplier or id raises
		// IllegalArgumentException instead of querying.
		if(sup != null && sup.getId() != null){
			Supplier sup2 = (Supplier) salesReportDao.findById(Supplier.class, sup.getId());
			sup2.setFinalState(sup.getFinalState());
			salesReportDao.update(sup2);
		}else{
			throw new IllegalArgumentException("Id为空");
		}
		
	}
	
}
